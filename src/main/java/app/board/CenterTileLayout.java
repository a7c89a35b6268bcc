/*
 * Computes screen positions for the dominoes in the center play area. The anchor tile sits in the
 * middle of the center view. LEFT tiles are chained before it and RIGHT tiles after it as one row,
 * while TOP and BOTTOM tiles each chain outward from the anchor as columns. Each tile is
 * positioned from the tile it follows, using its vertical and reverse flags, whether either tile
 * is a double, whether the earlier tile is sideways, and how close the row is to the view edge.
 * When the resulting rectangles overlap, the activity's tileScale is lowered and the whole layout
 * is recomputed.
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
 * Scratch state for a layout pass lives in fields: arrangeCenterTiles rebuilds centerTiles and
 * placedTiles and moves locX/locY on every call, and the private placement helpers read and write
 * the same fields, so passes on one instance must not overlap. Offsets are built from
 * scaledTileSize(). Index [0] is the width of an upright tile's rectangle and [1] its height (see
 * computeTileRect). For {40, 80} the recurring amounts are (80 - 40) / 2 = 20, 40 + 20 = 60 and 40
 * + 40 = 80.
 */
public class CenterTileLayout {
    /**
     * Tiles in placement order, parallel to the returned coordinate list and to the rectangle list
     * checked for overlap. LEFT tiles are inserted at the front and all others appended. It is
     * replaced with a new list at the start of each arrangeCenterTiles call, and
     * hasOverlappingTiles reads it only for logging, by the same index as the rectangles.
     */
    ArrayList<TileData> placedTiles;
    /**
     * Tile pinned at the middle of the center view. arrangeCenterTiles looks it up among the LEFT
     * tiles, so it has to be in that list; otherwise the lookup yields -1 and the following get
     * call throws.
     */
    TileData anchorTile;
    Playing_AllFive activity;
    String logTag = "__REARRANGE__";
    /**
     * Each map holds at most one tile per Side, since Side is the HashMap key. tilesOnSide walks
     * this list in order, so the list order fixes the order in which tiles are chained on each
     * side.
     */
    ArrayList<HashMap<Playing_AllFive.Side, TileData>> sideMaps;
    FrameLayout centerView;
    /**
     * Working list for the side currently being placed. It is reassigned to a fresh tilesOnSide
     * result for LEFT, RIGHT, TOP and BOTTOM in turn, so after a pass it holds the BOTTOM tiles;
     * hasOverlappingTiles logs it in that state.
     */
    ArrayList<TileData> centerTiles;
    /**
     * Position of the tile being placed. Every handled branch writes both values, and they are
     * then copied into the coordinate lists. arrangeCenterTiles and both placement helpers share
     * them, and after a pass they keep the last placed tile's position.
     */
    float locX, locY;

    /**
     * Keeps the center view for later passes. Its position and size are read again at the start of
     * each arrangeCenterTiles call, so a layout change after construction is picked up there. The
     * locX/locY set here use the same anchor-slot formula that each pass recomputes.
     */
    public CenterTileLayout(Playing_AllFive activity,
                            ArrayList<HashMap<Playing_AllFive.Side,TileData>> sideMaps,
                            TileData anchor) {
        this.activity = activity;
        this.sideMaps = sideMaps;
        this.anchorTile = anchor;
        // findViewById returns null when the id is not in the activity's current layout, and the
        // next line would then throw.
        this.centerView = activity.findViewById(ResourceIds.resourceId2131362291);
        // getWidth() returns an int, so getWidth() / 2 truncates. A view at x 0 with width 1001
        // and a scaled width of 40 gives 0 + 500 - 20 = 480. Before the view is measured its width
        // is 0, and the slot falls back to the view's own x minus half a tile.
        this.locX = centerView.getX() + centerView.getWidth() / 2 - activity.scaledTileSize()[0] / 2;
        this.locY = centerView.getY() + centerView.getHeight() / 2 - activity.scaledTileSize()[1] / 2;
    }

