package app.board;

import android.graphics.RectF;
import android.widget.FrameLayout;

import com.brasanex.dominoes.Playing_AllFive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import app.game.GameUtils;
import app.resources.ResourceIds;

/**
 * A tile's direction is carried by two flags, as the space checks and the sign of each position
 * step show. Vertical false and reverse false runs right, vertical true and reverse false runs
 * down, vertical false and reverse true runs left, and vertical true and reverse true runs up.
 *
 * Lays out a run of tiles one after another from the last tile already placed. Each tile is turned
 * to head up, right or down depending on the room left in the view and on the boxes of tiles
 * already placed.
 *
 * Works out board positions for the thrown tiles around a start tile, turning tiles where a run
 * would cross the view's edges. The fields are reused between calls. arrangeTilesAfterScale
 * rebuilds breakIndices and centerThrowTiles on every call, including each retry, so after it
 * returns they describe the same layout as the returned list.
 */
public class TileRearranger {


    /**
     * Supplies the scaled tile size, the view edges used by every room test, and tileScale.
     * arrangeTilesAfterScale lowers tileScale by 0.1 on each retry, and that change stays on the
     * game after the call returns.
     */
    Playing_AllFive game;
    /**
     * Read again on every call. Its x, y, width and height fix the center where the start tile
     * goes. getWidth and getHeight return ints, so halving them truncates: a width of 1081 gives
     * 540.
     */
    FrameLayout boardLayout;


    /**
     * Holds one side's list at a time. The left list is reversed in place, and each list is
     * cleared before the field moves to the next side. These calls change the list objects
     * getTilesForKey handed back, not copies of them.
     */
    ArrayList lineTiles;

    /**
     * Each entry is a HashMap from Playing_AllFive.Side to a TileData, as getTilesForKey reads it.
     */
    ArrayList pieces;
    /**
     * Indexes into the position lists where a side's run ends. 0 is recorded for the left end;
     * after the right, top and bottom passes the last index of locxAll is recorded, each only when
     * that side's list had tiles. If locxAll holds five entries after the right pass, the right
     * pass records 4.
     */
    ArrayList breakIndices = new ArrayList();

    /**
     * rearrangeIfSpace adds every tile it places here, in placement order, besides the caller's
     * al1.
     *
     * Every tile placed by rearrangeIfSpace2 is appended here as well.
     *
     * Tiles in left-to-right order along the run. The left pass inserts at the front, the start
     * tile sits between, and the right pass appends. A new list is built on every call.
     */
    ArrayList centerThrowTiles;

    /**
     * Must be an element of the list getTilesForKey returns for the LEFT side.
     * arrangeTilesAfterScale finds it with indexOf. If it isn't there, the index is -1 and the
     * first get with it throws an IndexOutOfBoundsException, before any list is built.
     */
    TileData lastTile;
    /**
     * Tag for the layout debug lines. Every log call in this class sits behind
     * GameUtils.isDoubleSupported, so with that flag off none of the log strings are built.
     */
    String logTag = "__REARRANGE__";

    /**
     * gapX and gapY hold the position computed for the tile being placed. They are fields, so they
     * persist across tiles and calls.
     *
     * gapX and gapY hold the position last worked out, and it carries over between passes and
     * between calls.
     *
     * Top-left position of the tile being placed, overwritten for every tile. After the side
     * passes they hold the last placed tile's position, not the center, which is why the center is
     * copied out first.
     */
    float gapX, gapY;

    ArrayList tiles = new ArrayList<>();
    // Position at which a tile sits centred on the board.
    float centerTileX;
    float centerTileY;
    // The other axis of the layout that arrangeTilesAfterScale last returned: y when it returned x, else x.
    public ArrayList otherPositions;



    public TileRearranger(Playing_AllFive game){
        this.game = game;
    }


    // Checks whether a tile placed below lastRect would overlap any tile except the last one in the list
    private boolean intersectsBottom(ArrayList tiles, RectF lastRect, float lastAngle, float step, float scale){
        // This is the half difference between the two tile dimensions, used to center the probe on
        // lastRect. For example, sizes 40 and 80 give 20, so at angle 0 the probe starts 20 right of
        // lastRect.left.
        float x0 = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) / 2;
        // Angles are matched by exact float equality. Any value other than 90, 180 or 0 falls back
        // to lastRect.left.
        if (lastAngle == 90) x0 = lastRect.left;
        else if (lastAngle == 180) x0 = lastRect.left - x0;
        else if (lastAngle == 0) x0 = lastRect.left + x0;
        else x0 = lastRect.left;
        // The probe is [0]*scale wide and [1]*step tall. It starts exactly at lastRect.bottom, so it
        // cannot overlap lastRect by touching it.
        RectF r0 = new RectF(x0, lastRect.bottom, x0 + game.scaledTileSize()[0] * scale, lastRect.bottom + game.scaledTileSize()[1] * step);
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

    // Checks whether a tile placed left of lastRect would overlap any tile except the last one in the list
    private boolean intersectsLeft(ArrayList tiles, RectF lastRect, float lastAngle, float scaleY, float scaleX){
        float y0 = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) / 2;
        if (lastAngle == 90) y0 = lastRect.top;
        else if (lastAngle == 180) y0 = lastRect.top - y0;
        else if (lastAngle == 0) y0 = lastRect.top + y0;
        else if (lastAngle == -90) y0 = lastRect.top + (game.scaledTileSize()[1] - game.scaledTileSize()[0]);
        else y0 = lastRect.top;
        RectF r0 = new RectF(lastRect.left - game.scaledTileSize()[0]*scaleX, y0, lastRect.left, y0 + game.scaledTileSize()[1]*scaleY);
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

    // Checks whether a tile placed right of lastRect would overlap any tile except the last one in the list
    private boolean intersectsRight(ArrayList tiles, RectF lastRect, float lastAngle, float scaleY, float scaleX){
    float y0 = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) / 2;
        if (lastAngle == 90) {
            y0 = lastRect.top;
        }
        else if (lastAngle == 180) {
            y0 = lastRect.top - y0;
        }
        else if (lastAngle == 0) {
            y0 = lastRect.top + y0;
        }
        else if (lastAngle == -90) {
            y0 = lastRect.top;
        }
        else {
            y0 = lastRect.top;
        }
        RectF r0 = new RectF(lastRect.right, y0, lastRect.right + game.scaledTileSize()[0] * scaleX, y0 + game.scaledTileSize()[1] * scaleY);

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

    // Checks whether a tile placed above lastRect would overlap any tile except the last one in the list
    private boolean intersectsTop(ArrayList tiles, RectF lastRect , float lastAngle, float scaleY, float scaleX){
    float x0 = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) / 2;
        if (lastAngle == 90) x0 = lastRect.left;
        else if (lastAngle == 180) x0 = lastRect.left - x0;
        else if (lastAngle == 0) x0 = lastRect.left + x0;
        else x0 = lastRect.left;
        RectF r0 = new RectF(x0, lastRect.top - game.scaledTileSize()[1] * scaleY, x0 + game.scaledTileSize()[0] * scaleX, lastRect.top);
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


    // Moves the position in gapX and gapY so that the tile's box lies within the view's edges. A double
    // lies across its run and stands out of it on both sides, so next to an edge it has to move in.
    private void keepInView(TileData tile){
        RectF r = getTileBounds(gapX, gapY, tile);
        gapX += Math.max(0, game.getViewTopLeft()[0] - r.left) - Math.max(0, r.right - game.getViewBottomRight()[0]);
        gapY += Math.max(0, game.getViewTopLeft()[1] - r.top) - Math.max(0, r.bottom - game.getViewBottomRight()[1]);
    }

