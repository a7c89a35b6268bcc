/*
 * Shows a half-transparent placeholder tile inside a FrameLayout, with every child sized from the
 * activity's tileSize. bind stores the side string and direction, inflates the tile_hint layout
 * and sizes its children. rotateTile then builds a DominoTile from the side string and adds it to
 * the inflated main frame, so bind has to run first. setOnTileClick forwards taps to a
 * GameListener, and setHighlightFram toggles the image on the hint base.
 */
package app.board;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brasanex.dominoes.Playing_AllFive;

import app.game.GameListener;
import app.game.GameUtils;
import app.resources.IconResourceIds;
import app.resources.LayoutResourceIds;
import app.resources.ResourceIds;

import utility.TextViewOutline;

public class TileView extends FrameLayout {
    Playing_AllFive activity;
    FrameLayout frmMainTile, frmOuter;
    ImageView ivHintBase;
    TextViewOutline tvPoint5;
    /**
     * Side string in "a-b" form; rotateTile splits it on the dash and may swap its halves.
     */
    String sides;
    Playing_AllFive.Side posDirection;
    DominoTile tile;

    public TileView(Playing_AllFive playingAllFive) {
        super(playingAllFive);
        this.activity = playingAllFive;
    }

    /**
     * Returns this so calls can be chained. With a null listener, a tap does nothing.
     */
    public TileView setOnTileClick(final GameListener gameListener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gameListener != null) {
                    gameListener.onBegin();
                }
            }
        });
        return this;
    }

    // Swaps the two halves of the "a-b" side string for 90 and 180 degrees before drawing the tile.
    public void rotateTile(float f) {
        // sides must contain a dash, because split[1] is read for every handled angle. Any angle
        // other than 0, 90, -90 or 180 leaves sides unchanged.
        String[] split = this.sides.split("-");
        if (GameUtils.debugLogging) {
            GameUtils.logDebug("TAG", "SetRotation: " + split);
        }
        if (f == 0.0f) {
            this.sides = split[0] + "-" + split[1];
        } else if (f == 90.0f) {
            this.sides = split[1] + "-" + split[0];
        } else if (f == -90.0f) {
            this.sides = split[0] + "-" + split[1];
        } else if (f == 180.0f) {
            this.sides = split[1] + "-" + split[0];
        }
        // Each call creates and adds a new DominoTile, so calling it again stacks another tile in
        // the main frame.
        this.tile = new DominoTile(this.activity);
        this.tile.setTile(this.sides, this.activity.tileSize()[1], this.activity.tileSize()[0]);
        getFrmMainTile().addView(this.tile, new FrameLayout.LayoutParams(this.activity.tileSize()[0], this.activity.tileSize()[1]));
        this.tile.setAlpha(0.5f);
        // For 0 and 180 the view stays unrotated; any other angle turns the whole view by -90
        // degrees. For example, 90 swaps the halves to "b-a" and lays the tile on its side.
        setRotation((f == 0.0f || f == 180.0f) ? 0.0f : -90.0f);
        // Keeps the hint image above the tile that was just added.
        getIvHintBase().bringToFront();
    }

    /**
     * The outer frame, main frame and hint image each take index 0 of tileSize as width and index
     * 1 as height. The point label is a square of 90% of the width and is styled with 60% of it: a
     * width of 100 gives a 90 by 90 label styled with 60. The label starts hidden.
     */
    private void applyLayoutSizes() {
        // Each cast relies on the inflated views having FrameLayout.LayoutParams, which holds for
        // children of a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getFrmOuter().getLayoutParams();
        layoutParams.width = this.activity.tileSize()[0];
        layoutParams.height = this.activity.tileSize()[1];
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) getFrmMainTile().getLayoutParams();
        layoutParams2.width = this.activity.tileSize()[0];
        layoutParams2.height = this.activity.tileSize()[1];
        FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) getIvHintBase().getLayoutParams();
        layoutParams3.width = this.activity.tileSize()[0];
        layoutParams3.height = this.activity.tileSize()[1];
        FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) getTvPoint5().getLayoutParams();
        layoutParams4.width = (int) ((float) this.activity.tileSize()[0] * 0.9f);
        layoutParams4.height = (int) ((float) this.activity.tileSize()[0] * 0.9f);
        GameUtils.styleText((int) ((float) this.activity.tileSize()[0] * 0.6f), getTvPoint5());
        getTvPoint5().setVisibility(View.GONE);
    }

    private void inflateViews() {
        // Inflated with no parent, and then the root is added to this view. Each call adds another
        // copy and repoints the fields at the new children.
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(this.activity).inflate(LayoutResourceIds.tile_hint, null);
        this.frmOuter = frameLayout.findViewById(ResourceIds.frm_outer);
        this.frmMainTile = frameLayout.findViewById(ResourceIds.frm_main_tile);
        this.ivHintBase = frameLayout.findViewById(ResourceIds.iv_hint_base);
        this.tvPoint5 = frameLayout.findViewById(ResourceIds.tv_point5);
        // Clipping is turned off so children can draw past this view's bounds.
        setClipToPadding(false);
        setClipChildren(false);
        addView(frameLayout);
        bringToFront();
    }
    public void setHighlightFram(boolean z) {
        // Resource 0 clears the image, removing the highlight.
        getIvHintBase().setImageResource(z ? IconResourceIds.hint_highlight : 0);
    }


    /**
     * Order matters: inflateViews must run before applyLayoutSizes reads the children's layout
     * params.
     */
    public void bind(String str, Playing_AllFive.Side side) {
        this.sides = str;
        inflateViews();
        this.posDirection = side;
        applyLayoutSizes();
        requestLayout();
        setVisibility(VISIBLE);
    }

    public FrameLayout getFrmMainTile() {
        return this.frmMainTile;
    }

    public FrameLayout getFrmOuter() {
        return this.frmOuter;
    }

    public ImageView getIvHintBase() {
        return this.ivHintBase;
    }

    public Playing_AllFive.Side getPosDirection() {
        return this.posDirection;
    }

    public DominoTile getTile() {
        return this.tile;
    }

    public TextViewOutline getTvPoint5() {
        return this.tvPoint5;
    }

    public void setFrmMainTile(FrameLayout frameLayout) {
        this.frmMainTile = frameLayout;
    }

    public void setFrmOuter(FrameLayout frameLayout) {
        this.frmOuter = frameLayout;
    }

    public void setIvHintBase(ImageView imageView) {
        this.ivHintBase = imageView;
    }

    public void setPosDirection(Playing_AllFive.Side side) {
        this.posDirection = side;
    }

    public void setTile(DominoTile dominoTile) {
        this.tile = dominoTile;
    }

    public void setTvPoint5(TextViewOutline textViewOutline) {
        this.tvPoint5 = textViewOutline;
    }
}
