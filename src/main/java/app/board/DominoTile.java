/*
 * Shows one domino as an Android view: it holds two pip counts, the double, spinner and clickable
 * flags and a rotation index, and draws the tile from an inflated layout. setTile or fromJson
 * fills the numbers and the pixel size. The first of them inflates the child views through
 * initViews, then updateLayoutParams sizes every child from that size, and updateDots shows the
 * pips for each half. setBlind, showBlankVertical and setBaseRotationWise then swap the base
 * drawable and the shadow and spacer views. Every drawable is looked up by a name built from
 * GamePreferences.getRewardLevel(), and toJson and fromJson save and restore the six state fields.
 */
package app.board;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.util.JsonReader;
import android.util.JsonWriter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brasanex.dominoes.Playing_AllFive;

import data.JsonKeys;
import app.resources.LayoutResourceIds;
import app.resources.ResourceIds;

import java.io.IOException;

import utility.GamePreferences;

public class DominoTile extends FrameLayout {
    /**
     * Has 28 entries in the "top-bottom" form that setTile splits on "-", with the smaller number
     * first, ordered by the larger end and then the smaller, from "0-0" to "6-6".
     */
    public static String[] allTiles = {"0-0", "0-1", "1-1", "0-2", "1-2", "2-2", "0-3",
            "1-3", "2-3", "3-3", "0-4", "1-4", "2-4", "3-4", "4-4", "0-5", "1-5", "2-5", "3-5",
            "4-5", "5-5", "0-6", "1-6", "2-6", "3-6", "4-6", "5-6", "6-6",};

    /**
     * Holds the same 27 strings as allTiles without "0-0".
     */
    public static String[] tilesWithoutBlank = {"0-1", "1-1", "0-2",
            "1-2", "2-2", "0-3", "1-3", "2-3", "3-3", "0-4", "1-4", "2-4", "3-4", "4-4",
            "0-5", "1-5", "2-5", "3-5", "4-5", "5-5", "0-6", "1-6", "2-6", "3-6", "4-6",
            "5-6", "6-6",};

    /**
     * Is only stored, copied and serialized here; no view state depends on it.
     */
    boolean clickableFlag;
    FrameLayout frmMainTile;
    FrameLayout frmOuter;

    // Positions of the visible dots (of the 7 dot slots) for each pip count 0..6
    int[][] dotIndexes = {new int[0], {3}, {0, 6}, {0, 3, 6}, {0, 1, 5, 6}, {0, 1, 3, 5, 6},
        {0, 1, 2, 4, 5, 6}};
    /**
     * setTile sets this when both ends are equal, but fromJson takes the saved value as it is and
     * does not recompute it.
     */
    boolean doubleFlag;
    /**
     * Pixel size that updateLayoutParams scales every child from; setTile takes it as arguments,
     * fromJson from Playing_AllFive.getDefaultTileSize().
     */
    private int blindHeight, blindWidth;
    private int bottomNum, topNum;
    /**
     * startHighlight replaces this reference on each call; stopHighlight cancels whichever set it
     * holds at that moment.
     */
    public AnimatorSet highlightAnimator;

    /**
     * Kept apart from the View rotation: getAngle and setBaseRotationWise read getRotation(), and
     * nothing here turns this index into an angle.
     */
    int rotationIndex;
    boolean spinnerFlag;

    /**
     * Seven pip slots for each half, T for top and B for bottom, addressed by the 0..6 positions
     * listed in dotIndexes.
     */
    ImageView ivTileBase, ivTileBaseDisable, ivDotB1, ivDotB2, ivDotB3, ivDotB4, ivDotB5, ivDotB6,
            ivDotB7, ivDotT1, ivDotT2, ivDotT3, ivDotT4, ivDotT5, ivDotT6, ivDotT7;
    ImageView ivSep;
    /**
     * One shadow per orientation; setBaseRotationWise shows the 0, 180 or 90 shadow for those
     * angles and the "09" shadow for -90.
     */
    ImageView ivTileCenterShadow0;
    ImageView ivTileCenterShadow180;
    ImageView ivTileCenterShadow90;
    ImageView ivTileCenterShadow09;
    ImageView ivTileHighlight;
    LinearLayout linInner;

    /**
     * Spacers that setBaseRotationWise shows or hides, and re-weights, to fit the tile's rotation.
     */
    View viewHorizontal, viewHorizontal1, viewVertical, viewVertical1;
    /**
     * Used to inflate the layout and to supply the package name for every getIdentifier lookup.
     */
    Activity activity;

