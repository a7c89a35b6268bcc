package app.board;

import android.graphics.RectF;
import android.widget.FrameLayout;

import com.brasanex.dominoes.Playing_AllFive;

import java.util.ArrayList;

import app.game.GameUtils;

public class TileRearranger {


    Playing_AllFive game;
    FrameLayout boardLayout;


    ArrayList lineTiles;

    ArrayList pieces;
    ArrayList breakIndices = new ArrayList();

    ArrayList centerThrowTiles;

    TileData lastTile;
    String logTag = "__REARRANGE__";

    float gapX, gapY;


    public TileRearranger(Playing_AllFive game){
        this.game = game;
    }


    // Checks whether a tile placed below r11 would overlap any tile except the last one in the list
    private boolean intersectsBottom(ArrayList tiles, RectF r11, float r11Angle, float step, float scale){
        // This is the half difference between the two tile dimensions, used to center the probe on
        // r11. For example, sizes 40 and 80 give 20, so at angle 0 the probe starts 20 right of
        // r11.left.
        float x0 = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) / 2;
        // Angles are matched by exact float equality. Any value other than 90, 180 or 0 falls back
        // to r11.left.
        if (r11Angle == 90) x0 = r11.left;
        else if (r11Angle == 180) x0 = r11.left - x0;
        else if (r11Angle == 0) x0 = r11.left + x0;
        else x0 = r11.left;
        // The probe is [0]*scale wide and [1]*step tall. It starts exactly at r11.bottom, so it
        // cannot overlap r11 by touching it.
        RectF r0 = new RectF(x0, r11.bottom, x0 + game.scaledTileSize()[0] * scale, r11.bottom + game.scaledTileSize()[1] * step);
        // The last rectangle in the list is never tested. A list of zero or one rectangles always
        // yields false.
        for (int i = 0; i < tiles.size()-1; i++) {
            // intersect shrinks r0 to the overlap on a hit. That only matters because the method
            // returns right after. Shared edges are not a hit, so tiles laid edge to edge pass.
            if (r0.intersect(((RectF)tiles.get(i)).left, ((RectF)tiles.get(i)).top, ((RectF)tiles.get(i)).right, ((RectF)tiles.get(i)).bottom)){
                if (GameUtils.debugLogging){
                    debugLog("IntersectWithBottom C3 ", r0.toString() + " i " + i + " "+ ((RectF)tiles.get(i)).toString());
                    // The log reads centerThrowTiles at the same index, so it must be at least as
                    // long as tiles when logging is on.
                    debugLog("IntersectWithBottom C3 1 " , ((TileData)centerThrowTiles.get(i)).toString());
                }
                return true;
            }
        }
        return false;
    }

    // Checks whether a tile placed left of r11 would overlap any tile except the last one in the list
    private boolean intersectsLeft(ArrayList tiles, RectF r11, float r11Angle, float scaleY, float scaleX){
        float y0 = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) / 2;
        if (r11Angle == 90) y0 = r11.top;
        else if (r11Angle == 180) y0 = r11.top - y0;
        else if (r11Angle == 0) y0 = r11.top + y0;
        else if (r11Angle == -90) y0 = r11.top + (game.scaledTileSize()[1] - game.scaledTileSize()[0]);
        else y0 = r11.top;
        RectF r0 = new RectF(r11.left - game.scaledTileSize()[0]*scaleX, y0, r11.left, y0 + game.scaledTileSize()[1]*scaleY);
        for (int i = 0; i < tiles.size()-1; i++) {
            if (r0.intersect(((RectF)tiles.get(i)).left, ((RectF)tiles.get(i)).top, ((RectF)tiles.get(i)).right, ((RectF)tiles.get(i)).bottom) ){
                if (GameUtils.debugLogging) {
                    debugLog("IntersectWithLeft C3 ", r0.toString() + " i " + i + " " + ((RectF) tiles.get(i)).toString());
                    debugLog("IntersectWithLeft C3 1 ", ((TileData) centerThrowTiles.get(i)).toString());
                }
                return true;
            }
        }
        return false;
    }

    // Checks whether a tile placed right of r11 would overlap any tile except the last one in the list
    private boolean intersectsRight(ArrayList tiles, RectF r11, float r11Angle, float scaleY, float scaleX){
    float y0 = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) / 2;
        if (r11Angle == 90) {
            y0 = r11.top;
        }
        else if (r11Angle == 180) {
            y0 = r11.top - y0;
        }
        else if (r11Angle == 0) {
            y0 = r11.top + y0;
        }
        else if (r11Angle == -90) {
            y0 = r11.top;
        }
        else {
            y0 = r11.top;
        }
        RectF r0 = new RectF(r11.right, y0, r11.right + game.scaledTileSize()[0] * scaleX, y0 + game.scaledTileSize()[1] * scaleY);

        for (int i = 0; i < tiles.size()-1; i++) {
            if (r0.intersect(((RectF)tiles.get(i)).left, ((RectF)tiles.get(i)).top, ((RectF)tiles.get(i)).right, ((RectF)tiles.get(i)).bottom) ) {
                if (GameUtils.debugLogging) {
                    debugLog("IntersectWithRight C3 ", r0.toString() + " i " + i + " " + ((RectF) tiles.get(i)).toString());
                    debugLog("IntersectWithRight C3 1 ", ((TileData) centerThrowTiles.get(i)).toString());
                }
                return true;
            }
        }
    return false;
}

    // Checks whether a tile placed above r11 would overlap any tile except the last one in the list
    private boolean intersectsTop(ArrayList tiles, RectF r11 , float r11Angle, float scaleY, float scaleX){
    float x0 = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) / 2;
        if (r11Angle == 90) x0 = r11.left;
        else if (r11Angle == 180) x0 = r11.left - x0;
        else if (r11Angle == 0) x0 = r11.left + x0;
        else x0 = r11.left;
        RectF r0 = new RectF(x0, r11.top - game.scaledTileSize()[1] * scaleY, x0 + game.scaledTileSize()[0] * scaleX, r11.top);
        for (int i = 0; i < tiles.size()-1; i++) {
            if (r0.intersect(((RectF)tiles.get(i)).left, ((RectF)tiles.get(i)).top, ((RectF)tiles.get(i)).right, ((RectF)tiles.get(i)).bottom) ){
                if (GameUtils.debugLogging) {
                    debugLog("IntersectWithTop C3 ", r0.toString() + " i " + i + " " + ((RectF) tiles.get(i)).toString());
                    debugLog("IntersectWithTop C3 1 ", ((TileData) centerThrowTiles.get(i)).toString());
                }
                return true;
            }
        }
        return false;
    }

    // Checks whether any two rectangles in the list overlap
    private boolean overlapsAny(ArrayList tiles){
        if (GameUtils.debugLogging)  debugLog("IsOverrideAnyTile C1 ",  lineTiles.toString());
        for (int i = 0; i < tiles.size(); i++){
            for (int j = i + 1; j < tiles.size(); j++){
                // On a hit, RectF.intersect shrinks tiles[i] itself to the overlap, so the
                // caller's list is altered whenever this returns true. Edges that only touch do
                // not count as overlap.
                if (!((RectF)tiles.get(i)).intersect(((RectF)tiles.get(j)).left, ((RectF)tiles.get(j)).top, ((RectF)tiles.get(j)).right, ((RectF)tiles.get(j)).bottom))
                    continue;
                if (GameUtils.debugLogging) {
                    debugLog("IsOverrideAnyTile C3 ", ((RectF) tiles.get(i)).toString() + " " + ((RectF) tiles.get(j)).toString());
                    // Both i and j index centerThrowTiles here, so it must match tiles in length.
                    debugLog("IsOverrideAnyTile C3 ", ((TileData) centerThrowTiles.get(i)).toString() + " i " + i + ((TileData) centerThrowTiles.get(j)).toString() + " j " + j + " SCALE " + game.tileScale);
                }
                return true;
            }
        }
        return false;
    }


    private void debugLog(String tag, String m){
        GameUtils.logDebug(tag, "ReArrangeCenterPath: " + m);

    }

}
