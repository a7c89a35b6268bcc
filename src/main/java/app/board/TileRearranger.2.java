package app.board;

import android.graphics.RectF;
import android.widget.FrameLayout;

import app.game.GameUtils;
import com.brasanex.dominoes.Playing_AllFive;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A tile's direction is carried by two flags, as the space checks and the sign of each position
 * step show. Vertical false and reverse false runs right, vertical true and reverse false runs
 * down, vertical false and reverse true runs left, and vertical true and reverse true runs up.
 */
public class TileRearranger {
    String logTag = "__REARRANGE__";
    /**
     * Each entry is a HashMap from Playing_AllFive.Side to a TileData, as getTilesForKey reads it.
     */
    ArrayList pieces;
    ArrayList lineTiles;
    /**
     * rearrangeIfSpace adds every tile it places here, in placement order, besides the caller's
     * al1.
     */
    ArrayList centerThrowTiles;
    Playing_AllFive game;
    FrameLayout boardLayout;
    /**
     * gapX and gapY hold the position computed for the tile being placed. They are fields, so they
     * persist across tiles and calls.
     */
    float gapX;
    float gapY;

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
                                    // view bottom, or the previous tile already runs left.
                                    // Example: a last rect top of 500 needs 500 + 40 + 80 = 620,
                                    // so a view bottom of 600 forces the turn.
                                    if (this.intersectsBottom(occ, (RectF) occB.get(occB.size() - 1), 0.0f, 1.0f, 1.0f) || ((RectF) occB.get(occB.size() - 1)).top + this.game.scaledTileSize()[0] + this.game.scaledTileSize()[1] > this.game.getViewBottomRight()[1] || !((TileData) prevTiles.get(prevTiles.size() - 1)).vertical && ((TileData) prevTiles.get(prevTiles.size() - 1)).reverse) {
                                        // If the previous tile runs left and the left edge leaves
                                        // less than one h, go up and flip the rotation between 0
                                        // and 180. Otherwise go left at 90 or -90.
                                        if (!((TileData) prevTiles.get(prevTiles.size() - 1)).vertical && ((TileData) prevTiles.get(prevTiles.size() - 1)).reverse && ((RectF) occB.get(occB.size() - 1)).left - this.game.scaledTileSize()[1] < this.game.getViewTopLeft()[0]) {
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
                            } else if (this.intersectsBottom(occ, (RectF) occB.get(occB.size() - 1), 90.0f, 1.0f, 1.0f) || ((RectF) occB.get(occB.size() - 1)).top + this.game.scaledTileSize()[1] * 2 > this.game.getViewBottomRight()[1] || !((TileData) prevTiles.get(prevTiles.size() - 1)).vertical && ((TileData) prevTiles.get(prevTiles.size() - 1)).reverse) {
                                if (!((TileData) prevTiles.get(prevTiles.size() - 1)).vertical && ((TileData) prevTiles.get(prevTiles.size() - 1)).reverse && ((RectF) occB.get(occB.size() - 1)).left - this.game.scaledTileSize()[1] < this.game.getViewTopLeft()[0]) {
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
                        } else if (this.intersectsBottom(occ, (RectF) occB.get(occB.size() - 1), 180.0f, 0.5f, 2.0f) || ((RectF) occB.get(occB.size() - 1)).top + this.game.scaledTileSize()[1] + this.game.scaledTileSize()[0] > this.game.getViewBottomRight()[1] || !((TileData) prevTiles.get(prevTiles.size() - 1)).vertical && ((TileData) prevTiles.get(prevTiles.size() - 1)).reverse) {
                            if (!((TileData) prevTiles.get(prevTiles.size() - 1)).vertical && ((TileData) prevTiles.get(prevTiles.size() - 1)).reverse && ((RectF) occB.get(occB.size() - 1)).left - this.game.scaledTileSize()[0] < this.game.getViewTopLeft()[0]) {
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
                        this.debugLog("RearrangeIfSpace", " v2v " + ((RectF) occB.get(occB.size() - 1)).top + " SCALE " + this.game.scale + " TILE " + ((TileData) al.get(i)).toString());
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

}