    /**
     * Inflates nothing, so every view getter returns null until setTile, ensureInitialized or
     * fromJson has called initViews.
     */
    public DominoTile(Activity activity) {
        super(activity);
        this.highlightAnimator = new AnimatorSet();
        this.activity = activity;
    }

    /**
     * Each call inflates a new copy of the tile layout and adds it as a child, so callers guard it
     * with getIvTileBase() == null to avoid stacking two layouts.
     */
    private void initViews() {
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(this.activity).inflate(LayoutResourceIds.tile_layout, null);
        this.frmOuter = (FrameLayout) frameLayout.findViewById(ResourceIds.frm_outer);
        this.frmMainTile = (FrameLayout) frameLayout.findViewById(ResourceIds.frm_main_tile);
        this.ivTileBase = (ImageView) frameLayout.findViewById(ResourceIds.iv_tile_base);
        this.linInner = (LinearLayout) frameLayout.findViewById(ResourceIds.lin_inner);
        this.ivSep = (ImageView) frameLayout.findViewById(ResourceIds.iv_sep);
        this.ivTileBaseDisable = (ImageView) frameLayout.findViewById(ResourceIds.iv_tile_base_disable);
        this.ivTileCenterShadow0 = (ImageView) frameLayout.findViewById(ResourceIds.iv_tile_center_shadow_0);
        this.ivTileCenterShadow180 = (ImageView) frameLayout.findViewById(ResourceIds.iv_tile_center_shadow_180);
        this.ivTileCenterShadow90 = (ImageView) frameLayout.findViewById(ResourceIds.iv_tile_center_shadow_90);
        this.ivTileCenterShadow09 = (ImageView) frameLayout.findViewById(ResourceIds.iv_tile_center_shadow_09);
        this.ivTileHighlight = (ImageView) frameLayout.findViewById(ResourceIds.iv_tile_highlight);
        this.viewHorizontal = frameLayout.findViewById(ResourceIds.view_horizontal);
        this.viewHorizontal1 = frameLayout.findViewById(ResourceIds.view_horizontal1);
        this.viewVertical = frameLayout.findViewById(ResourceIds.view_vertical);
        this.viewVertical1 = frameLayout.findViewById(ResourceIds.view_vertical1);
        this.ivDotB1 = (ImageView) frameLayout.findViewById(ResourceIds.iv_dot_b1);
        this.ivDotB2 = (ImageView) frameLayout.findViewById(ResourceIds.iv_dot_b2);
        this.ivDotB3 = (ImageView) frameLayout.findViewById(ResourceIds.iv_dot_b3);
        this.ivDotB4 = (ImageView) frameLayout.findViewById(ResourceIds.iv_dot_b4);
        this.ivDotB5 = (ImageView) frameLayout.findViewById(ResourceIds.iv_dot_b5);
        this.ivDotB6 = (ImageView) frameLayout.findViewById(ResourceIds.iv_dot_b6);
        this.ivDotB7 = (ImageView) frameLayout.findViewById(ResourceIds.iv_dot_b7);
        this.ivDotT1 = (ImageView) frameLayout.findViewById(ResourceIds.iv_dot_t1);
        this.ivDotT2 = (ImageView) frameLayout.findViewById(ResourceIds.iv_dot_t2);
        this.ivDotT3 = (ImageView) frameLayout.findViewById(ResourceIds.iv_dot_t3);
        this.ivDotT4 = (ImageView) frameLayout.findViewById(ResourceIds.iv_dot_t4);
        this.ivDotT5 = (ImageView) frameLayout.findViewById(ResourceIds.iv_dot_t5);
        this.ivDotT6 = (ImageView) frameLayout.findViewById(ResourceIds.iv_dot_t6);
        this.ivDotT7 = (ImageView) frameLayout.findViewById(ResourceIds.iv_dot_t7);
        // The shadows use negative margins, so clipping is turned off to let them, and the
        // highlight, draw past the tile's bounds.
        setClipToPadding(false);
        setClipChildren(false);
        addView(frameLayout);
    }