    /**
     * Tests every pair of rectangles once, because inner starts past outer. It returns true at the
     * first pair that overlaps and false when there are zero or one rectangles. Logging reads
     * placedTiles by the outer index, which lines up because rectangleList and placedTiles are
     * filled in the same order.
     */
    private boolean hasOverlappingTiles(ArrayList<RectF> rectF ){
        if (GameUtils.debugLogging) logDebug("IsOverrideAnyTile C1 ", centerTiles.toString());
        for (int outer = 0; outer < rectF.size(); outer++) {
            RectF currentRect = rectF.get(outer);
            for (int inner = outer + 1; inner < rectF.size(); inner++) {
                // RectF.intersect compares with strict inequalities, so tiles whose edges only
                // touch do not count as overlapping. When it returns true it also overwrites
                // currentRect with the shared area. The method then returns at once, so no later
                // pair is tested against the changed rectangle.
                if (currentRect.intersect(
                        rectF.get(inner).left,rectF.get(inner).top,
                        rectF.get(inner).right, rectF.get(inner).bottom))
                {
                    // Collision between outer and inner
                    if (GameUtils.debugLogging) {
                        logDebug("IsOverrideAnyTile C3 ",rectF.get(outer).toString()+" "+rectF.get(inner).toString());
                        logDebug("IsOverrideAnyTile C3 ",  placedTiles.get(outer).toString() + " i "+outer + " SCALE "+ activity.tileScale);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Prefixes every message so output from this class can be filtered. The location argument is
     * passed on as the log tag.
     */
    private void logDebug(String location, String msg) {
        GameUtils.logDebug(location, "ReArrangeCenterPath: " + msg);
    }

    /**
     * Chains the BOTTOM tiles outward from the anchor. Each position is taken from the last entry
     * of listOfAnchorTile, xHistory, yHistory and rectHistory, which the caller seeds with only
     * the anchor. Every placed tile is appended both to these history lists and to the shared
     * lists (tileObjectList, rectangleList, coordinatesListx/y, placedTiles), so the column
     * follows its own previous tile while its results join the overall layout. haveBigTile is
     * returned exactly as passed in.
     */
    private boolean placeBottomTiles(ArrayList<TileData> tilesToPlace,
                                     ArrayList<TileData> tileObjectList,
                                     ArrayList<RectF> rectangleList,
                                     ArrayList<Float> coordinatesListx,
                                     ArrayList<Float> coordinatesListy,
                                     ArrayList<TileData> listOfAnchorTile,
                                     ArrayList<RectF> rectHistory,
                                     ArrayList<Float> xHistory,
                                     ArrayList<Float> yHistory,
                                     boolean haveBigTile)
    {
        // Tiles are placed in list order. In each iteration the previous tile is the one appended
        // at the end of the last iteration, or the anchor when i is 0.
        for (int i = 0; i< tilesToPlace.size(); i++) {
            // Starts at 60 for {40, 80}. It is kept only where a later branch reads it without
            // reassigning it, as in the upward case after a tile at a sideways angle other than 90
            // or -90.
            float extra1 = activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
            float extra = 0;
            // Vertical, not reversed: the column heads down the screen, so locY grows from the
            // previous tile.
            if (tilesToPlace.get(i).vertical&&!tilesToPlace.get(i).reverse)
            {
                // A double sits directly under the previous tile at the same x. With {40, 80} the
                // step is 40 (80 - 40) after a sideways tile and 80 - 20 = 60 after an upright
                // one.
                if (tilesToPlace.get(i).getMainTile().isDouble())
                {
                    // xHistory, yHistory and listOfAnchorTile are always appended together, so
                    // size() - 1 of any of them picks the previous tile.
                    locX = xHistory.get(xHistory.size()-1);
                    // Any angle other than 0 or 180 counts as sideways throughout this class,
                    // which matches the rotated rectangle built by computeTileRect.
                    if (listOfAnchorTile.get(yHistory.size()-1).getMainTile().getAngle()!=0&&listOfAnchorTile.get(yHistory.size()-1).getMainTile().getAngle()!=180){
                        extra = activity.scaledTileSize()[1] - (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]);
                        locY = yHistory.get(yHistory.size()-1) + extra;
                    }else {
                        extra = activity.scaledTileSize()[1] - (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                        locY = yHistory.get(yHistory.size()-1) + extra;
                    }
                    if (GameUtils.debugLogging) logDebug(logTag, "findXYAFTERSCALE:1 " + xHistory.get(xHistory.size()-1) + " I " + i);
                } else {
                    // After a double, an ordinary tile keeps the double's x because extra stays 0.
                    // With {40, 80} it drops 40 + 20 = 60 below a sideways double or 80 below an
                    // upright one.
                    if (listOfAnchorTile.get(xHistory.size()-1).getMainTile().isDouble()) {
                        if (listOfAnchorTile.get(yHistory.size()-1).getMainTile().getAngle()!=0&&listOfAnchorTile.get(yHistory.size()-1).getMainTile().getAngle()!=180){
                            locY = yHistory.get(yHistory.size()-1) + (activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5);
                        }else {
                            locY = yHistory.get(yHistory.size()-1) + activity.scaledTileSize()[1];
                        }
                    } else if (listOfAnchorTile.get(xHistory.size()-1).vertical) {
                        locY = yHistory.get(yHistory.size()-1) + activity.scaledTileSize()[1];
                    }
                    else {
                        if (GameUtils.debugLogging) {
                            logDebug("findXYAFTERSCALE: 123 ", extra1+" h"+activity.scaledTileSize()[1]+" w "+activity.scaledTileSize()[0]);
                            logDebug("findXYAFTERSCALE: 123 ", tilesToPlace.get(i).getMainTile().getAngle()+"");
                        }

                        // The previous tile is horizontal, so this tile turns the corner. extra1
                        // is the room it needs to the right of the previous rectangle's left edge:
                        // two long sides (160 for {40, 80}) if this tile is sideways, otherwise a
                        // short and a long side (120).
                        if (tilesToPlace.get(i).getMainTile().getAngle()!=0&&tilesToPlace.get(i).getMainTile().getAngle()!=180){
                            extra1 = (float) activity.scaledTileSize()[1]*2;
                        }else {
                            extra1 = activity.scaledTileSize()[0] + activity.scaledTileSize()[1];
                        }
                        // Too close to the view's right edge: the tile goes under the right part
                        // of the previous tile instead of beside it, 20 to the right and 60 or 80
                        // lower. At tileScale 1, a sideways previous tile at (100, 200) with
                        // rectangle (80, 220)-(160, 260) gives (120, 260). An upright tile there
                        // spans x 120 to 160, flush with the previous right edge, and starts at y
                        // 260, the previous tile's bottom.
                        if ((rectHistory.get(rectHistory.size()-1).left+extra1 > activity.getViewBottomRight()[0])){
                            extra = (activity.scaledTileSize()[1]-activity.scaledTileSize()[0]) *(float) 0.5;
                            if (listOfAnchorTile.get(xHistory.size()-1).getMainTile().getAngle()!=0&&listOfAnchorTile.get(xHistory.size()-1).getMainTile().getAngle()!=180) {
                                locY = yHistory.get(yHistory.size()-1) + (activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5);
                            } else
                            {
                                locY = yHistory.get(yHistory.size()-1) + activity.scaledTileSize()[1];
                            }
                        } else
                        {
                            if (GameUtils.debugLogging) {
                                GameUtils.logDebug(logTag, "findXYAFTERSCALE: 123 "+(xHistory.get(xHistory.size()-1)+extra1 > activity.getViewBottomRight()[0]));
                                GameUtils.logDebug(logTag, "findXYAFTERSCALE: 123 "+extra1);
                                GameUtils.logDebug(logTag, "findXYAFTERSCALE: 123 "+activity.getViewTopLeft()[0]);
                                GameUtils.logDebug(logTag, "findXYAFTERSCALE: 123 "+centerView.getWidth());
                                GameUtils.logDebug(logTag, "findXYAFTERSCALE: 123 "+xHistory.get(xHistory.size()-1));
                            }

                            // There is room to the right, so the tile goes beside the previous
                            // one, 60 right and 20 lower with {40, 80}. From (100, 200) that is
                            // (160, 220). An upright rectangle (160, 220)-(200, 300) starts at the
                            // sideways previous tile's right edge x 160 and shares its top at y
                            // 220.
                            float halfDiff = (activity.scaledTileSize()[1]-activity.scaledTileSize()[0]) *(float) 0.5;
                            locY = yHistory.get(yHistory.size()-1) + halfDiff;
                            extra = activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                        }
                    }
                    // x is applied after the branches. extra is 0 in the stacking cases above, so
                    // those keep the previous x; the corner cases add 20 or 60.
                    locX = xHistory.get(xHistory.size()-1) + extra;
                    if (GameUtils.debugLogging) logDebug(logTag, "findXYAFTERSCALE:2 " + xHistory.get(xHistory.size()-1) + " EXTRA "+extra+" I " + i);
                }
            }else if (!tilesToPlace.get(i).vertical&&tilesToPlace.get(i).reverse){
                if (listOfAnchorTile.get(xHistory.size()-1).getMainTile().isDouble())
                {
                    // After a double, the step left is 80 (40 + 40) from a sideways double or 60
                    // (40 + 20) from an upright one with {40, 80}, and y stays the same.
                    float shiftX = (listOfAnchorTile.get(xHistory.size()-1).getMainTile().getAngle()!=0&&listOfAnchorTile.get(xHistory.size()-1).getMainTile().getAngle()!=180)
                            ? activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0])
                            : activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                    locX = xHistory.get(xHistory.size()-1) - shiftX;
                    float halfDiff = (activity.scaledTileSize()[1]-activity.scaledTileSize()[0]) *(float) 0.5;
                    locY = yHistory.get(xHistory.size()-1);
                    if (GameUtils.debugLogging) logDebug(logTag, "findXYAFTERSCALE:8 " + xHistory.get(xHistory.size()-1) + " EXTRA "+halfDiff+" I " + i);
                }else
                {
                    // After an ordinary tile, an ordinary tile steps left by shiftX (80 after a
                    // sideways tile, 60 after an upright one) and drops by shiftY (0 or 20). A
                    // double steps left by extra1, which is the initial 60 after a sideways tile
                    // or 40 after an upright one, and keeps the previous y because extra is still
                    // 0.
                    float shiftX;
                    if (listOfAnchorTile.get(xHistory.size()-1).getMainTile().getAngle()!=0&&listOfAnchorTile.get(xHistory.size()-1).getMainTile().getAngle()!=180) {
                        shiftX = activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]);
                    } else
                    {
                        shiftX = activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                        extra1 = activity.scaledTileSize()[0];
                    }
                    float startX = xHistory.get(xHistory.size()-1);
                    if (!tilesToPlace.get(i).getMainTile().isDouble()) {
                        extra1 = shiftX;
                    }
                    locX = startX - extra1;
                    float shiftY;
                    if (listOfAnchorTile.get(xHistory.size()-1).getMainTile().getAngle()!=0&&listOfAnchorTile.get(xHistory.size()-1).getMainTile().getAngle()!=180) {
                        shiftY = 0;
                    } else {
                        shiftY = (activity.scaledTileSize()[1]-activity.scaledTileSize()[0]) *(float) 0.5;
                    }
                    float startY = yHistory.get(xHistory.size()-1);
                    if (!tilesToPlace.get(i).getMainTile().isDouble()) {
                        extra = shiftY;
                    }
                    locY = startY + extra;
                    if (GameUtils.debugLogging) {
                        logDebug(logTag, "findXYAFTERSCALE:9 " + xHistory.get(xHistory.size()-1) + " EXTRA " + shiftY + " I " + i);
                        logDebug(logTag, "findXYAFTERSCALE:9 centerThrowTiles.get(i).getMainTile().isDouble() "+tilesToPlace.get(i).getMainTile().isDouble()+" EXTRA "+shiftY+" EXTRA1 "+shiftX);
                    }
                }
            }else if (tilesToPlace.get(i).vertical&&tilesToPlace.get(i).reverse){
                // A double goes straight above at the same x: 40 higher after a sideways tile and
                // 60 higher after an upright one, with {40, 80}.
                if (tilesToPlace.get(i).getMainTile().isDouble())
                {
                    locX = xHistory.get(xHistory.size()-1);
                    if (listOfAnchorTile.get(xHistory.size()-1).getMainTile().getAngle()!=0&&listOfAnchorTile.get(xHistory.size()-1).getMainTile().getAngle()!=180){
                        extra = activity.scaledTileSize()[1] - (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]);
                    }else {
                        extra = activity.scaledTileSize()[1] - (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                    }
                    locY = yHistory.get(xHistory.size()-1) - extra;
                    if (GameUtils.debugLogging) logDebug(logTag, "findXYAFTERSCALE:5 " + xHistory.get(xHistory.size()-1) + " I " + i);
                } else if (listOfAnchorTile.get(xHistory.size()-1).getMainTile().isDouble()) {
                    locX = xHistory.get(xHistory.size() - 1);
                    if (listOfAnchorTile.get(xHistory.size() - 1).getMainTile().getAngle() != 0 && listOfAnchorTile.get(xHistory.size() - 1).getMainTile().getAngle() != 180) {
                        extra = activity.scaledTileSize()[1] - (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                    } else {
                        extra = activity.scaledTileSize()[1];
                    }
                    locY = yHistory.get(xHistory.size() - 1) - extra;
                    if (GameUtils.debugLogging) logDebug(logTag, "findXYAFTERSCALE:6 " + xHistory.get(xHistory.size()-1) + " I " + i);
                } else {
                    // After an ordinary tile, x moves left by 20 when the previous angle is 90 or
                    // -90, by the initial 60 for any other sideways angle, and not at all after an
                    // upright tile. y rises 60 after a sideways tile or 80 after an upright one.
                    if ((listOfAnchorTile.get(xHistory.size()-1).getMainTile().getAngle()!=0&&listOfAnchorTile.get(xHistory.size()-1).getMainTile().getAngle()!=180)) {
                        if (listOfAnchorTile.get(xHistory.size()-1).getMainTile().getAngle() == 90 || listOfAnchorTile.get(xHistory.size()-1).getMainTile().getAngle() == -90) {
                            extra1 = (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                        }
                    } else {
                        extra1 = 0;
                    }
                    locX = xHistory.get(xHistory.size()-1) - extra1;
                    if (listOfAnchorTile.get(xHistory.size()-1).getMainTile().getAngle()!=0&&listOfAnchorTile.get(xHistory.size()-1).getMainTile().getAngle()!=180) {
                        extra = activity.scaledTileSize()[1] - (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                    }else {
                        extra = activity.scaledTileSize()[1];
                    }
                    locY = yHistory.get(xHistory.size()-1) - extra;
                    if (GameUtils.debugLogging) logDebug(logTag, "findXYAFTERSCALE:7 " + xHistory.get(xHistory.size()-1) + " EXTRA "+extra+" I " + i);
                }
            }
            // Each placed tile is added to both list sets. coordinatesListx/y, tileObjectList,
            // rectangleList and placedTiles build the overall result, while xHistory, yHistory,
            // listOfAnchorTile and rectHistory keep the column's own trail so the next tile is
            // measured from this one.
            coordinatesListx.add(locX);
            xHistory.add(locX);
            coordinatesListy.add(locY);
            yHistory.add(locY);
            tileObjectList.add(tilesToPlace.get(i));
            placedTiles.add(tilesToPlace.get(i));
            listOfAnchorTile.add(tilesToPlace.get(i));
            // The rectangle is computed twice from the same values, so the two lists hold separate
            // RectF objects.
            rectangleList.add(computeTileRect(coordinatesListx.get(coordinatesListx.size() - 1),coordinatesListy.get(coordinatesListy.size() - 1), tileObjectList.get(tileObjectList.size() - 1)));
            rectHistory.add(computeTileRect(coordinatesListx.get(coordinatesListx.size() - 1),coordinatesListy.get(coordinatesListy.size() - 1), tileObjectList.get(tileObjectList.size() - 1)));
        }
        // Returns haveBigTile exactly as it was passed in.
        return haveBigTile;
    }
    /**
     * Collects the tile each map holds for side s, in sideMaps order, and skips maps with no entry
     * for that side. The result is a new list, so callers can reverse or clear it without touching
     * sideMaps.
     */
    private ArrayList<TileData> tilesOnSide(Playing_AllFive.Side s) {
        ArrayList<TileData> out = new ArrayList<>();
        for (int i = 0; i < sideMaps.size(); i++) {
            if (sideMaps.get(i).get(s) != null) {
                out.add(sideMaps.get(i).get(s));
            }
        }
        return out;
    }
    /**
     * Returns the on-screen bounds of a tile whose layout slot starts at (x, y). Each edge is
     * offset by tileSize * (1 - tileScale) / 2 on its axis, then formatted to two decimals and
     * parsed back, which rounds it to 0.01. Locale.ENGLISH keeps '.' as the decimal separator, so
     * parseFloat can read the text on devices whose locale writes a comma. The rounding makes
     * edges that differ only by float error more likely to compare equal in hasOverlappingTiles.
     */
    private  RectF  computeTileRect(Float x, Float y,TileData centerTileObject){
        // Half the difference between the long and short side (20 for {40, 80}). Moving a box by
        // this amount left and down swaps its orientation around the same center.
        float extra1 = ((float) activity.scaledTileSize()[1]-(float) activity.scaledTileSize()[0]) *(float) 0.5;

        RectF cardRect = null;
        // Upright (0 or 180): the box is scaled [0] wide and [1] tall. At tileScale 1 with slot
        // (100, 200) and {40, 80} this is (100, 200)-(140, 280).
        if (centerTileObject.getMainTile().getAngle()==0||centerTileObject.getMainTile().getAngle()==180){
            cardRect = new RectF(
                    // Standard order for RectF(left, top, right, bottom)
                    Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", (x + (float) activity.tileSize()[0] * ((1.0f - activity.tileScale) / 2)))), // left
                    Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", ( y+ (float) activity.tileSize()[1] * ((1.0f - activity.tileScale) / 2)))), // top
                    Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", (x + (float) activity.tileSize()[0] * ((1.0f - activity.tileScale) / 2)+(float) activity.scaledTileSize()[0]))), // right
                    Float.parseFloat(String.format(Locale.ENGLISH, "%.2f",  (y + (float) activity.tileSize()[1] * ((1.0f - activity.tileScale) / 2)+(float) activity.scaledTileSize()[1])))  // bottom
            );
        }else {
            // Any other angle: the sizes swap and the box shifts 20 left and 20 down. At tileScale
            // 1 the slot (100, 200) gives (80, 220)-(160, 260), which has the same center (120,
            // 240) as the upright box.
            cardRect = new RectF(
                    // Standard order for RectF(left, top, right, bottom)
                    Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", (x - extra1+ (float) activity.tileSize()[0] * ((1.0f - activity.tileScale) / 2)))), // left
                    Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", ( y+ extra1 + (float) activity.tileSize()[1] * ((1.0f - activity.tileScale) / 2)))), // top
                    Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", (x - extra1 + (float) activity.tileSize()[0] * ((1.0f - activity.tileScale) / 2)+(float) activity.scaledTileSize()[1]))), // right
                    Float.parseFloat(String.format(Locale.ENGLISH, "%.2f",  (y+ extra1 + (float) activity.tileSize()[1] * ((1.0f - activity.tileScale) / 2)+(float) activity.scaledTileSize()[0])))  // bottom
            );
        }
        return cardRect;
    }
    /**
     * Chains the TOP tiles outward from the anchor, mirroring placeBottomTiles. Each new tile is
     * measured from the last entry of listOfAnchorTile, xHistory, yHistory and rectHistory, then
     * appended to them and to the shared result lists. The caller passes history lists that still
     * hold only the anchor, because the LEFT and RIGHT passes never add to them. haveBigTile is
     * returned as passed in.
     */
    private boolean placeTopTiles(ArrayList<TileData> tilesToPlace,
                                  ArrayList<TileData> tileObjectList,
                                  ArrayList<RectF> rectangleList,
                                  ArrayList<Float> coordinatesListx,
                                  ArrayList<Float> coordinatesListy,
                                  ArrayList<TileData> listOfAnchorTile,
                                  ArrayList<RectF> rectHistory,
                                  ArrayList<Float> xHistory,
                                  ArrayList<Float> yHistory,
                                  boolean haveBigTile)
    {
        for (int i = 0; i< tilesToPlace.size(); i++) {
            // Starts at 60 for {40, 80}. It is kept only when a vertical previous tile has a
            // sideways angle other than 90 or -90, and is then the left shift.
            float extra1 = activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
            TileData lastAnchor = null;
            // Vertical, not reversed: the TOP column heads up the screen, so locY shrinks.
            if (tilesToPlace.get(i).vertical&&!tilesToPlace.get(i).reverse)
            {
                // A double goes straight above the previous tile at the same x: 40 higher after a
                // sideways tile and 60 after an upright one.
                if (tilesToPlace.get(i).getMainTile().isDouble())
                {
                    locX = xHistory.get(xHistory.size()-1);
                    float extra = (listOfAnchorTile.get(listOfAnchorTile.size()-1).getMainTile().getAngle()!=0&&listOfAnchorTile.get(listOfAnchorTile.size()-1).getMainTile().getAngle()!=180)
                            ? activity.scaledTileSize()[1] - (activity.scaledTileSize()[1] - activity.scaledTileSize()[0])
                            : activity.scaledTileSize()[1] - (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                    locY = yHistory.get(yHistory.size()-1) - extra;
                    if (GameUtils.debugLogging) logDebug(logTag, "findXYAFTERSCALE:5 " + xHistory.get(xHistory.size()-1) + " I " + i);
                } else if (listOfAnchorTile.get(listOfAnchorTile.size()-1).getMainTile().isDouble()) {
                    locX = xHistory.get(xHistory.size()-1);
                    float extra = (listOfAnchorTile.get(listOfAnchorTile.size()-1).getMainTile().getAngle()!=0&&listOfAnchorTile.get(listOfAnchorTile.size()-1).getMainTile().getAngle()!=180)
                            ? activity.scaledTileSize()[1] - (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5
                            : activity.scaledTileSize()[1];
                    locY = yHistory.get(yHistory.size() - 1) - extra;
                    if (GameUtils.debugLogging) logDebug(logTag, "findXYAFTERSCALE:6 " + xHistory.get(xHistory.size()-1) + " I " + i);
                } else {
                    float extra;
                    // After an ordinary vertical tile, x shifts left by 20 when the previous angle
                    // is 90 or -90, by 60 for other sideways angles and by 0 after an upright
                    // tile. y rises 60 or 80.
                    if (listOfAnchorTile.get(listOfAnchorTile.size()-1).vertical) {
                        if ((listOfAnchorTile.get(listOfAnchorTile.size() - 1).getMainTile().getAngle() != 0 && listOfAnchorTile.get(listOfAnchorTile.size() - 1).getMainTile().getAngle() != 180)) {
                            if (listOfAnchorTile.get(listOfAnchorTile.size()-1).getMainTile().getAngle() == 90 || listOfAnchorTile.get(listOfAnchorTile.size()-1).getMainTile().getAngle() == -90) {
                                extra1 = (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                            }
                        } else {
                            extra1 = 0;
                        }
                        locX = xHistory.get(xHistory.size()-1) - extra1;
                        if (listOfAnchorTile.get(listOfAnchorTile.size()-1).getMainTile().getAngle()!=0&&listOfAnchorTile.get(listOfAnchorTile.size()-1).getMainTile().getAngle()!=180) {
                            extra = activity.scaledTileSize()[1] - (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                        } else {
                            extra = activity.scaledTileSize()[1];
                        }
                        locY = yHistory.get(yHistory.size()-1) - extra;
                    } else {
                        if (GameUtils.debugLogging) {
                            logDebug("findXYAFTERSCALE: 123 ", extra1+" h"+activity.scaledTileSize()[1]+" w "+activity.scaledTileSize()[0]);
                            logDebug("findXYAFTERSCALE: 123 ", tilesToPlace.get(i).getMainTile().getAngle()+"");
                        }
                        // The previous tile is horizontal, so this tile turns the corner.
                        // tileLength is the width it would take to the left: the long side if it
                        // is sideways, the short side otherwise.
                        float tileLength;
                        if (tilesToPlace.get(i).getMainTile().getAngle()!=0&&tilesToPlace.get(i).getMainTile().getAngle()!=180){
                            tileLength = activity.scaledTileSize()[1];
                        }else {
                            tileLength = activity.scaledTileSize()[0];
                        }
                        // If a tile that wide would cross the view's left edge, it is stacked
                        // above the left end of the previous tile rather than beside it. From a
                        // sideways previous tile at (100, 200) with rectangle (80, 220)-(160,
                        // 260), it goes to (80, 140). An upright tile there spans y 140 to 220,
                        // ending at the previous tile's top.
                        if (rectHistory.get(rectHistory.size()-1).left - tileLength < activity.getViewTopLeft()[0]) {
                            extra = (activity.scaledTileSize()[1]-activity.scaledTileSize()[0]) *(float) 0.5;
                            if (listOfAnchorTile.get(listOfAnchorTile.size()-1).getMainTile().getAngle()!=0&&listOfAnchorTile.get(listOfAnchorTile.size()-1).getMainTile().getAngle()!=180) {
                                // For {40, 80} this rises 40 + 20 = 60 from a sideways previous
                                // tile, against 80 from an upright one.
                                locY = yHistory.get(yHistory.size()-1) - (activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5);
                            } else {
                                locY = yHistory.get(yHistory.size()-1) - activity.scaledTileSize()[1];
                            }
                            locX = xHistory.get(xHistory.size()-1) - extra;
                        } else {
                            if (GameUtils.debugLogging) {
                                GameUtils.logDebug(logTag, "findXYAFTERSCALE: 123 "+(xHistory.get(xHistory.size()-1)+tileLength > activity.getViewBottomRight()[0]));
                                GameUtils.logDebug(logTag, "findXYAFTERSCALE: 123 "+tileLength);
                                GameUtils.logDebug(logTag, "findXYAFTERSCALE: 123 "+activity.getViewTopLeft()[0]);
                                GameUtils.logDebug(logTag, "findXYAFTERSCALE: 123 "+centerView.getWidth());
                                GameUtils.logDebug(logTag, "findXYAFTERSCALE: 123 "+xHistory.get(xHistory.size()-1));
                            }
                            // There is room on the left, so the tile goes beside the previous one,
                            // 60 left and 20 up. From (100, 200) that is (40, 180). An upright
                            // rectangle (40, 180)-(80, 260) ends at the sideways previous tile's
                            // left edge x 80 and shares its bottom at y 260.
                            float halfDiff = (activity.scaledTileSize()[1]-activity.scaledTileSize()[0]) *(float) 0.5;
                            locY = yHistory.get(yHistory.size()-1) - halfDiff;
                            extra = activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                            locX = xHistory.get(xHistory.size()-1) - extra;
                        }
                    }
                    if (GameUtils.debugLogging) logDebug(logTag, "findXYAFTERSCALE:7 " + xHistory.get(xHistory.size()-1) + " EXTRA "+extra+" I " + i);
                }
            } else if (!tilesToPlace.get(i).vertical&&tilesToPlace.get(i).reverse) {
                float extra;
                // The step right from a double is 80 after a sideways double and 60 after an
                // upright one, and y is unchanged.
                if (listOfAnchorTile.get(listOfAnchorTile.size()-1).getMainTile().getAngle()!=0&&listOfAnchorTile.get(listOfAnchorTile.size()-1).getMainTile().getAngle()!=180) {
                    extra = activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]);
                } else {
                    extra = activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                }
                if (listOfAnchorTile.get(listOfAnchorTile.size()-1).getMainTile().isDouble()) {
                    locX = xHistory.get(xHistory.size()-1) + extra;
                    locY = yHistory.get(yHistory.size()-1);
                    if (GameUtils.debugLogging) logDebug(logTag, "findXYAFTERSCALE:3 " + xHistory.get(xHistory.size()-1) + " EXTRA " + extra + " I " + i);
                } else {
                    // After an ordinary tile, an ordinary tile moves right by shiftX (80 or 60)
                    // and up by shiftY (0 after a sideways tile, 20 after an upright one). A
                    // double moves right by doubleShiftX (60 or 40) and keeps the previous y.
                    float shiftX;
                    float doubleShiftX;
                    if (listOfAnchorTile.get(listOfAnchorTile.size()-1).getMainTile().getAngle()!=0&&listOfAnchorTile.get(listOfAnchorTile.size()-1).getMainTile().getAngle()!=180) {
                        shiftX = activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]);
                        doubleShiftX = activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                    } else {
                        shiftX = activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                        doubleShiftX = activity.scaledTileSize()[0];
                    }
                    float startX = xHistory.get(xHistory.size()-1);
                    if (tilesToPlace.get(i).getMainTile().isDouble()) {
                        shiftX = doubleShiftX;
                    }
                    locX = startX + shiftX;
                    float shiftY;
                    if (listOfAnchorTile.get(listOfAnchorTile.size()-1).getMainTile().getAngle()!=0&&listOfAnchorTile.get(listOfAnchorTile.size()-1).getMainTile().getAngle()!=180) {
                        shiftY = 0;
                    } else {
                        shiftY = (activity.scaledTileSize()[1]-activity.scaledTileSize()[0]) *(float) 0.5;
                    }
                    locY = yHistory.get(yHistory.size()-1) - (tilesToPlace.get(i).getMainTile().isDouble() ? 0.0F : shiftY);
                    if (GameUtils.debugLogging) {
                        logDebug(logTag, "findXYAFTERSCALE:4 " + xHistory.get(xHistory.size()-1) + " EXTRA " + shiftY + " I " + i);
                        logDebug(logTag, "findXYAFTERSCALE:4 centerThrowTiles.get(i).getMainTile().isDouble() "+tilesToPlace.get(i).getMainTile().isDouble()+" EXTRA "+shiftY+" EXTRA1 "+0.0F);
                    }
                }
            } else {
                float extra = 0;
                // Vertical and reversed: the TOP column heads down, so locY grows.
                if (tilesToPlace.get(i).vertical&&tilesToPlace.get(i).reverse) {
                    // A double goes straight below at the same x: 40 lower after a sideways tile
                    // and 60 after an upright one.
                    if (tilesToPlace.get(i).getMainTile().isDouble()) {
                        locX = xHistory.get(xHistory.size()-1);
                        if (listOfAnchorTile.get(listOfAnchorTile.size()-1).getMainTile().getAngle()!=0&&listOfAnchorTile.get(listOfAnchorTile.size()-1).getMainTile().getAngle()!=180) {
                            float shiftY = activity.scaledTileSize()[1] - (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]);
                            locY = yHistory.get(yHistory.size()-1) + shiftY;
                        } else {
                            float shiftY = activity.scaledTileSize()[1] - (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                            locY = yHistory.get(yHistory.size()-1) + shiftY;
                        }
                        if (GameUtils.debugLogging) logDebug(logTag, "findXYAFTERSCALE:1 " + xHistory.get(xHistory.size()-1) + " I " + i);
                    } else {
                        // After a double or an ordinary vertical tile, extra stays 0, so x is kept
                        // and only y drops (60 or 80 after a double, 80 after a vertical tile).
                        if (listOfAnchorTile.get(listOfAnchorTile.size()-1).getMainTile().isDouble()) {
                            if (listOfAnchorTile.get(listOfAnchorTile.size()-1).getMainTile().getAngle()!=0&&listOfAnchorTile.get(listOfAnchorTile.size()-1).getMainTile().getAngle()!=180) {
                                locY = yHistory.get(yHistory.size()-1) + (activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5);
                            } else {
                                locY = yHistory.get(yHistory.size()-1) + activity.scaledTileSize()[1];
                            }
                        } else if (listOfAnchorTile.get(listOfAnchorTile.size()-1).vertical) {
                            locY = yHistory.get(yHistory.size()-1) + activity.scaledTileSize()[1];
                        } else {
                            // Corner from a horizontal tile. tileSpan is the room needed right of
                            // the previous rectangle's left edge: 160 for a sideways tile and 120
                            // for an upright one with {40, 80}. Without that room the tile goes
                            // under the previous tile's right part (20 right, 60 or 80 down);
                            // otherwise it goes beside it (60 right, 20 down).
                            float tileSpan = (tilesToPlace.get(i).getMainTile().getAngle()!=0&&tilesToPlace.get(i).getMainTile().getAngle()!=180)
                                    ? activity.scaledTileSize()[1] * 2
                                    : activity.scaledTileSize()[0] + activity.scaledTileSize()[1];
                            if (rectHistory.get(rectHistory.size()-1).left + tileSpan > activity.getViewBottomRight()[0]) {
                                extra = (activity.scaledTileSize()[1]-activity.scaledTileSize()[0]) *(float) 0.5;
                                if (listOfAnchorTile.get(listOfAnchorTile.size()-1).getMainTile().getAngle()!=0&&listOfAnchorTile.get(listOfAnchorTile.size()-1).getMainTile().getAngle()!=180) {
                                    locY = yHistory.get(yHistory.size()-1) + (activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5);
                                } else {
                                    locY = yHistory.get(yHistory.size()-1) + activity.scaledTileSize()[1];
                                }
                            } else {
                                extra = activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                                locY = yHistory.get(yHistory.size()-1) + (activity.scaledTileSize()[1]-activity.scaledTileSize()[0]) *(float) 0.5;
                            }
                        }
                        locX = xHistory.get(xHistory.size()-1) + extra;
                        if (GameUtils.debugLogging) logDebug(logTag, "findXYAFTERSCALE:2 " + xHistory.get(xHistory.size()-1) + " EXTRA "+extra+" I " + i);
                    }
                }
            }
            // Same bookkeeping as in placeBottomTiles: the history lists give the next tile's
            // reference, and the shared lists collect the result.
            coordinatesListx.add(locX);
            xHistory.add(locX);
            coordinatesListy.add(locY);
            yHistory.add(locY);
            tileObjectList.add(tilesToPlace.get(i));
            placedTiles.add(tilesToPlace.get(i));
            listOfAnchorTile.add(tilesToPlace.get(i));
            rectangleList.add(computeTileRect(coordinatesListx.get(coordinatesListx.size() - 1),coordinatesListy.get(coordinatesListy.size() - 1), tileObjectList.get(tileObjectList.size() - 1)));
            rectHistory.add(computeTileRect(coordinatesListx.get(coordinatesListx.size() - 1),coordinatesListy.get(coordinatesListy.size() - 1), tileObjectList.get(tileObjectList.size() - 1)));
        }
        return haveBigTile;
    }

    /**
     * Lays out all center tiles at the current activity.tileScale and returns the x positions when
     * x is true, otherwise the y positions. The returned order is LEFT tiles (the last one chained
     * first), the anchor, RIGHT, TOP, then BOTTOM tiles, matching placedTiles. If the layout has
     * more than three tiles and two rectangles overlap, it lowers activity.tileScale by 0.1 and
     * recurses with the same flag, so one call can leave the activity's scale smaller than before.
     */
    public ArrayList arrangeCenterTiles(boolean x) {
        // The LEFT tiles include the anchor, which is looked up here and placed first.
        centerTiles = tilesOnSide(Playing_AllFive.Side.LEFT);

        // indexOf matches with equals and returns -1 when the anchor is absent; the get calls
        // below would then throw.
        int index = centerTiles.indexOf(anchorTile);
        if (GameUtils.debugLogging) {
            logDebug(logTag, "--------------findXYAFTERSCALE:-------START----------");
            logDebug(logTag, "findXYAFTERSCALE: locx " + centerTiles.get(index).getMainTile().getX());
            logDebug(logTag, "findXYAFTERSCALE: locy " + centerTiles.get(index).getMainTile().getY());
        }
        ArrayList<Float> coordinatesListx = new ArrayList<>();
        ArrayList<Float> xHistory = new ArrayList<>();
        ArrayList<Float> coordinatesListy = new ArrayList<>();
        ArrayList<Float> yHistory = new ArrayList<>();
        ArrayList<TileData> tileObjectList = new ArrayList<>();
        ArrayList<TileData> listOfAnchorTile = new ArrayList<>();
        ArrayList<RectF> rectangleList = new ArrayList<>();
        ArrayList<RectF> rectHistory = new ArrayList<>();
        // A fresh list is made on every call, including each recursive one, so tiles from an
        // earlier pass do not stay in it.
        placedTiles = new ArrayList<>();
        if (GameUtils.debugLogging) logDebug(logTag, "findXYAFTERSCALE: index 3 " + index + " " + centerTiles.size());
        // Anchor slot is the center of the view minus half a scaled tile, at the scale in effect
        // for this pass. A view at (0, 0) of size 1000 x 600 with {40, 80} gives (480, 260).
        locX = centerView.getX() + centerView.getWidth() / 2 - activity.scaledTileSize()[0] / 2;
        float anchorY = centerView.getY() + centerView.getHeight() / 2 - activity.scaledTileSize()[1] / 2;
        locY = anchorY;
        // anchorX and anchorY are kept so the BOTTOM column can restart from the anchor after
        // locX/locY have moved.
        float anchorX = locX;
        if (GameUtils.debugLogging) {
            logDebug(logTag, "findXYAFTERSCALE: locx " + locX);
            logDebug(logTag, "findXYAFTERSCALE: locy " + locY);
        }

        // The anchor seeds both list sets. The LEFT and RIGHT passes extend the row lists
        // (coordinatesListx/y, tileObjectList, rectangleList), and only the TOP pass later uses
        // the history lists.
        coordinatesListx.add(locX);
        xHistory.add(locX);
        coordinatesListy.add(locY);
        yHistory.add(locY);
        tileObjectList.add(centerTiles.get(index));
        placedTiles.add(centerTiles.get(index));
        TileData startTile = centerTiles.get(index);
        listOfAnchorTile.add(centerTiles.get(index));
        rectangleList.add(computeTileRect(coordinatesListx.get(coordinatesListx.size() - 1),coordinatesListy.get(coordinatesListy.size() - 1), tileObjectList.get(tileObjectList.size() - 1)));
        rectHistory.add(computeTileRect(coordinatesListx.get(coordinatesListx.size() - 1),coordinatesListy.get(coordinatesListy.size() - 1), tileObjectList.get(tileObjectList.size() - 1)));
        // The anchor is expected first in the LEFT list. After reversing it is last, and the loop
        // starts at size - 2 to skip it, so walking i downward visits the other LEFT tiles in
        // their original order. For example, [A, L1, L2] reverses to [L2, L1, A], and i = 1, 0
        // gives L1 then L2.
        Collections.reverse(centerTiles);
        if (GameUtils.debugLogging) logDebug("centerList","centerThrowTiles L "+centerTiles.toString());
        // Left side: each tile is placed relative to the first tile of the row and prepended
        for (int i = centerTiles.size()-2; i >= 0 ; i--) {
            // 60 for {40, 80}. It is reused below as the step left past a double and as the left
            // shift after a vertical tile at a sideways angle other than 90 or -90.
            float extra2 = activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
            // Vertical, not reversed: on the LEFT side this heads up from tileObjectList.get(0),
            // the row's first entry, which is the tile chained last.
            if (centerTiles.get(i).vertical&&!centerTiles.get(i).reverse)
            {
                // A double goes straight above at the same x: 40 higher after a sideways tile and
                // 60 after an upright one.
                if (centerTiles.get(i).getMainTile().isDouble())
                {
                    locX = coordinatesListx.get(0);
                    float extra = (tileObjectList.get(0).getMainTile().getAngle()!=0&&tileObjectList.get(0).getMainTile().getAngle()!=180)
                            ? activity.scaledTileSize()[1] - (activity.scaledTileSize()[1] - activity.scaledTileSize()[0])
                            : activity.scaledTileSize()[1] - (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                    locY = coordinatesListy.get(0) - extra;
                    if (GameUtils.debugLogging) logDebug(logTag, "findXYAFTERSCALE:5 " + coordinatesListx.get(0) + " I " + i);
                } else if (tileObjectList.get(0).getMainTile().isDouble()) {
                    locX = coordinatesListx.get(0);
                    float extra = (tileObjectList.get(0).getMainTile().getAngle() != 0 && tileObjectList.get(0).getMainTile().getAngle() != 180)
                            ? activity.scaledTileSize()[1] - (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5
                            : activity.scaledTileSize()[1];
                    locY = coordinatesListy.get(0) - extra;
                    if (GameUtils.debugLogging) logDebug(logTag, "findXYAFTERSCALE:6 " + coordinatesListx.get(0) + " I " + i);
                } else {
                    float extra;
                    // After an ordinary vertical tile, x shifts left by 20 at angle 90 or -90, by
                    // 60 at other sideways angles and by 0 when upright. y rises 60 or 80.
                    if (tileObjectList.get(0).vertical) {
                        float shiftX = (tileObjectList.get(0).getMainTile().getAngle() != 0 && tileObjectList.get(0).getMainTile().getAngle() != 180)
                                ? (tileObjectList.get(0).getMainTile().getAngle() != 90 && tileObjectList.get(0).getMainTile().getAngle() != -90
                                        ? extra2 : (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5)
                                : 0.0F;
                        locX = coordinatesListx.get(0) - shiftX;
                        if (tileObjectList.get(0).getMainTile().getAngle() != 0 && tileObjectList.get(0).getMainTile().getAngle() != 180) {
                            extra = activity.scaledTileSize()[1] - (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                        } else {
                            extra = activity.scaledTileSize()[1];
                        }
                        locY = coordinatesListy.get(0) - extra;
                    } else {
                        if (GameUtils.debugLogging) {
                            logDebug("findXYAFTERSCALE: 123 ", extra2+" h"+activity.scaledTileSize()[1]+" w "+activity.scaledTileSize()[0]);
                            logDebug("findXYAFTERSCALE: 123 ", centerTiles.get(i).getMainTile().getAngle()+"");
                        }
                        float tileLength;
                        if (centerTiles.get(i).getMainTile().getAngle()!=0&&centerTiles.get(i).getMainTile().getAngle()!=180){
                            tileLength = activity.scaledTileSize()[1];
                        }else {
                            tileLength = activity.scaledTileSize()[0];
                        }
                        // Corner from a horizontal tile. The check uses the left edge of the row's
                        // first rectangle, which belongs to the previous tile. Near the view's
                        // left edge the tile is stacked 20 left and 60 up (80 - 20), whatever the
                        // previous angle. Otherwise it goes beside the previous tile, 60 left and
                        // 20 up.
                        if ((rectangleList.get(0).left-tileLength < activity.getViewTopLeft()[0])){
                            extra = (activity.scaledTileSize()[1]-activity.scaledTileSize()[0]) *(float) 0.5;
                            locY = coordinatesListy.get(0) + extra - activity.scaledTileSize()[1];
                            locX = coordinatesListx.get(0) - extra;
                        } else
                        {
                            if (GameUtils.debugLogging) {
                                GameUtils.logDebug(logTag, "findXYAFTERSCALE: 123 "+(coordinatesListx.get(coordinatesListx.size()-1)+tileLength > activity.getViewBottomRight()[0]));
                                GameUtils.logDebug(logTag, "findXYAFTERSCALE: 123 "+tileLength);
                                GameUtils.logDebug(logTag, "findXYAFTERSCALE: 123 "+activity.getViewTopLeft()[0]);
                                GameUtils.logDebug(logTag, "findXYAFTERSCALE: 123 "+centerView.getWidth());
                                GameUtils.logDebug(logTag, "findXYAFTERSCALE: 123 "+coordinatesListx.get(coordinatesListx.size()-1));
                            }

                            float halfDiff = (activity.scaledTileSize()[1]-activity.scaledTileSize()[0]) *(float) 0.5;
                            locY = coordinatesListy.get(0) - halfDiff;
                            extra = activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                            locX = coordinatesListx.get(0) - extra;
                        }
                    }
                    if (GameUtils.debugLogging) logDebug(logTag, "findXYAFTERSCALE:7 " + coordinatesListx.get(0) + " EXTRA "+extra+" I " + i);
                }
            }else if (!centerTiles.get(i).vertical&&!centerTiles.get(i).reverse){

                // Past a double the step is 60. Past an ordinary tile it is 80 for an ordinary
                // tile and 60 for a double, with {40, 80}. If both are sideways, tiles at (100,
                // 200) and then (20, 200) give boxes (80, 220)-(160, 260) and (0, 220)-(80, 260),
                // which meet at x 80.
                if (tileObjectList.get(0).getMainTile().isDouble())
                {
                    locX = coordinatesListx.get(0) - extra2;
                    float extra = (activity.scaledTileSize()[1]-activity.scaledTileSize()[0]) *(float) 0.5;
                    locY = coordinatesListy.get(0);
                    if (GameUtils.debugLogging) logDebug(logTag, "findXYAFTERSCALE:8 " + coordinatesListx.get(0) + " EXTRA "+extra+" I " + i);
                }else
                {
                    float extra1 = activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]);

                    locX = coordinatesListx.get(0) - (centerTiles.get(i).getMainTile().isDouble() ? extra2 : extra1);
                    float extra = (activity.scaledTileSize()[1]-activity.scaledTileSize()[0]) *(float) 0.5;
                    locY = coordinatesListy.get(0);
                    if (GameUtils.debugLogging) {
                        logDebug(logTag, "findXYAFTERSCALE:9 " + coordinatesListx.get(0) + " EXTRA " + extra + " I " + i);
                        logDebug(logTag, "findXYAFTERSCALE:9 centerThrowTiles.get(i).getMainTile().isDouble() "+centerTiles.get(i).getMainTile().isDouble()+" EXTRA "+extra+" EXTRA1 "+extra1);
                    }
                }
            }else if (!centerTiles.get(i).vertical&&centerTiles.get(i).reverse){
                float extra;
                if (tileObjectList.get(0).getMainTile().getAngle()!=0&&tileObjectList.get(0).getMainTile().getAngle()!=180) {
                    extra = activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]);
                } else
                {
                    extra = activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                }
                // After a double, the step is 80 right from a sideways double or 60 from an
                // upright one, with the same y. After an ordinary tile, an ordinary tile moves
                // right 80 or 60 and up 0 or 20, and a double moves right 60 or 40 and keeps y,
                // depending on whether the previous tile is sideways or upright.
                if (tileObjectList.get(0).getMainTile().isDouble())
                {
                    locX = coordinatesListx.get(0) + extra;
                    locY = coordinatesListy.get(0);
                    if (GameUtils.debugLogging) logDebug(logTag, "findXYAFTERSCALE:3 " + coordinatesListx.get(0) + " EXTRA " + extra + " I " + i);
                }else
                {
                    float extra1;
                    float doubleShiftX;
                    if (tileObjectList.get(0).getMainTile().getAngle()!=0&&tileObjectList.get(0).getMainTile().getAngle()!=180){
                        extra1 = activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]);
                        doubleShiftX = activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                    } else
                    {
                        extra1 = activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                        doubleShiftX = activity.scaledTileSize()[0];
                    }
                    locX = coordinatesListx.get(0) + (centerTiles.get(i).getMainTile().isDouble() ? doubleShiftX : extra1);
                    float shiftY = (tileObjectList.get(0).getMainTile().getAngle()!=0&&tileObjectList.get(0).getMainTile().getAngle()!=180)
                            ? 0.0F : (activity.scaledTileSize()[1]-activity.scaledTileSize()[0]) * (float) 0.5;
                    locY = coordinatesListy.get(0) - (centerTiles.get(i).getMainTile().isDouble() ? 0.0F : shiftY);
                    if (GameUtils.debugLogging) {
                        logDebug(logTag, "findXYAFTERSCALE:4 " + coordinatesListx.get(0) + " EXTRA " + shiftY + " I " + i);
                        logDebug(logTag, "findXYAFTERSCALE:4 centerThrowTiles.get(i).getMainTile().isDouble() "+centerTiles.get(i).getMainTile().isDouble()+" EXTRA "+shiftY+" EXTRA1 "+0.0F);
                    }
                }
            }else if (centerTiles.get(i).vertical&&centerTiles.get(i).reverse){
                // A double goes straight below at the same x: 40 lower after a sideways tile and
                // 60 after an upright one.
                if (centerTiles.get(i).getMainTile().isDouble())
                {
                    locX = coordinatesListx.get(0);
                    if (tileObjectList.get(0).getMainTile().getAngle()!=0&&tileObjectList.get(0).getMainTile().getAngle()!=180){
                        float extra = activity.scaledTileSize()[1] - (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]);
                        locY = coordinatesListy.get(0) + extra;
                    }else {
                        float extra = activity.scaledTileSize()[1] - (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                        locY = coordinatesListy.get(0) + extra;
                    }
                    if (GameUtils.debugLogging) logDebug(logTag, "findXYAFTERSCALE:1 " + coordinatesListx.get(0) + " I " + i);
                } else {
                    float extra;
                    // After a double or an ordinary vertical tile, extra is 0, so x is kept and y
                    // drops 60 or 80.
                    if (tileObjectList.get(0).getMainTile().isDouble()) {
                        if (tileObjectList.get(0).getMainTile().getAngle()!=0&&tileObjectList.get(0).getMainTile().getAngle()!=180){
                            locY = coordinatesListy.get(0) + (activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5);
                        }else {
                            locY = coordinatesListy.get(0) + activity.scaledTileSize()[1];
                        }
                        extra = 0;
                    } else if (tileObjectList.get(0).vertical) {
                        locY = coordinatesListy.get(0) + activity.scaledTileSize()[1];
                        extra = 0;
                    }
                    else {
                        // Corner from a horizontal tile. tileSpan is the room needed right of the
                        // row's first rectangle: 160 when this tile is sideways and 120 when
                        // upright, with {40, 80}. Without that room the tile goes under the
                        // previous tile, 20 right; otherwise it goes beside it, 60 right and 20
                        // down.
                        float tileSpan;
                        if (centerTiles.get(i).getMainTile().getAngle()!=0&&centerTiles.get(i).getMainTile().getAngle()!=180){
                            tileSpan = (float) (activity.scaledTileSize()[1]*2);
                        }else {
                            tileSpan = activity.scaledTileSize()[0] + activity.scaledTileSize()[1];
                        }
                        if ((rectangleList.get(0).left+tileSpan > activity.getViewBottomRight()[0])){
                            extra = (activity.scaledTileSize()[1]-activity.scaledTileSize()[0]) *(float) 0.5;
                            if (tileObjectList.get(0).getMainTile().getAngle()!=0&&tileObjectList.get(0).getMainTile().getAngle()!=180) {
                                locY = coordinatesListy.get(0) + (activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5);
                            } else
                            {
                                locY = coordinatesListy.get(0) + activity.scaledTileSize()[1];
                            }
                        } else
                        {
                            extra = activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                            locY = coordinatesListy.get(0) + (activity.scaledTileSize()[1]-activity.scaledTileSize()[0]) *(float) 0.5;
                        }
                    }
                    locX = coordinatesListx.get(0) + extra;
                    if (GameUtils.debugLogging) logDebug(logTag, "findXYAFTERSCALE:2 " + coordinatesListx.get(0) + " EXTRA "+extra+" I " + i);
                }
            }
            // Prepending keeps index 0 as the tile just placed, which the next LEFT iteration
            // measures from, and keeps the coordinate, tile, rectangle and placedTiles lists
            // aligned. The history lists are not touched, so they still hold only the anchor.
            coordinatesListx.add(0,locX);
            coordinatesListy.add(0,locY);
            tileObjectList.add(0,centerTiles.get(i));
            placedTiles.add(0,centerTiles.get(i));
            rectangleList.add(0,computeTileRect(coordinatesListx.get(0),coordinatesListy.get(0), tileObjectList.get(0)));
        }
        // clear() empties the reversed LEFT list before the field is pointed at the RIGHT tiles.
        // RIGHT tiles chain from the end of the row, which after the LEFT pass is still the
        // anchor, because LEFT tiles went to the front.
        centerTiles.clear();
        centerTiles = tilesOnSide(Playing_AllFive.Side.RIGHT);
        if (GameUtils.debugLogging) logDebug("centerList","centerThrowTiles R "+centerTiles.toString());
        // Right side: each tile is placed relative to the last tile of the row and appended
        for (int i = 0 ; i < centerTiles.size(); i++) {
            float  extra2 = activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
            // Vertical, not reversed: on the RIGHT side this heads down from the last tile in the
            // row. tileObjectList, coordinatesListx and coordinatesListy have equal length, so
            // indexing with either size() - 1 picks that tile.
            if (centerTiles.get(i).vertical&&!centerTiles.get(i).reverse)
            {
                if (centerTiles.get(i).getMainTile().isDouble())
                {
                    // A double goes straight below at the same x: 40 lower after a sideways tile
                    // and 60 after an upright one.
                    locX = coordinatesListx.get(coordinatesListx.size()-1);
                    if (tileObjectList.get(coordinatesListy.size()-1).getMainTile().getAngle()!=0&&tileObjectList.get(coordinatesListy.size()-1).getMainTile().getAngle()!=180){
                        float extra = activity.scaledTileSize()[1] - (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]);
                        locY = coordinatesListy.get(coordinatesListy.size()-1) + extra;
                    }else {
                        float extra = activity.scaledTileSize()[1] - (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                        locY = coordinatesListy.get(coordinatesListy.size()-1) + extra;
                    }
                    if (GameUtils.debugLogging) logDebug(logTag, "findXYAFTERSCALE:1 " + coordinatesListx.get(coordinatesListx.size()-1) + " I " + i);
                } else {
                    float extra;
                    // After a double, or after an ordinary vertical tile in the final else, extra
                    // is 0: x is kept and y drops 60 or 80.
                    if (tileObjectList.get(coordinatesListx.size()-1).getMainTile().isDouble()) {
                        if (tileObjectList.get(coordinatesListy.size()-1).getMainTile().getAngle()!=0&&tileObjectList.get(coordinatesListy.size()-1).getMainTile().getAngle()!=180){
                            locY = coordinatesListy.get(coordinatesListy.size()-1) + (activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5);
                        }else {
                            locY = coordinatesListy.get(coordinatesListy.size()-1) + activity.scaledTileSize()[1];
                        }
                        extra = 0;
                    } else if (!tileObjectList.get(coordinatesListx.size()-1).vertical) {
                        if (GameUtils.debugLogging) {
                            logDebug("findXYAFTERSCALE: 123 ", extra2+" h"+activity.scaledTileSize()[1]+" w "+activity.scaledTileSize()[0]);
                            logDebug("findXYAFTERSCALE: 123 ", centerTiles.get(i).getMainTile().getAngle()+"");
                        }
                        float tileSpan = (centerTiles.get(i).getMainTile().getAngle()!=0&&centerTiles.get(i).getMainTile().getAngle()!=180)
                                ? activity.scaledTileSize()[1] * 2
                                : activity.scaledTileSize()[0] + activity.scaledTileSize()[1];
                        // Corner from a horizontal tile. If the room this tile needs past the last
                        // rectangle's left edge (tileSpan: 160 sideways or 120 upright, with {40,
                        // 80}) would cross the view's right edge, it goes under the previous tile,
                        // 20 to the right. Otherwise it goes beside it, 60 right and 20 down.
                        if ((rectangleList.get(rectangleList.size()-1).left+tileSpan > activity.getViewBottomRight()[0])){
                            extra = (activity.scaledTileSize()[1]-activity.scaledTileSize()[0]) *(float) 0.5;
                            if (tileObjectList.get(coordinatesListx.size()-1).getMainTile().getAngle()!=0&&tileObjectList.get(coordinatesListx.size()-1).getMainTile().getAngle()!=180) {
                                locY = coordinatesListy.get(coordinatesListy.size()-1) + (activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5);
                            } else
                            {
                                locY = coordinatesListy.get(coordinatesListy.size()-1) + activity.scaledTileSize()[1];
                            }
                        } else
                        {
                            if (GameUtils.debugLogging) {
                                GameUtils.logDebug(logTag, "findXYAFTERSCALE: 123 "+(coordinatesListx.get(coordinatesListx.size()-1)+tileSpan > activity.getViewBottomRight()[0]));
                                GameUtils.logDebug(logTag, "findXYAFTERSCALE: 123 "+tileSpan);
                                GameUtils.logDebug(logTag, "findXYAFTERSCALE: 123 "+activity.getViewTopLeft()[0]);
                                GameUtils.logDebug(logTag, "findXYAFTERSCALE: 123 "+centerView.getWidth());
                                GameUtils.logDebug(logTag, "findXYAFTERSCALE: 123 "+coordinatesListx.get(coordinatesListx.size()-1));
                            }

                            float halfDiff = (activity.scaledTileSize()[1]-activity.scaledTileSize()[0]) *(float) 0.5;
                            locY = coordinatesListy.get(coordinatesListy.size()-1) + halfDiff;
                            extra = activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                        }
                    } else
                    {
                        locY = coordinatesListy.get(coordinatesListy.size()-1) + activity.scaledTileSize()[1];
                        extra = 0;
                    }
                    locX = coordinatesListx.get(coordinatesListx.size()-1) + extra;
                    if (GameUtils.debugLogging) logDebug(logTag, "findXYAFTERSCALE:2 " + coordinatesListx.get(coordinatesListx.size()-1) + " EXTRA "+extra+" I " + i);
                }
            }else if (!centerTiles.get(i).vertical&&!centerTiles.get(i).reverse){

                if (tileObjectList.get(coordinatesListx.size()-1).getMainTile().isDouble())
                {
                    locX = coordinatesListx.get(coordinatesListx.size()-1) + extra2;
                    float extra = (activity.scaledTileSize()[1]-activity.scaledTileSize()[0]) *(float) 0.5;
                    locY = coordinatesListy.get(coordinatesListy.size()-1);
                    if (GameUtils.debugLogging) logDebug(logTag, "findXYAFTERSCALE:3 " + coordinatesListx.get(coordinatesListx.size()-1) + " EXTRA " + extra + " I " + i);
                }else
                {
                    float extra1 = activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]);

                    locX = coordinatesListx.get(coordinatesListx.size()-1) + (centerTiles.get(i).getMainTile().isDouble() ? extra2 : extra1);
                    locY = coordinatesListy.get(coordinatesListy.size()-1);
                    if (GameUtils.debugLogging) {
                        logDebug(logTag, "findXYAFTERSCALE:4 " + coordinatesListx.get(coordinatesListx.size()-1) + " EXTRA " + extra2 + " I " + i);
                        logDebug(logTag, "findXYAFTERSCALE:4 centerThrowTiles.get(i).getMainTile().isDouble() "+centerTiles.get(i).getMainTile().isDouble()+" EXTRA "+extra2+" EXTRA1 "+extra1);
                    }
                }
            }else if (!centerTiles.get(i).vertical&&centerTiles.get(i).reverse){
                // From a double, the step is 80 left after a sideways double or 60 after an
                // upright one, with the same y.
                if (tileObjectList.get(coordinatesListx.size()-1).getMainTile().isDouble())
                {
                    float extra1 = (tileObjectList.get(coordinatesListx.size()-1).getMainTile().getAngle()!=0&&tileObjectList.get(coordinatesListx.size()-1).getMainTile().getAngle()!=180)
                            ? activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0])
                            : activity.scaledTileSize()[0] + (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                    locX = coordinatesListx.get(coordinatesListx.size()-1) - extra1;
                    float extra = (activity.scaledTileSize()[1]-activity.scaledTileSize()[0]) * (float) 0.5;
                    locY = coordinatesListy.get(coordinatesListx.size()-1);
                    if (GameUtils.debugLogging) logDebug(logTag, "findXYAFTERSCALE:8 " + coordinatesListx.get(coordinatesListx.size()-1) + " EXTRA " + extra + " I " + i);
                }else
                {
                    // After an ordinary tile, extra1 is 80 after a sideways tile and 60 after an
                    // upright one. extra2 starts at 60 and becomes 40 after an upright tile, and
                    // for an ordinary tile it is replaced by extra1. So a double moves left 60 or
                    // 40 and keeps y, while an ordinary tile moves left 80 or 60 and down 0 or 20.
                    float extra1;
                    if (tileObjectList.get(coordinatesListx.size() - 1).getMainTile().getAngle() != 0
                            && tileObjectList.get(coordinatesListx.size() - 1).getMainTile().getAngle() != 180) {
                        extra1 = activity.scaledTileSize()[0]
                                + (activity.scaledTileSize()[1]
                                - activity.scaledTileSize()[0]);
                    } else {
                        extra1 = activity.scaledTileSize()[0]
                                + (activity.scaledTileSize()[1]
                                - activity.scaledTileSize()[0]) * (float) 0.5;
                        extra2 = activity.scaledTileSize()[0];
                    }
                    float startX = coordinatesListx.get(coordinatesListx.size() - 1);
                    if (!centerTiles.get(i).getMainTile().isDouble()) {
                        extra2 = extra1;
                    }
                    locX = startX - extra2;
                    float extra = (tileObjectList.get(coordinatesListx.size() - 1).getMainTile().getAngle() != 0 && tileObjectList.get(coordinatesListx.size() - 1).getMainTile().getAngle() != 180) ? (float) 0 : (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                    locY = coordinatesListy.get(coordinatesListx.size() - 1) + (centerTiles.get(i).getMainTile().isDouble() ? 0.0F : extra);
                    if (GameUtils.debugLogging) {
                        logDebug(logTag, "findXYAFTERSCALE:9 " + coordinatesListx.get(coordinatesListx.size() - 1) + " EXTRA " + extra + " I " + i);
                        logDebug(logTag, "findXYAFTERSCALE:9 centerThrowTiles.get(i).getMainTile().isDouble() " + centerTiles.get(i).getMainTile().isDouble() + " EXTRA " + extra + " EXTRA1 " + extra1);
                    }
                }
            }else if (centerTiles.get(i).vertical&&centerTiles.get(i).reverse){
                // A double goes straight above at the same x: 40 higher after a sideways tile and
                // 60 after an upright one.
                if (centerTiles.get(i).getMainTile().isDouble())
                {
                    locX = coordinatesListx.get(coordinatesListx.size()-1);
                    float extra = (tileObjectList.get(coordinatesListx.size()-1).getMainTile().getAngle()!=0&&tileObjectList.get(coordinatesListx.size()-1).getMainTile().getAngle()!=180)
                            ? activity.scaledTileSize()[1] - (activity.scaledTileSize()[1] - activity.scaledTileSize()[0])
                            : activity.scaledTileSize()[1] - (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                    locY = coordinatesListy.get(coordinatesListx.size()-1) - extra;
                    if (GameUtils.debugLogging) logDebug(logTag, "findXYAFTERSCALE:5 " + coordinatesListx.get(coordinatesListx.size()-1) + " I " + i);
                } else if (tileObjectList.get(coordinatesListx.size()-1).getMainTile().isDouble()) {
                    locX = coordinatesListx.get(coordinatesListx.size() - 1);
                    float extra = (tileObjectList.get(coordinatesListx.size() - 1).getMainTile().getAngle() != 0 && tileObjectList.get(coordinatesListx.size() - 1).getMainTile().getAngle() != 180)
                            ? activity.scaledTileSize()[1] - (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5
                            : activity.scaledTileSize()[1];
                    locY = coordinatesListy.get(coordinatesListx.size() - 1) - extra;
                    if (GameUtils.debugLogging) logDebug(logTag, "findXYAFTERSCALE:6 " + coordinatesListx.get(coordinatesListx.size()-1) + " I " + i);
                } else {
                    // After an ordinary tile, x shifts left by 20 at angle 90 or -90, by the
                    // initial 60 at other sideways angles, and not at all after an upright one. y
                    // rises 60 or 80.
                    if ((tileObjectList.get(coordinatesListx.size() - 1).getMainTile().getAngle() != 0 && tileObjectList.get(coordinatesListx.size() - 1).getMainTile().getAngle() != 180)) {
                        if (tileObjectList.get(coordinatesListx.size() - 1).getMainTile().getAngle() == 90 || tileObjectList.get(coordinatesListx.size() - 1).getMainTile().getAngle() == -90) {
                            extra2 = (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                        }
                    } else {
                        extra2 = 0;
                    }
                    locX = coordinatesListx.get(coordinatesListx.size()-1) - extra2;
                    float extra;
                    if (tileObjectList.get(coordinatesListx.size() - 1).getMainTile().getAngle()!=0&&tileObjectList.get(coordinatesListx.size()-1).getMainTile().getAngle()!=180) {
                        extra = activity.scaledTileSize()[1] - (activity.scaledTileSize()[1] - activity.scaledTileSize()[0]) * (float) 0.5;
                    }else {
                        extra = activity.scaledTileSize()[1];
                    }
                    locY = coordinatesListy.get(coordinatesListx.size()-1) - extra;
                    if (GameUtils.debugLogging) logDebug(logTag, "findXYAFTERSCALE:7 " + coordinatesListx.get(coordinatesListx.size()-1) + " EXTRA "+extra+" I " + i);
                }
            }
            // Appending lets the next RIGHT iteration measure from this tile. As on the LEFT side,
            // the history lists stay untouched.
            coordinatesListx.add(locX);
            coordinatesListy.add(locY);
            tileObjectList.add(centerTiles.get(i));
            placedTiles.add(centerTiles.get(i));
            rectangleList.add(computeTileRect(coordinatesListx.get(coordinatesListx.size() - 1),coordinatesListy.get(coordinatesListy.size() - 1), tileObjectList.get(tileObjectList.size() - 1)));

        }
        centerTiles.clear();
        // TOP tiles are handed the history lists, which at this point hold only the anchor, so the
        // TOP column starts at the anchor rather than at an end of the row. Its tiles still join
        // the shared result lists.
        centerTiles = tilesOnSide(Playing_AllFive.Side.TOP);
        if (GameUtils.debugLogging) logDebug("centerList","centerThrowTiles T "+centerTiles.toString());

        boolean haveBigTile = placeTopTiles(centerTiles,tileObjectList,rectangleList,coordinatesListx,coordinatesListy,listOfAnchorTile,rectHistory,xHistory,yHistory,false);

        // The bottom column starts again from the anchor tile
        ArrayList<Float> coordinatesListxBottom = new ArrayList<>();
        // These are separate one-element lists rebuilt from anchorX, anchorY and the anchor tile,
        // because the shared history lists now end with the last TOP tile.
        coordinatesListxBottom.add(anchorX);
        ArrayList<Float> coordinatesListyBottom = new ArrayList<>();
        coordinatesListyBottom.add(anchorY);
        ArrayList<TileData> tileObjectListBottom = new ArrayList<>();
        tileObjectListBottom.add(startTile);
        ArrayList<RectF> rectangleListBottom = new ArrayList<>();
        rectangleListBottom.add(computeTileRect(coordinatesListxBottom.get(coordinatesListxBottom.size() - 1),coordinatesListyBottom.get(coordinatesListyBottom.size() - 1), tileObjectListBottom.get(tileObjectListBottom.size() - 1)));
        centerTiles.clear();
        centerTiles = tilesOnSide(Playing_AllFive.Side.BOTTOM);
        if (GameUtils.debugLogging) logDebug("centerList","centerThrowTiles B "+centerTiles.toString());

        // The bottom helper receives the shared lists for its results and these fresh lists as its
        // history, so BOTTOM tiles chain downward from the anchor.
        haveBigTile = placeBottomTiles(centerTiles,tileObjectList,rectangleList,coordinatesListx,coordinatesListy,tileObjectListBottom,rectangleListBottom,coordinatesListxBottom,coordinatesListyBottom,haveBigTile);

        if (GameUtils.debugLogging) {
            logDebug(logTag, "findXYAFTERSCALE: locx "+ coordinatesListx.toString());
            logDebug(logTag, "findXYAFTERSCALE: locy "+ coordinatesListy.toString());
            logDebug(logTag, "findXYAFTERSCALE: cardlist "+ tileObjectList.toString());
            logDebug(logTag, "--------------findXYAFTERSCALE:--------END---------");
        }

        // Shrink the tiles and lay them out again while they overlap
        if ((rectangleList.size() > 3
                && hasOverlappingTiles(rectangleList))
                || haveBigTile)
        {
            // Because of the size() > 3 test, layouts of three tiles or fewer are not tested for
            // overlap. Each retry lowers the shared scale by 0.1 and recomputes everything from
            // scratch. Once the scale is no longer above 0.4f, the overlapping layout is returned
            // as it is, which also ends the recursion.
            if (activity.tileScale > 0.4f) {
                activity.tileScale = activity.tileScale - 0.1f;
                // The recursive result is returned directly, and the lists built in this call are
                // dropped.
                return   arrangeCenterTiles(x);
            }
            return x ? coordinatesListx : coordinatesListy;
        }

        // No overlap was found, so the lists from this pass are the result.
        return x ? coordinatesListx : coordinatesListy;
    }

}
