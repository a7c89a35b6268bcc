/*
 * Computes screen positions for the tiles on the board as one path that starts at a center tile
 * and grows outward along four arms. computeLayout collects each side's tiles with tilesAt, builds
 * the LEFT arm by prepending and the RIGHT arm by appending, then builds the TOP and BOTTOM arms.
 * Along the way it may turn a tile by changing its vertical and reverse flags and its rotation. It
 * does so when the next step would pass the view bounds or, for TOP and BOTTOM, when a probe from
 * the intersects helpers overlaps a rectangle already placed. boundsOf turns each stored position
 * into the visible rectangle those checks compare. The arms must run in this order, because the
 * later overlap checks read rectangles that the earlier arms added, and the pass changes the tiles
 * themselves as it goes.
 */
package app.board;

import android.graphics.RectF;
import android.widget.FrameLayout;

import com.brasanex.dominoes.Playing_AllFive;

import app.game.GameUtils;
import app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

    /**
     * Holds the game screen, the per-layout tile maps and the anchor tile given to the
     * constructor. centerX and centerY also serve as scratch fields: computeLayout overwrites them
     * with each newly placed tile's position before copying that position into its lists.
     */
    public class CenterPathRearranger {
        /**
         * Supplies the tile sizes, the scale and the view bounds that every calculation reads.
         * scaledTileSize() is used with [0] as the width and [1] as the height of an upright tile,
         * as the upright rectangle in boundsOf shows. All worked numbers in this class assume a 40
         * by 80 scaled tile.
         */
        Playing_AllFive game;

        /**
         * Anchor of the whole path. computeLayout looks it up with indexOf, which uses equals, in
         * the LEFT list.
         */
        TileData startTile;
        String TAG = "__REARRANGE__";
        /**
         * The view whose middle fixes where the center tile goes. It is looked up by resource id
         * in the constructor.
         */
        FrameLayout centerView;
        /**
         * Top-left corner of a scaled upright tile frame. It starts as the centered position and
         * is then overwritten at each placement step in computeLayout.
         */
        float centerX, centerY;
        /**
         * Tiles of the side being processed. The field is reassigned for LEFT, RIGHT, TOP and
         * BOTTOM, and the LEFT list is reversed in place.
         */
        ArrayList tiles;

        // checks whether a tile placed to the right of r would overlap any of the given rects
        private boolean intersectsRight(ArrayList b, RectF r, float deg, float valueS,float valueD) {

            // extra1 is half the height-width difference, 20 for a 40 by 80 tile. It is the shift
            // that lines up a probe of one orientation with a rect of the other.
            float extra1 = (game.scaledTileSize()[1] - game.scaledTileSize()[0])/2F;


            // The probe starts at r's right edge, and deg picks its top. 180 raises it by extra1,
            // 0 lowers it by extra1, and 90, -90 or any other value keep r.top. With r.top = 100,
            // deg 180 gives 80 and deg 0 gives 120.
            float ly = r.top;
            float lx = r.right ;
            if (deg == 90) {
                ly = r.top;
            } else if (deg == 180) {
                ly = r.top - extra1;
            } else if (deg == 0) {
                ly = r.top + extra1;
            } else if (deg == -90) {
                ly = r.top ;
            }


            // The probe is valueD widths wide and valueS heights tall. Callers pass (1, 1) for an
            // upright 40 by 80 frame and (0.5, 2) for a turned 80 by 40 one. With r.right = 200,
            // ly = 80 and (0.5, 2), it is RectF(200, 80, 280, 120).
            RectF r2 = new RectF(lx, ly, lx + (valueD * game.scaledTileSize()[0]), ly + (valueS * game.scaledTileSize()[1]));

            // The loop tests every entry of b. An empty list always yields false.
            for (int i = 0; i < b.size(); i++) {
                // RectF.intersect counts only overlap with positive area, because it compares
                // strictly. A rect that merely shares an edge with the probe, such as r itself
                // when it is in b, does not match. intersect shrinks r2 to the overlap only when
                // it returns true, and that path returns at once, so later entries are always
                // tested against the unchanged probe.
                if (r2.intersect(((RectF) b.get(i)).left, ((RectF) b.get(i)).top, ((RectF) b.get(i)).right, ((RectF) b.get(i)).bottom)) {
                    if (GameUtils.debugLogging) {
                        debugLog("IntersectWithRight C3 " +
                                "", r2.toString() + " i " + i + " " + ((RectF) b.get(i)).toString());
                    }

                    // Stops at the first overlap in b's order; only that entry is logged.
                    return true;
                }
            }

            return false;
        }

        // checks whether a tile placed to the left of r would overlap any of the given rects
        private boolean intersectsLeft(ArrayList b, RectF r, float deg, float valueS,float valueD) {

            // Same half difference as in intersectsRight: 20 for a 40 by 80 tile.
            float extra1 = (game.scaledTileSize()[1] - game.scaledTileSize()[0])/2F;

            // The probe ends at r.left. deg 180 raises it by 20 and deg 0 lowers it by 20. Unlike
            // intersectsRight, deg -90 lowers it by the full height-width difference, 40, while
            // deg 90 keeps r.top.
            float ly = r.top;
            float lx = r.left;
            if (deg == 90) {
                ly = r.top;
            } else if (deg == 180) {
                ly = r.top - extra1;
            } else if (deg == 0) {
                ly = r.top + extra1;
            } else if (deg == -90) {
                ly = r.top + (game.scaledTileSize()[1] - game.scaledTileSize()[0]);
            }


            // The probe extends valueD widths to the left of r.left. With r.left = 100 and (0.5,
            // 2) it spans x from 20 to 100 and is 40 tall.
            RectF r2 = new RectF(lx - (valueD * game.scaledTileSize()[0]), ly, lx, ly + (valueS * game.scaledTileSize()[1]));

            for (int i = 0; i < b.size(); i++) {
                // Same strict-overlap rule as intersectsRight, so r itself, which touches the
                // probe only at its left edge, never matches.
                if (r2.intersect(((RectF) b.get(i)).left, ((RectF) b.get(i)).top, ((RectF) b.get(i)).right, ((RectF) b.get(i)).bottom)) {
                    if (GameUtils.debugLogging) {
                        debugLog("IntersectWithLeft C3 " +
                                "", r2.toString() + " i " + i + " " + ((RectF) b.get(i)).toString());
                    }

                    return true;
                }
            }

            return false;
        }

        // checks whether a tile placed above r would overlap any of the given rects
        private boolean intersectsTop(ArrayList b, RectF r, float deg, float valueS,float valueD) {

            float extra1 = (game.scaledTileSize()[1] - game.scaledTileSize()[0])/2F;

            // Only the horizontal start moves. deg 180 shifts the probe 20 left and deg 0 shifts
            // it 20 right; 90, -90 and other values keep r.left.
            float lx = r.left;
            if (deg == 90) {
                lx = r.left;
            } else if (deg == 180) {
                lx = r.left - extra1;
            } else if (deg == 0) {
                lx = r.left + extra1;
            }


            // The probe's bottom edge is r.top and it rises valueS heights. With r.top = 300 and
            // (1, 1) it spans y from 220 to 300 and is 40 wide.
            RectF r2 = new RectF(lx, r.top - (valueS * game.scaledTileSize()[1]), lx + (valueD * game.scaledTileSize()[0]), r.top);

            for (int i = 0; i < b.size(); i++) {
                // Shares only its bottom edge with r, so r in b is not a hit; any tile of the path
                // that reaches into the space above counts.
                if (r2.intersect(((RectF) b.get(i)).left, ((RectF) b.get(i)).top, ((RectF) b.get(i)).right, ((RectF) b.get(i)).bottom)) {
                    if (GameUtils.debugLogging) {
                        debugLog("IntersectWithTop C3 " +
                                "", r2.toString() + " i " + i + " " + ((RectF) b.get(i)).toString());
                    }

                    return true;
                }
            }

            return false;
        }


        // checks whether a tile placed below r would overlap any of the given rects
        private boolean intersectsBottom(ArrayList b, RectF r, float deg, float valueS,float valueD) {

            float extra1 = (game.scaledTileSize()[1] - game.scaledTileSize()[0])/2F;

            // Horizontal start as in intersectsTop: 180 shifts it 20 left, 0 shifts it 20 right,
            // anything else keeps r.left.
            float lx = r.left;
            if (deg == 90) {
                lx = r.left;
            } else if (deg == 180) {
                lx = r.left - extra1;
            } else if (deg == 0) {
                lx = r.left + extra1;
            }


            // Mirror of intersectsTop. The probe's top edge is r.bottom and it extends downward.
            // With r.bottom = 300 and (0.5, 2) it spans y from 300 to 340 and is 80 wide.
            RectF r2 = new RectF(lx, r.bottom, lx + (valueD * game.scaledTileSize()[0]), r.bottom + (valueS * game.scaledTileSize()[1]));

            for (int i = 0; i < b.size(); i++) {
                if (r2.intersect(((RectF) b.get(i)).left, ((RectF) b.get(i)).top, ((RectF) b.get(i)).right, ((RectF) b.get(i)).bottom)) {
                    if (GameUtils.debugLogging) {
                        debugLog("IntersectWithBottom C3 " +
                                "", r2.toString() + " i " + i + " " + ((RectF) b.get(i)).toString());
                    }

                    return true;
                }
            }

            return false;
        }

        /**
         * Passes s as the tag and prefixes s2 with a fixed label. The method does not check
         * GameUtils.debugLogging itself; every caller in this class wraps the call in that check,
         * so the message strings are built only when logging is on.
         */
        private void debugLog(String s, String s2) {
            GameUtils.logDebug(s, "ReArrangeCenterPath: " + s2);
        }

        /**
         * Each entry is a HashMap from Playing_AllFive.Side to the TileData on that side of one
         * layout. tilesAt reads the maps in list order.
         */
        ArrayList layouts;
        int playerIndex;

        /**
         * Stores the references and computes an initial center position. computeLayout recomputes
         * both center values before it uses them, so only the view's size and position at call
         * time affect the layout.
         */
        public CenterPathRearranger(Playing_AllFive playing_allSeven, ArrayList layouts, int playerIndex, TileData startTile) {
            this.game = playing_allSeven;

            this.layouts = layouts;
            this.playerIndex = playerIndex;
            this.startTile = startTile;

            // findViewById returns null for an id that is not in the current layout, and the next
            // statement would then throw NullPointerException.
            this.centerView = playing_allSeven.findViewById(ResourceIds.resourceId2131362291);

            //center tile
            centerX = centerView.getX()
                    + (centerView.getWidth() / 2)
                    - (playing_allSeven.scaledTileSize()[0] / 2);

            // getWidth() / 2 and getHeight() / 2 are integer divisions, so an odd size drops half
            // a pixel. A view at y = 0 that is 601 tall gives 300 - 40 = 260 for an 80-high tile.
            centerY = centerView.getY() +
                    (centerView.getHeight() / 2) -
                    (playing_allSeven.scaledTileSize()[1] / 2);
        }

        /**
         * Collects this side's tile from every layout map in order, skipping maps without one.
         * With three layouts where only the first and third have a LEFT tile, the result has two
         * elements. The list is new on each call, so the caller may reverse or clear it without
         * touching layouts.
         */
        private ArrayList tilesAt(Playing_AllFive.Side side) {
            ArrayList tiles = new ArrayList();

            for (int i = 0; i < layouts.size(); i++) {
                if (((HashMap) layouts.get(i)).get(side) != null) {
                    tiles.add((TileData) ((HashMap) layouts.get(i)).get(side));
                }
            }
            return tiles;
        }

        /**
         * Turns a stored frame corner (fl, fl2) into the visible rectangle of the tile drawn
         * there. Each edge adds tileSize * (1 - tileScale) / 2 on its axis, which is the inset of
         * a view scaled by tileScale about its middle. Every turn check and overlap test reads
         * these rects.
         */
        private RectF boundsOf(Float fl, Float fl2, TileData tileData) {
            float norigin;

            RectF r2;


            // norigin is half the height-width difference. It shifts a turned rect left and down
            // so that its middle matches the middle of the upright frame at the same corner.
            norigin = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * .5f;


            // A rotation of 0 or 180 gives an upright rect, [0] wide and [1] tall; any other
            // rotation swaps the two extents. Take tileSize 50x100, tileScale 0.8, scaled size
            // 40x80 and corner (100, 200). Upright gives (105, 210, 145, 290), and a rotation of
            // 90 gives (85, 230, 165, 270). Both are centered at (125, 250), so the offsets in
            // computeLayout are distances between tile middles.
            if (tileData.getMainTile().getRotation() == 0 || tileData.getMainTile().getRotation() == 180) {
                // Each edge is rounded to two decimals through String.format with Locale.ENGLISH.
                // That locale writes a dot as the decimal separator, which Float.parseFloat can
                // read back, so the rects have 0.01 precision.
                r2 = new RectF(
                        Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", fl + (game.tileSize()[0] * ((1 - game.tileScale) / 2)))), //left
                        Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", fl2 + (game.tileSize()[1] * ((1 - game.tileScale) / 2)))), //top
                        Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", fl + (game.tileSize()[0] * ((1 - game.tileScale) / 2)) + game.scaledTileSize()[0])), //right
                        Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", fl2 + (game.tileSize()[1] * ((1 - game.tileScale) / 2)) + game.scaledTileSize()[1])) //bottom
                );

            } else {
                r2 = new RectF(
                        Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", fl - norigin + (game.tileSize()[0] * ((1 - game.tileScale) / 2)))), //left
                        Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", fl2 + norigin + (game.tileSize()[1] * ((1 - game.tileScale) / 2)))), //top
                        Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", fl - norigin + (game.tileSize()[0] * ((1 - game.tileScale) / 2)) + game.scaledTileSize()[1])), //right
                        Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", fl2 + norigin + (game.tileSize()[1] * ((1 - game.tileScale) / 2)) + game.scaledTileSize()[0])) //bottom
                );
            }

            return r2;
        }

        /**
         * Runs the full placement pass. It returns the x list when b is true and the y list
         * otherwise, as boxed Floats in one order: the LEFT arm from its outer end inward, the
         * center tile, then the RIGHT, TOP and BOTTOM arms outward. Each call repeats the whole
         * pass, including every flag and rotation change it makes on the TileData objects.
         */
        public ArrayList computeLayout(boolean b) {

           // The LEFT list is read first because the center tile is looked up in it.
           tiles  = tilesAt(Playing_AllFive.Side.LEFT);

            // indexOf returns -1 when startTile is not in the LEFT list, and the get(index) calls
            // below then throw IndexOutOfBoundsException. An empty LEFT list fails the same way.
            int index = tiles.indexOf(startTile);

            // With logging on, these lines already read tiles.get(index), so a missing startTile
            // fails here before the seeding below.
            if(GameUtils.debugLogging){
                debugLog(TAG , "--------------findXYAFTERSCALE:-------START----------");
                debugLog(TAG , "findXYAFTERSCALE: locx " + ((TileData)tiles.get(index)).getMainTile().getX());
                debugLog(TAG , "findXYAFTERSCALE: locy " + ((TileData)tiles.get(index)).getMainTile().getY());
            }

            // throwX, throwY, centerThrowTiles and centerThrowTilesRect form the main path and
            // grow in lockstep, so one index names the same tile in all four. The Alt lists hold
            // only the center tile plus the TOP arm, which lets the TOP pass find its own previous
            // tile while it still tests overlaps against the whole main path.
            ArrayList throwX = new ArrayList();
            ArrayList throwXAlt = new ArrayList();
            ArrayList throwY = new ArrayList();
            ArrayList throwYAlt = new ArrayList();
            ArrayList centerThrowTiles = new ArrayList();
            ArrayList centerThrowTilesAlt = new ArrayList();
            ArrayList centerThrowTilesAltRect = new ArrayList();
            ArrayList centerThrowTilesRect = new ArrayList();

            if (GameUtils.debugLogging) {
                debugLog(TAG, "findXYAFTERSCALE: index 3 " + index + " " + tiles.size());
            }

            //center tile
            this.centerX = centerView.getX()
                    + (centerView.getWidth() / 2)
                    - (game.scaledTileSize()[0] / 2);

            // Both center values are recomputed from the view's current geometry, so a change in
            // its size or position after construction is picked up here.
            this.centerY = centerView.getY() +
                    (centerView.getHeight() / 2) -
                    (game.scaledTileSize()[1] / 2);


            if(GameUtils.debugLogging){
                debugLog(TAG , "findXYAFTERSCALE: locx " + centerX);
                debugLog(TAG ,"findXYAFTERSCALE: locy " + centerY);
            }

            // Every path starts from the same center position; the center tile is the shared root
            // of all four arms.
            throwX.add(centerX);
            throwXAlt.add(centerX);
            // locx and locy keep the center position. centerX and centerY are overwritten by each
            // placement step, and the BOTTOM arm has to restart from the center.
            float locx = centerX;
            throwY.add(centerY);
            throwYAlt.add(centerY);
            float locy = centerY;

            centerThrowTiles.add((TileData) tiles.get(index));
            centerThrowTilesAlt.add((TileData) tiles.get(index));
            TileData centerTile = (TileData) tiles.get(index);

            // The center rect goes into both the main and the Alt rect lists. Both are built from
            // the same corner and tile, so both paths begin with identical bounds.
            centerThrowTilesRect.add(boundsOf((Float) throwX.get(throwX.size() - 1)
                    , (Float) throwY.get(throwY.size() - 1)
                    , (TileData) centerThrowTiles.get(centerThrowTiles.size() - 1)));
            centerThrowTilesAltRect.add(boundsOf((Float) throwX.get(throwX.size() - 1)
                    , (Float) throwY.get(throwY.size() - 1)
                    , (TileData) centerThrowTiles.get(centerThrowTiles.size() - 1)));

            // Reversed so that the loop below, which runs from size-2 down to 0, visits the tiles
            // in their original order from position 1 to the end. Original position 0 is skipped,
            // and a list of one tile runs no iterations. For example, [A, B, C] becomes [C, B, A],
            // and the loop visits B at i = 1, then C at i = 0.
            Collections.reverse(tiles);

            // left side: walk outward from the center tile, prepending each position
            for (int i = tiles.size() - 2; i >= 0; i--) {


                // Before a tile is placed, it may be turned when the arm lacks room. The check
                // compares the outer rect at index 0, the head of this prepended arm, with the
                // view's left edge. For a tile heading left at 0 or 180, the margin is one width:
                // 0 becomes -90 and 180 becomes 90, and it now heads up. At any other rotation the
                // margin is one height and 90 is added, so 90 becomes 180.
                if (!((TileData) tiles.get(i)).vertical && !((TileData) tiles.get(i)).reverse) {
                    if (((TileData) tiles.get(i)).getMainTile().getRotation() == 180
                            || (((TileData) tiles.get(i)).getMainTile().getRotation() == 0)) {

                        //ROTATE if not enough space
                        if (((RectF) centerThrowTilesRect.get(0)).left - game.scaledTileSize()[0] <= game.getViewTopLeft()[0]) {
                            ((TileData) tiles.get(i)).setVertical(true);

                            if (GameUtils.debugLogging) {
                                debugLog("RearrangeIfSpace", "vertical S38_1 " + ((TileData) tiles.get(i)).toString());
                            }

                            ((TileData) tiles.get(i)).getMainTile().setRotation(((TileData) tiles.get(i)).getMainTile().getRotation() == 0 ? -90 : 90);


                        }

                    } else if ((((TileData) centerThrowTiles.get(0)).getMainTile().getRotation() == 0
                            || (((TileData) centerThrowTiles.get(0)).getMainTile().getRotation() == 180))) {

                        //ROTATE if not enough space
                        if (((RectF) centerThrowTilesRect.get(0)).left - game.scaledTileSize()[1] <= game.getViewTopLeft()[0]) {

                            ((TileData) tiles.get(i)).setVertical(true);
                            if (GameUtils.debugLogging) {
                                debugLog("RearrangeIfSpace", "vertical S38_2 " + ((TileData) tiles.get(i)).toString());
                            }

                            ((TileData) tiles.get(i)).getMainTile().setRotation(((TileData) tiles.get(i)).getMainTile().getRotation() + 90);


                        }

                    } else if ((((TileData) centerThrowTiles.get(0)).getMainTile().getRotation() == 90)
                            || (((TileData) centerThrowTiles.get(0)).getMainTile().getRotation() == -90)) {

                        //ROTATE if not enough space
                        if (((RectF) centerThrowTilesRect.get(0)).left - game.scaledTileSize()[1] <= game.getViewTopLeft()[0]) {

                            ((TileData) tiles.get(i)).setVertical(true);

                            if (GameUtils.debugLogging) {
                                debugLog("RearrangeIfSpace", "vertical S38_3 " + ((TileData) tiles.get(i)).toString());
                            }

                            ((TileData) tiles.get(i)).getMainTile().setRotation(((TileData) tiles.get(i)).getMainTile().getRotation() + 90);


                        }

                    }
                } else if (((TileData) tiles.get(i)).vertical && !((TileData) tiles.get(i)).reverse) {


                    // A tile heading up turns to head right (vertical off, reverse on) when the
                    // space above the outer rect is short. For a tile at 90 or -90 the margin is
                    // one width and the tile is set to 0. Otherwise the margin is one height, and
                    // the tile goes from 0 to 90 or from anything else to -90.
                    if (((TileData) tiles.get(i)).getMainTile().getRotation() == 90
                            || (((TileData) tiles.get(i)).getMainTile().getRotation() == -90)) {

                        //ROTATE if not enough space
                        if (((RectF) centerThrowTilesRect.get(0)).top - game.scaledTileSize()[0] <= game.getViewTopLeft()[1]) {
                            ((TileData) tiles.get(i)).setVertical(false);
                            ((TileData) tiles.get(i)).setReverse(true);

                            if (GameUtils.debugLogging) {
                                debugLog("RearrangeIfSpace", "vertical S38_5 " + ((TileData) tiles.get(i)).toString());
                            }

                            ((TileData) tiles.get(i)).getMainTile().setRotation(0);

                        }

                    } else if ((((TileData) centerThrowTiles.get(0)).getMainTile().getRotation() == 0
                            || (((TileData) centerThrowTiles.get(0)).getMainTile().getRotation() == 180))) {

                        //ROTATE if not enough space
                        if (((RectF) centerThrowTilesRect.get(0)).top - game.scaledTileSize()[1] <= game.getViewTopLeft()[1]) {
                            ((TileData) tiles.get(i)).setVertical(false);
                            ((TileData) tiles.get(i)).setReverse(true);

                            if (GameUtils.debugLogging) {
                                debugLog("RearrangeIfSpace", "vertical S38_6 " + ((TileData) tiles.get(i)).toString());
                            }

                            ((TileData) tiles.get(i)).getMainTile().setRotation((((TileData) tiles.get(i)).getMainTile().getRotation() == 0) ? 90 : -90);

                        }

                    } else if ((((TileData) centerThrowTiles.get(0)).getMainTile().getRotation() == 90)
                            || (((TileData) centerThrowTiles.get(0)).getMainTile().getRotation() == -90)) {

                        //ROTATE if not enough space
                        if (((RectF) centerThrowTilesRect.get(0)).top - game.scaledTileSize()[1] <= game.getViewTopLeft()[1]) {
                            ((TileData) tiles.get(i)).setVertical(false);
                            ((TileData) tiles.get(i)).setReverse(true);

                            if (GameUtils.debugLogging) {
                                debugLog("RearrangeIfSpace", "vertical S38_7 " + ((TileData) tiles.get(i)).toString());
                            }

                            ((TileData) tiles.get(i)).getMainTile().setRotation((((TileData) tiles.get(i)).getMainTile().getRotation() == 0) ? 90 : -90);

                        }

                    }
                } else if (!((TileData) tiles.get(i)).vertical && ((TileData) tiles.get(i)).reverse) {

                    // A tile heading right turns to head down (both flags on) when the next steps
                    // would pass the view's right edge. The test adds width plus height, 120, to
                    // the outer rect's left, or two heights, 160, when the outer tile is at 90 or
                    // -90. A tile at 0 or 180 is then set to 90, and others get 90 added. A tile
                    // already heading down is never turned here.
                    if (((TileData) tiles.get(i)).getMainTile().getRotation() == 180
                            || (((TileData) tiles.get(i)).getMainTile().getRotation() == 0)) {


                            //ROTATE if not enough space
                            if (((RectF) centerThrowTilesRect.get(0)).left + game.scaledTileSize()[1] + game.scaledTileSize()[0] > game.getViewBottomRight()[0]) {
                                ((TileData) tiles.get(i)).setVertical(true);
                                ((TileData) tiles.get(i)).setReverse(true);
                                if (GameUtils.debugLogging) {
                                    debugLog("RearrangeIfSpace", "vertical S38_1_7 " + ((TileData) tiles.get(i)).toString());
                                }

                                ((TileData) tiles.get(i)).getMainTile().setRotation(90);

                            }

                    } else if ((((TileData) centerThrowTiles.get(0)).getMainTile().getRotation() == 0
                            || (((TileData) centerThrowTiles.get(0)).getMainTile().getRotation() == 180))) {

                        //ROTATE if not enough space
                        if (((RectF) centerThrowTilesRect.get(0)).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] > game.getViewBottomRight()[0]) {
                            ((TileData) tiles.get(i)).setVertical(true);
                            ((TileData) tiles.get(i)).setReverse(true);
                            if (GameUtils.debugLogging) {
                                debugLog("RearrangeIfSpace", "vertical S38_8 " + ((TileData) tiles.get(i)).toString());
                            }

                            ((TileData) tiles.get(i)).getMainTile().setRotation(((TileData) tiles.get(i)).getMainTile().getRotation() + 90);

                        }

                    } else if ((((TileData) centerThrowTiles.get(0)).getMainTile().getRotation() == 90)
                            || (((TileData) centerThrowTiles.get(0)).getMainTile().getRotation() == -90)) {

                        //ROTATE if not enough space
                        if (((RectF) centerThrowTilesRect.get(0)).left + game.scaledTileSize()[1] * 2 > game.getViewBottomRight()[0]) {
                            ((TileData) tiles.get(i)).setVertical(true);
                            ((TileData) tiles.get(i)).setReverse(true);
                            if (GameUtils.debugLogging) {
                                debugLog("RearrangeIfSpace", "vertical S38_10 " + ((TileData) tiles.get(i)).toString());
                            }

                            ((TileData) tiles.get(i)).getMainTile().setRotation(((TileData) tiles.get(i)).getMainTile().getRotation() + 90);

                        }

                    }
                }

                // first is the previously placed tile, the current head at index 0. "Turned" means
                // any rotation other than 0 or 180, which boundsOf treats as swapped extents.
                TileData tile = (TileData) tiles.get(i);
                TileData first = (TileData) centerThrowTiles.get(0);
                float firstRotation = first.getMainTile().getRotation();
                boolean firstTurned = firstRotation != 0 && firstRotation != 180;
                float tileRotation = tile.getMainTile().getRotation();
                boolean tileTurned = tileRotation != 0 && tileRotation != 180;

                // extra1 is 40 + 20 = 60, half a short side plus half a long side. That is the
                // distance between the middles of a crosswise tile and an end-on tile.
                float extra1 = game.scaledTileSize()[0] + ((game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f);
                float extra2;

                // Heading up (vertical, not reverse), y decreases. A double keeps x and rises 40
                // after a turned tile or 60 after an upright one.
                if (tile.vertical && !tile.reverse) {
                    if (tile.getMainTile().isDouble()) {
                        this.centerX = (float) throwX.get(0);
                        extra2 = firstTurned
                                ? game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0])
                                : game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                        this.centerY = (float) throwY.get(0) - extra2;

                        if (GameUtils.debugLogging) {
                            debugLog(TAG, "findXYAFTERSCALE:5 " + throwX.get(0) + " I " + i);
                        }
                    } else if (first.getMainTile().isDouble()) {
                        // After a double, the new tile keeps x and rises 60 when the double is
                        // turned or 80 when it is upright.
                        this.centerX = (float) throwX.get(0);
                        extra2 = firstTurned
                                ? game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f
                                : game.scaledTileSize()[1];
                        this.centerY = (float) throwY.get(0) - extra2;

                        if (GameUtils.debugLogging) {
                            debugLog(TAG, "findXYAFTERSCALE:6 " + throwX.get(0) + " I " + i);
                        }
                    } else {

                        // When neither tile is a double and the previous one is also vertical, x
                        // shifts left by 0 after an upright tile, by 20 after one at 90 or -90,
                        // and by 60 after any other turned rotation. y rises 60 after a turned
                        // tile or 80 after an upright one.
                        if (first.vertical) {
                            extra2 = extra1;
                            if (!firstTurned) {
                                extra2 = 0;
                            } else if (firstRotation == 90 || firstRotation == -90) {
                                extra2 = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                            }

                            this.centerX = (float) throwX.get(0) - extra2;
                            extra2 = firstTurned
                                    ? game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f
                                    : game.scaledTileSize()[1];

                            this.centerY = (float) throwY.get(0) - extra2;

                        } else {


                            if (GameUtils.debugLogging) {
                                debugLog("findXYAFTERSCALE: 123 ", extra1 + " h" + game.scaledTileSize()[1] + " w " + game.scaledTileSize()[0]);
                                debugLog("findXYAFTERSCALE: 123 ", "" + tile.getMainTile().getRotation());
                            }
                            // After a horizontal tile, span is 80 for a turned new tile and 40
                            // otherwise. If the outer rect's left minus span would pass the view's
                            // left edge, the tile goes up and over: 20 left and 60 up. Otherwise
                            // it sits 60 left and 20 up.
                            float span = tileTurned ? game.scaledTileSize()[1] : game.scaledTileSize()[0];
                            if (((RectF) centerThrowTilesRect.get(0)).left - span < game.getViewTopLeft()[0]) {

                                extra2 = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;

                                this.centerY = (float) throwY.get(0) + extra2 - game.scaledTileSize()[1];
                                this.centerX = (float) throwX.get(0) - extra2;

                            } else {

                                if (GameUtils.debugLogging) {
                                    GameUtils.logDebug(TAG, "findXYAFTERSCALE: 123 " + ((float) throwX.get(throwX.size() - 1) + span > game.getViewBottomRight()[0]));
                                    GameUtils.logDebug(TAG, "findXYAFTERSCALE: 123 " + span);
                                    GameUtils.logDebug(TAG, "findXYAFTERSCALE: 123 " + game.getViewTopLeft()[0]);
                                    GameUtils.logDebug(TAG, "findXYAFTERSCALE: 123 " + centerView.getWidth());
                                    GameUtils.logDebug(TAG, "findXYAFTERSCALE: 123 " + throwX.get(throwX.size() - 1));
                                }

                                float offsetY = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                                this.centerY = (float) throwY.get(0) - offsetY;

                                extra2 = game.scaledTileSize()[0] + ((game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f);
                                this.centerX = (float) throwX.get(0) - extra2;

                            }
                        }
                        if (GameUtils.debugLogging) {
                            debugLog(TAG, "findXYAFTERSCALE:7 " + throwX.get(0) + " EXTRA " + extra2 + " I " + i);

                        }

                    }
                } else if (!tile.vertical && !tile.reverse) {
                    // Heading left (no flags), y is unchanged. After a double the tile moves 60
                    // left.
                    if (first.getMainTile().isDouble()) {
                        this.centerX = (float) throwX.get(0) - extra1;

                        extra2 = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                        this.centerY = (float) throwY.get(0);

                        if (GameUtils.debugLogging) {

                            debugLog(TAG, "findXYAFTERSCALE:8 " + throwX.get(0) + " EXTRA " + extra2 + " I " + i);

                        }

                    } else {

                        // step is the width plus the height-width difference, which is just the
                        // height, 80: the distance between two end-to-end tiles. A new double
                        // moves 60 instead.
                        float step = game.scaledTileSize()[0] + ((game.scaledTileSize()[1] - game.scaledTileSize()[0]));
                        this.centerX = (float) throwX.get(0) - (tile.getMainTile().isDouble() ? extra1 : step);

                        extra2 = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                        this.centerY = (float) throwY.get(0);

                        if (GameUtils.debugLogging) {

                            debugLog(TAG, "findXYAFTERSCALE:9 " + throwX.get(0) + " EXTRA " + extra2 + " I " + i);
                            debugLog(TAG, "findXYAFTERSCALE:9 centerThrowTiles.get(i).getMainTile().isDouble() " + tile.getMainTile().isDouble() + " EXTRA " + extra2 + " EXTRA1 " + step);
                        }

                    }

                } else if (!tile.vertical && tile.reverse) {

                    // Heading right (reverse only), the base step is 80 after a turned tile and 60
                    // after an upright one. After a double that step is the whole move and y is
                    // unchanged.
                    if (firstTurned) {
                        extra1 = game.scaledTileSize()[0] + ((game.scaledTileSize()[1] - game.scaledTileSize()[0]));
                    } else {
                        extra1 = game.scaledTileSize()[0] + ((game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f);
                    }

                    if (first.getMainTile().isDouble()) {
                        this.centerX = (float) throwX.get(0) + (extra1);
                        this.centerY = (float) throwY.get(0);
                        if (GameUtils.debugLogging) {
                            debugLog(TAG, "findXYAFTERSCALE:3 " + throwX.get(0) + " EXTRA " + extra1 + " I " + i);
                        }
                    } else {

                        // Otherwise, after an upright tile a double moves 40 right and others move
                        // 60 right and 20 up. After a turned tile a double moves 60 and others
                        // move 80, with y unchanged.
                        if (!firstTurned) {
                            extra1 = game.scaledTileSize()[0] + ((game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f);
                            extra2 = game.scaledTileSize()[0];
                        } else {
                            extra1 = game.scaledTileSize()[0] + ((game.scaledTileSize()[1] - game.scaledTileSize()[0]));
                            extra2 = game.scaledTileSize()[0] + ((game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f);
                        }
                        this.centerX = (float) throwX.get(0) + (tile.getMainTile().isDouble() ? extra2 : extra1);

                        float offsetY = firstTurned ? 0f : (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                        this.centerY = (float) throwY.get(0) - (tile.getMainTile().isDouble() ? 0f : offsetY);

                        if (GameUtils.debugLogging) {
                            debugLog(TAG, "findXYAFTERSCALE:4 " + throwX.get(0) + " EXTRA " + offsetY + " I " + i);
                            debugLog(TAG, "findXYAFTERSCALE:4 centerThrowTiles.get(i).getMainTile().isDouble() " + tile.getMainTile().isDouble() + " EXTRA " + offsetY + " EXTRA1 " + 0.0f);

                        }
                    }
                } else if (tile.vertical && tile.reverse) {
                    // Heading down (both flags), a double keeps x and drops 40 after a turned tile
                    // or 60 after an upright one.
                    if (tile.getMainTile().isDouble()) {
                        this.centerX = (float) throwX.get(0);

                        if (firstTurned) {
                            extra1 = game.scaledTileSize()[1] - ((game.scaledTileSize()[1] - game.scaledTileSize()[0]));
                            this.centerY = (float) throwY.get(0) + extra1;
                        } else {
                            extra1 = game.scaledTileSize()[1] - ((game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f);
                            this.centerY = (float) throwY.get(0) + extra1;
                        }

                        if (GameUtils.debugLogging) {
                            debugLog(TAG, "findXYAFTERSCALE:1 " + throwX.get(0) + " I " + i);
                        }

                    } else {


                        // After a double, the tile drops 60 when the double is turned or 80 when
                        // it is upright, with no x shift.
                        if (first.getMainTile().isDouble()) {
                            if (firstTurned) {
                                this.centerY = (float) throwY.get(0) + (game.scaledTileSize()[0] + ((game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f));
                            } else {
                                this.centerY = (float) throwY.get(0) + game.scaledTileSize()[1];
                            }
                            extra1 = 0;

                        } else if (!first.vertical) {
                            // After a horizontal tile, span is 160 for a turned new tile and 120
                            // otherwise, added to the outer rect's left. If that passes the view's
                            // right edge, the tile shifts 20 right and drops 60 or 80. Otherwise
                            // it shifts 60 right and drops 20.
                            float span = tileTurned ? game.scaledTileSize()[1] * 2 : game.scaledTileSize()[0] + game.scaledTileSize()[1];
                            //horizontal check relative to the first tile in the list
                            if (((RectF) centerThrowTilesRect.get(0)).left + span > game.getViewBottomRight()[0]) {
                                extra1 = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;

                                if (firstTurned) {
                                    this.centerY = (float) throwY.get(0) + (game.scaledTileSize()[0] + ((game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f));
                                } else {
                                    this.centerY = (float) throwY.get(0) + game.scaledTileSize()[1];
                                }
                            } else {
                                extra1 = game.scaledTileSize()[0] + ((game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f);
                                this.centerY = (float) throwY.get(0) + ((game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f);
                            }
                        } else {
                            // After a vertical tile that is not a double, the tile goes straight
                            // down by 80.
                            this.centerY = (float) throwY.get(0) + game.scaledTileSize()[1];
                            extra1 = 0;
                        }


                        this.centerX = (float) throwX.get(0) + extra1;
                        if (GameUtils.debugLogging) {
                            debugLog(TAG, "findXYAFTERSCALE:2 " + throwX.get(0) + " EXTRA " + extra1 + " I " + i);
                        }


                    }
                }


                // Prepending keeps the arm's newest tile at index 0, where the next iteration
                // reads its position, tile and rect. All four main lists get the same insert, so
                // they stay aligned.
                throwX.add(0, centerX);
                throwY.add(0, centerY);
                centerThrowTiles.add(0, (TileData) tiles.get(i));

                centerThrowTilesRect.add(0, boundsOf((Float) throwX.get(0), (Float) throwY.get(0), (TileData) centerThrowTiles.get(0)));
            }
            tiles.clear();//erase left to continue with the right side

            // RIGHT arm. The loop appends, so the newest tile is always the last element, and the
            // first step continues from the center tile.
            tiles = tilesAt(Playing_AllFive.Side.RIGHT);

            // right side: walk outward from the center tile, appending each position
            for (int i = 0; i < tiles.size(); i++) {
                TileData tile = (TileData) tiles.get(i);
                // last is fetched with throwX's size. This works because throwX and
                // centerThrowTiles always grow together. lastRect, the tail's bounds, is what the
                // room checks measure from.
                TileData last = (TileData) centerThrowTiles.get(throwX.size() - 1);
                RectF lastRect = (RectF) centerThrowTilesRect.get(centerThrowTilesRect.size() - 1);

                // The turn checks mirror the LEFT arm against the right and bottom edges: heading
                // right turns to heading down, heading down turns to heading left, and heading
                // left turns to heading up. A tile already heading up is never turned. For a tile
                // heading right at 0 or 180, the test is lastRect.left + 80 + 40 against the right
                // edge, and on turning 0 becomes -90 and 180 becomes 90.
                if (!tile.vertical && !tile.reverse) {
                    // For a turned tile heading right, the margin is two heights, 160, after a
                    // tail at 90 or -90, and width plus height, 120, after an upright tail; 90 is
                    // added on turning. A tail at another turned rotation never triggers it.
                    if (tile.getMainTile().getRotation() != 180 && tile.getMainTile().getRotation() != 0) {
                        if (last.getMainTile().getRotation() != 0 && last.getMainTile().getRotation() != 180) {
                            //ROTATE if not enough space
                            if ((last.getMainTile().getRotation() == 90 || last.getMainTile().getRotation() == -90)
                                    && lastRect.left + game.scaledTileSize()[1] * 2 > game.getViewBottomRight()[0]) {
                                tile.setVertical(true);
                                if (GameUtils.debugLogging) {
                                    debugLog("RearrangeIfSpace", "vertical S38_3 " + tile.toString());
                                }
                                tile.getMainTile().setRotation(tile.getMainTile().getRotation() + 90);
                            }
                        } else if (lastRect.left + game.scaledTileSize()[0] + game.scaledTileSize()[1] > game.getViewBottomRight()[0]) {
                            tile.setVertical(true);
                            if (GameUtils.debugLogging) {
                                debugLog("RearrangeIfSpace", "vertical S38_2 " + tile.toString());
                            }
                            tile.getMainTile().setRotation(tile.getMainTile().getRotation() + 90);
                        }
                    } else if (lastRect.left + game.scaledTileSize()[1] + game.scaledTileSize()[0] > game.getViewBottomRight()[0]) {
                        tile.setVertical(true);
                        if (GameUtils.debugLogging) {
                            debugLog("RearrangeIfSpace", "vertical S39_1 " + tile.toString());
                        }
                        tile.getMainTile().setRotation(tile.getMainTile().getRotation() == 0 ? -90 : 90);
                    }
                } else if (tile.vertical && !tile.reverse) {
                    // Heading down, the tile turns to head left (vertical off, reverse on) when
                    // lastRect.top plus the margin passes the view's bottom edge. For a tile not
                    // at 90 or -90, the margin is 120 after a tail at 90 or -90 and 160 after an
                    // upright tail, and 0 becomes 90 while others become -90. A tile at 90 or -90
                    // uses 120 and is set to 0.
                    if (tile.getMainTile().getRotation() != 90 && tile.getMainTile().getRotation() != -90) {
                        if (last.getMainTile().getRotation() != 0 && last.getMainTile().getRotation() != 180) {
                            if ((last.getMainTile().getRotation() == 90 || last.getMainTile().getRotation() == -90)
                                    && lastRect.top + game.scaledTileSize()[0] + game.scaledTileSize()[1] > game.getViewBottomRight()[1]) {
                                tile.setVertical(false);
                                tile.setReverse(true);
                                if (GameUtils.debugLogging) {
                                    debugLog("RearrangeIfSpace", "vertical S39_7 " + tile.toString());
                                }
                                tile.getMainTile().setRotation(tile.getMainTile().getRotation() == 0 ? 90 : -90);
                            }
                        } else if (lastRect.top + game.scaledTileSize()[1] * 2 > game.getViewBottomRight()[1]) {
                            tile.setVertical(false);
                            tile.setReverse(true);
                            if (GameUtils.debugLogging) {
                                debugLog("RearrangeIfSpace", "vertical S39_6 " + tile.toString());
                            }
                            tile.getMainTile().setRotation(tile.getMainTile().getRotation() == 0 ? 90 : -90);
                        }
                    } else if (lastRect.top + game.scaledTileSize()[1] + game.scaledTileSize()[0] > game.getViewBottomRight()[1]) {
                        tile.setVertical(false);
                        tile.setReverse(true);
                        if (GameUtils.debugLogging) {
                            debugLog("RearrangeIfSpace", "vertical S39_5 " + tile.toString());
                        }
                        tile.getMainTile().setRotation(0);
                    }
                } else if (!tile.vertical && tile.reverse) {
                    // Heading left, the tile turns to head up (both flags) when the tail's left
                    // minus one height, 80, passes the view's left edge. For a tile at 0 or 180
                    // the margin is one width, 40. On turning, 90 is added, or the rotation is set
                    // to 90 for a 0 or 180 tile.
                    if (tile.getMainTile().getRotation() != 0 && tile.getMainTile().getRotation() != 180) {
                        if (last.getMainTile().getRotation() != 0 && last.getMainTile().getRotation() != 180) {
                            if ((last.getMainTile().getRotation() == 90 || last.getMainTile().getRotation() == -90)
                                    && lastRect.left - game.scaledTileSize()[1] < game.getViewTopLeft()[0]) {
                                tile.setVertical(true);
                                tile.setReverse(true);
                                if (GameUtils.debugLogging) {
                                    debugLog("RearrangeIfSpace", "vertical S39_10 " + tile.toString());
                                }
                                tile.getMainTile().setRotation(tile.getMainTile().getRotation() + 90);
                            }
                        } else if (lastRect.left - game.scaledTileSize()[1] < game.getViewTopLeft()[0]) {
                            tile.setVertical(true);
                            tile.setReverse(true);
                            if (GameUtils.debugLogging) {
                                debugLog("RearrangeIfSpace", "vertical S39_8 " + tile.toString());
                            }
                            tile.getMainTile().setRotation(tile.getMainTile().getRotation() + 90);
                        }
                    } else if (lastRect.left - game.scaledTileSize()[0] < game.getViewTopLeft()[0]) {
                        tile.setVertical(true);
                        tile.setReverse(true);
                        if (GameUtils.debugLogging) {
                            debugLog("RearrangeIfSpace", "vertical S39_7 " + tile.toString());
                        }
                        tile.getMainTile().setRotation(90);
                    }
                }

                // Placement reads the tail's stored corner and whether it is turned. extra1 starts
                // at 60 and some cases below reuse it as the result.
                float lastRotation = last.getMainTile().getRotation();
                boolean lastTurned = lastRotation != 0 && lastRotation != 180;
                float tileRotation = tile.getMainTile().getRotation();
                boolean tileTurned = tileRotation != 0 && tileRotation != 180;
                float lastX = (float) throwX.get(throwX.size() - 1);
                float lastY = (float) throwY.get(throwY.size() - 1);

                float extra1 = game.scaledTileSize()[0] + ((game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f);

                // Heading down, a double keeps x and drops 40 after a turned tail or 60 after an
                // upright one. Otherwise, after a double tail it drops 60 or 80, and after a
                // vertical tail it drops 80, both with no x shift.
                if (tile.vertical && !tile.reverse) {
                    if (tile.getMainTile().isDouble()) {
                        this.centerX = lastX;
                        if (lastTurned) {
                            this.centerY = lastY + (game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]));
                        } else {
                            this.centerY = lastY + (game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f);
                        }
                        if (GameUtils.debugLogging) {
                            debugLog(TAG, "findXYAFTERSCALE:1 " + lastX + " I " + i);
                        }
                    } else {
                        float extra2;
                        if (last.getMainTile().isDouble()) {
                            this.centerY = lastY + (lastTurned
                                    ? game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f
                                    : game.scaledTileSize()[1]);
                            extra2 = 0;
                        } else if (last.vertical) {
                            this.centerY = lastY + game.scaledTileSize()[1];
                            extra2 = 0;
                        } else {
                            if (GameUtils.debugLogging) {
                                debugLog("findXYAFTERSCALE: 123 ", extra1 + " h" + game.scaledTileSize()[1] + " w " + game.scaledTileSize()[0]);
                                debugLog("findXYAFTERSCALE: 123 ", "" + tile.getMainTile().getRotation());
                            }
                            // After a horizontal tail, span is 160 for a turned new tile and 120
                            // otherwise. If lastRect.left + span passes the right edge, the tile
                            // shifts 20 right and drops 60 or 80. Otherwise it shifts 60 right and
                            // drops 20.
                            float span = tileTurned ? game.scaledTileSize()[1] * 2 : game.scaledTileSize()[0] + game.scaledTileSize()[1];
                            if (lastRect.left + span > game.getViewBottomRight()[0]) {
                                extra2 = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                                this.centerY = lastY + (lastTurned
                                        ? game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f
                                        : game.scaledTileSize()[1]);
                            } else {
                                if (GameUtils.debugLogging) {
                                    GameUtils.logDebug(TAG, "findXYAFTERSCALE: 123 " + (lastX + span > game.getViewBottomRight()[0]));
                                    GameUtils.logDebug(TAG, "findXYAFTERSCALE: 123 " + span);
                                    GameUtils.logDebug(TAG, "findXYAFTERSCALE: 123 " + game.getViewTopLeft()[0]);
                                    GameUtils.logDebug(TAG, "findXYAFTERSCALE: 123 " + centerView.getWidth());
                                    GameUtils.logDebug(TAG, "findXYAFTERSCALE: 123 " + lastX);
                                }
                                this.centerY = lastY + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                                extra2 = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                            }
                        }
                        this.centerX = lastX + extra2;
                        if (GameUtils.debugLogging) {
                            debugLog(TAG, "findXYAFTERSCALE:2 " + lastX + " EXTRA " + extra2 + " I " + i);
                        }
                    }
                } else if (!tile.vertical && !tile.reverse) {
                    // Heading right, y is unchanged. After a double tail the tile moves 60.
                    // Otherwise a new double moves 60 and other tiles move the full height, 80.
                    if (last.getMainTile().isDouble()) {
                        this.centerX = lastX + extra1;
                        float extra2 = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                        this.centerY = lastY;
                        if (GameUtils.debugLogging) {
                            debugLog(TAG, "findXYAFTERSCALE:3 " + lastX + " EXTRA " + extra2 + " I " + i);
                        }
                    } else {
                        float extra2 = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]);
                        this.centerX = lastX + (tile.getMainTile().isDouble() ? extra1 : extra2);
                        this.centerY = lastY;
                        if (GameUtils.debugLogging) {
                            debugLog(TAG, "findXYAFTERSCALE:4 " + lastX + " EXTRA " + extra1 + " I " + i);
                            debugLog(TAG, "findXYAFTERSCALE:4 centerThrowTiles.get(i).getMainTile().isDouble() "
                                    + tile.getMainTile().isDouble() + " EXTRA " + extra1 + " EXTRA1 " + extra2);
                        }
                    }
                } else if (!tile.vertical && tile.reverse) {
                    // Heading left after a double tail, the tile moves 80 when the double is
                    // turned and 60 when it is upright, with y unchanged.
                    if (last.getMainTile().isDouble()) {
                        float extra2 = lastTurned
                                ? game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0])
                                : game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                        this.centerX = lastX - extra2;
                        float offsetY = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                        this.centerY = lastY;
                        if (GameUtils.debugLogging) {
                            debugLog(TAG, "findXYAFTERSCALE:8 " + lastX + " EXTRA " + offsetY + " I " + i);
                        }
                    } else {
                        // extra1 is reused as the result. After a turned tail, a double moves 60
                        // left and others move 80. After an upright tail, a double moves 40 left
                        // and others move 60 left and 20 down.
                        float extra2;
                        if (lastTurned) {
                            extra2 = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]);
                        } else {
                            extra2 = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                            extra1 = game.scaledTileSize()[0];
                        }
                        if (!tile.getMainTile().isDouble()) {
                            extra1 = extra2;
                        }
                        this.centerX = lastX - extra1;
                        float offsetY = lastTurned ? 0f : (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                        this.centerY = lastY + (tile.getMainTile().isDouble() ? 0f : offsetY);
                        if (GameUtils.debugLogging) {
                            debugLog(TAG, "findXYAFTERSCALE:9 " + lastX + " EXTRA " + offsetY + " I " + i);
                            debugLog(TAG, "findXYAFTERSCALE:9 centerThrowTiles.get(i).getMainTile().isDouble() "
                                    + tile.getMainTile().isDouble() + " EXTRA " + offsetY + " EXTRA1 " + extra2);
                        }
                    }
                } else if (tile.vertical && tile.reverse) {
                    // Heading up, a double keeps x and rises 40 after a turned tail or 60 after an
                    // upright one. After a double tail the tile rises 60 or 80.
                    if (tile.getMainTile().isDouble()) {
                        this.centerX = lastX;
                        float extra2 = lastTurned
                                ? game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0])
                                : game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                        this.centerY = lastY - extra2;
                        if (GameUtils.debugLogging) {
                            debugLog(TAG, "findXYAFTERSCALE:5 " + lastX + " I " + i);
                        }
                    } else if (last.getMainTile().isDouble()) {
                        this.centerX = lastX;
                        float extra2 = lastTurned
                                ? game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f
                                : game.scaledTileSize()[1];
                        this.centerY = lastY - extra2;
                        if (GameUtils.debugLogging) {
                            debugLog(TAG, "findXYAFTERSCALE:6 " + lastX + " I " + i);
                        }
                    } else {
                        // Otherwise x shifts left by 0 after an upright tail, 20 after one at 90
                        // or -90, and 60 after any other turned rotation. y rises 60 after a
                        // turned tail or 80 after an upright one.
                        float extra2 = lastTurned
                                ? (lastRotation != 90 && lastRotation != -90
                                        ? extra1 : (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f)
                                : 0f;
                        this.centerX = lastX - extra2;
                        float offsetY = lastTurned
                                ? game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f
                                : game.scaledTileSize()[1];
                        this.centerY = lastY - offsetY;
                        if (GameUtils.debugLogging) {
                            debugLog(TAG, "findXYAFTERSCALE:7 " + lastX + " EXTRA " + offsetY + " I " + i);
                        }
                    }
                }

                // Appending to all four main lists makes this tile the last and lastRect of the
                // next iteration.
                throwX.add(centerX);
                throwY.add(centerY);
                centerThrowTiles.add((TileData) tiles.get(i));
                centerThrowTilesRect.add(boundsOf((Float) throwX.get(throwX.size() - 1), (Float) throwY.get(throwY.size() - 1),
                        (TileData) centerThrowTiles.get(centerThrowTiles.size() - 1)));
            }

            tiles.clear();
            // TOP arm. It chains through the Alt lists, which start with the center tile alone,
            // while its rects also go into the main rect list that the overlap checks read.
            tiles = tilesAt(Playing_AllFive.Side.TOP);

            // top side: continues from the center tile, checking collisions against the whole path
            for (int i = 0; i < tiles.size(); i++) {
                TileData tile = (TileData) tiles.get(i);
                // last and lastRect come from the Alt lists, so the TOP arm continues from its own
                // previous tile rather than the RIGHT arm's tail.
                TileData last = (TileData) centerThrowTilesAlt.get(centerThrowTilesAlt.size() - 1);
                RectF lastRect = (RectF) centerThrowTilesAltRect.get(centerThrowTilesAltRect.size() - 1);

                // Heading up, a tile turns to head right (reverse only) when a probe above the
                // tail overlaps any rect of the main path or the step reaches the view's top. The
                // main path holds the LEFT, center, RIGHT and earlier TOP tiles. For a tile not at
                // 90 or -90, the probe is upright: shifted 20 right after a tail at 90 or -90,
                // unshifted after an upright tail, and 0 becomes 90, others -90. A tile at 90 or
                // -90 uses an 80 by 40 probe shifted 20 left and is set to 0.
                if (tile.vertical && !tile.reverse) {
                    if (tile.getMainTile().getRotation() != 90 && tile.getMainTile().getRotation() != -90) {
                        if (last.getMainTile().getRotation() != 0 && last.getMainTile().getRotation() != 180) {
                            if ((last.getMainTile().getRotation() == 90 || last.getMainTile().getRotation() == -90)
                                    && (intersectsTop(centerThrowTilesRect, lastRect, 0, 1, 1)
                                    || lastRect.top - game.scaledTileSize()[1] <= game.getViewTopLeft()[1])) {
                                tile.setVertical(false);
                                tile.setReverse(true);
                                if (GameUtils.debugLogging) {
                                    debugLog("RearrangeIfSpace", "vertical S38_7 " + tile.toString());
                                }
                                tile.getMainTile().setRotation(tile.getMainTile().getRotation() == 0 ? 90 : -90);
                            }
                        } else if (intersectsTop(centerThrowTilesRect, lastRect, 90, 1, 1)
                                || lastRect.top - game.scaledTileSize()[1] <= game.getViewTopLeft()[1]) {
                            tile.setVertical(false);
                            tile.setReverse(true);
                            if (GameUtils.debugLogging) {
                                debugLog("RearrangeIfSpace", "vertical S38_6 " + tile.toString());
                            }
                            tile.getMainTile().setRotation(tile.getMainTile().getRotation() == 0 ? 90 : -90);
                        }
                    } else if (intersectsTop(centerThrowTilesRect, lastRect, 180, 0.5f, 2)
                            || lastRect.top - game.scaledTileSize()[0] <= game.getViewTopLeft()[1]) {
                        tile.setVertical(false);
                        tile.setReverse(true);
                        if (GameUtils.debugLogging) {
                            debugLog("RearrangeIfSpace", "vertical S38_5 " + tile.toString());
                        }
                        tile.getMainTile().setRotation(0);
                    }
                } else if (!tile.vertical && tile.reverse) {
                    // Heading right, a tile turns to head down (both flags) when a probe right of
                    // the tail overlaps the main path or would pass the right edge. A turned tile
                    // uses an 80 by 40 probe: unshifted after a tail at 90 or -90, unshifted (deg
                    // -90) after a non-double upright tail, and 20 lower after an upright double.
                    // An upright tile uses an upright probe raised 20 and is set to 90; the others
                    // get 90 added.
                    if (tile.getMainTile().getRotation() != 0 && tile.getMainTile().getRotation() != 180) {
                        if (last.getMainTile().getRotation() != 0 && last.getMainTile().getRotation() != 180) {
                            if ((last.getMainTile().getRotation() == 90 || last.getMainTile().getRotation() == -90)
                                    && (intersectsRight(centerThrowTilesRect, lastRect, 90, 0.5f, 2)
                                    || lastRect.left + game.scaledTileSize()[1] * 2 > game.getViewBottomRight()[0])) {
                                tile.setVertical(true);
                                tile.setReverse(true);
                                if (GameUtils.debugLogging) {
                                    debugLog("RearrangeIfSpace", "vertical S38_10 " + tile.toString());
                                }
                                tile.getMainTile().setRotation(tile.getMainTile().getRotation() + 90);
                            }
                        } else if (!((TileData) centerThrowTilesAlt.get(throwXAlt.size() - 1)).getMainTile().isDouble()) {
                            if (intersectsRight(centerThrowTilesRect, lastRect, -90, 0.5f, 2)
                                    || lastRect.left + game.scaledTileSize()[0] + game.scaledTileSize()[1] > game.getViewBottomRight()[0]) {
                                tile.setVertical(true);
                                tile.setReverse(true);
                                if (GameUtils.debugLogging) {
                                    debugLog("RearrangeIfSpace", "vertical S38_8 " + tile.toString());
                                }
                                tile.getMainTile().setRotation(tile.getMainTile().getRotation() + 90);
                            }
                        } else if (intersectsRight(centerThrowTilesRect, lastRect, 0, 0.5f, 2)
                                || lastRect.left + game.scaledTileSize()[0] + game.scaledTileSize()[1] > game.getViewBottomRight()[0]) {
                            tile.setVertical(true);
                            tile.setReverse(true);
                            if (GameUtils.debugLogging) {
                                debugLog("RearrangeIfSpace", "vertical S38_8 " + tile.toString());
                            }
                            tile.getMainTile().setRotation(tile.getMainTile().getRotation() + 90);
                        }
                    } else if (intersectsRight(centerThrowTilesRect, lastRect, 180, 1, 1)
                            || lastRect.left + game.scaledTileSize()[1] + game.scaledTileSize()[0] > game.getViewBottomRight()[0]) {
                        tile.setVertical(true);
                        tile.setReverse(true);
                        if (GameUtils.debugLogging) {
                            debugLog("RearrangeIfSpace", "vertical S38_1_7 " + tile.toString());
                        }
                        tile.getMainTile().setRotation(90);
                    }
                }

                // Placement reads the tail from the Alt lists. extra1 starts at 60, and the
                // heading-up case reuses it as the x shift.
                float lastRotation = last.getMainTile().getRotation();
                boolean lastTurned = lastRotation != 0 && lastRotation != 180;
                float tileRotation = tile.getMainTile().getRotation();
                boolean tileTurned = tileRotation != 0 && tileRotation != 180;
                float lastX = (float) throwXAlt.get(throwXAlt.size() - 1);
                float lastY = (float) throwYAlt.get(throwYAlt.size() - 1);

                float extra1 = game.scaledTileSize()[0] + ((game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f);

                // Heading up, a double keeps x and rises 40 after a turned tail or 60 after an
                // upright one. After a double tail the tile rises 60 or 80 with no x shift.
                if (tile.vertical && !tile.reverse) {
                    if (tile.getMainTile().isDouble()) {
                        this.centerX = lastX;
                        float extra2 = lastTurned
                                ? game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0])
                                : game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                        this.centerY = lastY - extra2;
                        if (GameUtils.debugLogging) {
                            debugLog(TAG, "findXYAFTERSCALE:5 " + lastX + " I " + i);
                        }
                    } else if (last.getMainTile().isDouble()) {
                        this.centerX = lastX;
                        float extra2 = lastTurned
                                ? game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f
                                : game.scaledTileSize()[1];
                        this.centerY = lastY - extra2;
                        if (GameUtils.debugLogging) {
                            debugLog(TAG, "findXYAFTERSCALE:6 " + lastX + " I " + i);
                        }
                    } else {
                        // extra1 becomes the left shift: 0 after an upright tail, 20 after one at
                        // 90 or -90, and it stays 60 after any other turned rotation. y rises 60
                        // or 80. throwYAlt is read at throwXAlt's last index, which matches
                        // because both grow together.
                        if (lastTurned) {
                            if (lastRotation == 90 || lastRotation == -90) {
                                extra1 = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                            }
                        } else {
                            extra1 = 0;
                        }
                        this.centerX = lastX - extra1;
                        float extra2 = lastTurned
                                ? game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f
                                : game.scaledTileSize()[1];
                        this.centerY = (float) throwYAlt.get(throwXAlt.size() - 1) - extra2;
                        if (GameUtils.debugLogging) {
                            debugLog(TAG, "findXYAFTERSCALE:7 " + lastX + " EXTRA " + extra2 + " I " + i);
                        }
                    }
                } else if (!tile.vertical && tile.reverse) {
                    // Heading right after a double tail, the tile moves 80 when the double is
                    // turned or 60 when it is upright, with y unchanged.
                    float extra2 = lastTurned
                            ? game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0])
                            : game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                    if (last.getMainTile().isDouble()) {
                        this.centerX = lastX + extra2;
                        this.centerY = lastY;
                        if (GameUtils.debugLogging) {
                            debugLog(TAG, "findXYAFTERSCALE:3 " + lastX + " EXTRA " + extra2 + " I " + i);
                        }
                    } else {
                        // Otherwise, after a turned tail a double moves 60 right and others 80,
                        // with y unchanged. After an upright tail a double moves 40, and others
                        // move 60 right and 20 up.
                        float doubleStep;
                        float step;
                        if (lastTurned) {
                            step = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]);
                            doubleStep = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                        } else {
                            step = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                            doubleStep = game.scaledTileSize()[0];
                        }
                        this.centerX = lastX + (tile.getMainTile().isDouble() ? doubleStep : step);
                        float offsetY = lastTurned ? 0f : (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                        this.centerY = lastY - (tile.getMainTile().isDouble() ? 0f : offsetY);
                        if (GameUtils.debugLogging) {
                            debugLog(TAG, "findXYAFTERSCALE:4 " + lastX + " EXTRA " + offsetY + " I " + i);
                            debugLog(TAG, "findXYAFTERSCALE:4 centerThrowTiles.get(i).getMainTile().isDouble() "
                                    + tile.getMainTile().isDouble() + " EXTRA " + offsetY + " EXTRA1 " + 0.0f);
                        }
                    }
                } else if (tile.vertical && tile.reverse) {
                    // Heading down, a double keeps x and drops 40 after a turned tail or 60 after
                    // an upright one.
                    if (tile.getMainTile().isDouble()) {
                        this.centerX = lastX;
                        if (lastTurned) {
                            this.centerY = lastY + (game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]));
                        } else {
                            this.centerY = lastY + (game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f);
                        }
                        if (GameUtils.debugLogging) {
                            debugLog(TAG, "findXYAFTERSCALE:1 " + lastX + " I " + i);
                        }
                    } else {
                        float extra2;
                        // After a double tail the tile drops 60 or 80, and after a vertical tail
                        // it drops 80, both with no x shift.
                        if (last.getMainTile().isDouble()) {
                            this.centerY = lastY + (lastTurned
                                    ? game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f
                                    : game.scaledTileSize()[1]);
                            extra2 = 0;
                        } else if (!last.vertical) {
                            // After a horizontal tail, the right-edge test with span 160 or 120
                            // chooses between 20 right with a 60 or 80 drop and 60 right with a 20
                            // drop.
                            float span = tileTurned ? game.scaledTileSize()[1] * 2 : game.scaledTileSize()[0] + game.scaledTileSize()[1];
                            if (lastRect.left + span > game.getViewBottomRight()[0]) {
                                extra2 = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                                this.centerY = lastY + (lastTurned
                                        ? game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f
                                        : game.scaledTileSize()[1]);
                            } else {
                                extra2 = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                                this.centerY = lastY + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                            }
                        } else {
                            this.centerY = lastY + game.scaledTileSize()[1];
                            extra2 = 0;
                        }
                        this.centerX = lastX + extra2;
                        if (GameUtils.debugLogging) {
                            debugLog(TAG, "findXYAFTERSCALE:2 " + lastX + " EXTRA " + extra2 + " I " + i);
                        }
                    }
                }

                // The TOP tile goes into both sets of lists. The Alt copies chain the arm, and the
                // main copies put it in the returned result and in the rects that the BOTTOM arm
                // tests against.
                throwX.add(centerX);
                throwXAlt.add(centerX);
                throwY.add(centerY);
                throwYAlt.add(centerY);
                centerThrowTiles.add((TileData) tiles.get(i));
                centerThrowTilesAlt.add((TileData) tiles.get(i));
                centerThrowTilesRect.add(boundsOf((Float) throwX.get(throwX.size() - 1), (Float) throwY.get(throwY.size() - 1),
                        (TileData) centerThrowTiles.get(centerThrowTiles.size() - 1)));
                centerThrowTilesAltRect.add(boundsOf((Float) throwX.get(throwX.size() - 1), (Float) throwY.get(throwY.size() - 1),
                        (TileData) centerThrowTiles.get(centerThrowTiles.size() - 1)));
            }

            // bottom side starts again from the center tile
            ArrayList throwXBottom = new ArrayList();
            // The BOTTOM arm gets its own lists, seeded from locx, locy and the center tile, so it
            // restarts at the center regardless of what the other arms left in centerX and
            // centerY.
            throwXBottom.add(locx);
            ArrayList throwYBottom = new ArrayList();
            throwYBottom.add(locy);
            ArrayList centerThrowTilesBottom = new ArrayList();
            centerThrowTilesBottom.add(centerTile);
            ArrayList centerThrowTilesBottomRect = new ArrayList();
            // Rebuilt from the same corner and tile, this rect equals the center rect already in
            // the main list.
            centerThrowTilesBottomRect.add(boundsOf((Float) throwXBottom.get(throwXBottom.size() - 1),
                    (Float) throwYBottom.get(throwYBottom.size() - 1),
                    (TileData) centerThrowTilesBottom.get(centerThrowTilesBottom.size() - 1)));

            tiles.clear();
            // The TOP list was cleared just before, and the BOTTOM tiles now replace it.
            tiles = tilesAt(Playing_AllFive.Side.BOTTOM);

            for (int i = 0; i < tiles.size(); i++) {
                TileData tile = (TileData) tiles.get(i);
                // last and lastRect come from the BOTTOM lists. throwXBottom and
                // centerThrowTilesBottom grow together, so their shared last index is the tail.
                TileData last = (TileData) centerThrowTilesBottom.get(throwXBottom.size() - 1);
                RectF lastRect = (RectF) centerThrowTilesBottomRect.get(centerThrowTilesBottomRect.size() - 1);

                // Heading down, a tile turns to head left (reverse only) when a probe below the
                // tail overlaps the main path, which now includes the TOP arm, or the step passes
                // the view's bottom. The probe follows the TOP arm's choices: upright and shifted
                // 20 right after a tail at 90 or -90, unshifted after an upright tail, and 80 by
                // 40 shifted 20 left for a tile at 90 or -90. The margins are 120, 160 and 120.
                if (tile.vertical && !tile.reverse) {
                    if (tile.getMainTile().getRotation() != 90 && tile.getMainTile().getRotation() != -90) {
                        if (last.getMainTile().getRotation() != 0 && last.getMainTile().getRotation() != 180) {
                            if ((last.getMainTile().getRotation() == 90 || last.getMainTile().getRotation() == -90)
                                    && (intersectsBottom(centerThrowTilesRect, lastRect, 0, 1, 1)
                                    || lastRect.top + game.scaledTileSize()[0] + game.scaledTileSize()[1] > game.getViewBottomRight()[1])) {
                                tile.setVertical(false);
                                tile.setReverse(true);
                                if (GameUtils.debugLogging) {
                                    debugLog("RearrangeIfSpace", "vertical S39_7 " + tile.toString());
                                }
                                tile.getMainTile().setRotation(tile.getMainTile().getRotation() == 0 ? 90 : -90);
                            }
                        } else if (intersectsBottom(centerThrowTilesRect, lastRect, 90, 1, 1)
                                || lastRect.top + game.scaledTileSize()[1] * 2 > game.getViewBottomRight()[1]) {
                            tile.setVertical(false);
                            tile.setReverse(true);
                            if (GameUtils.debugLogging) {
                                debugLog("RearrangeIfSpace", "vertical S39_6 " + tile.toString());
                            }
                            tile.getMainTile().setRotation(tile.getMainTile().getRotation() == 0 ? 90 : -90);
                        }
                    } else if (intersectsBottom(centerThrowTilesRect, lastRect, 180, 0.5f, 2)
                            || lastRect.top + game.scaledTileSize()[1] + game.scaledTileSize()[0] > game.getViewBottomRight()[1]) {
                        tile.setVertical(false);
                        tile.setReverse(true);
                        if (GameUtils.debugLogging) {
                            debugLog("RearrangeIfSpace", "vertical S39_5 " + tile.toString());
                        }
                        tile.getMainTile().setRotation(0);
                    }
                } else if (!tile.vertical && tile.reverse) {
                    // Heading left, a tile turns to head up (both flags) when a probe left of the
                    // tail overlaps the main path or the tail's left minus one height passes the
                    // left edge. A tile at 0 or 180 uses one width instead. In intersectsLeft, deg
                    // -90 lowers the probe by 40, 0 lowers it by 20, 90 leaves it, and 180 raises
                    // an upright probe by 20.
                    if (tile.getMainTile().getRotation() != 0 && tile.getMainTile().getRotation() != 180) {
                        if (last.getMainTile().getRotation() != 0 && last.getMainTile().getRotation() != 180) {
                            if ((last.getMainTile().getRotation() == 90 || last.getMainTile().getRotation() == -90)
                                    && (intersectsLeft(centerThrowTilesRect, lastRect, 90, 0.5f, 2)
                                    || lastRect.left - game.scaledTileSize()[1] < game.getViewTopLeft()[0])) {
                                tile.setVertical(true);
                                tile.setReverse(true);
                                if (GameUtils.debugLogging) {
                                    debugLog("RearrangeIfSpace", "vertical S39_10 " + tile.toString());
                                }
                                tile.getMainTile().setRotation(tile.getMainTile().getRotation() + 90);
                            }
                        } else if (!last.getMainTile().isDouble()) {
                            if (intersectsLeft(centerThrowTilesRect, lastRect, -90, 0.5f, 2)
                                    || lastRect.left - game.scaledTileSize()[1] < game.getViewTopLeft()[0]) {
                                tile.setVertical(true);
                                tile.setReverse(true);
                                if (GameUtils.debugLogging) {
                                    debugLog("RearrangeIfSpace", "vertical S39_8 " + tile.toString());
                                }
                                tile.getMainTile().setRotation(tile.getMainTile().getRotation() + 90);
                            }
                        } else if (intersectsLeft(centerThrowTilesRect, lastRect, 0, 0.5f, 2)
                                || lastRect.left - game.scaledTileSize()[1] < game.getViewTopLeft()[0]) {
                            tile.setVertical(true);
                            tile.setReverse(true);
                            if (GameUtils.debugLogging) {
                                debugLog("RearrangeIfSpace", "vertical S39_8 " + tile.toString());
                            }
                            tile.getMainTile().setRotation(tile.getMainTile().getRotation() + 90);
                        }
                    } else if (intersectsLeft(centerThrowTilesRect, lastRect, 180, 1, 1)
                            || lastRect.left - game.scaledTileSize()[0] < game.getViewTopLeft()[0]) {
                        tile.setVertical(true);
                        tile.setReverse(true);
                        if (GameUtils.debugLogging) {
                            debugLog("RearrangeIfSpace", "vertical S39_7 " + tile.toString());
                        }
                        tile.getMainTile().setRotation(90);
                    }
                }

                // Placement reads the tail from the BOTTOM lists and uses the same distances as
                // the RIGHT arm's heading-down, heading-left and heading-up cases.
                float lastRotation = last.getMainTile().getRotation();
                boolean lastTurned = lastRotation != 0 && lastRotation != 180;
                float tileRotation = tile.getMainTile().getRotation();
                boolean tileTurned = tileRotation != 0 && tileRotation != 180;
                float lastX = (float) throwXBottom.get(throwXBottom.size() - 1);
                float lastY = (float) throwYBottom.get(throwYBottom.size() - 1);

                float extra1 = game.scaledTileSize()[0] + ((game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f);

                // Heading down, a double drops 40 or 60 with x unchanged. Otherwise the tile drops
                // 60 or 80 after a double tail or 80 after a vertical tail. After a horizontal
                // tail, the right-edge test picks 20 right with a 60 or 80 drop, or 60 right with
                // a 20 drop.
                if (tile.vertical && !tile.reverse) {
                    if (tile.getMainTile().isDouble()) {
                        this.centerX = lastX;
                        if (lastTurned) {
                            this.centerY = lastY + (game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]));
                        } else {
                            this.centerY = lastY + (game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f);
                        }
                        if (GameUtils.debugLogging) {
                            debugLog(TAG, "findXYAFTERSCALE:1 " + lastX + " I " + i);
                        }
                    } else {
                        float extra2;
                        if (last.getMainTile().isDouble()) {
                            this.centerY = lastY + (lastTurned
                                    ? game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f
                                    : game.scaledTileSize()[1]);
                            extra2 = 0;
                        } else if (last.vertical) {
                            this.centerY = lastY + game.scaledTileSize()[1];
                            extra2 = 0;
                        } else {
                            if (GameUtils.debugLogging) {
                                debugLog("findXYAFTERSCALE: 123 ", extra1 + " h" + game.scaledTileSize()[1] + " w " + game.scaledTileSize()[0]);
                                debugLog("findXYAFTERSCALE: 123 ", "" + tile.getMainTile().getRotation());
                            }
                            float span = tileTurned ? game.scaledTileSize()[1] * 2 : game.scaledTileSize()[0] + game.scaledTileSize()[1];
                            if (lastRect.left + span > game.getViewBottomRight()[0]) {
                                extra2 = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                                this.centerY = lastY + (lastTurned
                                        ? game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f
                                        : game.scaledTileSize()[1]);
                            } else {
                                if (GameUtils.debugLogging) {
                                    GameUtils.logDebug(TAG, "findXYAFTERSCALE: 123 " + (lastX + span > game.getViewBottomRight()[0]));
                                    GameUtils.logDebug(TAG, "findXYAFTERSCALE: 123 " + span);
                                    GameUtils.logDebug(TAG, "findXYAFTERSCALE: 123 " + game.getViewTopLeft()[0]);
                                    GameUtils.logDebug(TAG, "findXYAFTERSCALE: 123 " + centerView.getWidth());
                                    GameUtils.logDebug(TAG, "findXYAFTERSCALE: 123 " + lastX);
                                }
                                this.centerY = lastY + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                                extra2 = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                            }
                        }
                        this.centerX = lastX + extra2;
                        if (GameUtils.debugLogging) {
                            debugLog(TAG, "findXYAFTERSCALE:2 " + lastX + " EXTRA " + extra2 + " I " + i);
                        }
                    }
                } else if (!tile.vertical && tile.reverse) {
                    // Heading left after a double tail, the tile moves 80 or 60 left. Otherwise a
                    // double moves 60 or 40 left, and other tiles move 80 left, or 60 left and 20
                    // down after an upright tail.
                    if (last.getMainTile().isDouble()) {
                        float extra2 = lastTurned
                                ? game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0])
                                : game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                        this.centerX = lastX - extra2;
                        float offsetY = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                        this.centerY = lastY;
                        if (GameUtils.debugLogging) {
                            debugLog(TAG, "findXYAFTERSCALE:8 " + lastX + " EXTRA " + offsetY + " I " + i);
                        }
                    } else {
                        float extra2;
                        if (lastTurned) {
                            extra2 = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]);
                        } else {
                            extra2 = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                            extra1 = game.scaledTileSize()[0];
                        }
                        if (!tile.getMainTile().isDouble()) {
                            extra1 = extra2;
                        }
                        this.centerX = lastX - extra1;
                        float offsetY = lastTurned ? 0f : (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                        this.centerY = lastY + (tile.getMainTile().isDouble() ? 0f : offsetY);
                        if (GameUtils.debugLogging) {
                            debugLog(TAG, "findXYAFTERSCALE:9 " + lastX + " EXTRA " + offsetY + " I " + i);
                            debugLog(TAG, "findXYAFTERSCALE:9 centerThrowTiles.get(i).getMainTile().isDouble() "
                                    + tile.getMainTile().isDouble() + " EXTRA " + offsetY + " EXTRA1 " + extra2);
                        }
                    }
                } else if (tile.vertical && tile.reverse) {
                    // Heading up, a double rises 40 or 60, and a tile after a double tail rises 60
                    // or 80. Otherwise x shifts left by 0, 20 or 60 according to the tail's
                    // rotation, and y rises 60 or 80.
                    if (tile.getMainTile().isDouble()) {
                        this.centerX = lastX;
                        float extra2 = lastTurned
                                ? game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0])
                                : game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                        this.centerY = lastY - extra2;
                        if (GameUtils.debugLogging) {
                            debugLog(TAG, "findXYAFTERSCALE:5 " + lastX + " I " + i);
                        }
                    } else if (last.getMainTile().isDouble()) {
                        this.centerX = lastX;
                        float extra2 = lastTurned
                                ? game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f
                                : game.scaledTileSize()[1];
                        this.centerY = lastY - extra2;
                        if (GameUtils.debugLogging) {
                            debugLog(TAG, "findXYAFTERSCALE:6 " + lastX + " I " + i);
                        }
                    } else {
                        float extra2 = lastTurned
                                ? (lastRotation != 90 && lastRotation != -90
                                        ? extra1 : (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f)
                                : 0f;
                        this.centerX = lastX - extra2;
                        float offsetY = lastTurned
                                ? game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f
                                : game.scaledTileSize()[1];
                        this.centerY = lastY - offsetY;
                        if (GameUtils.debugLogging) {
                            debugLog(TAG, "findXYAFTERSCALE:7 " + lastX + " EXTRA " + offsetY + " I " + i);
                        }
                    }
                }

                // BOTTOM tiles join the main lists after the TOP arm, so they end the returned
                // list.
                throwX.add(centerX);
                throwXBottom.add(centerX);
                throwY.add(centerY);
                throwYBottom.add(centerY);
                centerThrowTiles.add((TileData) tiles.get(i));
                centerThrowTilesBottom.add((TileData) tiles.get(i));
                centerThrowTilesRect.add(boundsOf((Float) throwX.get(throwX.size() - 1), (Float) throwY.get(throwY.size() - 1),
                        (TileData) centerThrowTiles.get(centerThrowTiles.size() - 1)));
                centerThrowTilesBottomRect.add(boundsOf((Float) throwX.get(throwX.size() - 1), (Float) throwY.get(throwY.size() - 1),
                        (TileData) centerThrowTiles.get(centerThrowTiles.size() - 1)));
            }

            // Dumps the final coordinate lists and the tile order when logging is on.
            if (GameUtils.debugLogging) {
                debugLog(TAG, "findXYAFTERSCALE: locx " + throwX.toString());
                debugLog(TAG, "findXYAFTERSCALE: locy " + throwY.toString());
                debugLog(TAG, "findXYAFTERSCALE: cardlist " + centerThrowTiles.toString());
                debugLog(TAG, "--------------findXYAFTERSCALE:--------END---------");
            }

            // The tile and rect lists are not returned. They only drive the turn checks and
            // placements within this call, and callers get one coordinate list per call.
            if (b) {
                return throwX;
            } else {
                return throwY;
            }
        }
    }