    /**
     * Reads one JSON object and skips unknown keys. populated becomes true for any key, known or
     * not, so only an empty object gives null. The size is not read from the data but taken from
     * the default tile size. The View rotation and the base drawable are left as the layout sets
     * them, so callers re-apply them if needed.
     */
    public static DominoTile fromJson(JsonReader str, Activity activity) throws IOException {
        DominoTile tile = new DominoTile(activity);
        boolean populated = false;
        str.beginObject();
        while (str.hasNext()) {
            String nextName = str.nextName();
            if (nextName.equals(JsonKeys.TOP_NUM)) {
                tile.topNum = str.nextInt();
            } else if (nextName.equals(JsonKeys.BOTTOM_NUM)) {
                tile.bottomNum = str.nextInt();
            } else if (nextName.equals(JsonKeys.IS_DOUBLE)) {
                tile.doubleFlag = str.nextBoolean();
            } else if (nextName.equals(JsonKeys.IS_SPINNER)) {
                tile.spinnerFlag = str.nextBoolean();
            } else if (nextName.equals(JsonKeys.IS_CLICKABLE)) {
                tile.clickableFlag = str.nextBoolean();
            } else if (nextName.equals(JsonKeys.ROTATION)) {
                tile.rotationIndex = str.nextInt();
            } else {
                str.skipValue();
            }
            populated = true;
        }
        str.endObject();
        // endObject has already run, so the reader is past the empty object even when null is
        // returned.
        if ( !populated ) return null;
        tile.blindWidth = Playing_AllFive.getDefaultTileSize()[0];
        tile.blindHeight = Playing_AllFive.getDefaultTileSize()[1];
        tile.initViews();
        tile.updateLayoutParams();
        tile.updateDots();
        tile.requestLayout();
        tile.setVisibility(VISIBLE);
        // Hides the disabled overlay so a restored tile shows as enabled.
        tile.getIvTileBaseDisable().setVisibility(GONE);
        return tile;
    }

    /**
     * dotIndex receives the pip count from updateDots. For reward levels other than 2 and 4 every
     * pip uses the single drawable "img_dot_tile_<level>". Levels 2 and 4 both use a drawable per
     * count named "img_dot_tile<n>_2", so at level 4 a three gets "img_dot_tile3_2". A count of 0
     * never reaches here, because dotIndexes[0] is empty.
     */
    private void setDotImage(int dotIndex, ImageView imageView) {
        String rewardBase = "img_dot_tile_" + GamePreferences.getRewardLevel();
        if (GamePreferences.getRewardLevel() != 2 && GamePreferences.getRewardLevel() != 4) {
            imageView.setImageResource(
                    getResources().getIdentifier(rewardBase, "drawable", activity.getPackageName())
            );
            return;
        }
        if (dotIndex == 1) {
            imageView.setImageResource(getResources().getIdentifier("img_dot_tile1_2", "drawable", activity.getPackageName()));
        } else if (dotIndex == 2) {
            imageView.setImageResource(getResources().getIdentifier("img_dot_tile2_2", "drawable", activity.getPackageName()));
        } else if (dotIndex == 3) {
            imageView.setImageResource(getResources().getIdentifier("img_dot_tile3_2", "drawable", activity.getPackageName()));
        } else if (dotIndex == 4) {
            imageView.setImageResource(getResources().getIdentifier("img_dot_tile4_2", "drawable", activity.getPackageName()));
        } else if (dotIndex == 5) {
            imageView.setImageResource(getResources().getIdentifier("img_dot_tile5_2", "drawable", activity.getPackageName()));
        } else if (dotIndex == 6) {
            imageView.setImageResource(getResources().getIdentifier("img_dot_tile6_2", "drawable", activity.getPackageName()));
        }
    }

