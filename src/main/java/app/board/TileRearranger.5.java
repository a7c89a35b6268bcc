package app.board;

import android.graphics.RectF;
import android.widget.FrameLayout;

import com.brasanex.dominoes.Playing_AllFive;

import app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Locale;

public class TileRearranger {
    ArrayList tiles = new ArrayList<>();
    Playing_AllFive game;
    ArrayList pieces;
    PlacedTile lastTile;
    FrameLayout boardLayout;
    // Position at which a tile sits centred on the board.
    float centerTileX;
    float centerTileY;

    public ArrayList getTiles(){
        return tiles;
    }

    /**
     * Box of a placed tile, inset so the scaled tile sits centred in its full-size slot. Rotation
     * 0 or 180 keeps it upright; any other value is treated as turned.
     */
    public RectF getTileBounds(Float init_x, Float init_y, PlacedTile tile){
        RectF r_target;

        // Half the difference between the tile's long and short side, used to recentre a turned tile.
        float difference_x=( (game.scaledTileSize()[1] - game.scaledTileSize()[0] ) / 2 );


        if (tile.getMainTile().getRotation()==0 || tile.getMainTile().getRotation()==180){

            // Each edge is rounded to two decimals. Locale.ENGLISH keeps '.' as the separator so
            // parseFloat can read it back.
            r_target=new RectF(Float.parseFloat(String.format(Locale.ENGLISH,"%.2f",init_x + game.tileSize()[0]*((1- game.tileScale)/2))), // First: x1 (left)
                            Float.parseFloat(String.format(Locale.ENGLISH,"%.2f",init_y + game.tileSize()[1]*((1- game.tileScale)/2))),// Second: y1 (top)

                    Float.parseFloat(String.format(Locale.ENGLISH,"%.2f",init_x + game.tileSize()[0]*((1-    game.tileScale)/2) + game.scaledTileSize()[0])),// Third x2 (right)

                           Float.parseFloat(String.format(Locale.ENGLISH,"%.2f",init_y + game.tileSize()[1]*((1    -   game.tileScale)/2) + game.scaledTileSize()[1])) // y2 (bottom)
                    );



        }
        else{

            // For a turned tile, width and height swap, and moving left and down by difference_x
            // keeps the centre fixed. With a scaled size of 40x80, difference_x is 20, so the
            // 80x40 box moves 20 left and 20 down.
            r_target=new RectF(Float.parseFloat(String.format(Locale.ENGLISH,"%.2f",init_x - difference_x + game.tileSize()[0]*((1- game.tileScale)/2))), // First: x1 (left)
                            Float.parseFloat(String.format(Locale.ENGLISH,"%.2f",init_y + difference_x + game.tileSize()[1]*((1-game.tileScale)/2))),// Second: y1 (top)

                    Float.parseFloat(String.format(Locale.ENGLISH,"%.2f",init_x - difference_x + game.tileSize()[0]*((1-    game.tileScale)/2) + game.scaledTileSize()[1])),// Third x2 (right)

                    Float.parseFloat(String.format(Locale.ENGLISH,"%.2f",init_y + difference_x + game.tileSize()[1]*((1    -   game.tileScale)/2) + game.scaledTileSize()[0])) // y2 (bottom)
            );

            // swap width and height if flipped.

        }

        return r_target;

    }// end get tile bounds





    /**
     * Same box as getTileBounds but for a given angle. Only exactly 0 or 180 count as upright, and
     * a null angle throws on unboxing.
     */
    public RectF getBoundsAtRotation(Float x, Float y, Float a){
        RectF r_target;

        // Half the difference between the tile's long and short side, used to recentre a turned tile.
        float difference_x=( (game.scaledTileSize()[1] - game.scaledTileSize()[0] ) / 2 );


        if (a==0 || a==180){

            r_target=new RectF(Float.parseFloat(String.format(Locale.ENGLISH,"%.2f",x + game.tileSize()[0]*((1- game.tileScale)/2))), // First: x1 (left)
                    Float.parseFloat(String.format(Locale.ENGLISH,"%.2f",y + game.tileSize()[1]*((1- game.tileScale)/2))),// Second: y1 (top)

                    Float.parseFloat(String.format(Locale.ENGLISH,"%.2f",x + game.tileSize()[0]*((1-    game.tileScale)/2) + game.scaledTileSize()[0])),// Third x2 (right)

                    Float.parseFloat(String.format(Locale.ENGLISH,"%.2f",y + game.tileSize()[1]*((1    -   game.tileScale)/2) + game.scaledTileSize()[1])) // y2 (bottom)
            );



        }
        else{

            r_target=new RectF(Float.parseFloat(String.format(Locale.ENGLISH,"%.2f",x - difference_x + game.tileSize()[0]*((1- game.tileScale)/2))), // First: x1 (left)
                    Float.parseFloat(String.format(Locale.ENGLISH,"%.2f",y + difference_x + game.tileSize()[1]*((1-game.tileScale)/2))),// Second: y1 (top)

                    Float.parseFloat(String.format(Locale.ENGLISH,"%.2f",x - difference_x + game.tileSize()[0]*((1-    game.tileScale)/2) + game.scaledTileSize()[1])),// Third x2 (right)

                    Float.parseFloat(String.format(Locale.ENGLISH,"%.2f",y + difference_x + game.tileSize()[1]*((1    -   game.tileScale)/2) + game.scaledTileSize()[0])) // y2 (bottom)
            );

            // swap width and height if flipped.

        }

        return r_target;

    }

    public TileRearranger(Playing_AllFive game, ArrayList pieces, PlacedTile lastTile){
        this.game = game;
        this.pieces = pieces;
        this.lastTile = lastTile;
        boardLayout = (FrameLayout) game.findViewById(ResourceIds.board_frame);
        // Uses the board's current size, so a board not yet laid out gives 0 width and height
        // here.
        centerTileX = boardLayout.getX() + boardLayout.getWidth() / 2 - game.scaledTileSize()[0] / 2;
        centerTileY = boardLayout.getY() + boardLayout.getHeight() / 2 - game.scaledTileSize()[1] / 2;
    }

}
