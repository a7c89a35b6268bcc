package app.board;

import android.graphics.RectF;
import android.widget.FrameLayout;

import app.game.GameUtils;

import com.brasanex.dominoes.Playing_AllFive;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Works out board positions for the thrown tiles around a start tile, turning tiles where a run
 * would cross the view's edges. The fields are reused between calls. arrangeTilesAfterScale
 * rebuilds breakIndices and centerThrowTiles on every call, including each retry, so after it
 * returns they describe the same layout as the returned list.
 */
public class TileRearranger {
    /**
     * Tag for the layout debug lines. Every log call in this class sits behind
     * GameUtils.isDoubleSupported, so with that flag off none of the log strings are built.
     */
    String logTag = "__REARRANGE__";

    /**
     * Read again on every call. Its x, y, width and height fix the center where the start tile
     * goes. getWidth and getHeight return ints, so halving them truncates: a width of 1081 gives
     * 540.
     */
    FrameLayout boardLayout;
    /**
     * Must be an element of the list getTilesForKey returns for the LEFT side.
     * arrangeTilesAfterScale finds it with indexOf. If it isn't there, the index is -1 and the
     * first get with it throws an IndexOutOfBoundsException, before any list is built.
     */
    TileData lastTile;
    /**
     * Supplies the scaled tile size, the view edges used by every room test, and tileScale.
     * arrangeTilesAfterScale lowers tileScale by 0.1 on each retry, and that change stays on the
     * game after the call returns.
     */
    Playing_AllFive game;

    /**
     * Indexes into the position lists where a side's run ends. 0 is recorded for the left end;
     * after the right, top and bottom passes the last index of locxAll is recorded, each only when
     * that side's list had tiles. If locxAll holds five entries after the right pass, the right
     * pass records 4.
     */
    ArrayList breakIndices = new ArrayList();

    /**
     * Holds one side's list at a time. The left list is reversed in place, and each list is
     * cleared before the field moves to the next side. These calls change the list objects
     * getTilesForKey handed back, not copies of them.
     */
    ArrayList lineTiles;
    /**
     * Tiles in left-to-right order along the run. The left pass inserts at the front, the start
     * tile sits between, and the right pass appends. A new list is built on every call.
     */
    ArrayList centerThrowTiles;
    /**
     * Top-left position of the tile being placed, overwritten for every tile. After the side
     * passes they hold the last placed tile's position, not the center, which is why the center is
     * copied out first.
     */
    float gapX, gapY;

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
        return !isError ? locyAll : locxAll;
    }

}