    /**
     * Changes the existing LayoutParams objects in place without calling setLayoutParams, so the
     * new sizes apply only on the next layout pass; each caller follows it with requestLayout().
     * It also hides all four shadows, leaving setBaseRotationWise to show one. The views must
     * already be inflated, or the first getter returns null and the cast line throws.
     */
    private void updateLayoutParams() {
        LayoutParams lp = (LayoutParams) getFrmOuter().getLayoutParams();
        lp.width = this.blindWidth;
        lp.height = blindHeight;

        LayoutParams lp1 = (LayoutParams) getLinInner().getLayoutParams();
        // With blindWidth 100 and blindHeight 200, the inner panel is 87 by 186 pixels.
        lp1.width = (int) (blindWidth * 0.87F);
        lp1.height = (int) (blindHeight * 0.93F);

        lp = (LayoutParams) getIvTileCenterShadow_0().getLayoutParams();
        lp.width = (int) (blindWidth * 1.02F);
        lp.height = (int) (blindHeight * 1.02F);
        // Each shadow is 2% larger than the tile and offset by negative margins. Both offsets
        // scale with the width, so at blindWidth 100 they are -6 and -5 pixels for every
        // orientation.
        lp.bottomMargin = (int) -(blindWidth * 0.06F);
        lp.rightMargin = (int) -(blindWidth * 0.05F);
        getIvTileCenterShadow_0().setVisibility(View.GONE);

        lp = (LayoutParams) getIvTileCenterShadow_180().getLayoutParams();
        lp.width = (int) (blindWidth * 1.02F);
        lp.height = (int) (blindHeight * 1.02F);
        lp.topMargin = (int) -(blindWidth * 0.06F);
        lp.leftMargin = (int) -(blindWidth * 0.05F);
        getIvTileCenterShadow_180().setVisibility(View.GONE);

        lp = (LayoutParams) getIvTileCenterShadow_90().getLayoutParams();
        // The 90 and 09 shadows are made for sideways tiles, so width and height are swapped: 204
        // by 102 for a 100 by 200 tile.
        lp.width = (int) (blindHeight * 1.02F);
        lp.height = (int) (blindWidth * 1.02F);
        lp.topMargin = (int) -(blindWidth * 0.06F);
        lp.rightMargin = (int) -(blindWidth * 0.05F);
        getIvTileCenterShadow_90().setVisibility(View.GONE);

        lp = (LayoutParams) getIvTileCenterShadow_09().getLayoutParams();
        lp.width = (int) (blindHeight * 1.02F);
        lp.height = (int) (blindWidth * 1.02F);
        lp.leftMargin = (int) -(blindWidth * 0.05F);
        lp.bottomMargin = (int) -(blindWidth * 0.06F);
        getIvTileCenterShadow_09().setVisibility(View.GONE);


        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) getIvSep().getLayoutParams();
        lp2.width = (int) (blindWidth * 0.87);
        // The separator is an eighth as tall as it is wide, with half that height as margin above
        // and below; at blindWidth 100 this gives 87 wide, 10 tall and margins of 5.
        lp2.height = lp2.width / 8;
        lp2.bottomMargin = lp2.topMargin = (int) (0.5F * lp2.height);


        LinearLayout.LayoutParams dotLp;

        dotLp = (LinearLayout.LayoutParams) getIvDotB1().getLayoutParams();
        // Every pip slot is a square one fifth of the tile width, 20 pixels at blindWidth 100.
        dotLp.width = dotLp.height = (int) (blindWidth * 0.2F);
        dotLp = (LinearLayout.LayoutParams) getIvDotT1().getLayoutParams();
        dotLp.width = dotLp.height = (int) (blindWidth * 0.2F);

        dotLp = (LinearLayout.LayoutParams) getIvDotB2().getLayoutParams();
        dotLp.width = dotLp.height = (int) (blindWidth * 0.2F);
        dotLp = (LinearLayout.LayoutParams) getIvDotT2().getLayoutParams();
        dotLp.width = dotLp.height = (int) (blindWidth * 0.2F);

        dotLp = (LinearLayout.LayoutParams) getIvDotB3().getLayoutParams();
        dotLp.width = dotLp.height = (int) (blindWidth * 0.2F);
        dotLp = (LinearLayout.LayoutParams) getIvDotT3().getLayoutParams();
        dotLp.width = dotLp.height = (int) (blindWidth * 0.2F);

        dotLp = (LinearLayout.LayoutParams) getIvDotB4().getLayoutParams();
        dotLp.width = dotLp.height = (int) (blindWidth * 0.2F);
        dotLp = (LinearLayout.LayoutParams) getIvDotT4().getLayoutParams();
        dotLp.width = dotLp.height = (int) (blindWidth * 0.2F);

        dotLp = (LinearLayout.LayoutParams) getIvDotB5().getLayoutParams();
        dotLp.width = dotLp.height = (int) (blindWidth * 0.2F);
        dotLp = (LinearLayout.LayoutParams) getIvDotT5().getLayoutParams();
        dotLp.width = dotLp.height = (int) (blindWidth * 0.2F);

        dotLp = (LinearLayout.LayoutParams) getIvDotB6().getLayoutParams();
        dotLp.width = dotLp.height = (int) (blindWidth * 0.2F);
        dotLp = (LinearLayout.LayoutParams) getIvDotT6().getLayoutParams();
        dotLp.width = dotLp.height = (int) (blindWidth * 0.2F);

