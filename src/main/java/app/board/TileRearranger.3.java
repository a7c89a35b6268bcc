package app.board;

import android.graphics.RectF;
import android.widget.FrameLayout;

import com.brasanex.dominoes.Playing_AllFive;

import app.game.GameUtils;

import java.util.ArrayList;

/**
 * Lays out a run of tiles one after another from the last tile already placed. Each tile is turned
 * to head up, right or down depending on the room left in the view and on the boxes of tiles
 * already placed.
 */
public class TileRearranger {
    FrameLayout boardLayout;
    Playing_AllFive game;
    String logTag = "__REARRANGE__";
    /**
     * gapX and gapY hold the position last worked out, and it carries over between passes and
     * between calls.
     */
    float gapX;
    float gapY;
    ArrayList pieces;

    /**
     * Every tile placed by rearrangeIfSpace2 is appended here as well.
     */
    ArrayList centerThrowTiles;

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
                            // The trailing !vertical && reverse pair is grouped on its own inside
                            // the parentheses. So a last tile lying sideways forces the turn even
                            // when there is room above.
                            if ((centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() == 90.0f || centerThrowTiles1.get(centerThrowTiles1.size() - 1).getMainTile().getRotation() == -90.0f) && (intersectsTop(bounds, bounds1.get(bounds1.size() - 1), 0.0f, 1.0f, 1.0f) || bounds1.get(bounds1.size() - 1).top - game.scaledTileSize()[1] <= game.getViewTopLeft()[1] || !centerThrowTiles1.get(centerThrowTiles1.size() - 1).vertical && centerThrowTiles1.get(centerThrowTiles1.size() - 1).reverse)) {
                                // If the last tile lies sideways and less than two of index 1
                                // (160) is left before the right edge, this tile goes down instead
                                // of right.
                                if (!centerThrowTiles1.get(centerThrowTiles1.size() - 1).vertical && centerThrowTiles1.get(centerThrowTiles1.size() - 1).reverse && bounds1.get(bounds1.size() - 1).left + game.scaledTileSize()[1] + game.scaledTileSize()[1] > game.getViewBottomRight()[0]) {
                                    tiles.get(i).setVertical(true);
                                    tiles.get(i).setReverse(true);
                                    if (GameUtils.debug) {
                                        debugLog("RearrangeIfSpace", "vertical S7T " + tiles.get(i).toString());
                                    }
                                    tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() == 0.0f ? 90.0f : -90.0f);
                                } else {
                                    tiles.get(i).setVertical(false);
                                    tiles.get(i).setReverse(true);
                                    if (GameUtils.debug) {
                                        debugLog("RearrangeIfSpace", "vertical S8T " + tiles.get(i).toString());
                                    }
                                    tiles.get(i).getMainTile().setRotation(tiles.get(i).getMainTile().getRotation() == 0.0f ? 90.0f : -90.0f);
                                }
                            }
                        } else if (intersectsTop(bounds, bounds1.get(bounds1.size() - 1), 90.0f, 1.0f, 1.0f) || bounds1.get(bounds1.size() - 1).top - game.scaledTileSize()[1] <= game.getViewTopLeft()[1] || !centerThrowTiles1.get(centerThrowTiles1.size() - 1).vertical && centerThrowTiles1.get(centerThrowTiles1.size() - 1).reverse) {
                            if (!centerThrowTiles1.get(centerThrowTiles1.size() - 1).vertical && centerThrowTiles1.get(centerThrowTiles1.size() - 1).reverse && bounds1.get(bounds1.size() - 1).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] > game.getViewBottomRight()[0]) {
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
                    } else if (intersectsTop(bounds, bounds1.get(bounds1.size() - 1), 180.0f, 0.5f, 2.0f) || bounds1.get(bounds1.size() - 1).top - game.scaledTileSize()[0] <= game.getViewTopLeft()[1] || !centerThrowTiles1.get(centerThrowTiles1.size() - 1).vertical && centerThrowTiles1.get(centerThrowTiles1.size() - 1).reverse) {
                        if (!centerThrowTiles1.get(centerThrowTiles1.size() - 1).vertical && centerThrowTiles1.get(centerThrowTiles1.size() - 1).reverse && bounds1.get(bounds1.size() - 1).left + game.scaledTileSize()[0] + game.scaledTileSize()[1] > game.getViewBottomRight()[0]) {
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
                                gapY = yPositions.get(yPositions.size() - 1) - (game.scaledTileSize()[0] - (game.scaledTileSize()[1] - game.scaledTileSize()[0]) * 0.5f);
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
}