    private void debugLog(String tag, String m){
        GameUtils.logDebug(tag, "ReArrangeCenterPath: " + m);

    }
    /**
     * Turns each tile of {@code al} that would not fit beside the last placed tile, then computes its
     * position and records it in the given lists. Returns true as soon as a vertical chain has no room
     * left at the top, otherwise {@code ret}.
     */
    private boolean rearrangeIfSpace(ArrayList al, ArrayList al1, ArrayList occ, ArrayList trX, ArrayList trY, ArrayList prevTiles, ArrayList occB, ArrayList trXB, ArrayList trYB, boolean ret) {
        // Below, w is scaledTileSize()[0] and h is scaledTileSize()[1]; the examples use w 40 and
        // h 80. On entry prevTiles, trXB, trYB and occB must be non-empty and of equal length. The
        // previous tile is read both as prevTiles.get(trXB.size() - 1) and as
        // prevTiles.get(prevTiles.size() - 1), and its y as trYB.get(trXB.size() - 1), so an empty
        // list throws IndexOutOfBoundsException and unequal lengths pair one tile with another's
        // coordinates. Each pass appends one entry to each of these lists, which keeps them
        // aligned for the next tile. An empty al returns ret unchanged.
        for (int i = 0; i < al.size(); i++) {
            // Downward tile. Only the last tile of al, or a tile followed by a vertical double, is
            // examined. Any other downward tile keeps its flags and rotation.
            if (((TileData) al.get(i)).vertical && !((TileData) al.get(i)).reverse) {
                if (i + 1 >= al.size()) {
                    // The first tile is never turned here, and neither is a double in second
                    // place.
                    if (i != 0 && (i != 1 || !((TileData) al.get(i)).getMainTile().isDouble())) {
                        // The current tile is not at ±90. The sideways case is in the else further
                        // down and uses different sizes.
                        if (((TileData) al.get(i)).getMainTile().getRotation() != 90.0f && ((TileData) al.get(i)).getMainTile().getRotation() != -90.0f) {
                            // The previous tile is sideways. Inside this branch, only a previous
                            // rotation of exactly 90 or -90 can lead to a turn.
                            if (((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() != 0.0f && ((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() != 180.0f) {
                                if (((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() == 90.0f || ((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() == -90.0f) {
                                    // Turn when the tile would meet a placed tile, would pass the
                                    // view bottom, or the previous tile already runs left or up.
                                    // Example: a last rect top of 500 needs 500 + 40 + 80 = 620,
                                    // so a view bottom of 600 forces the turn.
                                    if (this.intersectsBottom(occ, (RectF) occB.get(occB.size() - 1), 0.0f, 1.0f, 1.0f) || ((RectF) occB.get(occB.size() - 1)).top + this.game.scaledTileSize()[0] + this.game.scaledTileSize()[1] > this.game.getViewBottomRight()[1] || ((TileData) prevTiles.get(prevTiles.size() - 1)).reverse) {
                                        // If the previous tile runs up, or runs left and the left
                                        // edge leaves less than one h, go up and flip the rotation
                                        // between 0 and 180. Otherwise go left at 90 or -90.
                                        if (((TileData) prevTiles.get(prevTiles.size() - 1)).reverse && (((TileData) prevTiles.get(prevTiles.size() - 1)).vertical || ((RectF) occB.get(occB.size() - 1)).left - this.game.scaledTileSize()[1] < this.game.getViewTopLeft()[0])) {
                                            ((TileData) al.get(i)).setVertical(true);
                                            ((TileData) al.get(i)).setReverse(true);
                                            if (GameUtils.debugLogging) {
                                                this.debugLog("RearrangeIfSpace", "vertical S7B " + ((TileData) al.get(i)).toString());
                                            }
                                            ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() == 0.0f ? 180.0f : 0.0f);
                                        } else {
                                            ((TileData) al.get(i)).setVertical(false);
                                            ((TileData) al.get(i)).setReverse(true);
                                            if (GameUtils.debugLogging) {
                                                this.debugLog("RearrangeIfSpace", "vertical S8B " + ((TileData) al.get(i)).toString());
                                            }
                                            ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() == 0.0f ? 90.0f : -90.0f);
                                        }
                                    }
                                }
                            } else if (this.intersectsBottom(occ, (RectF) occB.get(occB.size() - 1), 90.0f, 1.0f, 1.0f) || ((RectF) occB.get(occB.size() - 1)).top + this.game.scaledTileSize()[1] * 2 > this.game.getViewBottomRight()[1] || ((TileData) prevTiles.get(prevTiles.size() - 1)).reverse) {
                                if (((TileData) prevTiles.get(prevTiles.size() - 1)).reverse && (((TileData) prevTiles.get(prevTiles.size() - 1)).vertical || ((RectF) occB.get(occB.size() - 1)).left - this.game.scaledTileSize()[1] < this.game.getViewTopLeft()[0])) {
                                    ((TileData) al.get(i)).setVertical(true);
                                    ((TileData) al.get(i)).setReverse(true);
                                    if (GameUtils.debugLogging) {
                                        this.debugLog("RearrangeIfSpace", "vertical S5B " + ((TileData) al.get(i)).toString());
                                    }
                                    ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() == 0.0f ? 180.0f : 0.0f);
                                } else {
                                    ((TileData) al.get(i)).setVertical(false);
                                    ((TileData) al.get(i)).setReverse(true);
                                    if (GameUtils.debugLogging) {
                                        this.debugLog("RearrangeIfSpace", "vertical S6B " + ((TileData) al.get(i)).toString());
                                    }
                                    ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() == 0.0f ? 90.0f : -90.0f);
                                }
                            }
                        } else if (this.intersectsBottom(occ, (RectF) occB.get(occB.size() - 1), 180.0f, 0.5f, 2.0f) || ((RectF) occB.get(occB.size() - 1)).top + this.game.scaledTileSize()[1] + this.game.scaledTileSize()[0] > this.game.getViewBottomRight()[1] || ((TileData) prevTiles.get(prevTiles.size() - 1)).reverse) {
                            if (((TileData) prevTiles.get(prevTiles.size() - 1)).reverse && (((TileData) prevTiles.get(prevTiles.size() - 1)).vertical || ((RectF) occB.get(occB.size() - 1)).left - this.game.scaledTileSize()[0] < this.game.getViewTopLeft()[0])) {
                                ((TileData) al.get(i)).setVertical(true);
                                ((TileData) al.get(i)).setReverse(true);
                                if (GameUtils.debugLogging) {
                                    this.debugLog("RearrangeIfSpace", "vertical S3B " + ((TileData) al.get(i)).toString());
                                }
                                ((TileData) al.get(i)).getMainTile().setRotation(90.0f);
                            } else {
                                ((TileData) al.get(i)).setVertical(false);
                                ((TileData) al.get(i)).setReverse(true);
                                if (GameUtils.debugLogging) {
                                    this.debugLog("RearrangeIfSpace", "vertical S4B " + ((TileData) al.get(i)).toString());
                                }
                                ((TileData) al.get(i)).getMainTile().setRotation(0.0f);
                            }
                        }
                    }
                } else if (i != 0 && ((TileData) al.get(i + 1)).vertical && ((TileData) al.get(i + 1)).getMainTile().isDouble()) {
                    if (((TileData) prevTiles.get(prevTiles.size() - 1)).getMainTile().getRotation() == 90.0f || ((TileData) prevTiles.get(prevTiles.size() - 1)).getMainTile().getRotation() == -90.0f) {
                        // The room needed is this tile plus the double, top + h + 2w. With top 400
                        // that is 560.
                        if (this.intersectsBottom(occ, (RectF) occB.get(occB.size() - 1), 90.0f, 1.5f, 2.0f) || ((RectF) occB.get(occB.size() - 1)).top + this.game.scaledTileSize()[1] + this.game.scaledTileSize()[0] * 2 > this.game.getViewBottomRight()[1]) {
                            ((TileData) al.get(i)).setVertical(false);
                            ((TileData) al.get(i)).setReverse(true);
                            ((TileData) al.get(i + 1)).setVertical(false);
                            ((TileData) al.get(i + 1)).setReverse(true);
                            if (GameUtils.debugLogging) {
                                this.debugLog("RearrangeIfSpace", "vertical S1B " + ((TileData) al.get(i)).toString());
                            }
                            ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() == 0.0f ? 90.0f : -90.0f);
                            ((TileData) al.get(i + 1)).getMainTile().setRotation(0.0f);
                        }
                    } else if (((TileData) prevTiles.get(prevTiles.size() - 1)).getMainTile().getRotation() == 0.0f || ((TileData) prevTiles.get(prevTiles.size() - 1)).getMainTile().getRotation() == 180.0f) {
                        // The previous tile is upright: top + 2h + w, which is 600 with the same
                        // numbers.
                        if (this.intersectsBottom(occ, (RectF) occB.get(occB.size() - 1), 180.0f, 1.5f, 2.0f) || ((RectF) occB.get(occB.size() - 1)).top + this.game.scaledTileSize()[1] * 2 + this.game.scaledTileSize()[0] > this.game.getViewBottomRight()[1]) {
                            ((TileData) al.get(i)).setVertical(false);
                            ((TileData) al.get(i)).setReverse(true);
                            ((TileData) al.get(i + 1)).setVertical(false);
                            ((TileData) al.get(i + 1)).setReverse(true);
                            if (GameUtils.debugLogging) {
                                this.debugLog("RearrangeIfSpace", "vertical S2B " + ((TileData) al.get(i)).toString());
                            }
                            ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() == 0.0f ? 90.0f : -90.0f);
                            ((TileData) al.get(i + 1)).getMainTile().setRotation(0.0f);
                        }
                    }
                }
            } else if (((TileData) al.get(i)).vertical || !((TileData) al.get(i)).reverse) {
                if (((TileData) al.get(i)).vertical && ((TileData) al.get(i)).reverse) {
                    // Upward tile after a leftward tile. It goes back to leftward when the left
                    // side has room. Only vertical is cleared, so reverse stays true.
                    if (!((TileData) prevTiles.get(trXB.size() - 1)).vertical && ((TileData) prevTiles.get(trXB.size() - 1)).reverse) {
                        if (((TileData) al.get(i)).getMainTile().getRotation() != 180.0f && ((TileData) al.get(i)).getMainTile().getRotation() != 0.0f) {
                            if (GameUtils.debugLogging) {
                                this.debugLog("RearrangeIfSpace", "vertical S34 9 locXTB " + ((RectF) occB.get(occB.size() - 1)).left);
                                this.debugLog("RearrangeIfSpace", "9 frmX " + this.game.getViewTopLeft()[0]);
                            }
                            // The current tile is sideways. It needs one w to the left and must
                            // not overlap on the right-hand test. It then becomes leftward with
                            // rotation 0.
                            if (!this.intersectsRight(occ, (RectF) occB.get(occB.size() - 1), 180.0f, 1.0f, 1.0f) && ((RectF) occB.get(occB.size() - 1)).left - this.game.scaledTileSize()[0] > this.game.getViewTopLeft()[0]) {
                                ((TileData) al.get(i)).setVertical(false);
                                if (GameUtils.debugLogging) {
                                    this.debugLog("RearrangeIfSpace", "vertical S29B " + ((TileData) al.get(i)).toString());
                                }
                                ((TileData) al.get(i)).getMainTile().setRotation(0.0f);
                            }
                        } else if (((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() != 180.0f && ((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() != 0.0f) {
                            if (GameUtils.debugLogging) {
                                this.debugLog("RearrangeIfSpace", "vertical S28 locXTB " + ((RectF) occB.get(occB.size() - 1)).left + " e " + (this.game.scaledTileSize()[0] + (this.game.scaledTileSize()[1] - this.game.scaledTileSize()[0])));
                                this.debugLog("RearrangeIfSpace", "8 frmX " + this.game.getViewTopLeft()[0]);
                            }
                            // Nothing changes unless one h fits left of the last rect.
                            if (((RectF) occB.get(occB.size() - 1)).left - this.game.scaledTileSize()[1] > this.game.getViewTopLeft()[0]) {
                                if (i + 1 < al.size()) {
                                    if (((TileData) al.get(i + 1)).vertical && ((TileData) al.get(i + 1)).getMainTile().isDouble()) {
                                        // A vertical double next needs one more w, so left - h - w
                                        // must stay inside the view, and the previous rotation
                                        // must be exactly ±90. Both tiles then run left; the
                                        // current tile is rotated by -90 and the double set to 0.
                                        if (!this.intersectsLeft(occ, (RectF) occB.get(occB.size() - 1), 180.0f, 1.0f, 1.5f) && (((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() == 90.0f || ((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() == -90.0f) && ((RectF) occB.get(occB.size() - 1)).left - this.game.scaledTileSize()[1] - this.game.scaledTileSize()[0] > this.game.getViewTopLeft()[0]) {
                                            ((TileData) al.get(i)).setVertical(false);
                                            ((TileData) al.get(i)).setReverse(true);
                                            ((TileData) al.get(i + 1)).setVertical(false);
                                            ((TileData) al.get(i + 1)).setReverse(true);
                                            if (GameUtils.debugLogging) {
                                                this.debugLog("RearrangeIfSpace", "vertical S26B " + ((TileData) al.get(i)).toString());
                                            }
                                            ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() - 90.0f);
                                            ((TileData) al.get(i + 1)).getMainTile().setRotation(0.0f);
                                        }
                                    } else if (!this.intersectsLeft(occ, (RectF) occB.get(occB.size() - 1), 180.0f, 1.0f, 1.0f)) {
                                        ((TileData) al.get(i)).setVertical(false);
                                        if (GameUtils.debugLogging) {
                                            this.debugLog("RearrangeIfSpace", "vertical S27B " + ((TileData) al.get(i)).toString());
                                        }
                                        ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() - 90.0f);
                                    }
                                } else if (this.intersectsLeft(occ, (RectF) occB.get(occB.size() - 1), 0.0f, 1.0f, 1.0f)) {
                                    ((TileData) al.get(i)).setVertical(false);
                                    if (GameUtils.debugLogging) {
                                        this.debugLog("RearrangeIfSpace", "vertical S28B " + ((TileData) al.get(i)).toString());
                                    }
                                    ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() - 90.0f);
                                }
                            }
                        } else {
                            if (GameUtils.debugLogging) {
                                this.debugLog("RearrangeIfSpace", "vertical S24 locXTB " + ((RectF) occB.get(occB.size() - 1)).left);
                                this.debugLog("RearrangeIfSpace", "7 frmX " + this.game.getViewTopLeft()[0]);
                            }
                            // Upright previous tile. The same room tests apply, with the overlap
                            // checks made at rotation 90.
                            if (((RectF) occB.get(occB.size() - 1)).left - this.game.scaledTileSize()[1] > this.game.getViewTopLeft()[0]) {
                                if (i + 1 < al.size() && ((TileData) al.get(i + 1)).vertical && ((TileData) al.get(i + 1)).getMainTile().isDouble()) {
                                    if (!this.intersectsLeft(occ, (RectF) occB.get(occB.size() - 1), 90.0f, 1.0f, 1.5f) && ((RectF) occB.get(occB.size() - 1)).left - this.game.scaledTileSize()[0] - this.game.scaledTileSize()[1] > this.game.getViewTopLeft()[0]) {
                                        ((TileData) al.get(i)).setVertical(false);
                                        ((TileData) al.get(i)).setReverse(true);
                                        ((TileData) al.get(i + 1)).setVertical(false);
                                        ((TileData) al.get(i + 1)).setReverse(true);
                                        if (GameUtils.debugLogging) {
                                            this.debugLog("RearrangeIfSpace", "vertical S24B " + ((TileData) al.get(i)).toString());
                                        }
                                        ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() - 90.0f);
                                        ((TileData) al.get(i + 1)).getMainTile().setRotation(0.0f);
                                    }
                                } else if (!this.intersectsLeft(occ, (RectF) occB.get(occB.size() - 1), 90.0f, 1.0f, 1.0f)) {
                                    ((TileData) al.get(i)).setVertical(false);
                                    if (GameUtils.debugLogging) {
                                        this.debugLog("RearrangeIfSpace", "vertical S25B " + ((TileData) al.get(i)).toString());
                                    }
                                    ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() - 90.0f);
                                }
                            }
                        }
                    } else if (((TileData) prevTiles.get(trXB.size() - 1)).vertical && !((TileData) prevTiles.get(trXB.size() - 1)).reverse) {
                        if (((TileData) al.get(i)).getMainTile().getRotation() != 180.0f && ((TileData) al.get(i)).getMainTile().getRotation() != 0.0f) {
                            // The current tile is sideways: h + w must fit below, which is 620
                            // from a top of 500. If it fits, the tile runs down at rotation 90.
                            if (((RectF) occB.get(occB.size() - 1)).top + this.game.scaledTileSize()[1] + this.game.scaledTileSize()[0] < this.game.getViewBottomRight()[1]) {
                                ((TileData) al.get(i)).setVertical(true);
                                ((TileData) al.get(i)).setReverse(false);
                                if (GameUtils.debugLogging) {
                                    this.debugLog("RearrangeIfSpace", "vertical S38B " + ((TileData) al.get(i)).toString());
                                }
                                ((TileData) al.get(i)).getMainTile().setRotation(90.0f);
                            } else if (((RectF) occB.get(occB.size() - 1)).left + this.game.scaledTileSize()[0] > this.game.getViewTopLeft()[0]) {
                                ((TileData) al.get(i)).setVertical(false);
                                if (GameUtils.debugLogging) {
                                    this.debugLog("RearrangeIfSpace", "vertical S39B " + ((TileData) al.get(i)).toString());
                                }
                                ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() - 90.0f);
                            }
                        } else if (((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() != 180.0f && ((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() != 0.0f) {
                            if (((RectF) occB.get(occB.size() - 1)).top + this.game.scaledTileSize()[0] + this.game.scaledTileSize()[1] < this.game.getViewBottomRight()[1]) {
                                // A vertical double next must also fit, which takes one more w
                                // below. Otherwise the current tile turns left instead.
                                if (i + 1 < al.size() && ((TileData) al.get(i + 1)).vertical && ((TileData) al.get(i + 1)).getMainTile().isDouble()) {
                                    if (((RectF) occB.get(occB.size() - 1)).top + this.game.scaledTileSize()[1] + this.game.scaledTileSize()[0] * 2 < this.game.getViewBottomRight()[1]) {
                                        ((TileData) al.get(i)).setVertical(true);
                                        ((TileData) al.get(i)).setReverse(false);
                                        if (GameUtils.debugLogging) {
                                            this.debugLog("RearrangeIfSpace", "vertical S34B " + ((TileData) al.get(i)).toString());
                                        }
                                        ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() == 90.0f ? 0.0f : 180.0f);
                                    } else {
                                        ((TileData) al.get(i)).setVertical(false);
                                        if (GameUtils.debugLogging) {
                                            this.debugLog("RearrangeIfSpace", "vertical S35B " + ((TileData) al.get(i)).toString());
                                        }
                                        ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() - 90.0f);
                                    }
                                } else {
                                    ((TileData) al.get(i)).setVertical(true);
                                    ((TileData) al.get(i)).setReverse(false);
                                    if (GameUtils.debugLogging) {
                                        this.debugLog("RearrangeIfSpace", "vertical S36B " + ((TileData) al.get(i)).toString());
                                    }
                                    ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() == 90.0f ? 0.0f : 180.0f);
                                }
                            } else if (((RectF) occB.get(occB.size() - 1)).left - this.game.scaledTileSize()[1] > this.game.getViewTopLeft()[0]) {
                                ((TileData) al.get(i)).setVertical(false);
                                if (GameUtils.debugLogging) {
                                    this.debugLog("RearrangeIfSpace", "vertical S37B " + ((TileData) al.get(i)).toString());
                                }
                                ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() - 90.0f);
                            }
                        } else if (((RectF) occB.get(occB.size() - 1)).top + this.game.scaledTileSize()[1] * 2 < this.game.getViewBottomRight()[1]) {
                            // Upright previous tile. Two heights must fit below, and 2h + w when a
                            // vertical double follows.
                            if (i + 1 < al.size() && ((TileData) al.get(i + 1)).vertical && ((TileData) al.get(i + 1)).getMainTile().isDouble()) {
                                if (((RectF) occB.get(occB.size() - 1)).top + this.game.scaledTileSize()[1] * 2 + this.game.scaledTileSize()[0] < this.game.getViewBottomRight()[1]) {
                                    ((TileData) al.get(i)).setVertical(true);
                                    ((TileData) al.get(i)).setReverse(false);
                                    if (GameUtils.debugLogging) {
                                        this.debugLog("RearrangeIfSpace", "vertical S30B " + ((TileData) al.get(i)).toString());
                                    }
                                    ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() == 180.0f ? 0.0f : 180.0f);
                                } else if (((RectF) occB.get(occB.size() - 1)).left - this.game.scaledTileSize()[1] > this.game.getViewTopLeft()[0]) {
                                    ((TileData) al.get(i)).setVertical(false);
                                    if (GameUtils.debugLogging) {
                                        this.debugLog("RearrangeIfSpace", "vertical S31B " + ((TileData) al.get(i)).toString());
                                    }
                                    ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() - 90.0f);
                                }
                            } else {
                                ((TileData) al.get(i)).setVertical(true);
                                ((TileData) al.get(i)).setReverse(false);
                                if (GameUtils.debugLogging) {
                                    this.debugLog("RearrangeIfSpace", "vertical S32B " + ((TileData) al.get(i)).toString());
                                }
                                ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() == 180.0f ? 0.0f : 180.0f);
                            }
                        } else if (((RectF) occB.get(occB.size() - 1)).left - this.game.scaledTileSize()[1] > this.game.getViewTopLeft()[0]) {
                            ((TileData) al.get(i)).setVertical(false);
                            if (GameUtils.debugLogging) {
                                this.debugLog("RearrangeIfSpace", "vertical S33B " + ((TileData) al.get(i)).toString());
                            }
                            ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() - 90.0f);
                        }
                    } else if (!((TileData) prevTiles.get(trXB.size() - 1)).vertical && !((TileData) prevTiles.get(trXB.size() - 1)).reverse) {
                        if (((TileData) al.get(i)).getMainTile().getRotation() != 180.0f && ((TileData) al.get(i)).getMainTile().getRotation() != 0.0f) {
                            // Example: a left of 300 needs 300 + 80 + 40 = 420, which is less than
                            // a right edge of 500, so the tile runs right at rotation 90.
                            if (((RectF) occB.get(occB.size() - 1)).left + this.game.scaledTileSize()[1] + this.game.scaledTileSize()[0] < this.game.getViewBottomRight()[0]) {
                                ((TileData) al.get(i)).setVertical(false);
                                ((TileData) al.get(i)).setReverse(false);
                                if (GameUtils.debugLogging) {
                                    this.debugLog("RearrangeIfSpace", "vertical S48B " + ((TileData) al.get(i)).toString());
                                }
                                ((TileData) al.get(i)).getMainTile().setRotation(90.0f);
                            } else {
                                ((TileData) al.get(i)).setVertical(true);
                                ((TileData) al.get(i)).setReverse(false);
                                if (GameUtils.debugLogging) {
                                    this.debugLog("RearrangeIfSpace", "vertical S49B " + ((TileData) al.get(i)).toString());
                                }
                                ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() - 90.0f);
                            }
                        } else if (((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() != 180.0f && ((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() != 0.0f) {
                            // Sideways previous tile: 2h must fit to the right, and 2h + w when a
                            // vertical double follows.
                            if (((RectF) occB.get(occB.size() - 1)).left + this.game.scaledTileSize()[1] * 2 < this.game.getViewBottomRight()[0]) {
                                if (i + 1 < al.size() && ((TileData) al.get(i + 1)).vertical && ((TileData) al.get(i + 1)).getMainTile().isDouble()) {
                                    if (((RectF) occB.get(occB.size() - 1)).left + this.game.scaledTileSize()[1] * 2 + this.game.scaledTileSize()[0] < this.game.getViewBottomRight()[0]) {
                                        ((TileData) al.get(i)).setVertical(false);
                                        ((TileData) al.get(i)).setReverse(false);
                                        if (GameUtils.debugLogging) {
                                            this.debugLog("RearrangeIfSpace", "vertical S44B " + ((TileData) al.get(i)).toString());
                                        }
                                        ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() == 90.0f ? 0.0f : 180.0f);
                                    } else {
                                        ((TileData) al.get(i)).setVertical(true);
                                        ((TileData) al.get(i)).setReverse(false);
                                        if (GameUtils.debugLogging) {
                                            this.debugLog("RearrangeIfSpace", "vertical S45B " + ((TileData) al.get(i)).toString());
                                        }
                                        ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() - 90.0f);
                                    }
                                } else {
                                    ((TileData) al.get(i)).setVertical(false);
                                    ((TileData) al.get(i)).setReverse(false);
                                    if (GameUtils.debugLogging) {
                                        this.debugLog("RearrangeIfSpace", "vertical S46B " + ((TileData) al.get(i)).toString());
                                    }
                                    ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() == 90.0f ? 0.0f : 180.0f);
                                }
                            } else {
                                ((TileData) al.get(i)).setVertical(true);
                                ((TileData) al.get(i)).setReverse(false);
                                if (GameUtils.debugLogging) {
                                    this.debugLog("RearrangeIfSpace", "vertical S47B " + ((TileData) al.get(i)).toString());
                                }
                                ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() - 90.0f);
                            }
                        } else if (((RectF) occB.get(occB.size() - 1)).left + this.game.scaledTileSize()[0] + this.game.scaledTileSize()[1] < this.game.getViewBottomRight()[0]) {
                            if (i + 1 < al.size() && ((TileData) al.get(i + 1)).vertical && ((TileData) al.get(i + 1)).getMainTile().isDouble()) {
                                if (((RectF) occB.get(occB.size() - 1)).left + this.game.scaledTileSize()[1] + this.game.scaledTileSize()[0] * 2 < this.game.getViewBottomRight()[0]) {
                                    ((TileData) al.get(i)).setVertical(false);
                                    ((TileData) al.get(i)).setReverse(false);
                                    if (GameUtils.debugLogging) {
                                        this.debugLog("RearrangeIfSpace", "vertical S40B " + ((TileData) al.get(i)).toString());
                                    }
                                    ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() == 180.0f ? 0.0f : 180.0f);
                                } else {
                                    ((TileData) al.get(i)).setVertical(true);
                                    ((TileData) al.get(i)).setReverse(false);
                                    if (GameUtils.debugLogging) {
                                        this.debugLog("RearrangeIfSpace", "vertical S41B " + ((TileData) al.get(i)).toString());
                                    }
                                    ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() - 90.0f);
                                }
                            } else {
                                ((TileData) al.get(i)).setVertical(false);
                                ((TileData) al.get(i)).setReverse(false);
                                if (GameUtils.debugLogging) {
                                    this.debugLog("RearrangeIfSpace", "vertical S42B " + ((TileData) al.get(i)).toString());
                                }
                                ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() == 180.0f ? 0.0f : 180.0f);
                            }
                        } else {
                            ((TileData) al.get(i)).setVertical(true);
                            ((TileData) al.get(i)).setReverse(false);
                            if (GameUtils.debugLogging) {
                                this.debugLog("RearrangeIfSpace", "vertical S43B " + ((TileData) al.get(i)).toString());
                            }
                            ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() - 90.0f);
                        }
                    } else if (i + 1 >= al.size()) {
                        // Last tile of a vertical chain: stop when there is no room left at the top.
                        if (((TileData) al.get(i)).getMainTile().getRotation() != 90.0f && ((TileData) al.get(i)).getMainTile().getRotation() != -90.0f) {
                            // Upright current tile. After a sideways previous tile, only a
                            // rotation of ±90 can stop the chain. After an upright one, the test
                            // is top - h against the view top, and touching the top counts as no
                            // room.
                            if (((TileData) prevTiles.get(trYB.size() - 1)).getMainTile().getRotation() != 0.0f && ((TileData) prevTiles.get(trYB.size() - 1)).getMainTile().getRotation() != 180.0f
                                    ? (((TileData) prevTiles.get(trYB.size() - 1)).getMainTile().getRotation() == 90.0f || ((TileData) prevTiles.get(trYB.size() - 1)).getMainTile().getRotation() == -90.0f) && ((RectF) occB.get(occB.size() - 1)).top - this.game.scaledTileSize()[1] <= this.game.getViewTopLeft()[1]
                                    : ((RectF) occB.get(occB.size() - 1)).top - this.game.scaledTileSize()[1] <= this.game.getViewTopLeft()[1]) {
                                // Returning here leaves the loop before the recording step at the
                                // bottom, so this tile is not added to trX, trY, al1,
                                // centerThrowTiles, prevTiles, occ or occB, and ret is not
                                // returned. This is the only place the method returns true.
                                return true;
                            }
                        } else if (((RectF) occB.get(occB.size() - 1)).top - this.game.scaledTileSize()[0] <= this.game.getViewTopLeft()[1]) {
                            // Sideways current tile: the limit is one w above the last rect.
                            return true;
                        }
                    }
                }
            } else if (!((TileData) prevTiles.get(trXB.size() - 1)).vertical || ((TileData) prevTiles.get(trXB.size() - 1)).reverse) {
                if (i + 1 < al.size()) {
                    // A horizontal double follows, so both tiles turn up together. The current
                    // tile is rotated by +90 and the double set to 90.
                    if (!((TileData) al.get(i + 1)).vertical && ((TileData) al.get(i + 1)).getMainTile().isDouble()) {
                        if (((TileData) prevTiles.get(prevTiles.size() - 1)).getMainTile().getRotation() == 90.0f || ((TileData) prevTiles.get(prevTiles.size() - 1)).getMainTile().getRotation() == -90.0f) {
                            // Example: the room needed is h + w to the left, and 100 - 80 - 40 =
                            // -20 is past a view left of 0.
                            if (this.intersectsLeft(occ, (RectF) occB.get(occB.size() - 1), 180.0f, 1.0f, 1.5f) || ((RectF) occB.get(occB.size() - 1)).left - this.game.scaledTileSize()[1] - this.game.scaledTileSize()[0] < this.game.getViewTopLeft()[0]) {
                                ((TileData) al.get(i)).setVertical(true);
                                ((TileData) al.get(i)).setReverse(true);
                                ((TileData) al.get(i + 1)).setVertical(true);
                                ((TileData) al.get(i + 1)).setReverse(true);
                                if (GameUtils.debugLogging) {
                                    this.debugLog("RearrangeIfSpace", "vertical S14B " + ((TileData) al.get(i)).toString());
                                }
                                ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() + 90.0f);
                                ((TileData) al.get(i + 1)).getMainTile().setRotation(90.0f);
                            }
                        } else if (((TileData) prevTiles.get(prevTiles.size() - 1)).getMainTile().getRotation() == 0.0f || ((TileData) prevTiles.get(prevTiles.size() - 1)).getMainTile().getRotation() == 180.0f) {
                            if (this.intersectsLeft(occ, (RectF) occB.get(occB.size() - 1), 90.0f, 1.0f, 1.5f) || ((RectF) occB.get(occB.size() - 1)).left - this.game.scaledTileSize()[0] - this.game.scaledTileSize()[1] < this.game.getViewTopLeft()[0]) {
                                ((TileData) al.get(i)).setVertical(true);
                                ((TileData) al.get(i)).setReverse(true);
                                ((TileData) al.get(i + 1)).setVertical(true);
                                ((TileData) al.get(i + 1)).setReverse(true);
                                if (GameUtils.debugLogging) {
                                    this.debugLog("RearrangeIfSpace", "vertical S15B " + ((TileData) al.get(i)).toString());
                                }
                                ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() + 90.0f);
                                ((TileData) al.get(i + 1)).getMainTile().setRotation(90.0f);
                            }
                        }
                    } else if (!((TileData) al.get(i)).getMainTile().isDouble()) {
                        // Reached for a non-double current tile. A double that is not followed by
                        // a horizontal double keeps its flags.
                        if (((TileData) al.get(i)).getMainTile().getRotation() != 0.0f && ((TileData) al.get(i)).getMainTile().getRotation() != 180.0f) {
                            if (((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() != 0.0f && ((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() != 180.0f) {
                                // In this branch, only a previous rotation of exactly ±90 can
                                // cause the turn.
                                if ((((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() == 90.0f || ((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() == -90.0f) && (this.intersectsLeft(occ, (RectF) occB.get(occB.size() - 1), 90.0f, 0.5f, 2.0f) || ((RectF) occB.get(occB.size() - 1)).left - this.game.scaledTileSize()[1] < this.game.getViewTopLeft()[0])) {
                                    ((TileData) al.get(i)).setVertical(true);
                                    ((TileData) al.get(i)).setReverse(true);
                                    if (GameUtils.debugLogging) {
                                        this.debugLog("RearrangeIfSpace", "vertical S19B " + ((TileData) al.get(i)).toString());
                                    }
                                    ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() + 90.0f);
                                }
                            } else if (!((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().isDouble()) {
                                if (this.intersectsLeft(occ, (RectF) occB.get(occB.size() - 1), -90.0f, 0.5f, 2.0f) || ((RectF) occB.get(occB.size() - 1)).left - this.game.scaledTileSize()[1] < this.game.getViewTopLeft()[0]) {
                                    ((TileData) al.get(i)).setVertical(true);
                                    ((TileData) al.get(i)).setReverse(true);
                                    if (GameUtils.debugLogging) {
                                        this.debugLog("RearrangeIfSpace", "vertical S17B " + ((TileData) al.get(i)).toString());
                                    }
                                    ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() + 90.0f);
                                }
                            } else if (this.intersectsLeft(occ, (RectF) occB.get(occB.size() - 1), 0.0f, 0.5f, 2.0f) || ((RectF) occB.get(occB.size() - 1)).left - this.game.scaledTileSize()[1] < this.game.getViewTopLeft()[0]) {
                                ((TileData) al.get(i)).setVertical(true);
                                ((TileData) al.get(i)).setReverse(true);
                                if (GameUtils.debugLogging) {
                                    this.debugLog("RearrangeIfSpace", "vertical S18B " + ((TileData) al.get(i)).toString());
                                }
                                ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() + 90.0f);
                            }
                        } else if (this.intersectsLeft(occ, (RectF) occB.get(occB.size() - 1), 180.0f, 1.0f, 1.0f) || ((RectF) occB.get(occB.size() - 1)).left - this.game.scaledTileSize()[0] < this.game.getViewTopLeft()[0]) {
                            ((TileData) al.get(i)).setVertical(true);
                            ((TileData) al.get(i)).setReverse(true);
                            if (GameUtils.debugLogging) {
                                this.debugLog("RearrangeIfSpace", "vertical S16B " + ((TileData) al.get(i)).toString());
                            }
                            ((TileData) al.get(i)).getMainTile().setRotation(90.0f);
                        }
                    }
                } else if (!((TileData) al.get(i)).getMainTile().isDouble()) {
                    // Last tile of al. The tests are the same as above without the look-ahead at a
                    // following double, and a double in last place is left unchanged.
                    if (((TileData) al.get(i)).getMainTile().getRotation() != 0.0f && ((TileData) al.get(i)).getMainTile().getRotation() != 180.0f) {
                        if (((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() != 0.0f && ((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() != 180.0f) {
                            if ((((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() == 90.0f || ((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() == -90.0f) && (this.intersectsLeft(occ, (RectF) occB.get(occB.size() - 1), 90.0f, 0.5f, 2.0f) || ((RectF) occB.get(occB.size() - 1)).left - this.game.scaledTileSize()[1] < this.game.getViewTopLeft()[0])) {
                                ((TileData) al.get(i)).setVertical(true);
                                ((TileData) al.get(i)).setReverse(true);
                                if (GameUtils.debugLogging) {
                                    this.debugLog("RearrangeIfSpace", "vertical S23B " + ((TileData) al.get(i)).toString());
                                }
                                ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() + 90.0f);
                            }
                        } else if (!((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().isDouble()) {
                            if (this.intersectsLeft(occ, (RectF) occB.get(occB.size() - 1), -90.0f, 0.5f, 2.0f) || ((RectF) occB.get(occB.size() - 1)).left - this.game.scaledTileSize()[1] < this.game.getViewTopLeft()[0]) {
                                ((TileData) al.get(i)).setVertical(true);
                                ((TileData) al.get(i)).setReverse(true);
                                if (GameUtils.debugLogging) {
                                    this.debugLog("RearrangeIfSpace", "vertical S21B " + ((TileData) al.get(i)).toString());
                                }
                                ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() + 90.0f);
                            }
                        } else if (this.intersectsLeft(occ, (RectF) occB.get(occB.size() - 1), 0.0f, 0.5f, 2.0f) || ((RectF) occB.get(occB.size() - 1)).left - this.game.scaledTileSize()[1] < this.game.getViewTopLeft()[0]) {
                            ((TileData) al.get(i)).setVertical(true);
                            ((TileData) al.get(i)).setReverse(true);
                            if (GameUtils.debugLogging) {
                                this.debugLog("RearrangeIfSpace", "vertical S22B " + ((TileData) al.get(i)).toString());
                            }
                            ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() + 90.0f);
                        }
                    } else if (this.intersectsLeft(occ, (RectF) occB.get(occB.size() - 1), 180.0f, 1.0f, 1.0f) || ((RectF) occB.get(occB.size() - 1)).left - this.game.scaledTileSize()[0] < this.game.getViewTopLeft()[0]) {
                        ((TileData) al.get(i)).setVertical(true);
                        ((TileData) al.get(i)).setReverse(true);
                        if (GameUtils.debugLogging) {
                            this.debugLog("RearrangeIfSpace", "vertical S20B " + ((TileData) al.get(i)).toString());
                        }
                        ((TileData) al.get(i)).getMainTile().setRotation(90.0f);
                    }
                }
            } else if (((TileData) al.get(i)).getMainTile().getRotation() == -90.0f || ((TileData) al.get(i)).getMainTile().getRotation() == 90.0f) {
                // Leftward tile after a downward tile. It turns down when there is room below and
                // no overlap; otherwise it stays leftward.
                if (((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() != 180.0f && ((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() != 0.0f) {
                    if (GameUtils.debugLogging) {
                        this.debugLog("RearrangeIfSpace", "vertical S16 5 locXTB " + ((RectF) occB.get(occB.size() - 1)).top + " h " + this.game.scaledTileSize()[1]);
                        this.debugLog("RearrangeIfSpace", "5 frmy " + this.game.getViewTopLeft()[1] + " frmy " + this.game.getViewBottomRight()[1] + " frmh " + this.boardLayout.getHeight());
                        this.debugLog("RearrangeIfSpace", "5 con " + (((RectF) occB.get(occB.size() - 1)).top + this.game.scaledTileSize()[1] < this.game.getViewBottomRight()[1]));
                    }
                    // Current and previous tiles both sideways: h + w must fit below.
                    if (((RectF) occB.get(occB.size() - 1)).top + this.game.scaledTileSize()[0] + this.game.scaledTileSize()[1] < this.game.getViewBottomRight()[1]) {
                        // A horizontal double next turns down with it. This needs top + h + 2w,
                        // and the double is set to rotation 90.
                        if (i + 1 < al.size() && !((TileData) al.get(i + 1)).vertical && ((TileData) al.get(i + 1)).getMainTile().isDouble()) {
                            if (!this.intersectsBottom(occ, (RectF) occB.get(occB.size() - 1), 90.0f, 1.5f, 2.0f) && ((RectF) occB.get(occB.size() - 1)).top + this.game.scaledTileSize()[1] + this.game.scaledTileSize()[0] * 2 < this.game.getViewBottomRight()[1]) {
                                ((TileData) al.get(i)).setVertical(true);
                                ((TileData) al.get(i + 1)).setVertical(true);
                                ((TileData) al.get(i)).setReverse(false);
                                ((TileData) al.get(i + 1)).setReverse(false);
                                if (GameUtils.debugLogging) {
                                    this.debugLog("RearrangeIfSpace", "vertical S11B " + ((TileData) al.get(i)).toString());
                                }
                                ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() == 90.0f ? 0.0f : 180.0f);
                                ((TileData) al.get(i + 1)).getMainTile().setRotation(90.0f);
                            }
                        } else if (!this.intersectsBottom(occ, (RectF) occB.get(occB.size() - 1), 90.0f, 1.0f, 1.0f)) {
                            ((TileData) al.get(i)).setVertical(true);
                            ((TileData) al.get(i)).setReverse(false);
                            if (GameUtils.debugLogging) {
                                this.debugLog("RearrangeIfSpace", "vertical S12B " + ((TileData) al.get(i)).toString());
                            }
                            ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() == 90.0f ? 0.0f : 180.0f);
                        }
                    }
                } else {
                    if (GameUtils.debugLogging) {
                        this.debugLog("RearrangeIfSpace", "vertical S13 4 locXTB " + ((RectF) occB.get(occB.size() - 1)).top + " h " + this.game.scaledTileSize()[1] + " 1 " + this.game.scaledTileSize()[1]);
                        this.debugLog("RearrangeIfSpace", "4 frmy " + this.game.getViewBottomRight()[1]);
                        this.debugLog("RearrangeIfSpace", " v2v " + ((RectF) occB.get(occB.size() - 1)).top + " SCALE " + this.game.tileScale + " TILE " + ((TileData) al.get(i)).toString());
                    }
                    // Upright previous tile: 2h must fit below, and 2h + w when a horizontal
                    // double follows.
                    if (((RectF) occB.get(occB.size() - 1)).top + this.game.scaledTileSize()[1] + this.game.scaledTileSize()[1] < this.game.getViewBottomRight()[1]) {
                        if (i + 1 < al.size() && !((TileData) al.get(i + 1)).vertical && ((TileData) al.get(i + 1)).getMainTile().isDouble()) {
                            if (!this.intersectsBottom(occ, (RectF) occB.get(occB.size() - 1), 180.0f, 1.5f, 2.0f) && ((RectF) occB.get(occB.size() - 1)).top + this.game.scaledTileSize()[1] * 2 + this.game.scaledTileSize()[0] < this.game.getViewBottomRight()[1]) {
                                ((TileData) al.get(i)).setVertical(true);
                                ((TileData) al.get(i + 1)).setVertical(true);
                                ((TileData) al.get(i)).setReverse(false);
                                ((TileData) al.get(i + 1)).setReverse(false);
                                if (GameUtils.debugLogging) {
                                    this.debugLog("RearrangeIfSpace", "vertical S9B " + ((TileData) al.get(i)).toString());
                                }
                                ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() == 90.0f ? 0.0f : 180.0f);
                                ((TileData) al.get(i + 1)).getMainTile().setRotation(90.0f);
                            }
                        } else if (!this.intersectsBottom(occ, (RectF) occB.get(occB.size() - 1), 90.0f, 1.0f, 1.0f)) {
                            ((TileData) al.get(i)).setVertical(true);
                            ((TileData) al.get(i)).setReverse(false);
                            if (GameUtils.debugLogging) {
                                this.debugLog("RearrangeIfSpace", "vertical S10B " + ((TileData) al.get(i)).toString());
                            }
                            ((TileData) al.get(i)).getMainTile().setRotation(((TileData) al.get(i)).getMainTile().getRotation() == 90.0f ? 0.0f : 180.0f);
                        }
                    }
                }
            } else {
                if (GameUtils.debugLogging) {
                    this.debugLog("RearrangeIfSpace", "vertical S19 locXTB " + ((RectF) occB.get(occB.size() - 1)).top + " h " + this.game.scaledTileSize()[1] + " w " + this.game.scaledTileSize()[0]);
                    this.debugLog("RearrangeIfSpace", "6 frmy " + this.game.getViewTopLeft()[1] + " frmh " + this.boardLayout.getHeight());
                }
                // The current tile is not at ±90. When h + w fits below and there is no overlap,
                // it turns down with rotation 90.
                if (((RectF) occB.get(occB.size() - 1)).top + this.game.scaledTileSize()[1] + this.game.scaledTileSize()[0] < this.game.getViewBottomRight()[1]) {
                    if (!this.intersectsBottom(occ, (RectF) occB.get(occB.size() - 1), 90.0f, 1.0f, 1.0f)) {
                        ((TileData) al.get(i)).setVertical(true);
                        ((TileData) al.get(i)).setReverse(false);
                        if (GameUtils.debugLogging) {
                            this.debugLog("RearrangeIfSpace", "vertical S13B " + ((TileData) al.get(i)).toString());
                        }
                        ((TileData) al.get(i)).getMainTile().setRotation(90.0f);
                    }
                }
            }
            // Position step. A rightward tile (vertical and reverse both false) matches none of
            // the three branches below, so gapX and gapY keep the values from the previous tile or
            // the previous call. extraY changes only for a leftward non-double.
            float extraY = 0.0f;
            // DOUBLE_SPACE_TILE_DOWN starts at (w + h) / 2, which is 60 in the example. Several
            // branches below replace it before use.
            float DOUBLE_SPACE_TILE_DOWN = this.game.scaledTileSize()[0] + (this.game.scaledTileSize()[1] - this.game.scaledTileSize()[0]) * 0.5f;
            if (((TileData) al.get(i)).vertical && !((TileData) al.get(i)).reverse) {
                if (((TileData) al.get(i)).getMainTile().isDouble()) {
                    // Downward double: same x as the previous tile.
                    this.gapX = (Float) trXB.get(trXB.size() - 1);
                    if (((TileData) prevTiles.get(trYB.size() - 1)).getMainTile().getRotation() != 0.0f && ((TileData) prevTiles.get(trYB.size() - 1)).getMainTile().getRotation() != 180.0f) {
                        // h - (h - w) equals w, so after a sideways previous tile the double sits
                        // one w lower (40).
                        float extra = this.game.scaledTileSize()[1] - (this.game.scaledTileSize()[1] - this.game.scaledTileSize()[0]);
                        this.gapY = (Float) trYB.get(trYB.size() - 1) + extra;
                    } else {
                        // After an upright previous tile the double sits (w + h) / 2 lower (60).
                        float extra = this.game.scaledTileSize()[1] - (this.game.scaledTileSize()[1] - this.game.scaledTileSize()[0]) * 0.5f;
                        this.gapY = (Float) trYB.get(trYB.size() - 1) + extra;
                    }
                    if (GameUtils.debugLogging) {
                        this.debugLog(this.logTag, "findXYAFTERSCALE:1 " + trXB.get(trXB.size() - 1) + " I " + i);
                    }
                } else {
                    float extraX;
                    // Downward tile after a double: x stays the same. y moves 60 after a sideways
                    // double and a full h (80) after an upright one.
                    if (((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().isDouble()) {
                        if (((TileData) prevTiles.get(trYB.size() - 1)).getMainTile().getRotation() != 0.0f && ((TileData) prevTiles.get(trYB.size() - 1)).getMainTile().getRotation() != 180.0f) {
                            this.gapY = (Float) trYB.get(trYB.size() - 1) + (this.game.scaledTileSize()[0] + (this.game.scaledTileSize()[1] - this.game.scaledTileSize()[0]) * 0.5f);
                        } else {
                            this.gapY = (Float) trYB.get(trYB.size() - 1) + this.game.scaledTileSize()[1];
                        }
                        extraX = 0.0f;
                    } else if (((TileData) prevTiles.get(trXB.size() - 1)).vertical) {
                        this.gapY = (Float) trYB.get(trYB.size() - 1) + this.game.scaledTileSize()[1];
                        extraX = 0.0f;
                    } else {
                        if (GameUtils.debugLogging) {
                            this.debugLog("findXYAFTERSCALE: 123 ", DOUBLE_SPACE_TILE_DOWN + " h" + this.game.scaledTileSize()[1] + " w " + this.game.scaledTileSize()[0]);
                            this.debugLog("findXYAFTERSCALE: 123 ", "" + ((TileData) al.get(i)).getMainTile().getRotation());
                        }
                        // WH is the room needed right of the last rect: 2h (160) for a sideways
                        // tile, w + h (120) for an upright one. If it does not fit, the tile goes
                        // under the previous tile with only a 20 shift in x. Otherwise it is
                        // shifted 60 right and 20 down to sit at the corner.
                        float WH = ((TileData) al.get(i)).getMainTile().getRotation() != 0.0f && ((TileData) al.get(i)).getMainTile().getRotation() != 180.0f ? this.game.scaledTileSize()[1] * 2 : this.game.scaledTileSize()[0] + this.game.scaledTileSize()[1];
                        if (((RectF) occB.get(occB.size() - 1)).left + WH > this.game.getViewBottomRight()[0]) {
                            float halfDiff = (this.game.scaledTileSize()[1] - this.game.scaledTileSize()[0]) * 0.5f;
                            if (((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() != 0.0f && ((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() != 180.0f) {
                                this.gapY = (Float) trYB.get(trYB.size() - 1) + (this.game.scaledTileSize()[0] + (this.game.scaledTileSize()[1] - this.game.scaledTileSize()[0]) * 0.5f);
                            } else {
                                this.gapY = (Float) trYB.get(trYB.size() - 1) + this.game.scaledTileSize()[1];
                            }
                            extraX = halfDiff;
                        } else {
                            if (GameUtils.debugLogging) {
                                GameUtils.log(this.logTag, "findXYAFTERSCALE: 123 " + (((Float) trXB.get(trXB.size() - 1)).floatValue() + WH > this.game.getViewBottomRight()[0]));
                                GameUtils.log(this.logTag, "findXYAFTERSCALE: 123 " + WH);
                                GameUtils.log(this.logTag, "findXYAFTERSCALE: 123 " + this.game.getViewTopLeft()[0]);
                                GameUtils.log(this.logTag, "findXYAFTERSCALE: 123 " + this.boardLayout.getWidth());
                                GameUtils.log(this.logTag, "findXYAFTERSCALE: 123 " + trXB.get(trXB.size() - 1));
                            }
                            float halfDiff = (this.game.scaledTileSize()[1] - this.game.scaledTileSize()[0]) * 0.5f;
                            this.gapY = (Float) trYB.get(trYB.size() - 1) + halfDiff;
                            extraX = this.game.scaledTileSize()[0] + (this.game.scaledTileSize()[1] - this.game.scaledTileSize()[0]) * 0.5f;
                        }
                    }
                    // Every branch above sets extraX, so gapX is the previous x plus 0, 20 or 60
                    // in the example.
                    this.gapX = (Float) trXB.get(trXB.size() - 1) + extraX;
                    if (GameUtils.debugLogging) {
                        this.debugLog(this.logTag, "findXYAFTERSCALE:2 " + trXB.get(trXB.size() - 1) + " EXTRA " + extraX + " I " + i);
                    }
                }
            } else if (!((TileData) al.get(i)).vertical && ((TileData) al.get(i)).reverse) {
                // Leftward tile after a double: it steps left by h (80) if the double was
                // sideways, otherwise by (w + h) / 2 (60). y stays that of the previous tile.
                if (((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().isDouble()) {
                    float extraX = ((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() != 0.0f && ((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() != 180.0f ? this.game.scaledTileSize()[0] + (this.game.scaledTileSize()[1] - this.game.scaledTileSize()[0]) : this.game.scaledTileSize()[0] + (this.game.scaledTileSize()[1] - this.game.scaledTileSize()[0]) * 0.5f;
                    this.gapX = (Float) trXB.get(trXB.size() - 1) - extraX;
                    float extra = (this.game.scaledTileSize()[1] - this.game.scaledTileSize()[0]) * 0.5f;
                    this.gapY = (Float) trYB.get(trXB.size() - 1);
                    if (GameUtils.debugLogging) {
                        this.debugLog(this.logTag, "findXYAFTERSCALE:8 " + trXB.get(trXB.size() - 1) + " EXTRA " + extra + " I " + i);
                    }
                } else {
                    float extraX;
                    // Leftward tile after a non-double: extraX is h (80) after a sideways tile and
                    // (h - w) / 2 + w (60) after an upright one. In the upright case a double
                    // moves only w (40).
                    if (((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() != 0.0f && ((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() != 180.0f) {
                        extraX = this.game.scaledTileSize()[0] + (this.game.scaledTileSize()[1] - this.game.scaledTileSize()[0]);
                    } else {
                        float tileWidth = this.game.scaledTileSize()[0];
                        extraX = (this.game.scaledTileSize()[1] - this.game.scaledTileSize()[0]) * 0.5f + tileWidth;
                        DOUBLE_SPACE_TILE_DOWN = this.game.scaledTileSize()[0];
                    }
                    float lastX = (Float) trXB.get(trXB.size() - 1);
                    // A non-double steps by extraX. A double steps by DOUBLE_SPACE_TILE_DOWN,
                    // which is 60 after a sideways tile and 40 after an upright one.
                    if (!((TileData) al.get(i)).getMainTile().isDouble()) {
                        DOUBLE_SPACE_TILE_DOWN = extraX;
                    }
                    this.gapX = lastX - DOUBLE_SPACE_TILE_DOWN;
                    float extra;
                    // y offset is 0 after a sideways tile and half the difference (20) after an
                    // upright one. A double gets no offset because extraY stays 0.
                    if (((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() != 0.0f && ((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() != 180.0f) {
                        extra = 0.0f;
                    } else {
                        extra = 0.5f * (this.game.scaledTileSize()[1] - this.game.scaledTileSize()[0]);
                    }
                    float lastY = (Float) trYB.get(trXB.size() - 1);
                    if (!((TileData) al.get(i)).getMainTile().isDouble()) {
                        extraY = extra;
                    }
                    this.gapY = lastY + extraY;
                    if (GameUtils.debugLogging) {
                        this.debugLog(this.logTag, "findXYAFTERSCALE:9 " + trXB.get(trXB.size() - 1) + " EXTRA " + extra + " I " + i);
                        this.debugLog(this.logTag, "findXYAFTERSCALE:9 centerThrowTiles.get(i).getMainTile().isDouble() " + ((TileData) al.get(i)).getMainTile().isDouble() + " EXTRA " + extra + " EXTRA1 " + extraX);
                    }
                }
            } else if (((TileData) al.get(i)).vertical && ((TileData) al.get(i)).reverse) {
                // Upward double: same x. It moves up w (40) after a sideways tile and (w + h) / 2
                // (60) after an upright one.
                if (((TileData) al.get(i)).getMainTile().isDouble()) {
                    this.gapX = (Float) trXB.get(trXB.size() - 1);
                    float extra = ((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() != 0.0f && ((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() != 180.0f ? this.game.scaledTileSize()[1] - (this.game.scaledTileSize()[1] - this.game.scaledTileSize()[0]) : this.game.scaledTileSize()[1] - (this.game.scaledTileSize()[1] - this.game.scaledTileSize()[0]) * 0.5f;
                    this.gapY = (Float) trYB.get(trXB.size() - 1) - extra;
                    if (GameUtils.debugLogging) {
                        this.debugLog(this.logTag, "findXYAFTERSCALE:5 " + trXB.get(trXB.size() - 1) + " I " + i);
                    }
                } else if (((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().isDouble()) {
                    // Upward tile after a double: same x. It moves up 60 if the double was
                    // sideways and 80 otherwise.
                    this.gapX = (Float) trXB.get(trXB.size() - 1);
                    float extra = ((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() != 0.0f && ((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() != 180.0f ? this.game.scaledTileSize()[1] - (this.game.scaledTileSize()[1] - this.game.scaledTileSize()[0]) * 0.5f : this.game.scaledTileSize()[1];
                    this.gapY = (Float) trYB.get(trXB.size() - 1) - extra;
                    if (GameUtils.debugLogging) {
                        this.debugLog(this.logTag, "findXYAFTERSCALE:6 " + trXB.get(trXB.size() - 1) + " I " + i);
                    }
                } else {
                    // x shift is 20 after a ±90 tile and 0 after an upright one. Any other
                    // sideways rotation keeps the 60 set at the top of the pass.
                    if (((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() != 0.0f && ((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() != 180.0f) {
                        if (((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() == 90.0f || ((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() == -90.0f) {
                            DOUBLE_SPACE_TILE_DOWN = (this.game.scaledTileSize()[1] - this.game.scaledTileSize()[0]) * 0.5f;
                        }
                    } else {
                        DOUBLE_SPACE_TILE_DOWN = 0.0f;
                    }
                    this.gapX = (Float) trXB.get(trXB.size() - 1) - DOUBLE_SPACE_TILE_DOWN;
                    float extra;
                    // It moves up 60 after a sideways tile and 80 after an upright one.
                    if (((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() != 0.0f && ((TileData) prevTiles.get(trXB.size() - 1)).getMainTile().getRotation() != 180.0f) {
                        extra = this.game.scaledTileSize()[1] - (this.game.scaledTileSize()[1] - this.game.scaledTileSize()[0]) * 0.5f;
                    } else {
                        extra = this.game.scaledTileSize()[1];
                    }
                    this.gapY = (Float) trYB.get(trXB.size() - 1) - extra;
                    if (GameUtils.debugLogging) {
                        this.debugLog(this.logTag, "findXYAFTERSCALE:7 " + trXB.get(trXB.size() - 1) + " EXTRA " + extra + " I " + i);
                    }
                }
            }
            // Record the tile. prevTiles and the B lists are read at the top of the next pass as
            // the previous tile, so they must grow together. trX, trY and al1 must be appended
            // before the bounds are built, because getTileBounds is given their last entries.
            keepInView((TileData) al.get(i));
            trX.add(Float.valueOf(this.gapX));
            trXB.add(Float.valueOf(this.gapX));
            trY.add(Float.valueOf(this.gapY));
            trYB.add(Float.valueOf(this.gapY));
            al1.add((TileData) al.get(i));
            this.centerThrowTiles.add((TileData) al.get(i));
            prevTiles.add((TileData) al.get(i));
            // occ is the set passed to the intersects calls, so each tile placed here is checked
            // by the later tiles of the same call. The last occB entry becomes the reference
            // rectangle for the next tile.
            occ.add(this.getTileBounds((Float) trX.get(trX.size() - 1), (Float) trY.get(trY.size() - 1), (TileData) al1.get(al1.size() - 1)));
            occB.add(this.getTileBounds((Float) trX.get(trX.size() - 1), (Float) trY.get(trY.size() - 1), (TileData) al1.get(al1.size() - 1)));
        }
        // Reached when no tile stopped the chain at the top, including when al is empty.
        return ret;
    }

    /**
     * Collects, in the order of pieces, the TileData stored under key in each map. Maps with no
     * entry or a null value for key are skipped, and the result is empty when none has one.
     */
    private ArrayList getTilesForKey(Playing_AllFive.Side key) {
        ArrayList<TileData> hmTiles = new ArrayList<>();
        for (int i = 0; i < this.pieces.size(); ++i) {
            if (((HashMap) this.pieces.get(i)).get(key) == null) continue;
            hmTiles.add((TileData) ((HashMap) this.pieces.get(i)).get(key));
        }
        return hmTiles;
    }
    /**
     * Turns each of the given tiles sideways or upright where the board leaves room for it, works out
     * its position next to the last placed tile and appends the tile, its position and its bounds to
     * the given lists. Returns true as soon as the last tile would reach past the bottom edge of the
     * view, else the given default.
     */
    private boolean rearrangeIfSpace2(ArrayList<TileData> tiles,
                                      ArrayList<TileData> placed,
                                      ArrayList<RectF> bounds,
                                      ArrayList<Float> xList,
                                      ArrayList<Float> yList,
                                      ArrayList<TileData> centerThrowTiles1,
                                      ArrayList<RectF> bounds1,
                                      ArrayList<Float> xPositions,
                                      ArrayList<Float> yPositions,
                                      boolean defaultResult) {
        // The flags give the direction of the chain: upright and not reversed goes up, sideways
        // and reversed goes right, upright and reversed goes down. Each pass reads the last
        // entries of centerThrowTiles1, bounds1, xPositions and yPositions, so every tile is
        // measured against the one placed just before it. Those four lists must hold at least one
        // entry before the first tile that has one of these flag combinations.
        for (int i = 0; i < tiles.size(); i++) {
            // Only a tile followed by an upright double, or the last tile, is turned here. Any
            // other upward tile stays as it is, whatever room is left above.
            if (tiles.get(i).vertical && !tiles.get(i).reverse) {
                int next = i + 1;
                if (next < tiles.size()) {
                    // The first tile is never paired. The flags of the next tile change here, so
                    // on the next pass the double is handled in the sideways branch, not this one.
                    if (i != 0 && tiles.get(next).vertical && tiles.get(next).getMainTile().isDouble()) {
                        // The pair turns sideways when the last tile sits at ±90 and the space
                        // above is taken, or when less than index 0 plus index 1 is left above its
                        // box. With 40 and 80, a view top of 0 and a box top of 100: 100 - 40 - 80
                        // = -20 < 0, so the pair turns.
                        if ((centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() == 90.0f || centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() == -90.0f) && (intersectsTop(bounds, bounds1.get(bounds1.size() - 1), 90.0f, 1.5f, 2.0f) || bounds1.get(bounds1.size() - 1).top - game.scaledTileSize()[0] - game.scaledTileSize()[1] < game.getViewTopLeft()[1])) {
                            tiles.get(i).setVertical(false);
                            tiles.get(i).setReverse(true);
                            tiles.get(next).setVertical(false);
                            tiles.get(next).setReverse(true);
                            if (GameUtils.debug) {
                                debugLog("RearrangeIfSpace", "vertical S1T " + tiles.get(i).toString());
                            }
                            // 0 becomes 90, and every other angle becomes -90.
                            tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() == 0.0f ? 90.0f : -90.0f);
                            tiles.get(next).getMainTile().setRotation(0.0f);
                        } else if ((centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() == 0.0f || centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() == 180.0f) && (intersectsTop(bounds, bounds1.get(bounds1.size() - 1), 180.0f, 1.5f, 2.0f) || bounds1.get(bounds1.size() - 1).top - game.scaledTileSize()[1] - game.scaledTileSize()[0] < game.getViewTopLeft()[1])) {
                            tiles.get(i).setVertical(false);
                            tiles.get(i).setReverse(true);
                            tiles.get(next).setVertical(false);
                            tiles.get(next).setReverse(true);
                            if (GameUtils.debug) {
                                debugLog("RearrangeIfSpace", "vertical S2T " + tiles.get(i).toString());
                            }
                            tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() == 0.0f ? 90.0f : -90.0f);
                            tiles.get(next).getMainTile().setRotation(0.0f);
                        }
                    }
                } else if (i != 0 && (i != 1 || !tiles.get(i).getMainTile().isDouble())) {
                    if (tiles.get(i).getMainTile().getRotation() != 90.0f && tiles.get(i).getMainTile().getRotation() != -90.0f) {
                        if (centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 0.0f && centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 180.0f) {
                            // The trailing reverse test stands on its own inside the parentheses.
                            // So a last tile going right or down forces the turn even when there
                            // is room above.
                            if ((centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() == 90.0f || centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() == -90.0f) && (intersectsTop(bounds, bounds1.get(bounds1.size() - 1), 0.0f, 1.0f, 1.0f) || bounds1.get(bounds1.size() - 1).top - game.scaledTileSize()[1] <= game.getViewTopLeft()[1] || centerThrowTiles1.get(centerThrowTiles1.size() - 1).reverse)) {
                                // If the last tile lies sideways and less than two of index 1
                                // (160) is left before the right edge, this tile goes down instead
                                // of right; after a last tile going down it goes down too.
                                if (centerThrowTiles1.get(centerThrowTiles1.size() - 1).reverse && (centerThrowTiles1.get(centerThrowTiles1.size() - 1).vertical || bounds1.get(bounds1.size() - 1).left + game.scaledTileSize()[1] + game.scaledTileSize()[1] > game.getViewBottomRight()[0])) {
                                    tiles.get(i).setVertical(true);
                                    tiles.get(i).setReverse(true);
                                    if (GameUtils.debug) {
                                        debugLog("RearrangeIfSpace", "vertical S7T " + tiles.get(i).toString());
                                    }
                                    tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() == 0.0f ? 180.0f : 0.0f);
                                } else {
                                    tiles.get(i).setVertical(false);
                                    tiles.get(i).setReverse(true);
                                    if (GameUtils.debug) {
                                        debugLog("RearrangeIfSpace", "vertical S8T " + tiles.get(i).toString());
                                    }
                                    tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() == 0.0f ? 90.0f : -90.0f);
                                }
                            }
                        } else if (intersectsTop(bounds, bounds1.get(bounds1.size() - 1), 90.0f, 1.0f, 1.0f) || bounds1.get(bounds1.size() - 1).top - game.scaledTileSize()[1] <= game.getViewTopLeft()[1] || centerThrowTiles1.get(centerThrowTiles1.size() - 1).reverse) {
                            if (centerThrowTiles1.get(centerThrowTiles1.size() - 1).reverse && (centerThrowTiles1.get(centerThrowTiles1.size() - 1).vertical || bounds1.get(bounds1.size() - 1).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] > game.getViewBottomRight()[0])) {
                                tiles.get(i).setVertical(true);
                                tiles.get(i).setReverse(true);
                                if (GameUtils.debug) {
                                    debugLog("RearrangeIfSpace", "vertical S5T " + tiles.get(i).toString());
                                }
                                // 0 becomes 180, and any other angle becomes 0.
                                tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() == 0.0f ? 180.0f : 0.0f);
                            } else {
                                tiles.get(i).setVertical(false);
                                tiles.get(i).setReverse(true);
                                if (GameUtils.debug) {
                                    debugLog("RearrangeIfSpace", "vertical S6T " + tiles.get(i).toString());
                                }
                                tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() == 0.0f ? 90.0f : -90.0f);
                            }
                        }
                    } else if (intersectsTop(bounds, bounds1.get(bounds1.size() - 1), 180.0f, 0.5f, 2.0f) || bounds1.get(bounds1.size() - 1).top - game.scaledTileSize()[0] <= game.getViewTopLeft()[1] || centerThrowTiles1.get(centerThrowTiles1.size() - 1).reverse) {
                        if (centerThrowTiles1.get(centerThrowTiles1.size() - 1).reverse && (centerThrowTiles1.get(centerThrowTiles1.size() - 1).vertical || bounds1.get(bounds1.size() - 1).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] > game.getViewBottomRight()[0])) {
                            tiles.get(i).setVertical(true);
                            tiles.get(i).setReverse(true);
                            if (GameUtils.debug) {
                                debugLog("RearrangeIfSpace", "vertical S3T " + tiles.get(i).toString());
                            }
                            tiles.get(i).getMainTile().setRotation(90.0f);
                        } else {
                            tiles.get(i).setVertical(false);
                            tiles.get(i).setReverse(true);
                            if (GameUtils.debug) {
                                debugLog("RearrangeIfSpace", "vertical S4T " + tiles.get(i).toString());
                            }
                            tiles.get(i).getMainTile().setRotation(0.0f);
                        }
                    }
                }
            } else if (!tiles.get(i).vertical && tiles.get(i).reverse) {
                // The previous tile heads up, so this tile tries to keep going up where there is
                // room.
                if (centerThrowTiles1.get(centerThrowTiles1.size() - 1).vertical && !centerThrowTiles1.get(centerThrowTiles1.size() - 1).reverse) {
                    if (tiles.get(i).getMainTile().getRotation() != -90.0f && tiles.get(i).getMainTile().getRotation() != 90.0f) {
                        // It turns up only when the top edge lies more than index 0 above the last
                        // box and nothing is in the way.
                        if (bounds1.get(bounds1.size() - 1).top - game.scaledTileSize()[0] > game.getViewTopLeft()[1] && !intersectsTop(bounds, bounds1.get(bounds1.size() - 1), 90.0f, 1.0f, 1.0f)) {
                            tiles.get(i).setVertical(true);
                            tiles.get(i).setReverse(false);
                            if (GameUtils.debug) {
                                debugLog("RearrangeIfSpace", "vertical S13T " + tiles.get(i).toString());
                            }
                            tiles.get(i).getMainTile().setRotation(90.0f);
                        }
                    } else if (centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 180.0f && centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 0.0f) {
                        if (bounds1.get(bounds1.size() - 1).top - game.scaledTileSize()[1] > game.getViewTopLeft()[1]) {
                            int next = i + 1;
                            // A sideways double that comes next turns up together with this tile.
                            // The pair needs index 0 plus index 1 (120) of room above. Both lose
                            // the reverse flag, so the next pass handles the double in the upward
                            // branch.
                            if (next < tiles.size() && !tiles.get(next).vertical && tiles.get(next).getMainTile().isDouble()) {
                                if (!intersectsTop(bounds, bounds1.get(bounds1.size() - 1), 90.0f, 1.5f, 2.0f) && bounds1.get(bounds1.size() - 1).top - game.scaledTileSize()[1] - game.scaledTileSize()[0] > game.getViewTopLeft()[1]) {
                                    tiles.get(i).setVertical(true);
                                    tiles.get(next).setVertical(true);
                                    tiles.get(i).setReverse(false);
                                    tiles.get(next).setReverse(false);
                                    if (GameUtils.debug) {
                                        debugLog("RearrangeIfSpace", "vertical S11T " + tiles.get(i).toString());
                                    }
                                    tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() == 90.0f ? 0.0f : 180.0f);
                                    tiles.get(next).getMainTile().setRotation(-90.0f);
                                }
                            } else if (!intersectsTop(bounds, bounds1.get(bounds1.size() - 1), 90.0f, 1.0f, 1.0f)) {
                                tiles.get(i).setVertical(true);
                                tiles.get(i).setReverse(false);
                                if (GameUtils.debug) {
                                    debugLog("RearrangeIfSpace", "vertical S12T " + tiles.get(i).toString());
                                }
                                tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() == 90.0f ? 0.0f : 180.0f);
                            }
                        }
                    } else if (bounds1.get(bounds1.size() - 1).top - game.scaledTileSize()[1] > game.getViewTopLeft()[1]) {
                        int next = i + 1;
                        if (next < tiles.size() && !tiles.get(next).vertical && tiles.get(next).getMainTile().isDouble()) {
                            if (!intersectsTop(bounds, bounds1.get(bounds1.size() - 1), 180.0f, 1.5f, 2.0f) && bounds1.get(bounds1.size() - 1).top - game.scaledTileSize()[1] - game.scaledTileSize()[0] > game.getViewTopLeft()[1]) {
                                tiles.get(i).setVertical(true);
                                tiles.get(next).setVertical(true);
                                tiles.get(i).setReverse(false);
                                tiles.get(next).setReverse(false);
                                if (GameUtils.debug) {
                                    debugLog("RearrangeIfSpace", "vertical S9T " + tiles.get(i).toString());
                                }
                                tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() == 90.0f ? 0.0f : 180.0f);
                                tiles.get(next).getMainTile().setRotation(-90.0f);
                            }
                        } else if (!intersectsTop(bounds, bounds1.get(bounds1.size() - 1), 90.0f, 1.0f, 1.0f)) {
                            tiles.get(i).setVertical(true);
                            tiles.get(i).setReverse(false);
                            if (GameUtils.debug) {
                                debugLog("RearrangeIfSpace", "vertical S10T " + tiles.get(i).toString());
                            }
                            tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() == 90.0f ? 0.0f : 180.0f);
                        }
                    }
                } else {
                    int next = i + 1;
                    if (next < tiles.size()) {
                        if (!tiles.get(next).vertical && tiles.get(next).getMainTile().isDouble()) {
                            // && binds tighter than ||, so this reads: the last tile is not at
                            // ±90, or there is neither a hit on the right nor an overflow. Only a
                            // last tile at ±90 that runs into something, or that leaves less than
                            // index 0 plus two of index 1 (200 with sizes 40 and 80), reaches the
                            // else branch. That branch turns both tiles down with no further
                            // check.
                            if (centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 90.0f && centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != -90.0f || !intersectsRight(bounds, bounds1.get(bounds1.size() - 1), 180.0f, 1.0f, 1.5f) && !(bounds1.get(bounds1.size() - 1).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] * 2 > game.getViewBottomRight()[0])) {
                                if ((centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() == 0.0f || centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() == 180.0f) && (intersectsRight(bounds, bounds1.get(bounds1.size() - 1), 90.0f, 1.0f, 1.5f) || bounds1.get(bounds1.size() - 1).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] + game.scaledTileSize()[0] > game.getViewBottomRight()[0])) {
                                    tiles.get(i).setVertical(true);
                                    tiles.get(i).setReverse(true);
                                    tiles.get(next).setVertical(true);
                                    tiles.get(next).setReverse(true);
                                    if (GameUtils.debug) {
                                        debugLog("RearrangeIfSpace", "vertical S15T " + tiles.get(i).toString());
                                    }
                                    // 90 is added without wrapping: 90 becomes 180 and 180 becomes
                                    // 270. None of the exact angle comparisons in this method
                                    // matches 270.
                                    tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() + 90.0f);
                                    tiles.get(next).getMainTile().setRotation(-90.0f);
                                }
                            } else {
                                tiles.get(i).setVertical(true);
                                tiles.get(i).setReverse(true);
                                tiles.get(next).setVertical(true);
                                tiles.get(next).setReverse(true);
                                if (GameUtils.debug) {
                                    debugLog("RearrangeIfSpace", "vertical S14T " + tiles.get(i).toString());
                                }
                                tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() + 90.0f);
                                tiles.get(next).getMainTile().setRotation(-90.0f);
                            }
                        } else if (!tiles.get(i).getMainTile().isDouble()) {
                            if (tiles.get(i).getMainTile().getRotation() != 0.0f && tiles.get(i).getMainTile().getRotation() != 180.0f) {
                                if (centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 0.0f && centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 180.0f) {
                                    // The trailing vertical && reverse pair is grouped on its own,
                                    // so a last tile already heading down forces the turn.
                                    if ((centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() == 90.0f || centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() == -90.0f) && (intersectsRight(bounds, bounds1.get(bounds1.size() - 1), 90.0f, 0.5f, 2.0f) || bounds1.get(bounds1.size() - 1).left + game.scaledTileSize()[1] * 2 > game.getViewBottomRight()[0] || centerThrowTiles1.get(centerThrowTiles1.size() - 1).vertical && centerThrowTiles1.get(centerThrowTiles1.size() - 1).reverse)) {
                                        tiles.get(i).setVertical(true);
                                        tiles.get(i).setReverse(true);
                                        if (GameUtils.debug) {
                                            debugLog("RearrangeIfSpace", "vertical S19T " + tiles.get(i).toString());
                                        }
                                        tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() + 90.0f);
                                    }
                                } else if (!centerThrowTiles1.get(xPositions.size() - 1).getMainTile().isDouble()) {
                                    if (intersectsRight(bounds, bounds1.get(bounds1.size() - 1), -90.0f, 0.5f, 2.0f) || bounds1.get(bounds1.size() - 1).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] > game.getViewBottomRight()[0] || centerThrowTiles1.get(centerThrowTiles1.size() - 1).vertical && centerThrowTiles1.get(centerThrowTiles1.size() - 1).reverse) {
                                        tiles.get(i).setVertical(true);
                                        tiles.get(i).setReverse(true);
                                        if (GameUtils.debug) {
                                            debugLog("RearrangeIfSpace", "vertical S17T " + tiles.get(i).toString());
                                        }
                                        tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() + 90.0f);
                                    }
                                } else if (intersectsRight(bounds, bounds1.get(bounds1.size() - 1), 0.0f, 0.5f, 2.0f) || bounds1.get(bounds1.size() - 1).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] > game.getViewBottomRight()[0] || centerThrowTiles1.get(centerThrowTiles1.size() - 1).vertical && centerThrowTiles1.get(centerThrowTiles1.size() - 1).reverse) {
                                    tiles.get(i).setVertical(true);
                                    tiles.get(i).setReverse(true);
                                    if (GameUtils.debug) {
                                        debugLog("RearrangeIfSpace", "vertical S18T " + tiles.get(i).toString());
                                    }
                                    tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() + 90.0f);
                                }
                            } else if (intersectsRight(bounds, bounds1.get(bounds1.size() - 1), 180.0f, 1.0f, 1.0f) || bounds1.get(bounds1.size() - 1).left + game.scaledTileSize()[1] + game.scaledTileSize()[0] > game.getViewBottomRight()[0] || centerThrowTiles1.get(centerThrowTiles1.size() - 1).vertical && centerThrowTiles1.get(centerThrowTiles1.size() - 1).reverse) {
                                tiles.get(i).setVertical(true);
                                tiles.get(i).setReverse(true);
                                if (GameUtils.debug) {
                                    debugLog("RearrangeIfSpace", "vertical S16T " + tiles.get(i).toString());
                                }
                                tiles.get(i).getMainTile().setRotation(90.0f);
                            }
                        }
                    } else if (!tiles.get(i).getMainTile().isDouble()) {
                        if (tiles.get(i).getMainTile().getRotation() != 0.0f && tiles.get(i).getMainTile().getRotation() != 180.0f) {
                            if (centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 0.0f && centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 180.0f) {
                                if ((centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() == 90.0f || centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() == -90.0f) && (intersectsRight(bounds, bounds1.get(bounds1.size() - 1), 90.0f, 0.5f, 2.0f) || bounds1.get(bounds1.size() - 1).left + game.scaledTileSize()[1] * 2 > game.getViewBottomRight()[0] || centerThrowTiles1.get(centerThrowTiles1.size() - 1).vertical && centerThrowTiles1.get(centerThrowTiles1.size() - 1).reverse)) {
                                    tiles.get(i).setVertical(true);
                                    tiles.get(i).setReverse(true);
                                    if (GameUtils.debug) {
                                        debugLog("RearrangeIfSpace", "vertical S23T " + tiles.get(i).toString());
                                    }
                                    tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() + 90.0f);
                                }
                            } else if (!centerThrowTiles1.get(xPositions.size() - 1).getMainTile().isDouble()) {
                                if (intersectsRight(bounds, bounds1.get(bounds1.size() - 1), -90.0f, 0.5f, 2.0f) || bounds1.get(bounds1.size() - 1).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] > game.getViewBottomRight()[0] || centerThrowTiles1.get(centerThrowTiles1.size() - 1).vertical && centerThrowTiles1.get(centerThrowTiles1.size() - 1).reverse) {
                                    tiles.get(i).setVertical(true);
                                    tiles.get(i).setReverse(true);
                                    if (GameUtils.debug) {
                                        debugLog("RearrangeIfSpace", "vertical S21T " + tiles.get(i).toString());
                                    }
                                    tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() + 90.0f);
                                }
                            } else if (intersectsRight(bounds, bounds1.get(bounds1.size() - 1), 0.0f, 0.5f, 2.0f) || bounds1.get(bounds1.size() - 1).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] > game.getViewBottomRight()[0] || centerThrowTiles1.get(centerThrowTiles1.size() - 1).vertical && centerThrowTiles1.get(centerThrowTiles1.size() - 1).reverse) {
                                tiles.get(i).setVertical(true);
                                tiles.get(i).setReverse(true);
                                if (GameUtils.debug) {
                                    debugLog("RearrangeIfSpace", "vertical S22T " + tiles.get(i).toString());
                                }
                                tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() + 90.0f);
                            }
                        } else if (intersectsRight(bounds, bounds1.get(bounds1.size() - 1), 180.0f, 1.0f, 1.0f) || bounds1.get(bounds1.size() - 1).left + game.scaledTileSize()[1] + game.scaledTileSize()[0] > game.getViewBottomRight()[0] || centerThrowTiles1.get(centerThrowTiles1.size() - 1).vertical && centerThrowTiles1.get(centerThrowTiles1.size() - 1).reverse) {
                            tiles.get(i).setVertical(true);
                            tiles.get(i).setReverse(true);
                            if (GameUtils.debug) {
                                debugLog("RearrangeIfSpace", "vertical S20T " + tiles.get(i).toString());
                            }
                            tiles.get(i).getMainTile().setRotation(90.0f);
                        }
                    }
                }
            } else if (tiles.get(i).vertical && tiles.get(i).reverse) {
                if (!centerThrowTiles1.get(centerThrowTiles1.size() - 1).vertical && centerThrowTiles1.get(centerThrowTiles1.size() - 1).reverse) {
                    if (tiles.get(i).getMainTile().getRotation() != 180.0f && tiles.get(i).getMainTile().getRotation() != 0.0f) {
                        if (!intersectsRight(bounds, bounds1.get(bounds1.size() - 1), 180.0f, 1.0f, 1.0f) && bounds1.get(bounds1.size() - 1).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] < game.getViewBottomRight()[0]) {
                            // Only vertical is cleared. Reverse is already true in this branch, so
                            // the tile ends up heading right.
                            tiles.get(i).setVertical(false);
                            if (GameUtils.debug) {
                                debugLog("RearrangeIfSpace", "vertical S29T " + tiles.get(i).toString());
                            }
                            tiles.get(i).getMainTile().setRotation(0.0f);
                        }
                    } else if (centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 180.0f && centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 0.0f) {
                        if (bounds1.get(bounds1.size() - 1).left + game.scaledTileSize()[1] * 2 < game.getViewBottomRight()[0]) {
                            int next = i + 1;
                            if (next < tiles.size()) {
                                if (tiles.get(next).vertical && tiles.get(next).getMainTile().isDouble()) {
                                    // Pairing with an upright double needs a last tile at ±90 and
                                    // index 0 plus two of index 1 (200) to the right of the last
                                    // box.
                                    if (!intersectsRight(bounds, bounds1.get(bounds1.size() - 1), 180.0f, 1.0f, 1.5f) && (centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() == 90.0f || centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() == -90.0f) && bounds1.get(bounds1.size() - 1).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] * 2 < game.getViewBottomRight()[0]) {
                                        tiles.get(i).setVertical(false);
                                        tiles.get(i).setReverse(true);
                                        tiles.get(next).setVertical(false);
                                        tiles.get(next).setReverse(true);
                                        if (GameUtils.debug) {
                                            debugLog("RearrangeIfSpace", "vertical S26T " + tiles.get(i).toString());
                                        }
                                        // 90 is subtracted without wrapping: 0 becomes -90, and
                                        // -90 becomes -180.
                                        tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() - 90.0f);
                                        tiles.get(next).getMainTile().setRotation(0.0f);
                                    }
                                } else if (!intersectsRight(bounds, bounds1.get(bounds1.size() - 1), 180.0f, 1.0f, 1.0f)) {
                                    tiles.get(i).setVertical(false);
                                    if (GameUtils.debug) {
                                        debugLog("RearrangeIfSpace", "vertical S27T " + tiles.get(i).toString());
                                    }
                                    tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() - 90.0f);
                                }
                            } else if (!intersectsRight(bounds, bounds1.get(bounds1.size() - 1), 0.0f, 1.0f, 1.0f)) {
                                tiles.get(i).setVertical(false);
                                if (GameUtils.debug) {
                                    debugLog("RearrangeIfSpace", "vertical S28T " + tiles.get(i).toString());
                                }
                                tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() - 90.0f);
                            }
                        }
                    } else if (bounds1.get(bounds1.size() - 1).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] < game.getViewBottomRight()[0]) {
                        int next = i + 1;
                        if (next < tiles.size() && tiles.get(next).vertical && tiles.get(next).getMainTile().isDouble()) {
                            // Pairing here needs two of index 0 plus index 1 (160 with 40 and 80)
                            // to the right of the last box.
                            if (!intersectsRight(bounds, bounds1.get(bounds1.size() - 1), 90.0f, 1.0f, 1.5f) && bounds1.get(bounds1.size() - 1).left + game.scaledTileSize()[0] + game.scaledTileSize()[0] + game.scaledTileSize()[1] < game.getViewBottomRight()[0]) {
                                tiles.get(i).setVertical(false);
                                tiles.get(i).setReverse(true);
                                tiles.get(next).setVertical(false);
                                tiles.get(next).setReverse(true);
                                if (GameUtils.debug) {
                                    debugLog("RearrangeIfSpace", "vertical S24T " + tiles.get(i).toString());
                                }
                                tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() - 90.0f);
                                tiles.get(next).getMainTile().setRotation(0.0f);
                            }
                        } else if (!intersectsRight(bounds, bounds1.get(bounds1.size() - 1), 90.0f, 1.0f, 1.0f)) {
                            tiles.get(i).setVertical(false);
                            if (GameUtils.debug) {
                                debugLog("RearrangeIfSpace", "vertical S25T " + tiles.get(i).toString());
                            }
                            tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() - 90.0f);
                        }
                    }
                } else if (centerThrowTiles1.get(centerThrowTiles1.size() - 1).vertical && !centerThrowTiles1.get(centerThrowTiles1.size() - 1).reverse) {
                    if (tiles.get(i).getMainTile().getRotation() != 180.0f && tiles.get(i).getMainTile().getRotation() != 0.0f) {
                        if (bounds1.get(bounds1.size() - 1).top - game.scaledTileSize()[0] > game.getViewTopLeft()[1]) {
                            tiles.get(i).setVertical(true);
                            tiles.get(i).setReverse(false);
                            if (GameUtils.debug) {
                                debugLog("RearrangeIfSpace", "vertical S38T " + tiles.get(i).toString());
                            }
                            tiles.get(i).getMainTile().setRotation(90.0f);
                        } else {
                            // This turns right with no room test on the right side.
                            tiles.get(i).setVertical(false);
                            if (GameUtils.debug) {
                                debugLog("RearrangeIfSpace", "vertical S39T " + tiles.get(i).toString());
                            }
                            tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() - 90.0f);
                        }
                    } else if (centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 180.0f && centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 0.0f) {
                        if (bounds1.get(bounds1.size() - 1).top - game.scaledTileSize()[1] > game.getViewTopLeft()[1]) {
                            int next = i + 1;
                            if (next < tiles.size() && tiles.get(next).vertical && tiles.get(next).getMainTile().isDouble()) {
                                // Going up ahead of an upright double needs index 1 plus index 0
                                // (120) above the last box, or the tile turns right.
                                if (bounds1.get(bounds1.size() - 1).top - game.scaledTileSize()[1] - game.scaledTileSize()[0] > game.getViewTopLeft()[1]) {
                                    tiles.get(i).setVertical(true);
                                    tiles.get(i).setReverse(false);
                                    if (GameUtils.debug) {
                                        debugLog("RearrangeIfSpace", "vertical S34T " + tiles.get(i).toString());
                                    }
                                    tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() == 90.0f ? 0.0f : 180.0f);
                                } else {
                                    tiles.get(i).setVertical(false);
                                    if (GameUtils.debug) {
                                        debugLog("RearrangeIfSpace", "vertical S35T " + tiles.get(i).toString());
                                    }
                                    tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() - 90.0f);
                                }
                            } else {
                                tiles.get(i).setVertical(true);
                                tiles.get(i).setReverse(false);
                                if (GameUtils.debug) {
                                    debugLog("RearrangeIfSpace", "vertical S36T " + tiles.get(i).toString());
                                }
                                tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() == 90.0f ? 0.0f : 180.0f);
                            }
                        } else if (bounds1.get(bounds1.size() - 1).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] < game.getViewBottomRight()[0]) {
                            tiles.get(i).setVertical(false);
                            if (GameUtils.debug) {
                                debugLog("RearrangeIfSpace", "vertical S37T " + tiles.get(i).toString());
                            }
                            tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() - 90.0f);
                        }
                    } else if (bounds1.get(bounds1.size() - 1).top - game.scaledTileSize()[1] > game.getViewTopLeft()[1]) {
                        int next = i + 1;
                        if (next < tiles.size() && tiles.get(next).vertical && tiles.get(next).getMainTile().isDouble()) {
                            if (bounds1.get(bounds1.size() - 1).top - game.scaledTileSize()[1] - game.scaledTileSize()[0] > game.getViewTopLeft()[1]) {
                                tiles.get(i).setVertical(true);
                                tiles.get(i).setReverse(false);
                                if (GameUtils.debug) {
                                    debugLog("RearrangeIfSpace", "vertical S30T " + tiles.get(i).toString());
                                }
                                // 180 becomes 0, and any other angle becomes 180. This is unlike
                                // 370, where 90 becomes 0.
                                tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() == 180.0f ? 0.0f : 180.0f);
                            } else if (bounds1.get(bounds1.size() - 1).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] < game.getViewBottomRight()[0]) {
                                tiles.get(i).setVertical(false);
                                if (GameUtils.debug) {
                                    debugLog("RearrangeIfSpace", "vertical S31T " + tiles.get(i).toString());
                                }
                                tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() - 90.0f);
                            }
                        } else {
                            // The tile goes up on the top-edge test alone; intersectsTop is not
                            // consulted on this path.
                            tiles.get(i).setVertical(true);
                            tiles.get(i).setReverse(false);
                            if (GameUtils.debug) {
                                debugLog("RearrangeIfSpace", "vertical S32T " + tiles.get(i).toString());
                            }
                            tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() == 180.0f ? 0.0f : 180.0f);
                        }
                    } else if (bounds1.get(bounds1.size() - 1).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] < game.getViewBottomRight()[0]) {
                        tiles.get(i).setVertical(false);
                        if (GameUtils.debug) {
                            debugLog("RearrangeIfSpace", "vertical S33T " + tiles.get(i).toString());
                        }
                        tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() - 90.0f);
                    }
                } else if (i + 1 >= tiles.size()) {
                    // last tile: stop when it would reach past the bottom edge
                    if (tiles.get(i).getMainTile().getRotation() != 90.0f && tiles.get(i).getMainTile().getRotation() != -90.0f) {
                        // Next to a last tile at ±90, this tile needs index 0 plus index 1 below
                        // that tile's top. Next to a tile at 0 or 180 it needs two of index 1. Any
                        // other angle never stops. With 40 and 80, a top of 600 and a bottom edge
                        // of 750: 600 + 160 = 760 > 750, so the loop stops.
                        if (centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 0.0f && centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 180.0f
                                ? (centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() == 90.0f || centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() == -90.0f) && bounds1.get(bounds1.size() - 1).top + game.scaledTileSize()[0] + game.scaledTileSize()[1] > game.getViewBottomRight()[1]
                                : bounds1.get(bounds1.size() - 1).top + game.scaledTileSize()[1] * 2 > game.getViewBottomRight()[1]) {
                            // This returns before the append at the end, so this tile gets no
                            // position and no entry in any list, while the tiles before it keep
                            // theirs. The bottom edge is only tested here, for the last tile of a
                            // downward run.
                            return true;
                        }
                    } else if (bounds1.get(bounds1.size() - 1).top + game.scaledTileSize()[1] + game.scaledTileSize()[0] > game.getViewBottomRight()[1]) {
                        return true;
                    }
                }
            }

            // Placement reads the flags that were just settled above, so orientation must be
            // decided before the position is derived. Every offset below is built from index 0,
            // index 1 and half their difference.
            float singleTileGap = game.scaledTileSize()[0];
            // With sizes 40 and 80: (80 - 40) * 0.5 + 40 = 60.
            float doubleHalfTileGap = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f + singleTileGap;

            // Upward: y is the last y minus an offset in every case of this branch.
            if (tiles.get(i).vertical && !tiles.get(i).reverse) {
                if (tiles.get(i).getMainTile().isDouble()) {
                    gapX = xPositions.get(xPositions.size() - 1);
                    // index 1 - (index 1 - index 0) reduces to index 0. With 40 and 80 the step is
                    // 40 beside a turned last tile, and 80 - 20 = 60 beside one at 0 or 180.
                    float extra = centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 0.0f && centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 180.0f
                            ? game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0])
                            : game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                    gapY = yPositions.get(yPositions.size() - 1) - extra;
                    if (GameUtils.debug) {
                        debugLog(logTag, "findXYAFTERSCALE:5 " + xPositions.get(xPositions.size() - 1) + " I " + i);
                    }
                } else if (centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().isDouble()) {
                    gapX = xPositions.get(xPositions.size() - 1);
                    // With 40 and 80: 60 beside a turned last double, 80 beside one at 0 or 180.
                    float extra = centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 0.0f && centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 180.0f
                            ? game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f
                            : game.scaledTileSize()[1];
                    gapY = yPositions.get(yPositions.size() - 1) - extra;
                    if (GameUtils.debug) {
                        debugLog(logTag, "findXYAFTERSCALE:6 " + xPositions.get(xPositions.size() - 1) + " I " + i);
                    }
                } else {
                    float extra;
                    if (centerThrowTiles1.get(centerThrowTiles1.size() - 1).vertical) {
                        // The x shift is 0 beside a last tile at 0 or 180, half the size
                        // difference (20) at ±90, and doubleHalfTileGap (60) for any other angle,
                        // such as 270.
                        float offsetX = centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 0.0f && centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 180.0f
                                ? centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 90.0f && centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != -90.0f
                                ? doubleHalfTileGap
                                : (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f
                                : 0.0f;
                        gapX = xPositions.get(xPositions.size() - 1) - offsetX;
                        if (centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 0.0f && centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 180.0f) {
                            extra = game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                        } else {
                            extra = game.scaledTileSize()[1];
                        }
                        gapY = yPositions.get(yPositions.size() - 1) - extra;
                    } else {
                        if (GameUtils.debug) {
                            debugLog("findXYAFTERSCALE: 123 ", doubleHalfTileGap + " h" + game.scaledTileSize()[1] + " w " + game.scaledTileSize()[0]);
                            debugLog("findXYAFTERSCALE: 123 ", "" + tiles.get(i).getMainTile().getRotation());
                        }
                        float sidePadding;
                        if (tiles.get(i).getMainTile().getRotation() != 0.0f && tiles.get(i).getMainTile().getRotation() != 180.0f) {
                            sidePadding = game.scaledTileSize()[1];
                        } else {
                            sidePadding = game.scaledTileSize()[0];
                        }
                        // This checks whether one more tile to the left of the last box would
                        // cross the left edge. If it would, x moves back only by half the
                        // difference (20). Otherwise x moves back by index 0 plus that half (60),
                        // and y by 20.
                        if (bounds1.get(bounds1.size() - 1).left - sidePadding < game.getViewTopLeft()[0]) {
                            extra = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                            if (centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 0.0f && centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 180.0f) {
                                gapY = yPositions.get(yPositions.size() - 1) - (game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f);
                            } else {
                                gapY = yPositions.get(yPositions.size() - 1) - game.scaledTileSize()[1];
                            }
                            gapX = xPositions.get(xPositions.size() - 1) - extra;
                        } else {
                            if (GameUtils.debug) {
                                GameUtils.log(logTag, "findXYAFTERSCALE: 123 " + (xPositions.get(xPositions.size() - 1) + sidePadding > game.getViewBottomRight()[0]));
                                GameUtils.log(logTag, "findXYAFTERSCALE: 123 " + sidePadding);
                                GameUtils.log(logTag, "findXYAFTERSCALE: 123 " + game.getViewTopLeft()[0]);
                                GameUtils.log(logTag, "findXYAFTERSCALE: 123 " + boardLayout.getWidth());
                                GameUtils.log(logTag, "findXYAFTERSCALE: 123 " + xPositions.get(xPositions.size() - 1));
                            }
                            float halfDifference = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                            gapY = yPositions.get(yPositions.size() - 1) - halfDifference;
                            extra = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                            gapX = xPositions.get(xPositions.size() - 1) - extra;
                        }
                    }
                    if (GameUtils.debug) {
                        debugLog(logTag, "findXYAFTERSCALE:7 " + xPositions.get(xPositions.size() - 1) + " EXTRA " + extra + " I " + i);
                    }
                }
            } else if (!tiles.get(i).vertical && tiles.get(i).reverse) {
                // Index 0 plus the full difference equals index 1, which is 80. Beside a last tile
                // at 0 or 180 the step drops to 40 + 20 = 60.
                float extra = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]);
                if (centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() == 0.0f || centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() == 180.0f) {
                    extra = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                }
                if (centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().isDouble()) {
                    gapX = xPositions.get(xPositions.size() - 1) + extra;
                    gapY = yPositions.get(yPositions.size() - 1);
                    if (GameUtils.debug) {
                        debugLog(logTag, "findXYAFTERSCALE:3 " + xPositions.get(xPositions.size() - 1) + " EXTRA " + extra + " I " + i);
                    }
                } else {
                    extra = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]);
                    // extra1 is the step used when this tile is itself a double: 60 normally, and
                    // 40 beside a last tile at 0 or 180.
                    float extra1 = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                    if (centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() == 0.0f || centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() == 180.0f) {
                        extra = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                        extra1 = game.scaledTileSize()[0];
                    }
                    gapX = xPositions.get(xPositions.size() - 1) + (tiles.get(i).getMainTile().isDouble() ? extra1 : extra);
                    float extra2 = 0.0f;
                    if (centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() == 0.0f || centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() == 180.0f) {
                        extra2 = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                    }
                    // Beside a last tile at 0 or 180, a non-double moves up by half the difference
                    // (20). A double keeps the last y.
                    gapY = yPositions.get(yPositions.size() - 1) - (tiles.get(i).getMainTile().isDouble() ? 0.0f : extra2);
                    if (GameUtils.debug) {
                        debugLog(logTag, "findXYAFTERSCALE:4 " + xPositions.get(xPositions.size() - 1) + " EXTRA " + extra2 + " I " + i);
                        debugLog(logTag, "findXYAFTERSCALE:4 " + "centerThrowTiles.get(i).getMainTile().isDouble() " + tiles.get(i).getMainTile().isDouble() + " EXTRA " + extra2 + " EXTRA1 " + 0.0f);
                    }
                }
            } else if (tiles.get(i).vertical && tiles.get(i).reverse) {
                if (tiles.get(i).getMainTile().isDouble()) {
                    gapX = xPositions.get(xPositions.size() - 1);
                    if (centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 0.0f && centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 180.0f) {
                        // This reduces to index 0, which is 40. Beside a last tile at 0 or 180 the
                        // step is 60.
                        float extra = game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]);
                        gapY = yPositions.get(yPositions.size() - 1) + extra;
                    } else {
                        float extra = game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                        gapY = yPositions.get(yPositions.size() - 1) + extra;
                    }
                    if (GameUtils.debug) {
                        debugLog(logTag, "findXYAFTERSCALE:1 " + xPositions.get(xPositions.size() - 1) + " I " + i);
                    }
                } else {
                    float extra;
                    if (centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().isDouble()) {
                        if (centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 0.0f && centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 180.0f) {
                            // y moves down 60 beside a turned last double, and 80 beside one at 0
                            // or 180.
                            gapY = yPositions.get(yPositions.size() - 1) + (game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f);
                        } else {
                            gapY = yPositions.get(yPositions.size() - 1) + game.scaledTileSize()[1];
                        }
                        extra = 0.0f;
                    } else if (centerThrowTiles1.get(centerThrowTiles1.size() - 1).vertical) {
                        gapY = yPositions.get(yPositions.size() - 1) + game.scaledTileSize()[1];
                        extra = 0.0f;
                    } else {
                        // Room needed on the right: two of index 1 (160) for a turned tile, or
                        // index 0 plus index 1 (120) otherwise.
                        float width = tiles.get(i).getMainTile().getRotation() != 0.0f && tiles.get(i).getMainTile().getRotation() != 180.0f
                                ? game.scaledTileSize()[1] * 2
                                : game.scaledTileSize()[0] + game.scaledTileSize()[1];
                        // With no room on the right, x moves only by half the difference (20) and
                        // y moves down a full step. Otherwise x moves by 60 and y by 20.
                        if (bounds1.get(bounds1.size() - 1).left + width > game.getViewBottomRight()[0]) {
                            extra = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                            if (centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 0.0f && centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() != 180.0f) {
                                gapY = yPositions.get(yPositions.size() - 1) + (game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f);
                            } else {
                                gapY = yPositions.get(yPositions.size() - 1) + game.scaledTileSize()[1];
                            }
                        } else {
                            width = game.scaledTileSize()[0];
                            extra = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f + width;
                            gapY = yPositions.get(yPositions.size() - 1) + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f;
                        }
                    }
                    gapX = xPositions.get(xPositions.size() - 1) + extra;
                    if (GameUtils.debug) {
                        debugLog(logTag, "findXYAFTERSCALE:2 " + xPositions.get(xPositions.size() - 1) + " EXTRA " + extra + " I " + i);
                    }
                }
            }

            // The caller's lists (xList, yList, placed, bounds) and the running lists (xPositions,
            // yPositions, centerThrowTiles1, bounds1) are appended in step. Only the running lists
            // are read by the next pass. A tile with neither flag set gets no new offset: gapX and
            // gapY still hold the previous tile's position, or an earlier call's, and that
            // position is appended.
            keepInView(tiles.get(i));
            xList.add(gapX);
            xPositions.add(gapX);
            yList.add(gapY);
            yPositions.add(gapY);
            placed.add(tiles.get(i));
            // Every placed tile is also added to the centerThrowTiles field, besides the caller's
            // centerThrowTiles1.
            centerThrowTiles.add(tiles.get(i));
            centerThrowTiles1.add(tiles.get(i));
            // Both bounds lists get a box built from the position just appended. bounds is the
            // list handed to intersectsTop and intersectsRight, and the last entry of bounds1
            // drives the edge tests.
            bounds.add(getTileBounds(xList.get(xList.size() - 1), yList.get(yList.size() - 1), placed.get(placed.size() - 1)));
            bounds1.add(getTileBounds(xList.get(xList.size() - 1), yList.get(yList.size() - 1), placed.get(placed.size() - 1)));
        }
        // Reached whenever the loop runs to the end. Tiles going up or right never make this
        // method return true.
        return defaultResult;
    }
    /**
     * Lays the thrown tiles out from the center tile towards the left, right, top and bottom,
     * turning tiles where the board edge is reached. If the tiles overlap or run out of room,
     * the tile scale is lowered and the layout is done again. Returns the x positions when
     * the argument is true, else the y positions.
     */
    public ArrayList arrangeTilesAfterScale(boolean isError) {
        // A fresh list on every call, so a retry does not keep the indices of the layout it
        // abandoned.
        breakIndices = new ArrayList();
        // lineTiles now holds the left side, which must contain lastTile.
        lineTiles = getTilesForKey(Playing_AllFive.Side.LEFT);
        // Precondition: lastTile is in the left list. A -1 here makes the get calls below throw.
        int designStartIndex = lineTiles.indexOf(lastTile);

        // Debug output only; these lines change nothing.
        if (GameUtils.isDoubleSupported) debugLog(logTag, "--------------findXYAFTERSCALE:-------START----------");
        if (GameUtils.isDoubleSupported) debugLog(logTag, "findXYAFTERSCALE: locx " + ((TileData) lineTiles.get(designStartIndex)).getMainTile().getX());
        if (GameUtils.isDoubleSupported) debugLog(logTag, "findXYAFTERSCALE: locy " + ((TileData) lineTiles.get(designStartIndex)).getMainTile().getY());

        // locxAll, locyAll, managerList and bds are parallel: entry i holds the x, y, tile and
        // bounds of one tile. Left tiles go in at index 0 and right tiles at the end. So index 0
        // is always the current left end of the run and the last index the current right end.
        // Every room test reads one of those two ends.
        ArrayList locxAll = new ArrayList();
        // locx1All, locy1All, startTiles and boundsAll hold only the start tile. The left and
        // right passes never touch them; they go as they are to the top pass.
        ArrayList locx1All = new ArrayList();
        ArrayList locyAll = new ArrayList();
        ArrayList locy1All = new ArrayList();
        ArrayList managerList = new ArrayList();
        ArrayList startTiles = new ArrayList();
        ArrayList bds = new ArrayList();
        ArrayList boundsAll = new ArrayList();
        // Rebuilt here, so tiles from an abandoned layout never linger in it.
        centerThrowTiles = new ArrayList();
        if (GameUtils.isDoubleSupported) debugLog(logTag, "findXYAFTERSCALE: index 3 " + designStartIndex + " " + this.lineTiles.size());
        // Centers the start tile on the board: board origin plus half its size, minus half the
        // tile. Index 0 of scaledTileSize is used as the width (w in the comments below) and index
        // 1 as the height (h). Example: board at x 20, width 1081, w 60 gives 20 + 540 - 30 = 530.
        // The 540 comes from integer halving.
        gapX = boardLayout.getX() + (boardLayout.getWidth() / 2) - (game.scaledTileSize()[0] / 2);
        gapY = boardLayout.getY() + (boardLayout.getHeight() / 2) - (game.scaledTileSize()[1] / 2);
        // Copies of the center, taken before the side passes overwrite gapX and gapY. The bottom
        // pass starts again from these copies.
        float startX = gapX;
        float startY = gapY;

        if (GameUtils.isDoubleSupported) debugLog(logTag, "findXYAFTERSCALE: locx " + gapX);
        if (GameUtils.isDoubleSupported) debugLog(logTag, "findXYAFTERSCALE: locy " + gapY);
        // Every position list starts with the start tile's position, so the first left and first
        // right tile are both measured from it.
        locxAll.add(gapX);
        locx1All.add(gapX);
        locyAll.add(gapY);
        locy1All.add(gapY);
        // The start tile is both the first left end and the first right end of the run.
        managerList.add((TileData) this.lineTiles.get(designStartIndex));
        centerThrowTiles.add((TileData) this.lineTiles.get(designStartIndex));
        // Kept so the bottom pass can seed its own lists with the same tile.
        TileData startTile = (TileData) this.lineTiles.get(designStartIndex);
        startTiles.add((TileData) this.lineTiles.get(designStartIndex));
        // Bounds of the start tile, built from the last entries, which here are also the only
        // ones. bds is the list the room tests and the final overlap check read; boundsAll goes to
        // the top pass.
        bds.add(getTileBounds((Float) locxAll.get(locxAll.size() - 1), (Float) locyAll.get(locyAll.size() - 1), (TileData) managerList.get(managerList.size() - 1)));
        boundsAll.add(getTileBounds((Float) locxAll.get(locxAll.size() - 1), (Float) locyAll.get(locyAll.size() - 1), (TileData) managerList.get(managerList.size() - 1)));
        // Reverses in place. Walking j down from size - 2 then visits the left tiles in their
        // original order, starting from original index 1. The original first entry is now last and
        // is skipped.
        Collections.reverse(this.lineTiles);
        if (GameUtils.isDoubleSupported) debugLog("centerList", "centerThrowTiles L " + this.lineTiles.toString());
        // set when a side runs out of room on the board
        boolean outOfSpace = false;
        // With only one tile in the left list, j starts at -1 and the loop body never runs.
        int j = this.lineTiles.size() - 2;
        // w = scaledTileSize()[0], h = scaledTileSize()[1]. Each step may first turn tile j,
        // judging room from the current left end (managerList and bds at index 0). It then
        // computes j's position next to that end and pushes it on the front. A plain break inside
        // this loop ends the whole left pass: tile j and every tile after it get no position.
        // break leftRotation only ends the turn decision and goes on to positioning.
        while (j >= 0) {
            // The branches below switch on tile j's vertical and reverse flags, then on the end
            // tile's flags, then on rotations. "Sideways" below means a rotation other than 0 or
            // 180; "upright" means 0 or 180. Room tests compare the end's bounds, plus or minus
            // tile lengths, with the edges from getViewTopLeft and getViewBottomRight.
            leftRotation: {
                // Tile j is still plain, neither vertical nor reversed. It is turned only where
                // continuing from the current end would cross a view edge.
                if (!((TileData) this.lineTiles.get(j)).vertical && !((TileData) this.lineTiles.get(j)).reverse) {
                    // k is the tile placed right after j on this side, since j counts down. It
                    // exists only while j > 0.
                    int k = j - 1;
                    if (k >= 0) {
                        // When the following tile is an unturned double and the end is plain, j
                        // and k are judged as a pair. The needed room is one tile length plus one
                        // tile width, so the double is not left alone past the edge.
                        if (!((TileData) this.lineTiles.get(k)).vertical && ((TileData) this.lineTiles.get(k)).getMainTile().isDouble() && !((TileData) managerList.get(0)).vertical && !((TileData) managerList.get(0)).reverse) {
                            // The pair turns when the end sits at 0 or 180 and left - h - w falls
                            // below the view's left edge.
                            if (((TileData) managerList.get(0)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != 180.0F || !(((RectF) bds.get(0)).left - game.scaledTileSize()[1] - game.scaledTileSize()[0] < game.getViewTopLeft()[0])) {
                                // Or when the end sits at 90 or -90 with the same shortfall. At
                                // any other end rotation both tiles stay as they are.
                                if (((TileData) managerList.get(0)).getMainTile().getRotation() != 90.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != -90.0F || !(((RectF) bds.get(0)).left - game.scaledTileSize()[1] - game.scaledTileSize()[0] < game.getViewTopLeft()[0])) {
                                    break leftRotation;
                                }
                                ((TileData) this.lineTiles.get(j)).setVertical(true);
                                ((TileData) this.lineTiles.get(k)).setVertical(true);
                                // j turns +90, and k is then given j's new rotation minus 90,
                                // which is j's old rotation. Example: j at 90 becomes 180 and k
                                // becomes 90. Both are marked vertical, so the run now heads up.
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S2 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() + 90.0F);
                                ((TileData) this.lineTiles.get(k)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() - 90.0F);
                                break leftRotation;
                            }
                            ((TileData) this.lineTiles.get(j)).setVertical(true);
                            ((TileData) this.lineTiles.get(k)).setVertical(true);
                            // The same pair turn as the ±90 case, reached when the end sits at 0
                            // or 180.
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S1 " + ((TileData) this.lineTiles.get(j)).toString());
                            ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() + 90.0F);
                            ((TileData) this.lineTiles.get(k)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() - 90.0F);
                            break leftRotation;
                        }
                        // Plain end and no double pair: only tile j can change, and only to
                        // vertical.
                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical centerTile.get(0) S " + managerList.get(0));
                        if (!((TileData) managerList.get(0)).vertical && !((TileData) managerList.get(0)).reverse) {
                            // j lies sideways, so its length along x is h. The end's rotation
                            // picks which test applies.
                            if (((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 180.0F && ((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 0.0F) {
                                // Sideways end: j turns only when the end sits at 90 or -90 and
                                // left - h reaches the view's left edge. Any other end rotation
                                // keeps j unchanged.
                                if (((TileData) managerList.get(0)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != 180.0F) {
                                    if (((TileData) managerList.get(0)).getMainTile().getRotation() != 90.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != -90.0F || !(((RectF) bds.get(0)).left - game.scaledTileSize()[1] <= game.getViewTopLeft()[0]) || ((TileData) this.lineTiles.get(j)).vertical) {
                                        break leftRotation;
                                    }
                                    ((TileData) this.lineTiles.get(j)).setVertical(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S5 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() + 90.0F);
                                    break leftRotation;
                                }
                                // End at 0 or 180: the same h test. At exactly the edge (<=) j
                                // still turns, by +90.
                                if (((RectF) bds.get(0)).left - game.scaledTileSize()[1] <= game.getViewTopLeft()[0] && !((TileData) this.lineTiles.get(j)).vertical) {
                                    ((TileData) this.lineTiles.get(j)).setVertical(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S4 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() + 90.0F);
                                }
                                break leftRotation;
                            }
                            // j upright, so its length along x is w. If left - w reaches the
                            // view's left edge, j becomes vertical.
                            if (((RectF) bds.get(0)).left - game.scaledTileSize()[0] <= game.getViewTopLeft()[0] && !((TileData) this.lineTiles.get(j)).vertical) {
                                ((TileData) this.lineTiles.get(j)).setVertical(true);
                                // 0 becomes -90; 180, or any other value, becomes 90.
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S3 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == 0.0F ? -90.0F : 90.0F);
                            }
                            break leftRotation;
                        }
                        // The end is vertical and not reversed. On the left side that run heads
                        // up, so room is measured from the end's top to the view's top edge.
                        if (((TileData) managerList.get(0)).vertical && !((TileData) managerList.get(0)).reverse) {
                            // The following tile is a double, so j and k are judged together.
                            if (k >= 0 && ((TileData) this.lineTiles.get(k)).getMainTile().isDouble()) {
                                // End at 90 or -90 and top - w - h above the view's top edge: both
                                // become horizontal and reversed, which sends the run right along
                                // the top. j's -90 becomes 90 and anything else -90; k is set to
                                // 0.
                                if (!((TileData) this.lineTiles.get(j)).reverse && (((TileData) managerList.get(0)).getMainTile().getRotation() == 90.0F || ((TileData) managerList.get(0)).getMainTile().getRotation() == -90.0F) && ((RectF) bds.get(0)).top - game.scaledTileSize()[0] - game.scaledTileSize()[1] < game.getViewTopLeft()[1]) {
                                    ((TileData) this.lineTiles.get(j)).setVertical(false);
                                    ((TileData) this.lineTiles.get(j)).setReverse(true);
                                    ((TileData) this.lineTiles.get(k)).setVertical(false);
                                    ((TileData) this.lineTiles.get(k)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S6 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == -90.0F ? 90.0F : -90.0F);
                                    ((TileData) this.lineTiles.get(k)).getMainTile().setRotation(0.0F);
                                    break leftRotation;
                                }
                                // The same pair turn for an end at 0 or 180, subtracting the same
                                // two lengths in the other order. If neither pair test fires, j
                                // alone becomes vertical, not reversed, and turns +90, so it keeps
                                // climbing.
                                if (!((TileData) this.lineTiles.get(j)).reverse && (((TileData) managerList.get(0)).getMainTile().getRotation() == 0.0F || ((TileData) managerList.get(0)).getMainTile().getRotation() == 180.0F) && ((RectF) bds.get(0)).top - game.scaledTileSize()[1] - game.scaledTileSize()[0] < game.getViewTopLeft()[1]) {
                                    ((TileData) this.lineTiles.get(j)).setVertical(false);
                                    ((TileData) this.lineTiles.get(j)).setReverse(true);
                                    ((TileData) this.lineTiles.get(k)).setVertical(false);
                                    ((TileData) this.lineTiles.get(k)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S7 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == -90.0F ? 90.0F : -90.0F);
                                    ((TileData) this.lineTiles.get(k)).getMainTile().setRotation(0.0F);
                                    break leftRotation;
                                }
                                ((TileData) this.lineTiles.get(j)).setVertical(true);
                                ((TileData) this.lineTiles.get(j)).setReverse(false);
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() + 90.0F);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S8 " + ((TileData) this.lineTiles.get(j)).toString());
                                break leftRotation;
                            }
                            // No double follows and j is sideways. If top - h reaches the view's
                            // top, j turns horizontal and reversed (-90 becomes 90, anything else
                            // -90). Otherwise it continues up as vertical, turned +90.
                            if (((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 0.0F && ((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 180.0F) {
                                if (!((TileData) this.lineTiles.get(j)).reverse && ((RectF) bds.get(0)).top - game.scaledTileSize()[1] <= game.getViewTopLeft()[1]) {
                                    ((TileData) this.lineTiles.get(j)).setVertical(false);
                                    ((TileData) this.lineTiles.get(j)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S11 S " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == -90.0F ? 90.0F : -90.0F);
                                    break leftRotation;
                                }
                                ((TileData) this.lineTiles.get(j)).setVertical(true);
                                ((TileData) this.lineTiles.get(j)).setReverse(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S12 S " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() + 90.0F);
                                break leftRotation;
                            }
                            // j upright, so the test uses w. With no room, j turns horizontal and
                            // reversed at 0. Otherwise it goes vertical, with 0 becoming -90 and
                            // any other value 90.
                            if (!((TileData) this.lineTiles.get(j)).reverse && ((RectF) bds.get(0)).top - game.scaledTileSize()[0] <= game.getViewTopLeft()[1]) {
                                ((TileData) this.lineTiles.get(j)).setVertical(false);
                                ((TileData) this.lineTiles.get(j)).setReverse(true);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S9 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(0.0F);
                                break leftRotation;
                            }
                            ((TileData) this.lineTiles.get(j)).setVertical(true);
                            ((TileData) this.lineTiles.get(j)).setReverse(false);
                            ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == 0.0F ? -90.0F : 90.0F);
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S10 " + ((TileData) this.lineTiles.get(j)).toString());
                            break leftRotation;
                        }
                        // The end is horizontal and reversed. On the left side that run heads
                        // right, so room is measured against the view's right edge.
                        if (!((TileData) managerList.get(0)).vertical && ((TileData) managerList.get(0)).reverse) {
                            if (k >= 0 && ((TileData) this.lineTiles.get(k)).getMainTile().isDouble()) {
                                // With a following double, the pair turns vertical and reversed
                                // when the end sits at 90 or -90 and left + w + 2h exceeds the
                                // right edge. Example: right edge 1000, left 850, w 30, h 60 gives
                                // exactly 1000, which is not greater, so there is no turn.
                                if (((TileData) managerList.get(0)).getMainTile().getRotation() != 90.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != -90.0F || !(((RectF) bds.get(0)).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] * 2 > game.getViewBottomRight()[0])) {
                                    // Otherwise an end at 0 or 180 is tested with left + w + h +
                                    // w. When neither test fires, only j changes: horizontal
                                    // reversed, with -90 becoming 90 and anything else -90. k is
                                    // left for its own step.
                                    if (!((TileData) this.lineTiles.get(j)).reverse && (((TileData) managerList.get(0)).getMainTile().getRotation() == 0.0F || ((TileData) managerList.get(0)).getMainTile().getRotation() == 180.0F) && ((RectF) bds.get(0)).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] + game.scaledTileSize()[0] > game.getViewBottomRight()[0]) {
                                        ((TileData) this.lineTiles.get(j)).setVertical(true);
                                        ((TileData) this.lineTiles.get(j)).setReverse(true);
                                        ((TileData) this.lineTiles.get(k)).setVertical(true);
                                        ((TileData) this.lineTiles.get(k)).setReverse(true);
                                        // j's -90 becomes 180 and anything else 0; the double k is
                                        // set to 90. Both turn down the right side.
                                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S14 " + ((TileData) this.lineTiles.get(j)).toString());
                                        ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == -90.0F ? 180.0F : 0.0F);
                                        ((TileData) this.lineTiles.get(k)).getMainTile().setRotation(90.0F);
                                        break leftRotation;
                                    }
                                    ((TileData) this.lineTiles.get(j)).setVertical(false);
                                    ((TileData) this.lineTiles.get(j)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S15 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == -90.0F ? 90.0F : -90.0F);
                                    break leftRotation;
                                }
                                ((TileData) this.lineTiles.get(j)).setVertical(true);
                                ((TileData) this.lineTiles.get(j)).setReverse(true);
                                ((TileData) this.lineTiles.get(k)).setVertical(true);
                                ((TileData) this.lineTiles.get(k)).setReverse(true);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S13 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == -90.0F ? 180.0F : 0.0F);
                                ((TileData) this.lineTiles.get(k)).getMainTile().setRotation(90.0F);
                                break leftRotation;
                            }
                            // No double follows and j is sideways. For a sideways end, only 90 and
                            // -90 are handled; other end rotations leave j alone.
                            if (((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 0.0F && ((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 180.0F) {
                                if (((TileData) managerList.get(0)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != 180.0F) {
                                    if (((TileData) managerList.get(0)).getMainTile().getRotation() != 90.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != -90.0F) {
                                        break leftRotation;
                                    }
                                    // The test is left + 2h. Past the edge, j turns vertical and
                                    // reversed (-90 becomes 180, else 0). Otherwise it stays
                                    // horizontal reversed with its sideways rotation flipped.
                                    if (!((TileData) this.lineTiles.get(j)).reverse && ((RectF) bds.get(0)).left + game.scaledTileSize()[1] * 2 > game.getViewBottomRight()[0]) {
                                        ((TileData) this.lineTiles.get(j)).setVertical(true);
                                        ((TileData) this.lineTiles.get(j)).setReverse(true);
                                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S20 " + ((TileData) this.lineTiles.get(j)).toString());
                                        ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == -90.0F ? 180.0F : 0.0F);
                                        break leftRotation;
                                    }
                                    ((TileData) this.lineTiles.get(j)).setVertical(false);
                                    ((TileData) this.lineTiles.get(j)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S21 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == -90.0F ? 90.0F : -90.0F);
                                    break leftRotation;
                                }
                                // End at 0 or 180: the test is left + w + h, with the same two
                                // outcomes.
                                if (!((TileData) this.lineTiles.get(j)).reverse && ((RectF) bds.get(0)).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] > game.getViewBottomRight()[0]) {
                                    ((TileData) this.lineTiles.get(j)).setVertical(true);
                                    ((TileData) this.lineTiles.get(j)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S18 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == -90.0F ? 180.0F : 0.0F);
                                    break leftRotation;
                                }
                                ((TileData) this.lineTiles.get(j)).setVertical(false);
                                ((TileData) this.lineTiles.get(j)).setReverse(true);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S19 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == -90.0F ? 90.0F : -90.0F);
                                break leftRotation;
                            }
                            // j upright: the test is left + h + w. Past the edge, j becomes
                            // vertical reversed at 90; otherwise horizontal reversed at 0.
                            if (!((TileData) this.lineTiles.get(j)).reverse && ((RectF) bds.get(0)).left + game.scaledTileSize()[1] + game.scaledTileSize()[0] > game.getViewBottomRight()[0]) {
                                ((TileData) this.lineTiles.get(j)).setVertical(true);
                                ((TileData) this.lineTiles.get(j)).setReverse(true);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S16 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(90.0F);
                                break leftRotation;
                            }
                            ((TileData) this.lineTiles.get(j)).setVertical(false);
                            ((TileData) this.lineTiles.get(j)).setReverse(true);
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S17 " + ((TileData) this.lineTiles.get(j)).toString());
                            ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(0.0F);
                            break leftRotation;
                        }
                        if (!((TileData) managerList.get(0)).vertical || !((TileData) managerList.get(0)).reverse) {
                            break leftRotation;
                        }
                        // Only an end that is both vertical and reversed gets here, so the run
                        // heads down against the view's bottom edge. If j fits below, it turns
                        // vertical and reversed; if not, this side has run out of room.
                        if (((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 0.0F && ((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 180.0F) {
                            // Sideways end: an end at 90 or -90 needs top + w + h to stay within
                            // the bottom edge. An end at any other sideways rotation leaves j
                            // alone.
                            if (((TileData) managerList.get(0)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != 180.0F) {
                                if (((TileData) managerList.get(0)).getMainTile().getRotation() != 90.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != -90.0F) {
                                    break leftRotation;
                                }
                                if (!(((RectF) bds.get(0)).top + game.scaledTileSize()[0] + game.scaledTileSize()[1] > game.getViewBottomRight()[1])) {
                                    ((TileData) this.lineTiles.get(j)).setVertical(true);
                                    ((TileData) this.lineTiles.get(j)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S24 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == -90.0F ? 180.0F : 0.0F);
                                    break leftRotation;
                                }
                            } else if (!(((RectF) bds.get(0)).top + game.scaledTileSize()[1] * 2 > game.getViewBottomRight()[1])) {
                                ((TileData) this.lineTiles.get(j)).setVertical(true);
                                ((TileData) this.lineTiles.get(j)).setReverse(true);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S23 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == -90.0F ? 180.0F : 0.0F);
                                break leftRotation;
                            }
                            // No room below the end: the flag is set and the left pass ends here.
                            // Tile j and the rest of this side get no position and stay out of
                            // every list.
                            outOfSpace = true;
                            break;
                        }
                        // j upright: it needs top + h + w within the bottom edge and is then set
                        // to 90. Otherwise the flow drops to the out-of-room exit after this
                        // branch.
                        if (!(((RectF) bds.get(0)).top + game.scaledTileSize()[1] + game.scaledTileSize()[0] > game.getViewBottomRight()[1])) {
                            ((TileData) this.lineTiles.get(j)).setVertical(true);
                            ((TileData) this.lineTiles.get(j)).setReverse(true);
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S22 " + ((TileData) this.lineTiles.get(j)).toString());
                            ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(90.0F);
                            break leftRotation;
                        }
                    } else {
                        // No following tile (j is 0): the same single-tile rules as the branch
                        // above, without the pair cases for a following double.
                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical centerTile.get(0) S_ " + managerList.get(0));
                        // Plain end: the same turns to vertical as above, using h for a sideways j
                        // and w for an upright one.
                        if (!((TileData) managerList.get(0)).vertical && !((TileData) managerList.get(0)).reverse) {
                            if (((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 180.0F && ((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 0.0F) {
                                if (((TileData) managerList.get(0)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != 180.0F) {
                                    if (((TileData) managerList.get(0)).getMainTile().getRotation() != 90.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != -90.0F || !(((RectF) bds.get(0)).left - game.scaledTileSize()[1] <= game.getViewTopLeft()[0]) || ((TileData) this.lineTiles.get(j)).vertical) {
                                        break leftRotation;
                                    }
                                    ((TileData) this.lineTiles.get(j)).setVertical(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S27 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() + 90.0F);
                                    break leftRotation;
                                }
                                if (((RectF) bds.get(0)).left - game.scaledTileSize()[1] <= game.getViewTopLeft()[0] && !((TileData) this.lineTiles.get(j)).vertical) {
                                    ((TileData) this.lineTiles.get(j)).setVertical(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S26 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() + 90.0F);
                                }
                                break leftRotation;
                            }
                            if (((RectF) bds.get(0)).left - game.scaledTileSize()[0] <= game.getViewTopLeft()[0] && !((TileData) this.lineTiles.get(j)).vertical) {
                                ((TileData) this.lineTiles.get(j)).setVertical(true);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S25 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == 0.0F ? -90.0F : 90.0F);
                            }
                            break leftRotation;
                        }
                        // Vertical end heading up: the same top-edge rules as above.
                        if (((TileData) managerList.get(0)).vertical && !((TileData) managerList.get(0)).reverse) {
                            if (k >= 0 && ((TileData) this.lineTiles.get(k)).getMainTile().isDouble()) {
                                if (!((TileData) this.lineTiles.get(j)).reverse && (((TileData) managerList.get(0)).getMainTile().getRotation() == 90.0F || ((TileData) managerList.get(0)).getMainTile().getRotation() == -90.0F) && ((RectF) bds.get(0)).top - game.scaledTileSize()[0] - game.scaledTileSize()[1] < game.getViewTopLeft()[1]) {
                                    ((TileData) this.lineTiles.get(j)).setVertical(false);
                                    ((TileData) this.lineTiles.get(j)).setReverse(true);
                                    ((TileData) this.lineTiles.get(k)).setVertical(false);
                                    ((TileData) this.lineTiles.get(k)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S28 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == -90.0F ? 90.0F : -90.0F);
                                    ((TileData) this.lineTiles.get(k)).getMainTile().setRotation(0.0F);
                                    break leftRotation;
                                }
                                if (!((TileData) this.lineTiles.get(j)).reverse && (((TileData) managerList.get(0)).getMainTile().getRotation() == 0.0F || ((TileData) managerList.get(0)).getMainTile().getRotation() == 180.0F) && ((RectF) bds.get(0)).top - game.scaledTileSize()[1] - game.scaledTileSize()[0] < game.getViewTopLeft()[1]) {
                                    ((TileData) this.lineTiles.get(j)).setVertical(false);
                                    ((TileData) this.lineTiles.get(j)).setReverse(true);
                                    ((TileData) this.lineTiles.get(k)).setVertical(false);
                                    ((TileData) this.lineTiles.get(k)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S29 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == -90.0F ? 90.0F : -90.0F);
                                    ((TileData) this.lineTiles.get(k)).getMainTile().setRotation(0.0F);
                                    break leftRotation;
                                }
                                ((TileData) this.lineTiles.get(j)).setVertical(true);
                                ((TileData) this.lineTiles.get(j)).setReverse(false);
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() + 90.0F);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S30 " + ((TileData) this.lineTiles.get(j)).toString());
                                break leftRotation;
                            }
                            if (((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 0.0F && ((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 180.0F) {
                                if (!((TileData) this.lineTiles.get(j)).reverse && ((RectF) bds.get(0)).top - game.scaledTileSize()[1] <= game.getViewTopLeft()[1]) {
                                    ((TileData) this.lineTiles.get(j)).setVertical(false);
                                    ((TileData) this.lineTiles.get(j)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S33 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == -90.0F ? 90.0F : -90.0F);
                                    break leftRotation;
                                }
                                ((TileData) this.lineTiles.get(j)).setVertical(true);
                                ((TileData) this.lineTiles.get(j)).setReverse(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S34 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() + 90.0F);
                                break leftRotation;
                            }
                            if (!((TileData) this.lineTiles.get(j)).reverse && ((RectF) bds.get(0)).top - game.scaledTileSize()[0] <= game.getViewTopLeft()[1]) {
                                ((TileData) this.lineTiles.get(j)).setVertical(false);
                                ((TileData) this.lineTiles.get(j)).setReverse(true);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S31 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(0.0F);
                                break leftRotation;
                            }
                            ((TileData) this.lineTiles.get(j)).setVertical(true);
                            ((TileData) this.lineTiles.get(j)).setReverse(false);
                            ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == 0.0F ? -90.0F : 90.0F);
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S32 " + ((TileData) this.lineTiles.get(j)).toString());
                            break leftRotation;
                        }
                        // Reversed horizontal end heading right: the same right-edge thresholds as
                        // above.
                        if (!((TileData) managerList.get(0)).vertical && ((TileData) managerList.get(0)).reverse) {
                            if (k >= 0 && ((TileData) this.lineTiles.get(k)).getMainTile().isDouble()) {
                                if (((TileData) managerList.get(0)).getMainTile().getRotation() != 90.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != -90.0F || !(((RectF) bds.get(0)).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] * 2 > game.getViewBottomRight()[0])) {
                                    if (!((TileData) this.lineTiles.get(j)).reverse && (((TileData) managerList.get(0)).getMainTile().getRotation() == 0.0F || ((TileData) managerList.get(0)).getMainTile().getRotation() == 180.0F) && ((RectF) bds.get(0)).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] + game.scaledTileSize()[0] > game.getViewBottomRight()[0]) {
                                        ((TileData) this.lineTiles.get(j)).setVertical(true);
                                        ((TileData) this.lineTiles.get(j)).setReverse(true);
                                        ((TileData) this.lineTiles.get(k)).setVertical(true);
                                        ((TileData) this.lineTiles.get(k)).setReverse(true);
                                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S36 " + ((TileData) this.lineTiles.get(j)).toString());
                                        ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == -90.0F ? 180.0F : 0.0F);
                                        ((TileData) this.lineTiles.get(k)).getMainTile().setRotation(90.0F);
                                        break leftRotation;
                                    }
                                    ((TileData) this.lineTiles.get(j)).setVertical(false);
                                    ((TileData) this.lineTiles.get(j)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S37 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == -90.0F ? 90.0F : -90.0F);
                                    break leftRotation;
                                }
                                ((TileData) this.lineTiles.get(j)).setVertical(true);
                                ((TileData) this.lineTiles.get(j)).setReverse(true);
                                ((TileData) this.lineTiles.get(k)).setVertical(true);
                                ((TileData) this.lineTiles.get(k)).setReverse(true);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S35 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == -90.0F ? 180.0F : 0.0F);
                                ((TileData) this.lineTiles.get(k)).getMainTile().setRotation(90.0F);
                                break leftRotation;
                            }
                            if (((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 0.0F && ((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 180.0F) {
                                if (((TileData) managerList.get(0)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != 180.0F) {
                                    if (((TileData) managerList.get(0)).getMainTile().getRotation() != 90.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != -90.0F) {
                                        break leftRotation;
                                    }
                                    if (!((TileData) this.lineTiles.get(j)).reverse && ((RectF) bds.get(0)).left + game.scaledTileSize()[1] * 2 > game.getViewBottomRight()[0]) {
                                        ((TileData) this.lineTiles.get(j)).setVertical(true);
                                        ((TileData) this.lineTiles.get(j)).setReverse(true);
                                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S42 " + ((TileData) this.lineTiles.get(j)).toString());
                                        ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == -90.0F ? 180.0F : 0.0F);
                                        break leftRotation;
                                    }
                                    ((TileData) this.lineTiles.get(j)).setVertical(false);
                                    ((TileData) this.lineTiles.get(j)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S43 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == -90.0F ? 90.0F : -90.0F);
                                    break leftRotation;
                                }
                                if (!((TileData) this.lineTiles.get(j)).reverse && ((RectF) bds.get(0)).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] > game.getViewBottomRight()[0]) {
                                    ((TileData) this.lineTiles.get(j)).setVertical(true);
                                    ((TileData) this.lineTiles.get(j)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S40 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == -90.0F ? 180.0F : 0.0F);
                                    break leftRotation;
                                }
                                ((TileData) this.lineTiles.get(j)).setVertical(false);
                                ((TileData) this.lineTiles.get(j)).setReverse(true);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S41 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == -90.0F ? 90.0F : -90.0F);
                                break leftRotation;
                            }
                            if (!((TileData) this.lineTiles.get(j)).reverse && ((RectF) bds.get(0)).left + game.scaledTileSize()[1] + game.scaledTileSize()[0] > game.getViewBottomRight()[0]) {
                                ((TileData) this.lineTiles.get(j)).setVertical(true);
                                ((TileData) this.lineTiles.get(j)).setReverse(true);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S38 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(90.0F);
                                break leftRotation;
                            }
                            ((TileData) this.lineTiles.get(j)).setVertical(false);
                            ((TileData) this.lineTiles.get(j)).setReverse(true);
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S39 " + ((TileData) this.lineTiles.get(j)).toString());
                            ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(0.0F);
                            break leftRotation;
                        }
                        if (!((TileData) managerList.get(0)).vertical || !((TileData) managerList.get(0)).reverse) {
                            break leftRotation;
                        }
                        // Vertical reversed end heading down: the same bottom-edge rules; no room
                        // ends the left pass.
                        if (((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 0.0F && ((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 180.0F) {
                            if (((TileData) managerList.get(0)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != 180.0F) {
                                if (((TileData) managerList.get(0)).getMainTile().getRotation() != 90.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != -90.0F) {
                                    break leftRotation;
                                }
                                if (!(((RectF) bds.get(0)).top + game.scaledTileSize()[0] + game.scaledTileSize()[1] > game.getViewBottomRight()[1])) {
                                    ((TileData) this.lineTiles.get(j)).setVertical(true);
                                    ((TileData) this.lineTiles.get(j)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S46 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == -90.0F ? 180.0F : 0.0F);
                                    break leftRotation;
                                }
                            } else if (!(((RectF) bds.get(0)).top + game.scaledTileSize()[1] * 2 > game.getViewBottomRight()[1])) {
                                ((TileData) this.lineTiles.get(j)).setVertical(true);
                                ((TileData) this.lineTiles.get(j)).setReverse(true);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S45 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == -90.0F ? 180.0F : 0.0F);
                                break leftRotation;
                            }
                            // As above, no room below: the left pass stops without placing j.
                            outOfSpace = true;
                            break;
                        }
                        // Upright j: it fits at 90 or the pass runs out of room.
                        if (!(((RectF) bds.get(0)).top + game.scaledTileSize()[1] + game.scaledTileSize()[0] > game.getViewBottomRight()[1])) {
                            ((TileData) this.lineTiles.get(j)).setVertical(true);
                            ((TileData) this.lineTiles.get(j)).setReverse(true);
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S44 " + ((TileData) this.lineTiles.get(j)).toString());
                            ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(90.0F);
                            break leftRotation;
                        }
                    }
                    // Reached only for an end that is vertical and reversed, an upright j, and no
                    // room below. The left pass stops without placing j.
                    outOfSpace = true;
                    break;
                }
                // j is already vertical and not reversed, for example from an earlier layout,
                // since the flags stay on the tiles between calls. The branches below turn it back
                // only where the room allows.
                if (((TileData) this.lineTiles.get(j)).vertical && !((TileData) this.lineTiles.get(j)).reverse) {
                    // Plain end: j goes back to plain horizontal when the view's left edge is far
                    // enough from the end.
                    if (!((TileData) managerList.get(0)).vertical && !((TileData) managerList.get(0)).reverse) {
                        if (((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 180.0F && ((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 0.0F) {
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "3 locx " + ((RectF) bds.get(0)).left + " h " + game.scaledTileSize()[1] + " w " + game.scaledTileSize()[0]);
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "3 frmx " + game.getViewTopLeft()[0] + " frmw " + boardLayout.getWidth());
                            // Sideways j: room means left - w is still past the left edge. Then 90
                            // becomes 180 and anything else 0.
                            if (((RectF) bds.get(0)).left - game.scaledTileSize()[0] > game.getViewTopLeft()[0]) {
                                ((TileData) this.lineTiles.get(j)).setVertical(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S51 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == 90.0F ? 180.0F : 0.0F);
                            }
                        } else if (((TileData) managerList.get(0)).getMainTile().getRotation() != 180.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != 0.0F) {
                            if (((RectF) bds.get(0)).left - game.scaledTileSize()[1] > game.getViewTopLeft()[0]) {
                                int k = j - 1;
                                if (k >= 0 && ((TileData) this.lineTiles.get(k)).vertical && ((TileData) this.lineTiles.get(k)).getMainTile().isDouble()) {
                                    if (((RectF) bds.get(0)).left - game.scaledTileSize()[1] - game.scaledTileSize()[0] > game.getViewTopLeft()[0]) {
                                        ((TileData) this.lineTiles.get(j)).setVertical(false);
                                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S49 " + ((TileData) this.lineTiles.get(j)).toString());
                                        ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() - 90.0F);
                                    }
                                } else {
                                    ((TileData) this.lineTiles.get(j)).setVertical(false);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S50 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() - 90.0F);
                                }
                            }
                        } else if (((RectF) bds.get(0)).left - game.scaledTileSize()[1] > game.getViewTopLeft()[0]) {
                            int k = j - 1;
                            if (k >= 0 && ((TileData) this.lineTiles.get(k)).vertical && ((TileData) this.lineTiles.get(k)).getMainTile().isDouble()) {
                                if (((RectF) bds.get(0)).left - game.scaledTileSize()[1] - game.scaledTileSize()[0] > game.getViewTopLeft()[0]) {
                                    ((TileData) this.lineTiles.get(j)).setVertical(false);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S47 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() - 90.0F);
                                }
                            } else {
                                ((TileData) this.lineTiles.get(j)).setVertical(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S48 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() - 90.0F);
                            }
                        }
                    } else {
                        // The end is not plain. The single-tile and pair checks below depend on
                        // whether a tile follows.
                        int k = j - 1;
                        if (k >= 0) {
                            if (((TileData) this.lineTiles.get(k)).vertical && ((TileData) this.lineTiles.get(k)).getMainTile().isDouble()) {
                                // With a following vertical double, the pair turns horizontal and
                                // reversed when top - w - h passes the view's top. That covers an
                                // end at 90 or -90 here, or an end at 0 or 180 in the next test.
                                // j's 0 becomes 90 and anything else -90; k is set to 0. For other
                                // end rotations nothing changes.
                                if (((TileData) managerList.get(0)).getMainTile().getRotation() != 90.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != -90.0F || !(((RectF) bds.get(0)).top - game.scaledTileSize()[0] - game.scaledTileSize()[1] < game.getViewTopLeft()[1])) {
                                    if ((((TileData) managerList.get(0)).getMainTile().getRotation() == 0.0F || ((TileData) managerList.get(0)).getMainTile().getRotation() == 180.0F) && ((RectF) bds.get(0)).top - game.scaledTileSize()[1] - game.scaledTileSize()[0] < game.getViewTopLeft()[1]) {
                                        ((TileData) this.lineTiles.get(j)).setVertical(false);
                                        ((TileData) this.lineTiles.get(j)).setReverse(true);
                                        ((TileData) this.lineTiles.get(k)).setVertical(false);
                                        ((TileData) this.lineTiles.get(k)).setReverse(true);
                                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S53 " + ((TileData) this.lineTiles.get(j)).toString());
                                        ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == 0.0F ? 90.0F : -90.0F);
                                        ((TileData) this.lineTiles.get(k)).getMainTile().setRotation(0.0F);
                                    }
                                } else {
                                    ((TileData) this.lineTiles.get(j)).setVertical(false);
                                    ((TileData) this.lineTiles.get(j)).setReverse(true);
                                    ((TileData) this.lineTiles.get(k)).setVertical(false);
                                    ((TileData) this.lineTiles.get(k)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S52 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == 0.0F ? 90.0F : -90.0F);
                                    ((TileData) this.lineTiles.get(k)).getMainTile().setRotation(0.0F);
                                }
                            }
                        } else if (((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 90.0F && ((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != -90.0F) {
                            if (((TileData) managerList.get(0)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != 180.0F) {
                                // Sideways end: only an end at 90 or -90 is tested. When top - h
                                // reaches the view's top, j turns horizontal reversed, with 0
                                // becoming 90 and anything else -90.
                                if ((((TileData) managerList.get(0)).getMainTile().getRotation() == 90.0F || ((TileData) managerList.get(0)).getMainTile().getRotation() == -90.0F) && ((RectF) bds.get(0)).top - game.scaledTileSize()[1] <= game.getViewTopLeft()[1]) {
                                    ((TileData) this.lineTiles.get(j)).setVertical(false);
                                    ((TileData) this.lineTiles.get(j)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S56 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == 0.0F ? 90.0F : -90.0F);
                                }
                            } else if (((RectF) bds.get(0)).top - game.scaledTileSize()[1] <= game.getViewTopLeft()[1]) {
                                ((TileData) this.lineTiles.get(j)).setVertical(false);
                                ((TileData) this.lineTiles.get(j)).setReverse(true);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S55 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == 0.0F ? 90.0F : -90.0F);
                            }
                        } else if (((RectF) bds.get(0)).top - game.scaledTileSize()[0] <= game.getViewTopLeft()[1]) {
                            ((TileData) this.lineTiles.get(j)).setVertical(false);
                            ((TileData) this.lineTiles.get(j)).setReverse(true);
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S54 " + ((TileData) this.lineTiles.get(j)).toString());
                            ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(0.0F);
                        }
                    }
                } else if (!((TileData) this.lineTiles.get(j)).vertical && ((TileData) this.lineTiles.get(j)).reverse) {
                    // j is horizontal and reversed, heading right. With an end vertical and
                    // heading up, j turns back to vertical when there is room above.
                    if (((TileData) managerList.get(0)).vertical && !((TileData) managerList.get(0)).reverse) {
                        // j not at 90 or -90: room means top - w still below the view's top. Then
                        // j becomes vertical at 90.
                        if (((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != -90.0F && ((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 90.0F) {
                            if (((RectF) bds.get(0)).top - game.scaledTileSize()[0] > game.getViewTopLeft()[1]) {
                                ((TileData) this.lineTiles.get(j)).setVertical(true);
                                ((TileData) this.lineTiles.get(j)).setReverse(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S61 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(90.0F);
                            }
                        } else if (((TileData) managerList.get(0)).getMainTile().getRotation() != 180.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != 0.0F) {
                            // j at 90 or -90 after a sideways end: it needs top - h clear, and top
                            // - h - w before a horizontal double. 90 becomes 0 and anything else
                            // 180.
                            if (((RectF) bds.get(0)).top - game.scaledTileSize()[1] > game.getViewTopLeft()[1]) {
                                int k = j - 1;
                                if (k >= 0 && !((TileData) this.lineTiles.get(k)).vertical && ((TileData) this.lineTiles.get(k)).getMainTile().isDouble()) {
                                    if (((RectF) bds.get(0)).top - game.scaledTileSize()[1] - game.scaledTileSize()[0] > game.getViewTopLeft()[1]) {
                                        ((TileData) this.lineTiles.get(j)).setVertical(true);
                                        ((TileData) this.lineTiles.get(j)).setReverse(false);
                                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S59 " + ((TileData) this.lineTiles.get(j)).toString());
                                        ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == 90.0F ? 0.0F : 180.0F);
                                    }
                                } else {
                                    ((TileData) this.lineTiles.get(j)).setVertical(true);
                                    ((TileData) this.lineTiles.get(j)).setReverse(false);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S60 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == 90.0F ? 0.0F : 180.0F);
                                }
                            }
                        } else if (((RectF) bds.get(0)).top - game.scaledTileSize()[1] > game.getViewTopLeft()[1]) {
                            // End at 0 or 180: the same thresholds and rotation rule.
                            int k = j - 1;
                            if (k >= 0 && !((TileData) this.lineTiles.get(k)).vertical && ((TileData) this.lineTiles.get(k)).getMainTile().isDouble()) {
                                if (((RectF) bds.get(0)).top - game.scaledTileSize()[1] - game.scaledTileSize()[0] > game.getViewTopLeft()[1]) {
                                    ((TileData) this.lineTiles.get(j)).setVertical(true);
                                    ((TileData) this.lineTiles.get(j)).setReverse(false);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S57 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == 90.0F ? 0.0F : 180.0F);
                                }
                            } else {
                                ((TileData) this.lineTiles.get(j)).setVertical(true);
                                ((TileData) this.lineTiles.get(j)).setReverse(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S58 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == 90.0F ? 0.0F : 180.0F);
                            }
                        }
                    } else if (!((TileData) managerList.get(0)).vertical && !((TileData) managerList.get(0)).reverse) {
                        // Plain end: j goes back to plain horizontal at 0 when left - w clears the
                        // left edge; otherwise vertical at 90.
                        if (((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != -90.0F && ((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 90.0F) {
                            if (((RectF) bds.get(0)).left - game.scaledTileSize()[0] > game.getViewTopLeft()[0]) {
                                ((TileData) this.lineTiles.get(j)).setVertical(false);
                                ((TileData) this.lineTiles.get(j)).setReverse(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S69 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(0.0F);
                            } else {
                                ((TileData) this.lineTiles.get(j)).setVertical(true);
                                ((TileData) this.lineTiles.get(j)).setReverse(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S70 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(90.0F);
                            }
                        } else if (((TileData) managerList.get(0)).getMainTile().getRotation() != 180.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != 0.0F) {
                            // j at 90 or -90 after a sideways end. With room (left - h, or left -
                            // h - w before a horizontal double), j goes plain horizontal, with 90
                            // becoming -90 and anything else 90. Short of only the pair margin, it
                            // goes vertical, with 90 becoming 0 and anything else 180. With no
                            // room at all, it goes vertical the same way.
                            if (((RectF) bds.get(0)).left - game.scaledTileSize()[1] > game.getViewTopLeft()[0]) {
                                int k = j - 1;
                                if (k >= 0 && !((TileData) this.lineTiles.get(k)).vertical && ((TileData) this.lineTiles.get(k)).getMainTile().isDouble()) {
                                    if (((RectF) bds.get(0)).left - game.scaledTileSize()[1] - game.scaledTileSize()[0] > game.getViewTopLeft()[0]) {
                                        ((TileData) this.lineTiles.get(j)).setVertical(false);
                                        ((TileData) this.lineTiles.get(j)).setReverse(false);
                                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S65 " + ((TileData) this.lineTiles.get(j)).toString());
                                        ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == 90.0F ? -90.0F : 90.0F);
                                    } else {
                                        ((TileData) this.lineTiles.get(j)).setVertical(true);
                                        ((TileData) this.lineTiles.get(j)).setReverse(false);
                                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S66 " + ((TileData) this.lineTiles.get(j)).toString());
                                        ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == 90.0F ? 0.0F : 180.0F);
                                    }
                                } else {
                                    ((TileData) this.lineTiles.get(j)).setVertical(false);
                                    ((TileData) this.lineTiles.get(j)).setReverse(false);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S67 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == 90.0F ? -90.0F : 90.0F);
                                }
                            } else {
                                ((TileData) this.lineTiles.get(j)).setVertical(true);
                                ((TileData) this.lineTiles.get(j)).setReverse(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S68 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == 90.0F ? 0.0F : 180.0F);
                            }
                        } else if (((RectF) bds.get(0)).left - game.scaledTileSize()[1] > game.getViewTopLeft()[0]) {
                            // End at 0 or 180: the same, except that with no room at all j keeps
                            // its flags.
                            int k = j - 1;
                            if (k >= 0 && !((TileData) this.lineTiles.get(k)).vertical && ((TileData) this.lineTiles.get(k)).getMainTile().isDouble()) {
                                if (((RectF) bds.get(0)).left - game.scaledTileSize()[1] - game.scaledTileSize()[0] > game.getViewTopLeft()[0]) {
                                    ((TileData) this.lineTiles.get(j)).setVertical(false);
                                    ((TileData) this.lineTiles.get(j)).setReverse(false);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S62 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == 90.0F ? -90.0F : 90.0F);
                                } else {
                                    ((TileData) this.lineTiles.get(j)).setVertical(true);
                                    ((TileData) this.lineTiles.get(j)).setReverse(false);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S63 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == 90.0F ? 0.0F : 180.0F);
                                }
                            } else {
                                ((TileData) this.lineTiles.get(j)).setVertical(false);
                                ((TileData) this.lineTiles.get(j)).setReverse(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S64 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == 90.0F ? -90.0F : 90.0F);
                            }
                        }
                    } else {
                        // The end is reversed, horizontal or vertical. With a following horizontal
                        // double, the pair turns vertical and reversed: for an end at 90 or -90
                        // when left + w + 2h passes the right edge, for an end at 0 or 180 when
                        // left + 2w + h does. j turns +90 and k is set to -90.
                        int k = j - 1;
                        if (k >= 0) {
                            if (!((TileData) this.lineTiles.get(k)).vertical && ((TileData) this.lineTiles.get(k)).getMainTile().isDouble()) {
                                if (((TileData) managerList.get(0)).getMainTile().getRotation() != 90.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != -90.0F || !(((RectF) bds.get(0)).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] * 2 > game.getViewBottomRight()[0])) {
                                    if ((((TileData) managerList.get(0)).getMainTile().getRotation() == 0.0F || ((TileData) managerList.get(0)).getMainTile().getRotation() == 180.0F) && ((RectF) bds.get(0)).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] + game.scaledTileSize()[0] > game.getViewBottomRight()[0]) {
                                        ((TileData) this.lineTiles.get(j)).setVertical(true);
                                        ((TileData) this.lineTiles.get(j)).setReverse(true);
                                        ((TileData) this.lineTiles.get(k)).setVertical(true);
                                        ((TileData) this.lineTiles.get(k)).setReverse(true);
                                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S72 " + ((TileData) this.lineTiles.get(j)).toString());
                                        ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() + 90.0F);
                                        ((TileData) this.lineTiles.get(k)).getMainTile().setRotation(-90.0F);
                                    }
                                } else {
                                    ((TileData) this.lineTiles.get(j)).setVertical(true);
                                    ((TileData) this.lineTiles.get(j)).setReverse(true);
                                    ((TileData) this.lineTiles.get(k)).setVertical(true);
                                    ((TileData) this.lineTiles.get(k)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S71 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() + 90.0F);
                                    ((TileData) this.lineTiles.get(k)).getMainTile().setRotation(-90.0F);
                                }
                            }
                        } else if (((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 0.0F && ((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 180.0F) {
                            if (((TileData) managerList.get(0)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != 180.0F) {
                                if ((((TileData) managerList.get(0)).getMainTile().getRotation() == 90.0F || ((TileData) managerList.get(0)).getMainTile().getRotation() == -90.0F) && ((RectF) bds.get(0)).left + game.scaledTileSize()[1] * 2 > game.getViewBottomRight()[0]) {
                                    ((TileData) this.lineTiles.get(j)).setVertical(true);
                                    ((TileData) this.lineTiles.get(j)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S75 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() + 90.0F);
                                }
                            } else if (((RectF) bds.get(0)).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] > game.getViewBottomRight()[0]) {
                                ((TileData) this.lineTiles.get(j)).setVertical(true);
                                ((TileData) this.lineTiles.get(j)).setReverse(true);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S74 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() + 90.0F);
                            }
                        } else if (((RectF) bds.get(0)).left + game.scaledTileSize()[1] + game.scaledTileSize()[0] > game.getViewBottomRight()[0]) {
                            ((TileData) this.lineTiles.get(j)).setVertical(true);
                            ((TileData) this.lineTiles.get(j)).setReverse(true);
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S73 " + ((TileData) this.lineTiles.get(j)).toString());
                            ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(90.0F);
                        }
                    }
                } else if (((TileData) this.lineTiles.get(j)).vertical && ((TileData) this.lineTiles.get(j)).reverse) {
                    // j is vertical and reversed, heading down. With the end horizontal, reversed
                    // and heading right, j goes back to horizontal where the right edge allows.
                    if (!((TileData) managerList.get(0)).vertical && ((TileData) managerList.get(0)).reverse) {
                        if (((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 180.0F && ((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 0.0F) {
                            // Sideways j: if left + w + h stays inside the right edge, j becomes
                            // horizontal at 0 and keeps its reverse flag.
                            if (((RectF) bds.get(0)).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] < game.getViewBottomRight()[0]) {
                                ((TileData) this.lineTiles.get(j)).setVertical(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S81 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(0.0F);
                            }
                        } else if (((TileData) managerList.get(0)).getMainTile().getRotation() != 180.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != 0.0F) {
                            // Upright j after a sideways end: it needs left + 2h inside. With a
                            // following vertical double and an end at 90 or -90, the pair goes
                            // horizontal reversed if left + w + 2h also fits: j turns -90 and k is
                            // set to 0. A follower that isn't a vertical double, or none at all,
                            // lets j alone go horizontal, turned -90.
                            if (((RectF) bds.get(0)).left + game.scaledTileSize()[1] * 2 < game.getViewBottomRight()[0]) {
                                int k = j - 1;
                                if (k >= 0) {
                                    if (((TileData) this.lineTiles.get(k)).vertical && ((TileData) this.lineTiles.get(k)).getMainTile().isDouble()) {
                                        if ((((TileData) managerList.get(0)).getMainTile().getRotation() == 90.0F || ((TileData) managerList.get(0)).getMainTile().getRotation() == -90.0F) && ((RectF) bds.get(0)).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] * 2 < game.getViewBottomRight()[0]) {
                                            ((TileData) this.lineTiles.get(j)).setVertical(false);
                                            ((TileData) this.lineTiles.get(j)).setReverse(true);
                                            ((TileData) this.lineTiles.get(k)).setVertical(false);
                                            ((TileData) this.lineTiles.get(k)).setReverse(true);
                                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S78 " + ((TileData) this.lineTiles.get(j)).toString());
                                            ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() - 90.0F);
                                            ((TileData) this.lineTiles.get(k)).getMainTile().setRotation(0.0F);
                                        }
                                    } else {
                                        ((TileData) this.lineTiles.get(j)).setVertical(false);
                                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S79 " + ((TileData) this.lineTiles.get(j)).toString());
                                        ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() - 90.0F);
                                    }
                                } else {
                                    ((TileData) this.lineTiles.get(j)).setVertical(false);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S80 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() - 90.0F);
                                }
                            }
                        } else if (((RectF) bds.get(0)).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] < game.getViewBottomRight()[0]) {
                            // End at 0 or 180: the margins are left + w + h, and left + 2w + h for
                            // the pair.
                            int k = j - 1;
                            if (k >= 0 && ((TileData) this.lineTiles.get(k)).vertical && ((TileData) this.lineTiles.get(k)).getMainTile().isDouble()) {
                                if (((RectF) bds.get(0)).left + game.scaledTileSize()[0] + game.scaledTileSize()[0] + game.scaledTileSize()[1] < game.getViewBottomRight()[0]) {
                                    ((TileData) this.lineTiles.get(j)).setVertical(false);
                                    ((TileData) this.lineTiles.get(j)).setReverse(true);
                                    ((TileData) this.lineTiles.get(k)).setVertical(false);
                                    ((TileData) this.lineTiles.get(k)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S76 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() - 90.0F);
                                    ((TileData) this.lineTiles.get(k)).getMainTile().setRotation(0.0F);
                                }
                            } else {
                                ((TileData) this.lineTiles.get(j)).setVertical(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S77 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() - 90.0F);
                            }
                        }
                    } else if (((TileData) managerList.get(0)).vertical && !((TileData) managerList.get(0)).reverse) {
                        // End vertical, heading up. A sideways j returns to vertical at 90 if top
                        // - w clears the top edge. Otherwise it goes horizontal, turned -90, with
                        // its reverse flag kept.
                        if (((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 180.0F && ((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 0.0F) {
                            if (((RectF) bds.get(0)).top - game.scaledTileSize()[0] > game.getViewTopLeft()[1]) {
                                ((TileData) this.lineTiles.get(j)).setVertical(true);
                                ((TileData) this.lineTiles.get(j)).setReverse(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S90 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(90.0F);
                            } else {
                                ((TileData) this.lineTiles.get(j)).setVertical(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S91 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() - 90.0F);
                            }
                        } else if (((TileData) managerList.get(0)).getMainTile().getRotation() != 180.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != 0.0F) {
                            // Upright j after a sideways end. With top - h room, j goes vertical
                            // (90 becomes 0, else 180); before a vertical double it needs top - h
                            // - w, and short of that it goes horizontal at -90. With no room
                            // above, j goes horizontal only if left + w + h fits inside the right
                            // edge.
                            if (((RectF) bds.get(0)).top - game.scaledTileSize()[1] > game.getViewTopLeft()[1]) {
                                int k = j - 1;
                                if (k >= 0 && ((TileData) this.lineTiles.get(k)).vertical && ((TileData) this.lineTiles.get(k)).getMainTile().isDouble()) {
                                    if (((RectF) bds.get(0)).top - game.scaledTileSize()[1] - game.scaledTileSize()[0] > game.getViewTopLeft()[1]) {
                                        ((TileData) this.lineTiles.get(j)).setVertical(true);
                                        ((TileData) this.lineTiles.get(j)).setReverse(false);
                                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S86 " + ((TileData) this.lineTiles.get(j)).toString());
                                        ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == 90.0F ? 0.0F : 180.0F);
                                    } else {
                                        ((TileData) this.lineTiles.get(j)).setVertical(false);
                                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S87 " + ((TileData) this.lineTiles.get(j)).toString());
                                        ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() - 90.0F);
                                    }
                                } else {
                                    ((TileData) this.lineTiles.get(j)).setVertical(true);
                                    ((TileData) this.lineTiles.get(j)).setReverse(false);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S88 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == 90.0F ? 0.0F : 180.0F);
                                }
                            } else if (((RectF) bds.get(0)).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] < game.getViewBottomRight()[0]) {
                                ((TileData) this.lineTiles.get(j)).setVertical(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S89 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() - 90.0F);
                            }
                        } else if (((RectF) bds.get(0)).top - game.scaledTileSize()[1] > game.getViewTopLeft()[1]) {
                            // End at 0 or 180: the same shape, with 180 becoming 0 and anything
                            // else 180. Before a vertical double that lacks the extra top room, j
                            // goes horizontal only if left + w + h fits.
                            int k = j - 1;
                            if (k >= 0 && ((TileData) this.lineTiles.get(k)).vertical && ((TileData) this.lineTiles.get(k)).getMainTile().isDouble()) {
                                if (((RectF) bds.get(0)).top - game.scaledTileSize()[1] - game.scaledTileSize()[0] > game.getViewTopLeft()[1]) {
                                    ((TileData) this.lineTiles.get(j)).setVertical(true);
                                    ((TileData) this.lineTiles.get(j)).setReverse(false);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S82 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == 180.0F ? 0.0F : 180.0F);
                                } else if (((RectF) bds.get(0)).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] < game.getViewBottomRight()[0]) {
                                    ((TileData) this.lineTiles.get(j)).setVertical(false);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S83 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() - 90.0F);
                                }
                            } else {
                                ((TileData) this.lineTiles.get(j)).setVertical(true);
                                ((TileData) this.lineTiles.get(j)).setReverse(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S84 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == 180.0F ? 0.0F : 180.0F);
                            }
                        } else if (((RectF) bds.get(0)).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] < game.getViewBottomRight()[0]) {
                            ((TileData) this.lineTiles.get(j)).setVertical(false);
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S85 " + ((TileData) this.lineTiles.get(j)).toString());
                            ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() - 90.0F);
                        }
                    } else if (!((TileData) managerList.get(0)).vertical && !((TileData) managerList.get(0)).reverse) {
                        // Plain end: a sideways j goes plain horizontal at 90 when left - w clears
                        // the left edge. Otherwise it stays vertical, not reversed, turned -90.
                        if (((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 180.0F && ((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 0.0F) {
                            if (((RectF) bds.get(0)).left - game.scaledTileSize()[0] > game.getViewTopLeft()[0]) {
                                ((TileData) this.lineTiles.get(j)).setVertical(false);
                                ((TileData) this.lineTiles.get(j)).setReverse(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S100 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(90.0F);
                            } else {
                                ((TileData) this.lineTiles.get(j)).setVertical(true);
                                ((TileData) this.lineTiles.get(j)).setReverse(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S101 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() - 90.0F);
                            }
                        } else if (((TileData) managerList.get(0)).getMainTile().getRotation() != 180.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != 0.0F) {
                            // Upright j after a sideways end. With left - h room, j goes plain
                            // horizontal, with 90 becoming 0 and else 180; before a vertical
                            // double it needs left - h - w, and short of that it goes vertical at
                            // -90. With no room, nothing changes.
                            if (((RectF) bds.get(0)).left - game.scaledTileSize()[1] > game.getViewTopLeft()[0]) {
                                int k = j - 1;
                                if (k >= 0 && ((TileData) this.lineTiles.get(k)).vertical && ((TileData) this.lineTiles.get(k)).getMainTile().isDouble()) {
                                    if (((RectF) bds.get(0)).left - game.scaledTileSize()[1] - game.scaledTileSize()[0] > game.getViewTopLeft()[0]) {
                                        ((TileData) this.lineTiles.get(j)).setVertical(false);
                                        ((TileData) this.lineTiles.get(j)).setReverse(false);
                                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S96 " + ((TileData) this.lineTiles.get(j)).toString());
                                        ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == 90.0F ? 0.0F : 180.0F);
                                    } else {
                                        ((TileData) this.lineTiles.get(j)).setVertical(true);
                                        ((TileData) this.lineTiles.get(j)).setReverse(false);
                                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S97 " + ((TileData) this.lineTiles.get(j)).toString());
                                        ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() - 90.0F);
                                    }
                                } else {
                                    ((TileData) this.lineTiles.get(j)).setVertical(false);
                                    ((TileData) this.lineTiles.get(j)).setReverse(false);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S98 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == 90.0F ? 0.0F : 180.0F);
                                }
                            } else if (((RectF) bds.get(0)).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] < game.getViewBottomRight()[0]) {
                                ((TileData) this.lineTiles.get(j)).setVertical(true);
                                ((TileData) this.lineTiles.get(j)).setReverse(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S99 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() - 90.0F);
                            }
                        } else if (((RectF) bds.get(0)).left - game.scaledTileSize()[1] > game.getViewTopLeft()[0]) {
                            // End at 0 or 180: the same thresholds, with 180 becoming 0 and
                            // anything else 180. With no room, j goes vertical, not reversed,
                            // turned -90.
                            int k = j - 1;
                            if (k >= 0 && ((TileData) this.lineTiles.get(k)).vertical && ((TileData) this.lineTiles.get(k)).getMainTile().isDouble()) {
                                if (((RectF) bds.get(0)).left - game.scaledTileSize()[1] - game.scaledTileSize()[0] > game.getViewTopLeft()[0]) {
                                    ((TileData) this.lineTiles.get(j)).setVertical(false);
                                    ((TileData) this.lineTiles.get(j)).setReverse(false);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S92 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == 180.0F ? 0.0F : 180.0F);
                                } else {
                                    ((TileData) this.lineTiles.get(j)).setVertical(true);
                                    ((TileData) this.lineTiles.get(j)).setReverse(false);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S93 " + ((TileData) this.lineTiles.get(j)).toString());
                                    ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() - 90.0F);
                                }
                            } else {
                                ((TileData) this.lineTiles.get(j)).setVertical(false);
                                ((TileData) this.lineTiles.get(j)).setReverse(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S94 " + ((TileData) this.lineTiles.get(j)).toString());
                                ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() == 180.0F ? 0.0F : 180.0F);
                            }
                        } else {
                            ((TileData) this.lineTiles.get(j)).setVertical(true);
                            ((TileData) this.lineTiles.get(j)).setReverse(false);
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S95 " + ((TileData) this.lineTiles.get(j)).toString());
                            ((TileData) this.lineTiles.get(j)).getMainTile().setRotation(((TileData) this.lineTiles.get(j)).getMainTile().getRotation() - 90.0F);
                        }
                    } else if (j - 1 < 0) {
                        // End vertical and reversed, heading down. Only the last left tile is
                        // tested, and only for running out of room. A j not at 90 or -90 needs top
                        // + w + h (end at 90 or -90) or top + 2h (end at 0 or 180) within the
                        // bottom edge. For an end at any other rotation the ternary yields false
                        // and the pass goes on.
                        if (((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 90.0F && ((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != -90.0F) {
                            if (((TileData) managerList.get(0)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != 180.0F
                                    ? (((TileData) managerList.get(0)).getMainTile().getRotation() == 90.0F || ((TileData) managerList.get(0)).getMainTile().getRotation() == -90.0F) && ((RectF) bds.get(0)).top + game.scaledTileSize()[0] + game.scaledTileSize()[1] > game.getViewBottomRight()[1]
                                    : ((RectF) bds.get(0)).top + game.scaledTileSize()[1] * 2 > game.getViewBottomRight()[1]) {
                                // Out of room: the left pass ends and this last tile is not
                                // placed.
                                outOfSpace = true;
                                break;
                            }
                        } else if (((RectF) bds.get(0)).top + game.scaledTileSize()[1] + game.scaledTileSize()[0] > game.getViewBottomRight()[1]) {
                            // j at 90 or -90 needs top + h + w within the bottom edge.
                            outOfSpace = true;
                            break;
                        }
                    }
                }
            }
            // Position step. On the left side, a vertical tile that is not reversed goes up from
            // the end, a plain tile goes left, a horizontal reversed tile goes right, and a
            // vertical reversed tile goes down. centerOffset starts as (w + h) / 2: with w 30 and
            // h 60 that is 45.
            float centerOffset = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F;
            if (((TileData) this.lineTiles.get(j)).vertical && !((TileData) this.lineTiles.get(j)).reverse) {
                // A double keeps the end's x. It moves up by w when the end is sideways (h - (h -
                // w) is just w), else by (w + h) / 2. With w 30 and h 60 that is 30 or 45.
                if (((TileData) this.lineTiles.get(j)).getMainTile().isDouble()) {
                    this.gapX = (Float) locxAll.get(0);
                    float extra = ((TileData) managerList.get(0)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != 180.0F ? game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]) : game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F;
                    this.gapY = (Float) locyAll.get(0) - extra;
                    if (GameUtils.isDoubleSupported) debugLog(logTag, "findXYAFTERSCALE:5 " + locxAll.get(0) + " I " + j);
                } else if (((TileData) managerList.get(0)).getMainTile().isDouble()) {
                    this.gapX = (Float) locxAll.get(0);
                    float extra = ((TileData) managerList.get(0)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != 180.0F ? game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F : game.scaledTileSize()[1];
                    this.gapY = (Float) locyAll.get(0) - extra;
                    if (GameUtils.isDoubleSupported) debugLog(logTag, "findXYAFTERSCALE:6 " + locxAll.get(0) + " I " + j);
                } else {
                    float extra;
                    // After a vertical end, x shifts left by (h - w) / 2 for an end at 90 or -90,
                    // by 0 for an end at 0 or 180, and by (w + h) / 2 for any other rotation. y
                    // rises by (w + h) / 2 for a sideways end, else by h. With w 30, h 60 the x
                    // shift is 15, 0 or 45.
                    if (((TileData) managerList.get(0)).vertical) {
                        if (((TileData) managerList.get(0)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != 180.0F) {
                            if (((TileData) managerList.get(0)).getMainTile().getRotation() == 90.0F || ((TileData) managerList.get(0)).getMainTile().getRotation() == -90.0F) {
                                centerOffset = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F;
                            }
                        } else {
                            centerOffset = 0.0F;
                        }
                        this.gapX = (Float) locxAll.get(0) - centerOffset;
                        if (((TileData) managerList.get(0)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != 180.0F) {
                            extra = game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F;
                        } else {
                            extra = game.scaledTileSize()[1];
                        }
                        this.gapY = (Float) locyAll.get(0) - extra;
                    } else {
                        if (GameUtils.isDoubleSupported) debugLog("findXYAFTERSCALE: 123 ", centerOffset + " h" + game.scaledTileSize()[1] + " w " + game.scaledTileSize()[0]);
                        if (GameUtils.isDoubleSupported) debugLog("findXYAFTERSCALE: 123 ", "" + ((TileData) this.lineTiles.get(j)).getMainTile().getRotation());
                        // Plain end where the run turns upward. j's length along x is h when
                        // sideways and w when upright.
                        float prevTileWidth;
                        if (((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 0.0F && ((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 180.0F) {
                            prevTileWidth = game.scaledTileSize()[1];
                        } else {
                            prevTileWidth = game.scaledTileSize()[0];
                        }
                        // If the end's left minus that length passes the view's left edge, the
                        // tile goes up by h - (h - w) / 2 and left by (h - w) / 2: up 45 and left
                        // 15 with w 30, h 60. Otherwise it goes up (h - w) / 2 and left (w + h) /
                        // 2: up 15 and left 45.
                        if (((RectF) bds.get(0)).left - prevTileWidth < game.getViewTopLeft()[0]) {
                            extra = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F;
                            this.gapY = (Float) locyAll.get(0) + extra - game.scaledTileSize()[1];
                            this.gapX = (Float) locxAll.get(0) - extra;
                        } else {
                            if (GameUtils.isDoubleSupported) {
                                GameUtils.log(logTag, "findXYAFTERSCALE: 123 " + (((Float) locxAll.get(locxAll.size() - 1)).floatValue() + prevTileWidth > game.getViewBottomRight()[0]));
                                GameUtils.log(logTag, "findXYAFTERSCALE: 123 " + prevTileWidth);
                                GameUtils.log(logTag, "findXYAFTERSCALE: 123 " + game.getViewTopLeft()[0]);
                                GameUtils.log(logTag, "findXYAFTERSCALE: 123 " + boardLayout.getWidth());
                                GameUtils.log(logTag, "findXYAFTERSCALE: 123 " + locxAll.get(locxAll.size() - 1));
                            }
                            float perpendicularSpaceExtra = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F;
                            this.gapY = (Float) locyAll.get(0) - perpendicularSpaceExtra;
                            extra = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F;
                            this.gapX = (Float) locxAll.get(0) - extra;
                        }
                    }
                    if (GameUtils.isDoubleSupported) debugLog(logTag, "findXYAFTERSCALE:7 " + locxAll.get(0) + " EXTRA " + extra + " I " + j);
                }
            } else if (!((TileData) this.lineTiles.get(j)).vertical && !((TileData) this.lineTiles.get(j)).reverse) {
                // Plain tile heading left after a double end: x moves left by (w + h) / 2 and y
                // stays. The extra computed next is only logged.
                if (((TileData) managerList.get(0)).getMainTile().isDouble()) {
                    this.gapX = (Float) locxAll.get(0) - centerOffset;
                    float extra = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F;
                    this.gapY = (Float) locyAll.get(0);
                    if (GameUtils.isDoubleSupported) debugLog(logTag, "findXYAFTERSCALE:8 " + locxAll.get(0) + " EXTRA " + extra + " I " + j);
                } else {
                    // Otherwise x moves left by h for a non-double tile and by (w + h) / 2 for a
                    // double: 60 or 45 with w 30, h 60. y stays the same. halfDiff below is only
                    // logged.
                    float spaceExtra = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]);
                    float baseX = (Float) locxAll.get(0);
                    if (!((TileData) this.lineTiles.get(j)).getMainTile().isDouble()) {
                        centerOffset = spaceExtra;
                    }
                    this.gapX = baseX - centerOffset;
                    float halfDiff = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F;
                    this.gapY = (Float) locyAll.get(0);
                    if (GameUtils.isDoubleSupported) {
                        debugLog(logTag, "findXYAFTERSCALE:9 " + locxAll.get(0) + " EXTRA " + halfDiff + " I " + j);
                        debugLog(logTag, "findXYAFTERSCALE:9 centerThrowTiles.get(i).getMainTile().isDouble() " + ((TileData) this.lineTiles.get(j)).getMainTile().isDouble() + " EXTRA " + halfDiff + " EXTRA1 " + spaceExtra);
                    }
                }
            } else if (!((TileData) this.lineTiles.get(j)).vertical && ((TileData) this.lineTiles.get(j)).reverse) {
                // Reversed horizontal tile, heading right. After a double end, x moves right by h
                // when the end is sideways, else by (w + h) / 2.
                float spaceExtra;
                if (((TileData) managerList.get(0)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != 180.0F) {
                    spaceExtra = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]);
                } else {
                    spaceExtra = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F;
                }
                if (((TileData) managerList.get(0)).getMainTile().isDouble()) {
                    this.gapX = (Float) locxAll.get(0) + spaceExtra;
                    this.gapY = (Float) locyAll.get(0);
                    if (GameUtils.isDoubleSupported) debugLog(logTag, "findXYAFTERSCALE:3 " + locxAll.get(0) + " EXTRA " + spaceExtra + " I " + j);
                } else {
                    // After a non-double end, a non-double tile moves right by h (end sideways) or
                    // (w + h) / 2 (end upright); a double moves (w + h) / 2 or w. y moves up by (h
                    // - w) / 2 only for a non-double after an upright end: right 45 and up 15 with
                    // w 30, h 60.
                    float nextTileWidth;
                    float prevTileWidth;
                    if (((TileData) managerList.get(0)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != 180.0F) {
                        nextTileWidth = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]);
                        prevTileWidth = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F;
                    } else {
                        nextTileWidth = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F;
                        prevTileWidth = game.scaledTileSize()[0];
                    }
                    float baseX = (Float) locxAll.get(0);
                    if (((TileData) this.lineTiles.get(j)).getMainTile().isDouble()) {
                        nextTileWidth = prevTileWidth;
                    }
                    this.gapX = baseX + nextTileWidth;
                    float perpendicularSpaceExtra;
                    if (((TileData) managerList.get(0)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != 180.0F) {
                        perpendicularSpaceExtra = 0.0F;
                    } else {
                        perpendicularSpaceExtra = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F;
                    }
                    this.gapY = (Float) locyAll.get(0) - (((TileData) this.lineTiles.get(j)).getMainTile().isDouble() ? 0.0F : perpendicularSpaceExtra);
                    if (GameUtils.isDoubleSupported) {
                        debugLog(logTag, "findXYAFTERSCALE:4 " + locxAll.get(0) + " EXTRA " + perpendicularSpaceExtra + " I " + j);
                        debugLog(logTag, "findXYAFTERSCALE:4 centerThrowTiles.get(i).getMainTile().isDouble() " + ((TileData) this.lineTiles.get(j)).getMainTile().isDouble() + " EXTRA " + perpendicularSpaceExtra + " EXTRA1 " + 0.0F);
                    }
                }
            } else if (((TileData) this.lineTiles.get(j)).vertical && ((TileData) this.lineTiles.get(j)).reverse) {
                // Vertical reversed tile, heading down. A double keeps x and moves down by w (end
                // sideways) or (w + h) / 2.
                if (((TileData) this.lineTiles.get(j)).getMainTile().isDouble()) {
                    this.gapX = (Float) locxAll.get(0);
                    if (((TileData) managerList.get(0)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != 180.0F) {
                        float extra = game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]);
                        this.gapY = (Float) locyAll.get(0) + extra;
                    } else {
                        float extra = game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F;
                        this.gapY = (Float) locyAll.get(0) + extra;
                    }
                    if (GameUtils.isDoubleSupported) debugLog(logTag, "findXYAFTERSCALE:1 " + locxAll.get(0) + " I " + j);
                } else {
                    float spaceExtra;
                    // After a double end: down by (w + h) / 2 or h, and x unchanged.
                    if (((TileData) managerList.get(0)).getMainTile().isDouble()) {
                        if (((TileData) managerList.get(0)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != 180.0F) {
                            this.gapY = (Float) locyAll.get(0) + (game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F);
                        } else {
                            this.gapY = (Float) locyAll.get(0) + game.scaledTileSize()[1];
                        }
                        spaceExtra = 0.0F;
                    } else if (!((TileData) managerList.get(0)).vertical) {
                        // After a plain end, j spans 2h when sideways and w + h when upright. If
                        // the end's left plus that span passes the right edge, the tile moves down
                        // (w + h) / 2 or h and right (h - w) / 2. Otherwise it moves down (h - w)
                        // / 2 and right (w + h) / 2.
                        float prevTileWidth = ((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 0.0F && ((TileData) this.lineTiles.get(j)).getMainTile().getRotation() != 180.0F ? (float) (game.scaledTileSize()[1] * 2) : game.scaledTileSize()[0] + game.scaledTileSize()[1];
                        if (((RectF) bds.get(0)).left + prevTileWidth > game.getViewBottomRight()[0]) {
                            float halfDiff = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F;
                            if (((TileData) managerList.get(0)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(0)).getMainTile().getRotation() != 180.0F) {
                                this.gapY = (Float) locyAll.get(0) + (game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F);
                            } else {
                                this.gapY = (Float) locyAll.get(0) + game.scaledTileSize()[1];
                            }
                            spaceExtra = halfDiff;
                        } else {
                            spaceExtra = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F;
                            this.gapY = (Float) locyAll.get(0) + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F;
                        }
                    } else {
                        // After a vertical end: straight down by h.
                        this.gapY = (Float) locyAll.get(0) + game.scaledTileSize()[1];
                        spaceExtra = 0.0F;
                    }
                    this.gapX = (Float) locxAll.get(0) + spaceExtra;
                    if (GameUtils.isDoubleSupported) debugLog(logTag, "findXYAFTERSCALE:2 " + locxAll.get(0) + " EXTRA " + spaceExtra + " I " + j);
                }
            }
            // Inserted at index 0 in all four parallel lists, so the new tile is the left end the
            // next step reads.
            keepInView((TileData) this.lineTiles.get(j));
            locxAll.add(0, Float.valueOf(this.gapX));
            locyAll.add(0, Float.valueOf(this.gapY));
            managerList.add(0, (TileData) this.lineTiles.get(j));
            // Kept in the same order as managerList.
            centerThrowTiles.add(0, (TileData) this.lineTiles.get(j));
            // Bounds come from the position just stored; the next step's room tests read them as
            // bds.get(0).
            bds.add(0, getTileBounds((Float) locxAll.get(0), (Float) locyAll.get(0), (TileData) managerList.get(0)));
            j--;
        }
        // The left list held the start tile, so it is never empty here and 0 is always recorded.
        if (this.lineTiles.size() > 0) {
            breakIndices.add(0);
        }
        // Empties the list object itself before the field is pointed at the right side's list.
        this.lineTiles.clear();
        this.lineTiles = getTilesForKey(Playing_AllFive.Side.RIGHT);
        if (GameUtils.isDoubleSupported) debugLog("centerList", "centerThrowTiles R " + this.lineTiles.toString());
        // Right pass, mirrored. r counts up, the end is the last entry of managerList and bds, and
        // positions are appended. k2 = r + 1 is the tile placed next. A plain break ends this
        // loop, leaving tile r and the rest unplaced; break rightRotation only ends the turn
        // decision. The right pass runs even if the left pass ran out of room, and the flag is
        // only ever set here, never cleared.
        for (int r = 0; r < this.lineTiles.size(); r++) {
            rightRotation: {
                // Tile r is still plain, neither vertical nor reversed.
                if (!((TileData) this.lineTiles.get(r)).vertical && !((TileData) this.lineTiles.get(r)).reverse) {
                    int k2 = r + 1;
                    if (k2 < this.lineTiles.size()) {
                        if (!((TileData) this.lineTiles.get(k2)).vertical && ((TileData) this.lineTiles.get(k2)).getMainTile().isDouble()) {
                            // Pair turn when a horizontal double follows. Both go vertical, not
                            // reversed, when the end sits at 90 or -90 and left + 2h + w passes
                            // the right edge, or at 0 or 180 and left + h + 2w does. r turns +90
                            // and k2 takes r's old rotation.
                            if (((TileData) managerList.get(managerList.size() - 1)).getMainTile().getRotation() != 90.0F && ((TileData) managerList.get(managerList.size() - 1)).getMainTile().getRotation() != -90.0F || !(((RectF) bds.get(bds.size() - 1)).left + game.scaledTileSize()[1] * 2 + game.scaledTileSize()[0] > game.getViewBottomRight()[0])) {
                                if (((TileData) managerList.get(managerList.size() - 1)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(managerList.size() - 1)).getMainTile().getRotation() != 180.0F || !(((RectF) bds.get(bds.size() - 1)).left + game.scaledTileSize()[1] + game.scaledTileSize()[0] * 2 > game.getViewBottomRight()[0])) {
                                    break rightRotation;
                                }
                                ((TileData) this.lineTiles.get(r)).setVertical(true);
                                ((TileData) this.lineTiles.get(r)).setReverse(false);
                                ((TileData) this.lineTiles.get(k2)).setVertical(true);
                                ((TileData) this.lineTiles.get(k2)).setReverse(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S2R " + ((TileData) this.lineTiles.get(r)).toString());
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() + 90.0F);
                                ((TileData) this.lineTiles.get(k2)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() - 90.0F);
                                break rightRotation;
                            }
                            ((TileData) this.lineTiles.get(r)).setVertical(true);
                            ((TileData) this.lineTiles.get(r)).setReverse(false);
                            ((TileData) this.lineTiles.get(k2)).setVertical(true);
                            ((TileData) this.lineTiles.get(k2)).setReverse(false);
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S1R " + ((TileData) this.lineTiles.get(r)).toString());
                            ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() + 90.0F);
                            ((TileData) this.lineTiles.get(k2)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() - 90.0F);
                            break rightRotation;
                        }
                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical centerTile.get(0) S " + managerList.get(managerList.size() - 1));
                        // Plain end: only r turns, to vertical, when it would cross the right
                        // edge.
                        if (!((TileData) managerList.get(managerList.size() - 1)).vertical && !((TileData) managerList.get(managerList.size() - 1)).reverse) {
                            if (((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 180.0F && ((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 0.0F) {
                                // locxAll.size() - 1, managerList.size() - 1 and bds.size() - 1
                                // name the same end tile only because the four lists grow
                                // together. Keep them in step if any of them changes.
                                if (((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 180.0F) {
                                    // Sideways r after a sideways end: only an end at 90 or -90 is
                                    // tested, using left + 2h. Then r turns +90.
                                    if (((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 90.0F && ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != -90.0F || !(((RectF) bds.get(bds.size() - 1)).left + game.scaledTileSize()[1] * 2 > game.getViewBottomRight()[0])) {
                                        break rightRotation;
                                    }
                                    ((TileData) this.lineTiles.get(r)).setVertical(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S5R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() + 90.0F);
                                    break rightRotation;
                                }
                                // End at 0 or 180: the test is left + w + h.
                                if (((RectF) bds.get(bds.size() - 1)).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] > game.getViewBottomRight()[0]) {
                                    ((TileData) this.lineTiles.get(r)).setVertical(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S4R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() + 90.0F);
                                }
                                break rightRotation;
                            }
                            // Upright r: the test is left + h + w. 0 becomes -90; anything else
                            // becomes 90.
                            if (((RectF) bds.get(bds.size() - 1)).left + game.scaledTileSize()[1] + game.scaledTileSize()[0] > game.getViewBottomRight()[0] && !((TileData) this.lineTiles.get(r)).vertical) {
                                ((TileData) this.lineTiles.get(r)).setVertical(true);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S3R " + ((TileData) this.lineTiles.get(r)).toString());
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == 0.0F ? -90.0F : 90.0F);
                            }
                            break rightRotation;
                        }
                        // End vertical, not reversed. On the right side that run heads down, so
                        // room is checked against the bottom edge.
                        if (((TileData) managerList.get(managerList.size() - 1)).vertical && !((TileData) managerList.get(managerList.size() - 1)).reverse) {
                            if (k2 < this.lineTiles.size() && ((TileData) this.lineTiles.get(k2)).getMainTile().isDouble()) {
                                // With a following double, the pair turns horizontal reversed when
                                // top + h + 2w (end at 90 or -90) or top + 2h + w (end at 0 or
                                // 180) passes the bottom edge. r's -90 becomes 90 and anything
                                // else -90; k2 is set to 0. Otherwise r alone goes vertical,
                                // turned +90.
                                if (!((TileData) this.lineTiles.get(r)).reverse && (((TileData) managerList.get(managerList.size() - 1)).getMainTile().getRotation() == 90.0F || ((TileData) managerList.get(managerList.size() - 1)).getMainTile().getRotation() == -90.0F) && ((RectF) bds.get(managerList.size() - 1)).top + game.scaledTileSize()[1] + game.scaledTileSize()[0] * 2 > game.getViewBottomRight()[1]) {
                                    ((TileData) this.lineTiles.get(r)).setVertical(false);
                                    ((TileData) this.lineTiles.get(r)).setReverse(true);
                                    ((TileData) this.lineTiles.get(k2)).setVertical(false);
                                    ((TileData) this.lineTiles.get(k2)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S6R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == -90.0F ? 90.0F : -90.0F);
                                    ((TileData) this.lineTiles.get(k2)).getMainTile().setRotation(0.0F);
                                    break rightRotation;
                                }
                                if (!((TileData) this.lineTiles.get(r)).reverse && (((TileData) managerList.get(managerList.size() - 1)).getMainTile().getRotation() == 0.0F || ((TileData) managerList.get(managerList.size() - 1)).getMainTile().getRotation() == 180.0F) && ((RectF) bds.get(bds.size() - 1)).top + game.scaledTileSize()[1] * 2 + game.scaledTileSize()[0] > game.getViewBottomRight()[1]) {
                                    ((TileData) this.lineTiles.get(r)).setVertical(false);
                                    ((TileData) this.lineTiles.get(r)).setReverse(true);
                                    ((TileData) this.lineTiles.get(k2)).setVertical(false);
                                    ((TileData) this.lineTiles.get(k2)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S7R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == -90.0F ? 90.0F : -90.0F);
                                    ((TileData) this.lineTiles.get(k2)).getMainTile().setRotation(0.0F);
                                    break rightRotation;
                                }
                                ((TileData) this.lineTiles.get(r)).setVertical(true);
                                ((TileData) this.lineTiles.get(r)).setReverse(false);
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() + 90.0F);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S8R " + ((TileData) this.lineTiles.get(r)).toString());
                                break rightRotation;
                            }
                            // Sideways r after a sideways end: only 90 or -90 is handled. If top +
                            // w + h passes the bottom, r turns horizontal reversed; otherwise
                            // vertical, turned +90. An end at 0 or 180 uses top + 2h instead.
                            if (((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 0.0F && ((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 180.0F) {
                                if (((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 180.0F) {
                                    if (((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 90.0F && ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != -90.0F) {
                                        break rightRotation;
                                    }
                                    if (((RectF) bds.get(bds.size() - 1)).top + game.scaledTileSize()[0] + game.scaledTileSize()[1] > game.getViewBottomRight()[1]) {
                                        ((TileData) this.lineTiles.get(r)).setVertical(false);
                                        ((TileData) this.lineTiles.get(r)).setReverse(true);
                                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S13R " + ((TileData) this.lineTiles.get(r)).toString());
                                        ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == -90.0F ? 90.0F : -90.0F);
                                        break rightRotation;
                                    }
                                    ((TileData) this.lineTiles.get(r)).setVertical(true);
                                    ((TileData) this.lineTiles.get(r)).setReverse(false);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S14R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() + 90.0F);
                                    break rightRotation;
                                }
                                if (((RectF) bds.get(bds.size() - 1)).top + game.scaledTileSize()[1] * 2 > game.getViewBottomRight()[1]) {
                                    ((TileData) this.lineTiles.get(r)).setVertical(false);
                                    ((TileData) this.lineTiles.get(r)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S11R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == -90.0F ? 90.0F : -90.0F);
                                    break rightRotation;
                                }
                                ((TileData) this.lineTiles.get(r)).setVertical(true);
                                ((TileData) this.lineTiles.get(r)).setReverse(false);
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() + 90.0F);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S12R " + ((TileData) this.lineTiles.get(r)).toString() + " R " + ((TileData) this.lineTiles.get(r)).getMainTile().getRotation());
                                break rightRotation;
                            }
                            // Upright r: if top + h + w passes the bottom, r turns horizontal
                            // reversed at 0. Otherwise it goes vertical, with 0 becoming -90 and
                            // anything else 90.
                            if (!((TileData) this.lineTiles.get(r)).reverse && ((RectF) bds.get(bds.size() - 1)).top + game.scaledTileSize()[1] + game.scaledTileSize()[0] > game.getViewBottomRight()[1]) {
                                ((TileData) this.lineTiles.get(r)).setVertical(false);
                                ((TileData) this.lineTiles.get(r)).setReverse(true);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S9R " + ((TileData) this.lineTiles.get(r)).toString());
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(0.0F);
                                break rightRotation;
                            }
                            ((TileData) this.lineTiles.get(r)).setVertical(true);
                            ((TileData) this.lineTiles.get(r)).setReverse(false);
                            ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == 0.0F ? -90.0F : 90.0F);
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S10R " + ((TileData) this.lineTiles.get(r)).toString());
                            break rightRotation;
                        }
                        // End horizontal and reversed. On the right side that run heads left, so
                        // room is checked against the left edge.
                        if (!((TileData) managerList.get(managerList.size() - 1)).vertical && ((TileData) managerList.get(managerList.size() - 1)).reverse) {
                            if (k2 < this.lineTiles.size() && ((TileData) this.lineTiles.get(k2)).getMainTile().isDouble()) {
                                // With a following double, the pair turns vertical reversed when
                                // left - h - w passes the left edge. r's -90 becomes 180, else 0;
                                // k2 is set to 90. Otherwise r stays horizontal reversed with its
                                // sideways rotation flipped.
                                if (!((TileData) this.lineTiles.get(r)).reverse && ((RectF) bds.get(bds.size() - 1)).left - game.scaledTileSize()[1] - game.scaledTileSize()[0] < game.getViewTopLeft()[0]) {
                                    ((TileData) this.lineTiles.get(r)).setVertical(true);
                                    ((TileData) this.lineTiles.get(r)).setReverse(true);
                                    ((TileData) this.lineTiles.get(k2)).setVertical(true);
                                    ((TileData) this.lineTiles.get(k2)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S15R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == -90.0F ? 180.0F : 0.0F);
                                    ((TileData) this.lineTiles.get(k2)).getMainTile().setRotation(90.0F);
                                    break rightRotation;
                                }
                                ((TileData) this.lineTiles.get(r)).setVertical(false);
                                ((TileData) this.lineTiles.get(r)).setReverse(true);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S16R " + ((TileData) this.lineTiles.get(r)).toString());
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == -90.0F ? 90.0F : -90.0F);
                                break rightRotation;
                            }
                            // Sideways r: if left - h passes the edge, it goes vertical reversed;
                            // otherwise horizontal reversed with its rotation flipped.
                            if (((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 0.0F && ((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 180.0F) {
                                if (!((TileData) this.lineTiles.get(r)).reverse && ((RectF) bds.get(bds.size() - 1)).left - game.scaledTileSize()[1] < game.getViewTopLeft()[0]) {
                                    ((TileData) this.lineTiles.get(r)).setVertical(true);
                                    ((TileData) this.lineTiles.get(r)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S18R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == -90.0F ? 180.0F : 0.0F);
                                    break rightRotation;
                                }
                                ((TileData) this.lineTiles.get(r)).setVertical(false);
                                ((TileData) this.lineTiles.get(r)).setReverse(true);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S19R " + ((TileData) this.lineTiles.get(r)).toString());
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == -90.0F ? 90.0F : -90.0F);
                                break rightRotation;
                            }
                            // Upright r: if left - w passes the edge, it goes vertical reversed at
                            // 90; otherwise horizontal reversed at 0.
                            if (((RectF) bds.get(bds.size() - 1)).left - game.scaledTileSize()[0] < game.getViewTopLeft()[0]) {
                                ((TileData) this.lineTiles.get(r)).setVertical(true);
                                ((TileData) this.lineTiles.get(r)).setReverse(true);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S17R " + ((TileData) this.lineTiles.get(r)).toString());
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(90.0F);
                                break rightRotation;
                            }
                            ((TileData) this.lineTiles.get(r)).setVertical(false);
                            ((TileData) this.lineTiles.get(r)).setReverse(true);
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S18R " + ((TileData) this.lineTiles.get(r)).toString());
                            ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(0.0F);
                            break rightRotation;
                        }
                        // Only an end both vertical and reversed remains. On the right side it
                        // heads up, so room is checked against the top edge. No room falls through
                        // to the out-of-room exit at the end of the block.
                        if (!((TileData) managerList.get(managerList.size() - 1)).vertical || !((TileData) managerList.get(managerList.size() - 1)).reverse) {
                            break rightRotation;
                        }
                        // Sideways r needs top - h clear of the top edge. An upright r needs top -
                        // w clear and is then set to 90.
                        if (((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 0.0F && ((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 180.0F) {
                            if (!(((RectF) bds.get(bds.size() - 1)).top - game.scaledTileSize()[1] <= game.getViewTopLeft()[1])) {
                                ((TileData) this.lineTiles.get(r)).setVertical(true);
                                ((TileData) this.lineTiles.get(r)).setReverse(true);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S21R  " + ((TileData) this.lineTiles.get(r)).toString());
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == -90.0F ? 180.0F : 0.0F);
                                break rightRotation;
                            }
                        } else if (!(((RectF) bds.get(bds.size() - 1)).top - game.scaledTileSize()[0] <= game.getViewTopLeft()[1])) {
                            ((TileData) this.lineTiles.get(r)).setVertical(true);
                            ((TileData) this.lineTiles.get(r)).setReverse(true);
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S20R " + ((TileData) this.lineTiles.get(r)).toString());
                            ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(90.0F);
                            break rightRotation;
                        }
                    } else {
                        // No following tile: the same rules as the branch above, without the pair
                        // cases.
                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical centerTile.get(0) S " + managerList.get(managerList.size() - 1));
                        if (!((TileData) managerList.get(managerList.size() - 1)).vertical && !((TileData) managerList.get(managerList.size() - 1)).reverse) {
                            if (((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 180.0F && ((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 0.0F) {
                                if (((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 180.0F) {
                                    if (((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 90.0F && ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != -90.0F || !(((RectF) bds.get(bds.size() - 1)).left + game.scaledTileSize()[1] * 2 > game.getViewBottomRight()[0])) {
                                        break rightRotation;
                                    }
                                    ((TileData) this.lineTiles.get(r)).setVertical(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S24R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() + 90.0F);
                                    break rightRotation;
                                }
                                if (((RectF) bds.get(bds.size() - 1)).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] > game.getViewBottomRight()[0]) {
                                    ((TileData) this.lineTiles.get(r)).setVertical(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S23R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() + 90.0F);
                                }
                                break rightRotation;
                            }
                            if (((RectF) bds.get(bds.size() - 1)).left + game.scaledTileSize()[1] + game.scaledTileSize()[0] > game.getViewBottomRight()[0] && !((TileData) this.lineTiles.get(r)).vertical) {
                                ((TileData) this.lineTiles.get(r)).setVertical(true);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S22R " + ((TileData) this.lineTiles.get(r)).toString());
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == 0.0F ? -90.0F : 90.0F);
                            }
                            break rightRotation;
                        }
                        if (((TileData) managerList.get(managerList.size() - 1)).vertical && !((TileData) managerList.get(managerList.size() - 1)).reverse) {
                            if (k2 < this.lineTiles.size() && ((TileData) this.lineTiles.get(k2)).getMainTile().isDouble()) {
                                if (!((TileData) this.lineTiles.get(r)).reverse && (((TileData) managerList.get(managerList.size() - 1)).getMainTile().getRotation() == 90.0F || ((TileData) managerList.get(managerList.size() - 1)).getMainTile().getRotation() == -90.0F) && ((RectF) bds.get(managerList.size() - 1)).top + game.scaledTileSize()[1] + game.scaledTileSize()[0] * 2 > game.getViewBottomRight()[1]) {
                                    ((TileData) this.lineTiles.get(r)).setVertical(false);
                                    ((TileData) this.lineTiles.get(r)).setReverse(true);
                                    ((TileData) this.lineTiles.get(k2)).setVertical(false);
                                    ((TileData) this.lineTiles.get(k2)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S25R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == -90.0F ? 90.0F : -90.0F);
                                    ((TileData) this.lineTiles.get(k2)).getMainTile().setRotation(0.0F);
                                    break rightRotation;
                                }
                                if (!((TileData) this.lineTiles.get(r)).reverse && (((TileData) managerList.get(managerList.size() - 1)).getMainTile().getRotation() == 0.0F || ((TileData) managerList.get(managerList.size() - 1)).getMainTile().getRotation() == 180.0F) && ((RectF) bds.get(bds.size() - 1)).top + game.scaledTileSize()[1] * 2 + game.scaledTileSize()[0] > game.getViewBottomRight()[1]) {
                                    ((TileData) this.lineTiles.get(r)).setVertical(false);
                                    ((TileData) this.lineTiles.get(r)).setReverse(true);
                                    ((TileData) this.lineTiles.get(k2)).setVertical(false);
                                    ((TileData) this.lineTiles.get(k2)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S26R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == -90.0F ? 90.0F : -90.0F);
                                    ((TileData) this.lineTiles.get(k2)).getMainTile().setRotation(0.0F);
                                    break rightRotation;
                                }
                                ((TileData) this.lineTiles.get(r)).setVertical(true);
                                ((TileData) this.lineTiles.get(r)).setReverse(false);
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() + 90.0F);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S27R " + ((TileData) this.lineTiles.get(r)).toString());
                                break rightRotation;
                            }
                            if (((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 0.0F && ((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 180.0F) {
                                if (((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 180.0F) {
                                    if (((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 90.0F && ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != -90.0F) {
                                        break rightRotation;
                                    }
                                    if (((RectF) bds.get(bds.size() - 1)).top + game.scaledTileSize()[0] + game.scaledTileSize()[1] > game.getViewBottomRight()[1]) {
                                        ((TileData) this.lineTiles.get(r)).setVertical(false);
                                        ((TileData) this.lineTiles.get(r)).setReverse(true);
                                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S32R " + ((TileData) this.lineTiles.get(r)).toString());
                                        ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == -90.0F ? 90.0F : -90.0F);
                                        break rightRotation;
                                    }
                                    ((TileData) this.lineTiles.get(r)).setVertical(true);
                                    ((TileData) this.lineTiles.get(r)).setReverse(false);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S33R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() + 90.0F);
                                    break rightRotation;
                                }
                                if (((RectF) bds.get(bds.size() - 1)).top + game.scaledTileSize()[1] * 2 > game.getViewBottomRight()[1]) {
                                    ((TileData) this.lineTiles.get(r)).setVertical(false);
                                    ((TileData) this.lineTiles.get(r)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S30R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == -90.0F ? 90.0F : -90.0F);
                                    break rightRotation;
                                }
                                ((TileData) this.lineTiles.get(r)).setVertical(true);
                                ((TileData) this.lineTiles.get(r)).setReverse(false);
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() + 90.0F);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S31R " + ((TileData) this.lineTiles.get(r)).toString() + " R " + ((TileData) this.lineTiles.get(r)).getMainTile().getRotation());
                                break rightRotation;
                            }
                            if (!((TileData) this.lineTiles.get(r)).reverse && ((RectF) bds.get(bds.size() - 1)).top + game.scaledTileSize()[1] + game.scaledTileSize()[0] > game.getViewBottomRight()[1]) {
                                ((TileData) this.lineTiles.get(r)).setVertical(false);
                                ((TileData) this.lineTiles.get(r)).setReverse(true);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S28R " + ((TileData) this.lineTiles.get(r)).toString());
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(0.0F);
                                break rightRotation;
                            }
                            ((TileData) this.lineTiles.get(r)).setVertical(true);
                            ((TileData) this.lineTiles.get(r)).setReverse(false);
                            ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == 0.0F ? -90.0F : 90.0F);
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S29R " + ((TileData) this.lineTiles.get(r)).toString());
                            break rightRotation;
                        }
                        if (!((TileData) managerList.get(managerList.size() - 1)).vertical && ((TileData) managerList.get(managerList.size() - 1)).reverse) {
                            if (k2 < this.lineTiles.size() && ((TileData) this.lineTiles.get(k2)).getMainTile().isDouble()) {
                                if (!((TileData) this.lineTiles.get(r)).reverse && ((RectF) bds.get(bds.size() - 1)).left - game.scaledTileSize()[1] - game.scaledTileSize()[0] < game.getViewTopLeft()[0]) {
                                    ((TileData) this.lineTiles.get(r)).setVertical(true);
                                    ((TileData) this.lineTiles.get(r)).setReverse(true);
                                    ((TileData) this.lineTiles.get(k2)).setVertical(true);
                                    ((TileData) this.lineTiles.get(k2)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S34R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == -90.0F ? 180.0F : 0.0F);
                                    ((TileData) this.lineTiles.get(k2)).getMainTile().setRotation(90.0F);
                                    break rightRotation;
                                }
                                ((TileData) this.lineTiles.get(r)).setVertical(false);
                                ((TileData) this.lineTiles.get(r)).setReverse(true);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S35R " + ((TileData) this.lineTiles.get(r)).toString());
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == -90.0F ? 90.0F : -90.0F);
                                break rightRotation;
                            }
                            if (((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 0.0F && ((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 180.0F) {
                                if (!((TileData) this.lineTiles.get(r)).reverse && ((RectF) bds.get(bds.size() - 1)).left - game.scaledTileSize()[1] < game.getViewTopLeft()[0]) {
                                    ((TileData) this.lineTiles.get(r)).setVertical(true);
                                    ((TileData) this.lineTiles.get(r)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S38R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == -90.0F ? 180.0F : 0.0F);
                                    break rightRotation;
                                }
                                ((TileData) this.lineTiles.get(r)).setVertical(false);
                                ((TileData) this.lineTiles.get(r)).setReverse(true);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S39R " + ((TileData) this.lineTiles.get(r)).toString());
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == -90.0F ? 90.0F : -90.0F);
                                break rightRotation;
                            }
                            if (((RectF) bds.get(bds.size() - 1)).left - game.scaledTileSize()[0] < game.getViewTopLeft()[0]) {
                                ((TileData) this.lineTiles.get(r)).setVertical(true);
                                ((TileData) this.lineTiles.get(r)).setReverse(true);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S36R " + ((TileData) this.lineTiles.get(r)).toString());
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(90.0F);
                                break rightRotation;
                            }
                            ((TileData) this.lineTiles.get(r)).setVertical(false);
                            ((TileData) this.lineTiles.get(r)).setReverse(true);
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S37R " + ((TileData) this.lineTiles.get(r)).toString());
                            ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(0.0F);
                            break rightRotation;
                        }
                        if (!((TileData) managerList.get(managerList.size() - 1)).vertical || !((TileData) managerList.get(managerList.size() - 1)).reverse) {
                            break rightRotation;
                        }
                        if (((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 0.0F && ((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 180.0F) {
                            if (!(((RectF) bds.get(bds.size() - 1)).top - game.scaledTileSize()[1] <= game.getViewTopLeft()[1])) {
                                ((TileData) this.lineTiles.get(r)).setVertical(true);
                                ((TileData) this.lineTiles.get(r)).setReverse(true);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S41R " + ((TileData) this.lineTiles.get(r)).toString());
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == -90.0F ? 180.0F : 0.0F);
                                break rightRotation;
                            }
                        } else if (!(((RectF) bds.get(bds.size() - 1)).top - game.scaledTileSize()[0] <= game.getViewTopLeft()[1])) {
                            ((TileData) this.lineTiles.get(r)).setVertical(true);
                            ((TileData) this.lineTiles.get(r)).setReverse(true);
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S40R " + ((TileData) this.lineTiles.get(r)).toString());
                            ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(90.0F);
                            break rightRotation;
                        }
                    }
                } else {
                    // r is already vertical, not reversed, and heading down. These branches turn
                    // it back only where the room allows.
                    if (((TileData) this.lineTiles.get(r)).vertical && !((TileData) this.lineTiles.get(r)).reverse) {
                        // Plain end: a sideways r goes plain horizontal when left + h + w fits
                        // inside the right edge. Then 90 becomes 180 and anything else 0.
                        if (!((TileData) managerList.get(locxAll.size() - 1)).vertical && !((TileData) managerList.get(locxAll.size() - 1)).reverse) {
                            if (((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 180.0F && ((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 0.0F) {
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S9 3 locx " + ((RectF) bds.get(bds.size() - 1)).left + " h " + game.scaledTileSize()[1] + " w " + game.scaledTileSize()[0]);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "3 frmx " + game.getViewTopLeft()[0] + " frmw " + boardLayout.getWidth());
                                if (((RectF) bds.get(bds.size() - 1)).left + game.scaledTileSize()[1] + game.scaledTileSize()[0] < game.getViewBottomRight()[0]) {
                                    ((TileData) this.lineTiles.get(r)).setVertical(false);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S46R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == 90.0F ? 180.0F : 0.0F);
                                }
                                break rightRotation;
                            }
                            // Upright r after a sideways end: it needs left + 2h inside, and left
                            // + 2h + w before a vertical double. Then r turns -90.
                            if (((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 180.0F && ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 0.0F) {
                                if (GameUtils.isDoubleSupported) {
                                    debugLog("RearrangeIfSpace", "vertical S6 locx " + ((RectF) bds.get(bds.size() - 1)).left + " h " + game.scaledTileSize()[1] * 2);
                                    debugLog("RearrangeIfSpace", "2 frmx " + game.getViewTopLeft()[0] + " frmw " + boardLayout.getWidth());
                                    debugLog("RearrangeIfSpace", "2 con " + (((RectF) bds.get(bds.size() - 1)).left + game.scaledTileSize()[1] < game.getViewBottomRight()[0]));
                                }
                                if (((RectF) bds.get(bds.size() - 1)).left + game.scaledTileSize()[1] * 2 < game.getViewBottomRight()[0]) {
                                    int k2 = r + 1;
                                    if (k2 < this.lineTiles.size() && ((TileData) this.lineTiles.get(k2)).vertical && ((TileData) this.lineTiles.get(k2)).getMainTile().isDouble()) {
                                        if (((RectF) bds.get(bds.size() - 1)).left + game.scaledTileSize()[1] * 2 + game.scaledTileSize()[0] < game.getViewBottomRight()[0]) {
                                            ((TileData) this.lineTiles.get(r)).setVertical(false);
                                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S44R " + ((TileData) this.lineTiles.get(r)).toString());
                                            ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() - 90.0F);
                                        }
                                    } else {
                                        ((TileData) this.lineTiles.get(r)).setVertical(false);
                                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S45R " + ((TileData) this.lineTiles.get(r)).toString());
                                        ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() - 90.0F);
                                    }
                                }
                                break rightRotation;
                            }
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S3 1 locx " + ((RectF) bds.get(bds.size() - 1)).left + " h " + game.scaledTileSize()[1] + " w " + game.scaledTileSize()[0]);
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S4  frmx " + game.getViewTopLeft()[0] + " frmw " + boardLayout.getWidth());
                            // End at 0 or 180: it needs left + h + w inside, and left + h + 2w
                            // before a vertical double.
                            if (((RectF) bds.get(bds.size() - 1)).left + game.scaledTileSize()[1] + game.scaledTileSize()[0] < game.getViewBottomRight()[0]) {
                                int k2 = r + 1;
                                if (k2 < this.lineTiles.size() && ((TileData) this.lineTiles.get(k2)).vertical && ((TileData) this.lineTiles.get(k2)).getMainTile().isDouble()) {
                                    if (((RectF) bds.get(bds.size() - 1)).left + game.scaledTileSize()[1] + game.scaledTileSize()[0] + game.scaledTileSize()[0] < game.getViewBottomRight()[0]) {
                                        ((TileData) this.lineTiles.get(r)).setVertical(false);
                                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S42R " + ((TileData) this.lineTiles.get(r)).toString());
                                        ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() - 90.0F);
                                    }
                                } else {
                                    ((TileData) this.lineTiles.get(r)).setVertical(false);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S43R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() - 90.0F);
                                }
                            }
                            break rightRotation;
                        }
                        // Any other end. With a following vertical double, the pair turns
                        // horizontal reversed when top + h + 2w (end at 90 or -90) or top + 2h + w
                        // (end at 0 or 180) passes the bottom edge. r's 0 becomes 90 and anything
                        // else -90; k2 is set to 0. Any other follower leaves r alone.
                        int k2 = r + 1;
                        if (k2 < this.lineTiles.size()) {
                            if (((TileData) this.lineTiles.get(k2)).vertical && ((TileData) this.lineTiles.get(k2)).getMainTile().isDouble()) {
                                if (((TileData) managerList.get(managerList.size() - 1)).getMainTile().getRotation() != 90.0F && ((TileData) managerList.get(managerList.size() - 1)).getMainTile().getRotation() != -90.0F || !(((RectF) bds.get(managerList.size() - 1)).top + game.scaledTileSize()[1] + game.scaledTileSize()[0] * 2 > game.getViewBottomRight()[1])) {
                                    if ((((TileData) managerList.get(managerList.size() - 1)).getMainTile().getRotation() == 0.0F || ((TileData) managerList.get(managerList.size() - 1)).getMainTile().getRotation() == 180.0F) && ((RectF) bds.get(bds.size() - 1)).top + game.scaledTileSize()[1] * 2 + game.scaledTileSize()[0] > game.getViewBottomRight()[1]) {
                                        ((TileData) this.lineTiles.get(r)).setVertical(false);
                                        ((TileData) this.lineTiles.get(r)).setReverse(true);
                                        ((TileData) this.lineTiles.get(k2)).setVertical(false);
                                        ((TileData) this.lineTiles.get(k2)).setReverse(true);
                                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S48R " + ((TileData) this.lineTiles.get(r)).toString());
                                        ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == 0.0F ? 90.0F : -90.0F);
                                        ((TileData) this.lineTiles.get(k2)).getMainTile().setRotation(0.0F);
                                    }
                                } else {
                                    ((TileData) this.lineTiles.get(r)).setVertical(false);
                                    ((TileData) this.lineTiles.get(r)).setReverse(true);
                                    ((TileData) this.lineTiles.get(k2)).setVertical(false);
                                    ((TileData) this.lineTiles.get(k2)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S47R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == 0.0F ? 90.0F : -90.0F);
                                    ((TileData) this.lineTiles.get(k2)).getMainTile().setRotation(0.0F);
                                }
                            }
                            break rightRotation;
                        }
                        // Last tile only. An r not at 90 or -90 turns horizontal reversed when top
                        // + w + h (end at 90 or -90) or top + 2h (end at 0 or 180) passes the
                        // bottom edge.
                        if (((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 90.0F && ((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != -90.0F) {
                            if (((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 180.0F) {
                                if (((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 90.0F && ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != -90.0F || !(((RectF) bds.get(bds.size() - 1)).top + game.scaledTileSize()[0] + game.scaledTileSize()[1] > game.getViewBottomRight()[1])) {
                                    break rightRotation;
                                }
                                ((TileData) this.lineTiles.get(r)).setVertical(false);
                                ((TileData) this.lineTiles.get(r)).setReverse(true);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S51R " + ((TileData) this.lineTiles.get(r)).toString());
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == 0.0F ? 90.0F : -90.0F);
                                break rightRotation;
                            }
                            if (((RectF) bds.get(bds.size() - 1)).top + game.scaledTileSize()[1] * 2 > game.getViewBottomRight()[1]) {
                                ((TileData) this.lineTiles.get(r)).setVertical(false);
                                ((TileData) this.lineTiles.get(r)).setReverse(true);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S50R " + ((TileData) this.lineTiles.get(r)).toString());
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == 0.0F ? 90.0F : -90.0F);
                            }
                            break rightRotation;
                        }
                        // r at 90 or -90: the test is top + h + w, and r is then set to 0.
                        if (((RectF) bds.get(bds.size() - 1)).top + game.scaledTileSize()[1] + game.scaledTileSize()[0] > game.getViewBottomRight()[1]) {
                            ((TileData) this.lineTiles.get(r)).setVertical(false);
                            ((TileData) this.lineTiles.get(r)).setReverse(true);
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S49R " + ((TileData) this.lineTiles.get(r)).toString());
                            ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(0.0F);
                        }
                        break rightRotation;
                    }
                    if (!((TileData) this.lineTiles.get(r)).vertical && ((TileData) this.lineTiles.get(r)).reverse) {
                        // r is horizontal and reversed, heading left. With the end vertical and
                        // heading down, r returns to vertical where the bottom edge allows.
                        if (((TileData) managerList.get(locxAll.size() - 1)).vertical && !((TileData) managerList.get(locxAll.size() - 1)).reverse) {
                            if (((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != -90.0F && ((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 90.0F) {
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S19 locx " + ((RectF) bds.get(bds.size() - 1)).top + " h " + game.scaledTileSize()[1] + " w " + game.scaledTileSize()[0]);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "6 frmy " + game.getViewTopLeft()[1] + " frmh " + boardLayout.getHeight());
                                // If top + h + w stays inside, r goes vertical at 90.
                                if (((RectF) bds.get(bds.size() - 1)).top + game.scaledTileSize()[1] + game.scaledTileSize()[0] < game.getViewBottomRight()[1]) {
                                    ((TileData) this.lineTiles.get(r)).setVertical(true);
                                    ((TileData) this.lineTiles.get(r)).setReverse(false);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S56R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(90.0F);
                                }
                                break rightRotation;
                            }
                            if (((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 180.0F && ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 0.0F) {
                                if (GameUtils.isDoubleSupported) {
                                    debugLog("RearrangeIfSpace", "vertical S16 5 locx " + ((RectF) bds.get(bds.size() - 1)).top + " h " + game.scaledTileSize()[1]);
                                    debugLog("RearrangeIfSpace", "5 frmy " + game.getViewTopLeft()[1] + " frmy " + game.getViewBottomRight()[1] + " frmh " + boardLayout.getHeight());
                                    debugLog("RearrangeIfSpace", "5 con " + (((RectF) bds.get(bds.size() - 1)).top + game.scaledTileSize()[1] < game.getViewBottomRight()[1]));
                                }
                                // r at 90 or -90 after a sideways end: it needs top + w + h room,
                                // and top + h + 2w before a horizontal double. 90 becomes 0 and
                                // anything else 180.
                                if (((RectF) bds.get(bds.size() - 1)).top + game.scaledTileSize()[0] + game.scaledTileSize()[1] < game.getViewBottomRight()[1]) {
                                    int k2 = r + 1;
                                    if (k2 < this.lineTiles.size() && !((TileData) this.lineTiles.get(k2)).vertical && ((TileData) this.lineTiles.get(k2)).getMainTile().isDouble()) {
                                        if (((RectF) bds.get(bds.size() - 1)).top + game.scaledTileSize()[1] + game.scaledTileSize()[0] * 2 < game.getViewBottomRight()[1]) {
                                            ((TileData) this.lineTiles.get(r)).setVertical(true);
                                            ((TileData) this.lineTiles.get(r)).setReverse(false);
                                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S54R " + ((TileData) this.lineTiles.get(r)).toString());
                                            ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == 90.0F ? 0.0F : 180.0F);
                                        }
                                    } else {
                                        ((TileData) this.lineTiles.get(r)).setVertical(true);
                                        ((TileData) this.lineTiles.get(r)).setReverse(false);
                                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S55R " + ((TileData) this.lineTiles.get(r)).toString());
                                        ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == 90.0F ? 0.0F : 180.0F);
                                    }
                                }
                                break rightRotation;
                            }
                            if (GameUtils.isDoubleSupported) {
                                debugLog("RearrangeIfSpace", "vertical S13 4 locx " + ((RectF) bds.get(bds.size() - 1)).top + " h " + game.scaledTileSize()[1] + " 1 " + game.scaledTileSize()[1]);
                                debugLog("RearrangeIfSpace", "4 frmy " + game.getViewBottomRight()[1]);
                                debugLog("RearrangeIfSpace", " v2v " + ((RectF) bds.get(bds.size() - 1)).top + " SCALE " + game.tileScale + " TILE " + ((TileData) this.lineTiles.get(r)).toString());
                            }
                            // End at 0 or 180: it needs top + 2h, and top + 2h + w before a
                            // horizontal double.
                            if (((RectF) bds.get(locyAll.size() - 1)).top + game.scaledTileSize()[1] + game.scaledTileSize()[1] < game.getViewBottomRight()[1]) {
                                int k2 = r + 1;
                                if (k2 < this.lineTiles.size() && !((TileData) this.lineTiles.get(k2)).vertical && ((TileData) this.lineTiles.get(k2)).getMainTile().isDouble()) {
                                    if (((RectF) bds.get(bds.size() - 1)).top + game.scaledTileSize()[1] * 2 + game.scaledTileSize()[0] < game.getViewBottomRight()[1]) {
                                        ((TileData) this.lineTiles.get(r)).setVertical(true);
                                        ((TileData) this.lineTiles.get(r)).setReverse(false);
                                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S52R " + ((TileData) this.lineTiles.get(r)).toString());
                                        ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == 90.0F ? 0.0F : 180.0F);
                                    }
                                } else {
                                    ((TileData) this.lineTiles.get(r)).setVertical(true);
                                    ((TileData) this.lineTiles.get(r)).setReverse(false);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S53R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == 90.0F ? 0.0F : 180.0F);
                                }
                            }
                            break rightRotation;
                        }
                        if (!((TileData) managerList.get(locxAll.size() - 1)).vertical && !((TileData) managerList.get(locxAll.size() - 1)).reverse) {
                            if (((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != -90.0F && ((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 90.0F) {
                                // Plain end: an r not at 90 or -90 goes plain horizontal at 0 when
                                // left + h + w fits; otherwise vertical at 90.
                                if (((RectF) bds.get(bds.size() - 1)).left + game.scaledTileSize()[1] + game.scaledTileSize()[0] < game.getViewBottomRight()[0]) {
                                    ((TileData) this.lineTiles.get(r)).setVertical(false);
                                    ((TileData) this.lineTiles.get(r)).setReverse(false);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S64R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(0.0F);
                                    break rightRotation;
                                }
                                ((TileData) this.lineTiles.get(r)).setVertical(true);
                                ((TileData) this.lineTiles.get(r)).setReverse(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S65R " + ((TileData) this.lineTiles.get(r)).toString());
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(90.0F);
                                break rightRotation;
                            }
                            if (((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 180.0F && ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 0.0F) {
                                // r at 90 or -90 after a sideways end. With left + 2h inside (left
                                // + 2h + w before a horizontal double), r goes plain horizontal,
                                // with 90 becoming -90 and else 90. Short of only the pair margin,
                                // it goes vertical, with 90 becoming 0 and else 180. With no room
                                // at all, it goes vertical the same way.
                                if (((RectF) bds.get(bds.size() - 1)).left + game.scaledTileSize()[1] * 2 < game.getViewBottomRight()[0]) {
                                    int k2 = r + 1;
                                    if (k2 < this.lineTiles.size() && !((TileData) this.lineTiles.get(k2)).vertical && ((TileData) this.lineTiles.get(k2)).getMainTile().isDouble()) {
                                        if (((RectF) bds.get(bds.size() - 1)).left + game.scaledTileSize()[1] * 2 + game.scaledTileSize()[0] < game.getViewBottomRight()[0]) {
                                            ((TileData) this.lineTiles.get(r)).setVertical(false);
                                            ((TileData) this.lineTiles.get(r)).setReverse(false);
                                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S60R " + ((TileData) this.lineTiles.get(r)).toString());
                                            ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == 90.0F ? -90.0F : 90.0F);
                                            break rightRotation;
                                        }
                                        ((TileData) this.lineTiles.get(r)).setVertical(true);
                                        ((TileData) this.lineTiles.get(r)).setReverse(false);
                                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S61R " + ((TileData) this.lineTiles.get(r)).toString());
                                        ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == 90.0F ? 0.0F : 180.0F);
                                        break rightRotation;
                                    }
                                    ((TileData) this.lineTiles.get(r)).setVertical(false);
                                    ((TileData) this.lineTiles.get(r)).setReverse(false);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S62R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == 90.0F ? -90.0F : 90.0F);
                                    break rightRotation;
                                }
                                ((TileData) this.lineTiles.get(r)).setVertical(true);
                                ((TileData) this.lineTiles.get(r)).setReverse(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S63R " + ((TileData) this.lineTiles.get(r)).toString());
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == 90.0F ? 0.0F : 180.0F);
                                break rightRotation;
                            }
                            // End at 0 or 180: it needs left + w + h, and left + h + 2w before a
                            // horizontal double. With no room, r stays unchanged.
                            if (((RectF) bds.get(bds.size() - 1)).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] < game.getViewBottomRight()[0]) {
                                int k2 = r + 1;
                                if (k2 < this.lineTiles.size() && !((TileData) this.lineTiles.get(k2)).vertical && ((TileData) this.lineTiles.get(k2)).getMainTile().isDouble()) {
                                    if (((RectF) bds.get(bds.size() - 1)).left + game.scaledTileSize()[1] + game.scaledTileSize()[0] * 2 < game.getViewBottomRight()[0]) {
                                        ((TileData) this.lineTiles.get(r)).setVertical(false);
                                        ((TileData) this.lineTiles.get(r)).setReverse(false);
                                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S57R " + ((TileData) this.lineTiles.get(r)).toString());
                                        ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == 90.0F ? -90.0F : 90.0F);
                                    } else {
                                        ((TileData) this.lineTiles.get(r)).setVertical(true);
                                        ((TileData) this.lineTiles.get(r)).setReverse(false);
                                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S58R " + ((TileData) this.lineTiles.get(r)).toString());
                                        ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == 90.0F ? 0.0F : 180.0F);
                                    }
                                } else {
                                    ((TileData) this.lineTiles.get(r)).setVertical(false);
                                    ((TileData) this.lineTiles.get(r)).setReverse(false);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S59R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == 90.0F ? -90.0F : 90.0F);
                                }
                            }
                            break rightRotation;
                        }
                        // End reversed. With a following horizontal double, the pair turns
                        // vertical reversed when left - h - w passes the left edge, for an end at
                        // 90 or -90 or at 0 or 180. r turns +90 and k2 is set to 90. Any other
                        // follower leaves r alone.
                        int k2 = r + 1;
                        if (k2 < this.lineTiles.size()) {
                            if (!((TileData) this.lineTiles.get(k2)).vertical && ((TileData) this.lineTiles.get(k2)).getMainTile().isDouble()) {
                                if (((TileData) managerList.get(managerList.size() - 1)).getMainTile().getRotation() != 90.0F && ((TileData) managerList.get(managerList.size() - 1)).getMainTile().getRotation() != -90.0F || !(((RectF) bds.get(bds.size() - 1)).left - game.scaledTileSize()[1] - game.scaledTileSize()[0] < game.getViewTopLeft()[0])) {
                                    if ((((TileData) managerList.get(managerList.size() - 1)).getMainTile().getRotation() == 0.0F || ((TileData) managerList.get(managerList.size() - 1)).getMainTile().getRotation() == 180.0F) && ((RectF) bds.get(bds.size() - 1)).left - game.scaledTileSize()[0] - game.scaledTileSize()[1] < game.getViewTopLeft()[0]) {
                                        ((TileData) this.lineTiles.get(r)).setVertical(true);
                                        ((TileData) this.lineTiles.get(r)).setReverse(true);
                                        ((TileData) this.lineTiles.get(k2)).setVertical(true);
                                        ((TileData) this.lineTiles.get(k2)).setReverse(true);
                                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S67R " + ((TileData) this.lineTiles.get(r)).toString());
                                        ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() + 90.0F);
                                        ((TileData) this.lineTiles.get(k2)).getMainTile().setRotation(90.0F);
                                    }
                                } else {
                                    ((TileData) this.lineTiles.get(r)).setVertical(true);
                                    ((TileData) this.lineTiles.get(r)).setReverse(true);
                                    ((TileData) this.lineTiles.get(k2)).setVertical(true);
                                    ((TileData) this.lineTiles.get(k2)).setReverse(true);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S66R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() + 90.0F);
                                    ((TileData) this.lineTiles.get(k2)).getMainTile().setRotation(90.0F);
                                }
                            }
                            break rightRotation;
                        }
                        // Last tile only. A sideways r turns vertical reversed (+90) when left - h
                        // passes the left edge (end at 90 or -90, or at 0 or 180). An upright r
                        // does so when left - w passes it, and is set to 90.
                        if (((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 0.0F && ((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 180.0F) {
                            if (((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 180.0F) {
                                if (((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 90.0F && ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != -90.0F || !(((RectF) bds.get(bds.size() - 1)).left - game.scaledTileSize()[1] < game.getViewTopLeft()[0])) {
                                    break rightRotation;
                                }
                                ((TileData) this.lineTiles.get(r)).setVertical(true);
                                ((TileData) this.lineTiles.get(r)).setReverse(true);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S69R " + ((TileData) this.lineTiles.get(r)).toString());
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() + 90.0F);
                                break rightRotation;
                            }
                            if (((RectF) bds.get(bds.size() - 1)).left - game.scaledTileSize()[1] < game.getViewTopLeft()[0]) {
                                ((TileData) this.lineTiles.get(r)).setVertical(true);
                                ((TileData) this.lineTiles.get(r)).setReverse(true);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S68R " + ((TileData) this.lineTiles.get(r)).toString());
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() + 90.0F);
                            }
                            break rightRotation;
                        }
                        if (((RectF) bds.get(bds.size() - 1)).left - game.scaledTileSize()[0] < game.getViewTopLeft()[0]) {
                            ((TileData) this.lineTiles.get(r)).setVertical(true);
                            ((TileData) this.lineTiles.get(r)).setReverse(true);
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S67R " + ((TileData) this.lineTiles.get(r)).toString());
                            ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(90.0F);
                        }
                        break rightRotation;
                    }
                    // Only an r both vertical and reversed continues. On the right side it heads
                    // up.
                    if (!((TileData) this.lineTiles.get(r)).vertical || !((TileData) this.lineTiles.get(r)).reverse) {
                        break rightRotation;
                    }
                    // End horizontal reversed, heading left: a sideways r goes horizontal at 0
                    // when left - w clears the left edge.
                    if (!((TileData) managerList.get(locxAll.size() - 1)).vertical && ((TileData) managerList.get(locxAll.size() - 1)).reverse) {
                        if (((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 180.0F && ((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 0.0F) {
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S34 9 locx " + ((RectF) bds.get(bds.size() - 1)).left);
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "9 frmX " + game.getViewTopLeft()[0]);
                            if (((RectF) bds.get(bds.size() - 1)).left - game.scaledTileSize()[0] > game.getViewTopLeft()[0]) {
                                ((TileData) this.lineTiles.get(r)).setVertical(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S77R " + ((TileData) this.lineTiles.get(r)).toString());
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(0.0F);
                            }
                            break rightRotation;
                        }
                        // Upright r after a sideways end: it needs left - h clear. With a
                        // following vertical double and an end at 90 or -90, the pair goes
                        // horizontal reversed if left - h - w is clear as well: r turns -90 and k2
                        // is set to 0. A following non-double, or no follower, lets r go
                        // horizontal at -90. A following double that isn't vertical leaves r
                        // unchanged.
                        if (((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 180.0F && ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 0.0F) {
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S28 locx " + ((RectF) bds.get(bds.size() - 1)).left + " e " + (game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0])));
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "8 frmX " + game.getViewTopLeft()[0]);
                            if (((RectF) bds.get(bds.size() - 1)).left - game.scaledTileSize()[1] > game.getViewTopLeft()[0]) {
                                int k2 = r + 1;
                                if (k2 < this.lineTiles.size()) {
                                    if (((TileData) this.lineTiles.get(k2)).vertical && ((TileData) this.lineTiles.get(k2)).getMainTile().isDouble()) {
                                        if ((((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() == 90.0F || ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() == -90.0F) && ((RectF) bds.get(bds.size() - 1)).left - game.scaledTileSize()[1] - game.scaledTileSize()[0] > game.getViewTopLeft()[0]) {
                                            ((TileData) this.lineTiles.get(r)).setVertical(false);
                                            ((TileData) this.lineTiles.get(r)).setReverse(true);
                                            ((TileData) this.lineTiles.get(k2)).setVertical(false);
                                            ((TileData) this.lineTiles.get(k2)).setReverse(true);
                                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S73R " + ((TileData) this.lineTiles.get(r)).toString());
                                            ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() - 90.0F);
                                            ((TileData) this.lineTiles.get(k2)).getMainTile().setRotation(0.0F);
                                        }
                                    } else if (!((TileData) this.lineTiles.get(k2)).getMainTile().isDouble()) {
                                        if (((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 180.0F && ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 0.0F) {
                                            if (((RectF) bds.get(bds.size() - 1)).left - game.scaledTileSize()[1] > game.getViewTopLeft()[0]) {
                                                ((TileData) this.lineTiles.get(r)).setVertical(false);
                                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S75R " + ((TileData) this.lineTiles.get(r)).toString());
                                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() - 90.0F);
                                            }
                                        } else if (((RectF) bds.get(bds.size() - 1)).left - game.scaledTileSize()[1] > game.getViewTopLeft()[0]) {
                                            ((TileData) this.lineTiles.get(r)).setVertical(false);
                                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S74R " + ((TileData) this.lineTiles.get(r)).toString());
                                            ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() - 90.0F);
                                        }
                                    }
                                } else {
                                    ((TileData) this.lineTiles.get(r)).setVertical(false);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S76R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() - 90.0F);
                                }
                            }
                            break rightRotation;
                        }
                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S24 locx " + ((RectF) bds.get(bds.size() - 1)).left);
                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "7 frmX " + game.getViewTopLeft()[0]);
                        // End at 0 or 180: it needs left - h clear. A following vertical double
                        // needs left - w - h for the pair turn. Any other follower, or none, lets
                        // r go horizontal at -90.
                        if (((RectF) bds.get(bds.size() - 1)).left - game.scaledTileSize()[1] > game.getViewTopLeft()[0]) {
                            int k2 = r + 1;
                            if (k2 < this.lineTiles.size()) {
                                if (((TileData) this.lineTiles.get(k2)).vertical && ((TileData) this.lineTiles.get(k2)).getMainTile().isDouble()) {
                                    if (((RectF) bds.get(bds.size() - 1)).left - game.scaledTileSize()[0] - game.scaledTileSize()[1] > game.getViewTopLeft()[0]) {
                                        ((TileData) this.lineTiles.get(r)).setVertical(false);
                                        ((TileData) this.lineTiles.get(r)).setReverse(true);
                                        ((TileData) this.lineTiles.get(k2)).setVertical(false);
                                        ((TileData) this.lineTiles.get(k2)).setReverse(true);
                                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S70R " + ((TileData) this.lineTiles.get(r)).toString());
                                        ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() - 90.0F);
                                        ((TileData) this.lineTiles.get(k2)).getMainTile().setRotation(0.0F);
                                    }
                                } else {
                                    ((TileData) this.lineTiles.get(r)).setVertical(false);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S71R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() - 90.0F);
                                }
                            } else {
                                ((TileData) this.lineTiles.get(r)).setVertical(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S72R " + ((TileData) this.lineTiles.get(r)).toString());
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() - 90.0F);
                            }
                        }
                        break rightRotation;
                    }
                    // End vertical, heading down. A sideways r returns to vertical at 90 if top +
                    // h + w fits above the bottom edge. Otherwise it goes horizontal at -90 when
                    // left + w lies right of the view's left edge.
                    if (((TileData) managerList.get(locxAll.size() - 1)).vertical && !((TileData) managerList.get(locxAll.size() - 1)).reverse) {
                        if (((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 180.0F && ((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 0.0F) {
                            if (((RectF) bds.get(bds.size() - 1)).top + game.scaledTileSize()[1] + game.scaledTileSize()[0] < game.getViewBottomRight()[1]) {
                                ((TileData) this.lineTiles.get(r)).setVertical(true);
                                ((TileData) this.lineTiles.get(r)).setReverse(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S86R " + ((TileData) this.lineTiles.get(r)).toString());
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(90.0F);
                                break rightRotation;
                            }
                            if (((RectF) bds.get(bds.size() - 1)).left + game.scaledTileSize()[0] > game.getViewTopLeft()[0]) {
                                ((TileData) this.lineTiles.get(r)).setVertical(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S87R " + ((TileData) this.lineTiles.get(r)).toString());
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() - 90.0F);
                            }
                            break rightRotation;
                        }
                        // Upright r after a sideways end. With top + w + h room (top + h + 2w
                        // before a vertical double), r stays vertical, not reversed, with 90
                        // becoming 0 and else 180. Short of the pair margin, it goes horizontal at
                        // -90. With no room below, it goes horizontal at -90 only if left - h
                        // clears the left edge.
                        if (((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 180.0F && ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 0.0F) {
                            if (((RectF) bds.get(bds.size() - 1)).top + game.scaledTileSize()[0] + game.scaledTileSize()[1] < game.getViewBottomRight()[1]) {
                                int k2 = r + 1;
                                if (k2 < this.lineTiles.size() && ((TileData) this.lineTiles.get(k2)).vertical && ((TileData) this.lineTiles.get(k2)).getMainTile().isDouble()) {
                                    if (((RectF) bds.get(bds.size() - 1)).top + game.scaledTileSize()[1] + game.scaledTileSize()[0] * 2 < game.getViewBottomRight()[1]) {
                                        ((TileData) this.lineTiles.get(r)).setVertical(true);
                                        ((TileData) this.lineTiles.get(r)).setReverse(false);
                                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S82 " + ((TileData) this.lineTiles.get(r)).toString());
                                        ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == 90.0F ? 0.0F : 180.0F);
                                        break rightRotation;
                                    }
                                    ((TileData) this.lineTiles.get(r)).setVertical(false);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S83R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() - 90.0F);
                                    break rightRotation;
                                }
                                ((TileData) this.lineTiles.get(r)).setVertical(true);
                                ((TileData) this.lineTiles.get(r)).setReverse(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S84R " + ((TileData) this.lineTiles.get(r)).toString());
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == 90.0F ? 0.0F : 180.0F);
                                break rightRotation;
                            }
                            if (((RectF) bds.get(bds.size() - 1)).left - game.scaledTileSize()[1] > game.getViewTopLeft()[0]) {
                                ((TileData) this.lineTiles.get(r)).setVertical(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S85R " + ((TileData) this.lineTiles.get(r)).toString());
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() - 90.0F);
                            }
                            break rightRotation;
                        }
                        // End at 0 or 180: it needs top + 2h, and top + 2h + w before a vertical
                        // double, with 180 becoming 0 and else 180. Short of the pair margin, or
                        // with no room, r goes horizontal at -90 only if left - h clears the left
                        // edge.
                        if (((RectF) bds.get(bds.size() - 1)).top + game.scaledTileSize()[1] * 2 < game.getViewBottomRight()[1]) {
                            int k2 = r + 1;
                            if (k2 < this.lineTiles.size() && ((TileData) this.lineTiles.get(k2)).vertical && ((TileData) this.lineTiles.get(k2)).getMainTile().isDouble()) {
                                if (((RectF) bds.get(bds.size() - 1)).top + game.scaledTileSize()[1] * 2 + game.scaledTileSize()[0] < game.getViewBottomRight()[1]) {
                                    ((TileData) this.lineTiles.get(r)).setVertical(true);
                                    ((TileData) this.lineTiles.get(r)).setReverse(false);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S78R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == 180.0F ? 0.0F : 180.0F);
                                    break rightRotation;
                                }
                                if (((RectF) bds.get(bds.size() - 1)).left - game.scaledTileSize()[1] > game.getViewTopLeft()[0]) {
                                    ((TileData) this.lineTiles.get(r)).setVertical(false);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S79R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() - 90.0F);
                                }
                                break rightRotation;
                            }
                            ((TileData) this.lineTiles.get(r)).setVertical(true);
                            ((TileData) this.lineTiles.get(r)).setReverse(false);
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S80R " + ((TileData) this.lineTiles.get(r)).toString());
                            ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == 180.0F ? 0.0F : 180.0F);
                            break rightRotation;
                        }
                        if (((RectF) bds.get(bds.size() - 1)).left - game.scaledTileSize()[1] > game.getViewTopLeft()[0]) {
                            ((TileData) this.lineTiles.get(r)).setVertical(false);
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S81R " + ((TileData) this.lineTiles.get(r)).toString());
                            ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() - 90.0F);
                        }
                        break rightRotation;
                    }
                    // Plain end: a sideways r goes plain horizontal at 90 when left + h + w fits.
                    // Otherwise it stays vertical, not reversed, turned -90.
                    if (!((TileData) managerList.get(locxAll.size() - 1)).vertical && !((TileData) managerList.get(locxAll.size() - 1)).reverse) {
                        if (((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 180.0F && ((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 0.0F) {
                            if (((RectF) bds.get(bds.size() - 1)).left + game.scaledTileSize()[1] + game.scaledTileSize()[0] < game.getViewBottomRight()[0]) {
                                ((TileData) this.lineTiles.get(r)).setVertical(false);
                                ((TileData) this.lineTiles.get(r)).setReverse(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S96R " + ((TileData) this.lineTiles.get(r)).toString());
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(90.0F);
                                break rightRotation;
                            }
                            ((TileData) this.lineTiles.get(r)).setVertical(true);
                            ((TileData) this.lineTiles.get(r)).setReverse(false);
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S97R " + ((TileData) this.lineTiles.get(r)).toString());
                            ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() - 90.0F);
                            break rightRotation;
                        }
                        if (((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 180.0F && ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 0.0F) {
                            // Upright r after a sideways end: with left + 2h inside (left + 2h + w
                            // before a vertical double), it goes plain horizontal, with 90
                            // becoming 0 and else 180. Short of that, it goes vertical, turned
                            // -90.
                            if (((RectF) bds.get(bds.size() - 1)).left + game.scaledTileSize()[1] * 2 < game.getViewBottomRight()[0]) {
                                int k2 = r + 1;
                                if (k2 < this.lineTiles.size() && ((TileData) this.lineTiles.get(k2)).vertical && ((TileData) this.lineTiles.get(k2)).getMainTile().isDouble()) {
                                    if (((RectF) bds.get(bds.size() - 1)).left + game.scaledTileSize()[1] * 2 + game.scaledTileSize()[0] < game.getViewBottomRight()[0]) {
                                        ((TileData) this.lineTiles.get(r)).setVertical(false);
                                        ((TileData) this.lineTiles.get(r)).setReverse(false);
                                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S92R " + ((TileData) this.lineTiles.get(r)).toString());
                                        ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == 90.0F ? 0.0F : 180.0F);
                                        break rightRotation;
                                    }
                                    ((TileData) this.lineTiles.get(r)).setVertical(true);
                                    ((TileData) this.lineTiles.get(r)).setReverse(false);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S93R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() - 90.0F);
                                    break rightRotation;
                                }
                                ((TileData) this.lineTiles.get(r)).setVertical(false);
                                ((TileData) this.lineTiles.get(r)).setReverse(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S94R " + ((TileData) this.lineTiles.get(r)).toString());
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == 90.0F ? 0.0F : 180.0F);
                                break rightRotation;
                            }
                            ((TileData) this.lineTiles.get(r)).setVertical(true);
                            ((TileData) this.lineTiles.get(r)).setReverse(false);
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S95R " + ((TileData) this.lineTiles.get(r)).toString());
                            ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() - 90.0F);
                            break rightRotation;
                        }
                        // End at 0 or 180: it needs left + w + h, and left + h + 2w before a
                        // vertical double, with 180 becoming 0 and else 180. Short of that, it
                        // goes vertical, turned -90.
                        if (((RectF) bds.get(bds.size() - 1)).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] < game.getViewBottomRight()[0]) {
                            int k2 = r + 1;
                            if (k2 < this.lineTiles.size() && ((TileData) this.lineTiles.get(k2)).vertical && ((TileData) this.lineTiles.get(k2)).getMainTile().isDouble()) {
                                if (((RectF) bds.get(bds.size() - 1)).left + game.scaledTileSize()[1] + game.scaledTileSize()[0] * 2 < game.getViewBottomRight()[0]) {
                                    ((TileData) this.lineTiles.get(r)).setVertical(false);
                                    ((TileData) this.lineTiles.get(r)).setReverse(false);
                                    if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S88R " + ((TileData) this.lineTiles.get(r)).toString());
                                    ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == 180.0F ? 0.0F : 180.0F);
                                    break rightRotation;
                                }
                                ((TileData) this.lineTiles.get(r)).setVertical(true);
                                ((TileData) this.lineTiles.get(r)).setReverse(false);
                                if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S89R " + ((TileData) this.lineTiles.get(r)).toString());
                                ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() - 90.0F);
                                break rightRotation;
                            }
                            ((TileData) this.lineTiles.get(r)).setVertical(false);
                            ((TileData) this.lineTiles.get(r)).setReverse(false);
                            if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S90R " + ((TileData) this.lineTiles.get(r)).toString());
                            ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == 180.0F ? 0.0F : 180.0F);
                            break rightRotation;
                        }
                        ((TileData) this.lineTiles.get(r)).setVertical(true);
                        ((TileData) this.lineTiles.get(r)).setReverse(false);
                        if (GameUtils.isDoubleSupported) debugLog("RearrangeIfSpace", "vertical S91R " + ((TileData) this.lineTiles.get(r)).toString());
                        ((TileData) this.lineTiles.get(r)).getMainTile().setRotation(((TileData) this.lineTiles.get(r)).getMainTile().getRotation() - 90.0F);
                        break rightRotation;
                    }
                    // End vertical and reversed. Only the last right tile is checked, and only for
                    // running out of room; earlier tiles keep their flags.
                    if (r + 1 < this.lineTiles.size()) {
                        break rightRotation;
                    }
                    // r at 90 or -90 is out of room when top - w reaches the view's top.
                    if (((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == 90.0F || ((TileData) this.lineTiles.get(r)).getMainTile().getRotation() == -90.0F) {
                        if (((RectF) bds.get(bds.size() - 1)).top - game.scaledTileSize()[0] <= game.getViewTopLeft()[1]) {
                            outOfSpace = true;
                            break;
                        }
                        break rightRotation;
                    }
                    // Any other r is out of room when top - h reaches the top and the end sits at
                    // 0, 180, 90 or -90.
                    if (((TileData) managerList.get(locyAll.size() - 1)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(locyAll.size() - 1)).getMainTile().getRotation() != 180.0F
                            ? ((TileData) managerList.get(locyAll.size() - 1)).getMainTile().getRotation() != 90.0F && ((TileData) managerList.get(locyAll.size() - 1)).getMainTile().getRotation() != -90.0F || !(((RectF) bds.get(bds.size() - 1)).top - game.scaledTileSize()[1] <= game.getViewTopLeft()[1])
                            : !(((RectF) bds.get(bds.size() - 1)).top - game.scaledTileSize()[1] <= game.getViewTopLeft()[1])) {
                        break rightRotation;
                    }
                }
                // Out of room: the right pass stops, and r and the tiles after it are not placed.
                outOfSpace = true;
                break;
            }
            // Position step for the right side, mirrored. A vertical tile that is not reversed
            // goes down, a plain tile goes right, a horizontal reversed tile goes left, and a
            // vertical reversed tile goes up. centerOffset is (w + h) / 2, which is 45 for w 30
            // and h 60.
            float centerOffset = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F;
            if (((TileData) this.lineTiles.get(r)).vertical && !((TileData) this.lineTiles.get(r)).reverse) {
                // A double heading down keeps x and moves down by w (end sideways) or (w + h) / 2.
                if (((TileData) this.lineTiles.get(r)).getMainTile().isDouble()) {
                    this.gapX = (Float) locxAll.get(locxAll.size() - 1);
                    if (((TileData) managerList.get(locyAll.size() - 1)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(locyAll.size() - 1)).getMainTile().getRotation() != 180.0F) {
                        float spaceExtra = game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]);
                        this.gapY = (Float) locyAll.get(locyAll.size() - 1) + spaceExtra;
                    } else {
                        float spaceExtra = game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F;
                        this.gapY = (Float) locyAll.get(locyAll.size() - 1) + spaceExtra;
                    }
                    if (GameUtils.isDoubleSupported) debugLog(logTag, "findXYAFTERSCALE:1 " + locxAll.get(locxAll.size() - 1) + " I " + r);
                } else {
                    float spaceExtra;
                    // After a double end: down by (w + h) / 2 or h. After a vertical end: down by
                    // h. x is unchanged in both cases.
                    if (((TileData) managerList.get(locxAll.size() - 1)).getMainTile().isDouble()) {
                        if (((TileData) managerList.get(locyAll.size() - 1)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(locyAll.size() - 1)).getMainTile().getRotation() != 180.0F) {
                            this.gapY = (Float) locyAll.get(locyAll.size() - 1) + (game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F);
                        } else {
                            this.gapY = (Float) locyAll.get(locyAll.size() - 1) + game.scaledTileSize()[1];
                        }
                        spaceExtra = 0.0F;
                    } else if (((TileData) managerList.get(locxAll.size() - 1)).vertical) {
                        this.gapY = (Float) locyAll.get(locyAll.size() - 1) + game.scaledTileSize()[1];
                        spaceExtra = 0.0F;
                    } else {
                        if (GameUtils.isDoubleSupported) debugLog("findXYAFTERSCALE: 123 ", centerOffset + " h" + game.scaledTileSize()[1] + " w " + game.scaledTileSize()[0]);
                        if (GameUtils.isDoubleSupported) debugLog("findXYAFTERSCALE: 123 ", "" + ((TileData) this.lineTiles.get(r)).getMainTile().getRotation());
                        // After a plain end, r spans 2h when sideways or w + h when upright. Past
                        // the right edge, the tile goes down (w + h) / 2 or h and right (h - w) /
                        // 2. Otherwise it goes down (h - w) / 2 and right (w + h) / 2.
                        float prevTileWidth = ((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 0.0F && ((TileData) this.lineTiles.get(r)).getMainTile().getRotation() != 180.0F ? game.scaledTileSize()[1] * 2 : game.scaledTileSize()[0] + game.scaledTileSize()[1];
                        if (((RectF) bds.get(bds.size() - 1)).left + prevTileWidth > game.getViewBottomRight()[0]) {
                            float halfDiff = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F;
                            if (((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 180.0F) {
                                this.gapY = (Float) locyAll.get(locyAll.size() - 1) + (game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F);
                            } else {
                                this.gapY = (Float) locyAll.get(locyAll.size() - 1) + game.scaledTileSize()[1];
                            }
                            spaceExtra = halfDiff;
                        } else {
                            if (GameUtils.isDoubleSupported) {
                                GameUtils.log(logTag, "findXYAFTERSCALE: 123 " + (((Float) locxAll.get(locxAll.size() - 1)).floatValue() + prevTileWidth > game.getViewBottomRight()[0]));
                                GameUtils.log(logTag, "findXYAFTERSCALE: 123 " + prevTileWidth);
                                GameUtils.log(logTag, "findXYAFTERSCALE: 123 " + game.getViewTopLeft()[0]);
                                GameUtils.log(logTag, "findXYAFTERSCALE: 123 " + boardLayout.getWidth());
                                GameUtils.log(logTag, "findXYAFTERSCALE: 123 " + locxAll.get(locxAll.size() - 1));
                            }
                            float halfDiff = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F;
                            this.gapY = (Float) locyAll.get(locyAll.size() - 1) + halfDiff;
                            spaceExtra = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F;
                        }
                    }
                    this.gapX = (Float) locxAll.get(locxAll.size() - 1) + spaceExtra;
                    if (GameUtils.isDoubleSupported) debugLog(logTag, "findXYAFTERSCALE:2 " + locxAll.get(locxAll.size() - 1) + " EXTRA " + spaceExtra + " I " + r);
                }
            } else if (!((TileData) this.lineTiles.get(r)).vertical && !((TileData) this.lineTiles.get(r)).reverse) {
                // Plain tile heading right after a double end: right by (w + h) / 2. spaceExtra
                // here is only logged.
                if (((TileData) managerList.get(locxAll.size() - 1)).getMainTile().isDouble()) {
                    this.gapX = (Float) locxAll.get(locxAll.size() - 1) + centerOffset;
                    float spaceExtra = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F;
                    this.gapY = (Float) locyAll.get(locyAll.size() - 1);
                    if (GameUtils.isDoubleSupported) debugLog(logTag, "findXYAFTERSCALE:3 " + locxAll.get(locxAll.size() - 1) + " EXTRA " + spaceExtra + " I " + r);
                } else {
                    // Otherwise right by (w + h) / 2 for a double and h for anything else: 45 or
                    // 60 with w 30 and h 60.
                    float spaceExtra = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]);
                    this.gapX = (Float) locxAll.get(locxAll.size() - 1) + (((TileData) this.lineTiles.get(r)).getMainTile().isDouble() ? centerOffset : spaceExtra);
                    this.gapY = (Float) locyAll.get(locyAll.size() - 1);
                    if (GameUtils.isDoubleSupported) {
                        debugLog(logTag, "findXYAFTERSCALE:4 " + locxAll.get(locxAll.size() - 1) + " EXTRA " + centerOffset + " I " + r);
                        debugLog(logTag, "findXYAFTERSCALE:4 centerThrowTiles.get(i).getMainTile().isDouble() " + ((TileData) this.lineTiles.get(r)).getMainTile().isDouble() + " EXTRA " + centerOffset + " EXTRA1 " + spaceExtra);
                    }
                }
            } else if (!((TileData) this.lineTiles.get(r)).vertical && ((TileData) this.lineTiles.get(r)).reverse) {
                // Reversed tile heading left after a double end: left by h (end sideways) or (w +
                // h) / 2.
                if (((TileData) managerList.get(locxAll.size() - 1)).getMainTile().isDouble()) {
                    float spaceExtra = ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 180.0F ? game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) : game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F;
                    this.gapX = (Float) locxAll.get(locxAll.size() - 1) - spaceExtra;
                    float halfDiff = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F;
                    this.gapY = (Float) locyAll.get(locxAll.size() - 1);
                    if (GameUtils.isDoubleSupported) debugLog(logTag, "findXYAFTERSCALE:8 " + locxAll.get(locxAll.size() - 1) + " EXTRA " + halfDiff + " I " + r);
                } else {
                    // After any other end, a non-double moves left by h (end sideways) or (w + h)
                    // / 2 (end upright); a double moves (w + h) / 2 or w. A non-double after an
                    // upright end also moves down (h - w) / 2.
                    float doubleTileWidth;
                    float nextTileWidth;
                    if (((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 180.0F) {
                        doubleTileWidth = centerOffset;
                        nextTileWidth = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]);
                    } else {
                        nextTileWidth = game.scaledTileSize()[0] + (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F;
                        doubleTileWidth = game.scaledTileSize()[0];
                    }
                    float baseX = (Float) locxAll.get(locxAll.size() - 1);
                    if (!((TileData) this.lineTiles.get(r)).getMainTile().isDouble()) {
                        doubleTileWidth = nextTileWidth;
                    }
                    this.gapX = baseX - doubleTileWidth;
                    float perpendicularSpaceExtra;
                    if (((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 180.0F) {
                        perpendicularSpaceExtra = 0.0F;
                    } else {
                        perpendicularSpaceExtra = (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F;
                    }
                    this.gapY = (Float) locyAll.get(locxAll.size() - 1) + (((TileData) this.lineTiles.get(r)).getMainTile().isDouble() ? 0.0F : perpendicularSpaceExtra);
                    if (GameUtils.isDoubleSupported) {
                        debugLog(logTag, "findXYAFTERSCALE:9 " + locxAll.get(locxAll.size() - 1) + " EXTRA " + perpendicularSpaceExtra + " I " + r);
                        debugLog(logTag, "findXYAFTERSCALE:9 centerThrowTiles.get(i).getMainTile().isDouble() " + ((TileData) this.lineTiles.get(r)).getMainTile().isDouble() + " EXTRA " + perpendicularSpaceExtra + " EXTRA1 " + nextTileWidth);
                    }
                }
            } else if (((TileData) this.lineTiles.get(r)).vertical && ((TileData) this.lineTiles.get(r)).reverse) {
                // Vertical reversed tile heading up: a double keeps x and moves up by w or (w + h)
                // / 2.
                if (((TileData) this.lineTiles.get(r)).getMainTile().isDouble()) {
                    this.gapX = (Float) locxAll.get(locxAll.size() - 1);
                    float spaceExtra = ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 180.0F ? game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]) : game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F;
                    this.gapY = (Float) locyAll.get(locxAll.size() - 1) - spaceExtra;
                    if (GameUtils.isDoubleSupported) debugLog(logTag, "findXYAFTERSCALE:5 " + locxAll.get(locxAll.size() - 1) + " I " + r);
                } else if (((TileData) managerList.get(locxAll.size() - 1)).getMainTile().isDouble()) {
                    this.gapX = (Float) locxAll.get(locxAll.size() - 1);
                    float spaceExtra = ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 180.0F ? game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F : game.scaledTileSize()[1];
                    this.gapY = (Float) locyAll.get(locxAll.size() - 1) - spaceExtra;
                    if (GameUtils.isDoubleSupported) debugLog(logTag, "findXYAFTERSCALE:6 " + locxAll.get(locxAll.size() - 1) + " I " + r);
                } else {
                    // Otherwise x shifts left by (w + h) / 2 for an end that is sideways but not
                    // at 90 or -90, by (h - w) / 2 for 90 or -90, and by 0 for an upright end. y
                    // rises by (w + h) / 2 for a sideways end, else by h.
                    float spaceExtra = ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 180.0F
                            ? ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 90.0F && ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != -90.0F ? centerOffset : (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F
                            : 0.0F;
                    this.gapX = (Float) locxAll.get(locxAll.size() - 1) - spaceExtra;
                    float perpendicularSpaceExtra;
                    if (((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 0.0F && ((TileData) managerList.get(locxAll.size() - 1)).getMainTile().getRotation() != 180.0F) {
                        perpendicularSpaceExtra = game.scaledTileSize()[1] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5F;
                    } else {
                        perpendicularSpaceExtra = game.scaledTileSize()[1];
                    }
                    this.gapY = (Float) locyAll.get(locxAll.size() - 1) - perpendicularSpaceExtra;
                    if (GameUtils.isDoubleSupported) debugLog(logTag, "findXYAFTERSCALE:7 " + locxAll.get(locxAll.size() - 1) + " EXTRA " + perpendicularSpaceExtra + " I " + r);
                }
            }
            // Appended, so the last entry stays the right end the next step reads.
            keepInView((TileData) this.lineTiles.get(r));
            locxAll.add(Float.valueOf(this.gapX));
            locyAll.add(Float.valueOf(this.gapY));
            managerList.add((TileData) this.lineTiles.get(r));
            centerThrowTiles.add((TileData) this.lineTiles.get(r));
            bds.add(getTileBounds((Float) locxAll.get(locxAll.size() - 1), (Float) locyAll.get(locyAll.size() - 1), (TileData) managerList.get(managerList.size() - 1)));
        }
        // Skipped when the right list is empty. If the pass stopped early, this is the last tile
        // actually placed.
        if (this.lineTiles.size() > 0) {
            breakIndices.add(locxAll.size() - 1);
        }
        this.lineTiles.clear();
        this.lineTiles = getTilesForKey(Playing_AllFive.Side.TOP);
        if (GameUtils.isDoubleSupported) debugLog("centerList", "centerThrowTiles T " + this.lineTiles.toString());
        // The top pass gets the main lists, the lists holding only the start tile, and the flag
        // from the left and right passes. The flag it returns goes on to the bottom pass.
        boolean topOutOfSpace = rearrangeIfSpace2(this.lineTiles, managerList, bds, locxAll, locyAll, startTiles, boundsAll, locx1All, locy1All, outOfSpace);
        // Recorded only when the top list has tiles.
        if (this.lineTiles.size() > 0) {
            breakIndices.add(locxAll.size() - 1);
        }
        // The bottom pass gets its own lists, seeded with the start tile at the saved center. gapX
        // and gapY cannot be used here, since by now they hold the last placed tile's position.
        ArrayList locx12 = new ArrayList();
        locx12.add(startX);
        ArrayList locy12 = new ArrayList();
        locy12.add(startY);
        ArrayList managerList2 = new ArrayList();
        managerList2.add(startTile);
        ArrayList bds2 = new ArrayList();
        bds2.add(getTileBounds((Float) locx12.get(locx12.size() - 1), (Float) locy12.get(locy12.size() - 1), (TileData) managerList2.get(managerList2.size() - 1)));
        this.lineTiles.clear();
        this.lineTiles = getTilesForKey(Playing_AllFive.Side.BOTTOM);
        if (GameUtils.isDoubleSupported) debugLog("centerList", "centerThrowTiles B " + this.lineTiles.toString());
        // Its result is the only flag the retry test reads. Earlier out-of-room results count only
        // as far as they are carried through the top and bottom calls.
        boolean bottomOutOfSpace = rearrangeIfSpace(this.lineTiles, managerList, bds, locxAll, locyAll, managerList2, bds2, locx12, locy12, topOutOfSpace);
        if (this.lineTiles.size() > 0) {
            breakIndices.add(locxAll.size() - 1);
        }
        if (GameUtils.isDoubleSupported) debugLog(logTag, "findXYAFTERSCALE: locx " + locxAll.toString());
        if (GameUtils.isDoubleSupported) debugLog(logTag, "findXYAFTERSCALE: locy " + locyAll.toString());
        if (GameUtils.isDoubleSupported) debugLog(logTag, "findXYAFTERSCALE: cardlist " + managerList.toString());
        if (GameUtils.isDoubleSupported) debugLog(logTag, "--------------findXYAFTERSCALE:--------END---------");
        // The layout is accepted when nothing overlaps and the bottom pass reports room. With
        // three or fewer bounds, overlapsAny is not called at all.
        if ((bds.size() <= 3 || !overlapsAny(bds)) && !bottomOutOfSpace) {
            otherPositions = isError ? locyAll : locxAll;
            return !isError ? locyAll : locxAll;
        }
        // An alias of game, so the scale change below lands on the game itself.
        Playing_AllFive playingAllFive = game;
        // Each retry lowers tileScale by 0.1 while it is above 0.5 and lays everything out again.
        // From 1.0 that is roughly five more layouts, but float steps need not land on exact
        // tenths, so don't rely on an exact count. The rotations and vertical/reverse flags set in
        // this pass are not reset, so the retry starts from the already turned tiles.
        if (playingAllFive.tileScale > 0.5F) {
            playingAllFive.tileScale -= 0.1F;
            return arrangeTilesAfterScale(isError);
        }
        // The scale floor is reached: positions are returned even if they overlap or ran out of
        // room, and nothing in the return value tells the caller which.
        otherPositions = isError ? locyAll : locxAll;
        return !isError ? locyAll : locxAll;
    }

    public ArrayList getTiles(){
        return tiles;
    }

    /**
     * Box of a placed tile, inset so the scaled tile sits centred in its full-size slot. Rotation
     * 0 or 180 keeps it upright; any other value is treated as turned.
     */
    public RectF getTileBounds(Float init_x, Float init_y, TileData tile){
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

    public TileRearranger(Playing_AllFive game, ArrayList pieces, TileData lastTile){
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