        dotLp = (LinearLayout.LayoutParams) getIvDotB7().getLayoutParams();
        dotLp.width = dotLp.height = (int) (blindWidth * 0.2F);
        dotLp = (LinearLayout.LayoutParams) getIvDotT7().getLayoutParams();
        dotLp.width = dotLp.height = (int) (blindWidth * 0.2F);
    }

    /**
     * Splits tileID on "-": "2-5" gives top 2 and bottom 5, not a double. An ID without "-" throws
     * ArrayIndexOutOfBoundsException, non-digits throw NumberFormatException, and values outside
     * 0..6 throw later in updateDots. The flags and the rotation index are reset, but the View
     * rotation is not.
     */
    public void setTile(String tileID, int blindHeight, int blindWidth) {
        this.blindHeight = blindHeight;
        this.blindWidth = blindWidth;
        String tileA = tileID.split("-")[0];
        String tileB = tileID.split("-")[1];
        setTopNum(Integer.parseInt(tileA));
        setBottomNum(Integer.parseInt(tileB));
        spinnerFlag = false;
        clickableFlag = false;
        doubleFlag = false;
        rotationIndex = 0;
        if (this.getTopNum() == this.getBottomNum()) {
            this.setDouble(true);
        }
        // A reused tile keeps its inflated views and only gets new sizes and pips.
        if (this.getIvTileBase() == null) this.initViews();
        this.updateLayoutParams();
        this.updateDots();
        requestLayout();
        setVisibility(View.VISIBLE);
        // ensureInitialized inside showBlankVertical does nothing here, because the views are
        // already inflated.
        showBlankVertical();
        getIvTileBaseDisable().setVisibility(View.GONE);
    }

    public int getRotationIndex() {
        return this.rotationIndex;
    }

    /**
     * Only stores the index; the view does not turn.
     */
    public void setRotationIndex(int n) {
        this.rotationIndex = n;
    }

    // The View rotation that the layout engines turn (0, 90, 180 or -90).
    public float getAngle() {
        // The result is read as an exact 0, 90, 180 or -90 by setBaseRotationWise, so other
        // angles, including 270, match none of its branches.
        return getRotation();
    }

    /**
     * Builds a new set that pulses the highlight overlay's alpha 0.5 to 1 to 0.5 every 1000 ms and
     * repeats without end. The set uses a linear interpolator and is stored in highlightAnimator.
     */
    public void startHighlight() {
        highlightAnimator = new AnimatorSet();
        getIvTileHighlight().setVisibility(VISIBLE);
        ObjectAnimator opacity = ObjectAnimator.ofFloat(getIvTileHighlight(), View.ALPHA, new float[]{0.5F, 1F, 0.5F});
        opacity.setDuration(1000L);
        opacity.setRepeatCount(ValueAnimator.INFINITE);
        opacity.setRepeatMode(ValueAnimator.RESTART);
        opacity.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Runs on every animation frame, so the highlighted tile stays drawn above sibling
                // tiles that are added or raised later.
                bringToFront();
            }
        });
        highlightAnimator.playTogether(opacity);
        highlightAnimator.setInterpolator(new LinearInterpolator());
    }

    public void stopHighlight() {
        // INVISIBLE rather than GONE keeps the overlay's space in the layout.
        getIvTileHighlight().setVisibility(View.INVISIBLE);
        if (highlightAnimator != null) highlightAnimator.cancel();
    }

    /**
     * Builds the views only the first time; once they exist it does nothing, so changed pip counts
     * still need an explicit updateDots.
     */
    public void ensureInitialized() {
        if (this.getIvTileBase() == null) {
            initViews();
            updateLayoutParams();
            updateDots();
            requestLayout();
        }
    }

    /**
     * Copies only the five game fields. The rotation index, size and visuals are untouched, so the
     * dots keep showing the old numbers until updateDots runs.
     */
    public void copyFrom(DominoTile dominoTile) {
        setDouble(dominoTile.isDouble());
        setSpinner(dominoTile.isSpinner());
        setIsClickable(dominoTile.getIsClickable());
        setTopNum(dominoTile.getTopNum());
        setBottomNum(dominoTile.getBottomNum());
    }

    public int getBottomNum() {
        return this.bottomNum;
    }

    public FrameLayout getFrmMainTile() {
        return frmMainTile;
    }

    public FrameLayout getFrmOuter() {
        return this.frmOuter;
    }

    public boolean getIsClickable() {
        return this.clickableFlag;
    }

    public ImageView getIvDotB1() {
        return this.ivDotB1;
    }

    public ImageView getIvDotB2() {
        return this.ivDotB2;
    }

    public ImageView getIvDotB3() {
        return this.ivDotB3;
    }

    public ImageView getIvDotB4() {
        return this.ivDotB4;
    }

    public ImageView getIvDotB5() {
        return this.ivDotB5;
    }

    public ImageView getIvDotB6() {
        return this.ivDotB6;
    }

    public ImageView getIvDotB7() {
        return this.ivDotB7;
    }

    public ImageView getIvDotT1() {
        return this.ivDotT1;
    }

    public ImageView getIvDotT2() {
        return this.ivDotT2;
    }

    public ImageView getIvDotT3() {
        return this.ivDotT3;
    }

    public ImageView getIvDotT4() {
        return ivDotT4;
    }

    public ImageView getIvDotT5() {
        return ivDotT5;
    }

    public ImageView getIvDotT6() {
        return ivDotT6;
    }

    public ImageView getIvDotT7() {
        return ivDotT7;
    }

    public ImageView getIvSep() {
        return this.ivSep;
    }

    public ImageView getIvTileBase() {
        return this.ivTileBase;
    }

    public ImageView getIvTileBaseDisable() {
        return this.ivTileBaseDisable;
    }

    public ImageView getIvTileCenterShadow_0() {
        return this.ivTileCenterShadow0;
    }

    public ImageView getIvTileCenterShadow_09() {
        return this.ivTileCenterShadow09;
    }

    public ImageView getIvTileCenterShadow_180() {
        return this.ivTileCenterShadow180;
    }

    public ImageView getIvTileCenterShadow_90() {
        return this.ivTileCenterShadow90;
    }

    public ImageView getIvTileHighlight() {
        return this.ivTileHighlight;
    }

    public LinearLayout getLinInner() {
        return this.linInner;
    }

    /**
     * Produces the same "top-bottom" form that setTile parses, so setTile(getTileString(), h, w)
     * rebuilds the same numbers.
     */
    public String getTileString() {
        return this.topNum + "-" + this.bottomNum;
    }

    public int getTopNum() {
        return this.topNum;
    }

    public View getViewHorizontal() {
        return this.viewHorizontal;
    }

    public View getViewHorizontal1() {
        return this.viewHorizontal1;
    }

    public View getViewVertical() {
        return this.viewVertical;
    }

    public View getViewVertical1() {
        return this.viewVertical1;
    }

    public boolean isDouble() {
        return this.doubleFlag;
    }

    public boolean isSpinner() {
        return this.spinnerFlag;
    }

    /**
     * Shows the tile face down: the base becomes "iv_blind_tile_<level>" and the inner panel with
     * pips and separator is hidden; showBlankVertical reverses this.
     */
    public void setBlind() {
        ensureInitialized();
        String blindDrawable = "iv_blind_tile_" + GamePreferences.getRewardLevel();
        getIvTileBase().setImageResource(getResources().getIdentifier(blindDrawable, "drawable",
                activity.getPackageName()));
        getLinInner().setVisibility(View.GONE);
    }

    /**
     * Restores the face-up vertical base "iv_tile_blank_v_<level>", shows the pips again and
     * refreshes the separator for the current reward level.
     */
    public void showBlankVertical() {
        ensureInitialized();
        String blankDrawable = "iv_tile_blank_v_" + GamePreferences.getRewardLevel();
        getIvTileBase().setImageResource(getResources().getIdentifier(blankDrawable, "drawable",
                activity.getPackageName()));
        getLinInner().setVisibility(View.VISIBLE);
        updateSepImage();
    }

    /**
     * Also re-picks every pip image, so a tile redrawn after the reward level changes gets the
     * matching dots.
     */
    public void resetTile() {
        showBlankVertical();
        updateDots();
    }

    /**
     * Hides all seven slots of a half, then shows the ones listed for its count. For top 3,
     * dotIndexes[3] is {0, 3, 6}, so T1, T4 and T7 become visible and each gets the image chosen
     * by setDotImage. A count outside 0..6 throws ArrayIndexOutOfBoundsException.
     */
    public void updateDots() {
        ImageView[] topDots = {
                this.getIvDotT1(),
                this.getIvDotT2(),
                this.getIvDotT3(),
                this.getIvDotT4(),
                this.getIvDotT5(),
                this.getIvDotT6(),
                this.getIvDotT7()
        };
        for (int i = 0; i < 7; i++) topDots[i].setVisibility(View.GONE);
        for (int i = 0; i < dotIndexes[getTopNum()].length; i++) {
            topDots[dotIndexes[getTopNum()][i]].setVisibility(View.VISIBLE);
            setDotImage(getTopNum(), topDots[dotIndexes[getTopNum()][i]]);
        }

        ImageView[] bottomDots = {
                this.getIvDotB1(),
                this.getIvDotB2(),
                this.getIvDotB3(),
                this.getIvDotB4(),
                this.getIvDotB5(),
                this.getIvDotB6(),
                this.getIvDotB7()
        };
        // The bottom half repeats the same steps with its own seven slots.
        for (int i = 0; i < 7; i++) bottomDots[i].setVisibility(View.GONE);
        for (int i = 0; i < dotIndexes[getBottomNum()].length; i++) {
            bottomDots[dotIndexes[getBottomNum()][i]].setVisibility(View.VISIBLE);
            setDotImage(getBottomNum(), bottomDots[dotIndexes[getBottomNum()][i]]);
        }
    }

    /**
     * The drawable is looked up by name, so the separator art follows the current reward level.
     */
    public void updateSepImage() {
        String sepDrawable = "img_sep_tile_" + GamePreferences.getRewardLevel();
        getIvSep().setImageResource(getResources().getIdentifier(sepDrawable, "drawable",
                activity.getPackageName()));
    }

    /**
     * Writes the same six keys that fromJson reads. The pixel size is not written, so a restored
     * tile takes the default tile size instead.
     */
    public void toJson(JsonWriter jsonWriter) throws IOException {
        jsonWriter.beginObject();
        jsonWriter.name(JsonKeys.TOP_NUM).value(this.topNum);
        jsonWriter.name(JsonKeys.BOTTOM_NUM).value(this.bottomNum);
        jsonWriter.name(JsonKeys.IS_DOUBLE).value(this.doubleFlag);
        jsonWriter.name(JsonKeys.IS_SPINNER).value(this.spinnerFlag);
        jsonWriter.name(JsonKeys.IS_CLICKABLE).value(this.clickableFlag);
        jsonWriter.name(JsonKeys.ROTATION).value(this.rotationIndex);
        jsonWriter.endObject();
    }

    /**
     * Reads the current View rotation, not rotationIndex, and hides all shadows first. At 0 or 180
     * the base gets the vertical blank drawable at tileSize()[0] by [1]. At 90 or -90 it gets the
     * horizontal blank drawable with the size swapped. Each branch then shows one shadow and the
     * matching spacers; any other angle leaves every shadow hidden and the base unchanged.
     */
    public void setBaseRotationWise(Playing_AllFive playingAllFive) {
        getIvTileCenterShadow_0().setVisibility(View.GONE);
        getIvTileCenterShadow_90().setVisibility(View.GONE);
        getIvTileCenterShadow_09().setVisibility(View.GONE);
        getIvTileCenterShadow_180().setVisibility(View.GONE);

        if (getRotation() == 0 || getRotation() == 180) {
            String baseDrawable = "iv_tile_blank_v_" + GamePreferences.getRewardLevel();
            // New centred LayoutParams replace the base's old ones, and the base is turned by the
            // same angle as the tile.
            getIvTileBase().setLayoutParams(new LayoutParams(playingAllFive.tileSize()[0], playingAllFive.tileSize()[1], Gravity.CENTER));
            getIvTileBase().setImageResource(getResources().getIdentifier(baseDrawable, "drawable", activity.getPackageName()));
            getIvTileBase().setRotation(getRotation());
            getViewVertical().setVisibility(View.GONE);
            if (getRotation() == 0) {
                getViewVertical1().setVisibility(View.GONE);
                getViewHorizontal().setVisibility(View.VISIBLE);
                getViewHorizontal1().setVisibility(View.GONE);
                getIvTileCenterShadow_0().setVisibility(View.VISIBLE);
            } else if (getRotation() == 180) {
                getViewVertical1().setVisibility(VISIBLE);
                LinearLayout.LayoutParams vertical1LayoutParams = (LinearLayout.LayoutParams) getViewVertical1().getLayoutParams();
                // The weight is changed on the existing params without setLayoutParams, so it
                // applies on the next layout pass; -90 uses 0.09 instead.
                vertical1LayoutParams.weight = 0.08f;
                getViewHorizontal1().setVisibility(VISIBLE);
                getViewHorizontal().setVisibility(GONE);
                getIvTileCenterShadow_180().setVisibility(View.VISIBLE);
            }
        } else if (getRotation() == 90 || getRotation() == -90) {
            String baseDrawable = "iv_tile_blank_h_" + GamePreferences.getRewardLevel();
            getIvTileBase().setLayoutParams(new LayoutParams(playingAllFive.tileSize()[1], playingAllFive.tileSize()[0], Gravity.CENTER));
            getIvTileBase().setImageResource(getResources().getIdentifier(baseDrawable, "drawable", activity.getPackageName()));
            getIvTileBase().setRotation(getRotation());
            getViewHorizontal().setVisibility(GONE);
            getViewHorizontal1().setVisibility(GONE);
            if (getRotation() == 90) {
                getViewVertical().setVisibility(VISIBLE);
                getViewVertical1().setVisibility(GONE);
                // Both sideways shadows are turned by +90, whichever way the tile itself is
                // turned.
                getIvTileCenterShadow_90().setRotation(90);
                getIvTileCenterShadow_90().setVisibility(View.VISIBLE);
            } else if (getRotation() == -90) {
                LinearLayout.LayoutParams vertical1LayoutParams = (LinearLayout.LayoutParams) getViewVertical1().getLayoutParams();
                vertical1LayoutParams.weight = 0.09f;
                getViewVertical1().setVisibility(VISIBLE);
                getViewVertical().setVisibility(GONE);
                getIvTileCenterShadow_09().setRotation(90);
                getIvTileCenterShadow_09().setVisibility(View.VISIBLE);
            }
        }
    }

    public void setBottomNum(int bottomNum) {
        this.bottomNum = bottomNum;
    }

    public void setDouble(boolean flag) {
        this.doubleFlag = flag;
    }

    public void setFrmMainTile(FrameLayout frmMainTile) {
        this.frmMainTile = frmMainTile;
    }

    public void setFrmOuter(FrameLayout frmOuter) {
        this.frmOuter = frmOuter;
    }

    public void setIsClickable(boolean flag) {
        this.clickableFlag = flag;
    }

    public void setIvDotB1(ImageView view) {
        this.ivDotB1 = view;
    }

    public void setIvDotB2(ImageView view) {
        this.ivDotB2 = view;
    }

    public void setIvDotB3(ImageView view) {
        this.ivDotB3 = view;
    }

    public void setIvDotB4(ImageView view) {
        this.ivDotB4 = view;
    }

    public void setIvDotB5(ImageView view) {
        this.ivDotB5 = view;
    }

    public void setIvDotB6(ImageView view) {
        this.ivDotB6 = view;
    }

    public void setIvDotB7(ImageView view) {
        this.ivDotB7 = view;
    }

    public void setIvDotT1(ImageView view) {
        this.ivDotT1 = view;
    }

    public void setIvDotT2(ImageView view) {
        this.ivDotT2 = view;
    }

    public void setIvDotT3(ImageView view) {
        this.ivDotT3 = view;
    }

    public void setIvDotT4(ImageView view) {
        this.ivDotT4 = view;
    }

    public void setIvDotT5(ImageView view) {
        this.ivDotT5 = view;
    }

    public void setIvDotT6(ImageView view) {
        this.ivDotT6 = view;
    }

    public void setIvDotT7(ImageView view) {
        this.ivDotT7 = view;
    }

    public void setIvSep(ImageView view) {
        this.ivSep = view;
    }

    public void setIvTileBase(ImageView view) {
        this.ivTileBase = view;
    }

    public void setIvTileBaseDisable(ImageView view) {
        this.ivTileBaseDisable = view;
    }

    public void setIvTileCenterShadow_0(ImageView view) {
        this.ivTileCenterShadow0 = view;
    }

    public void setIvTileCenterShadow_09(ImageView view) {
        this.ivTileCenterShadow09 = view;
    }

    public void setIvTileCenterShadow_180(ImageView view) {
        this.ivTileCenterShadow180 = view;
    }

    public void setIvTileCenterShadow_90(ImageView view) {
        this.ivTileCenterShadow90 = view;
    }

    public void setIvTileHighlight(ImageView view) {
        this.ivTileHighlight = view;
    }

    public void setLinInner(LinearLayout layout) {
        this.linInner = layout;
    }

    public void setSpinner(boolean flag) {
        this.spinnerFlag = flag;
    }

    public void setTopNum(int topNum) {
        this.topNum = topNum;
    }

    public void setViewHorizontal(View view) {
        this.viewHorizontal = view;
    }

    public void setViewHorizontal1(View view) {
        this.viewHorizontal1 = view;
    }

    public void setViewVertical(View view) {
        this.viewVertical = view;
    }

    public void setViewVertical1(View view) {
        this.viewVertical1 = view;
    }

    @Override
    public String toString() {
        // Includes the activity's own toString and the blind size, which toJson does not write.
        return "Tile{mActivity=" + this.activity + ", TopNum=" + this.topNum + ", BottomNum=" + this.bottomNum + ", IsDouble=" + this.doubleFlag + ", IsSpinner=" + this.spinnerFlag + ", IsClickable=" + this.clickableFlag + ", Rotation=" + this.rotationIndex + ", _BlindHeightUser=" + this.blindHeight + ", _BlindWidthUser=" + this.blindWidth + '}';
    }

}
