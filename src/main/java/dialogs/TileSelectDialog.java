/*
 * Shows a grid of tile designs and stores the chosen one as the reward level. Tiles are found by
 * probing drawable names. Each tile is unlocked either by a boolean flag or by a counter, both
 * stored under its image name, where the counter must reach GameUtils.levelGroups at the tile's
 * position. TileAdapter binds each cell and attaches a TileClickListener. That listener either
 * selects the tile or, for a locked tile, goes through showConfirm to a TileUnlockCallback that
 * raises the counter. Selecting a tile saves it, redraws every cell and notifies
 * completionListener.onBegin.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdListener2;
import app.game.GameListener;
import app.game.GameUtils;
import app.game.SoundManager;
import app.resources.LayoutResourceIds;
import app.resources.ResourceIds;
import resources.StyleIds;

import java.util.ArrayList;

import utility.GamePreferences;
import utility.MyTitleTextView;
import utility.TextViewOutline;

public class TileSelectDialog
        extends Dialog {

    /**
     * Notified through onBegin each time a tile is selected. May be null.
     */
    GameListener completionListener;
    private ArrayList tiles;
    private RecyclerView tileGrid;
    /**
     * Written by TileClickListener as well as by the close button, so a tile tap also starts the
     * close button's one-second lockout.
     */
    long lastClickTime = 0;
    private final long clickInterval = 1000; //1 sec

    /**
     * One grid entry. Both image names resolve to drawable ids by name lookup on every call, and
     * the id is 1-based.
     */
    class TileItem {
        public String getImageName() {
            return imageName;
        }

        public int getBlindImageResId() {
            return activity.getResources().getIdentifier(blindImageName, "drawable", activity.getPackageName());
        }

        private String imageName;
        private String blindImageName;
        private int tileId;

        public int getId() {
            return tileId;
        }

        public TileItem(int id, String imageName, String blindImageName) {
            this.tileId = id;
            this.imageName = imageName;
            this.blindImageName = blindImageName;
        }

        /**
         * Compares against the saved reward level. Because ids start at 1, a reward level of 0
         * marks no tile as selected.
         */
        public boolean isSelected() {
            return tileId == GamePreferences.getRewardLevel();
        }

        public int getImageResId() {
            return activity.getResources().getIdentifier(imageName, "drawable", activity.getPackageName());
        }
    }

    /**
     * layoutViews and loadTiles both run after setContentView, since they look up views by id. The
     * show sequence sets flag 8 only around show() and copies the activity's system UI visibility
     * in between, as RemoveAdsDialog does.
     */
    public TileSelectDialog(Activity activity, GameListener completionListener) {
        super(activity, StyleIds.dialogTheme);
        tiles = new ArrayList<>();
        requestWindowFeature(1);
        setContentView(LayoutResourceIds.tileSelectDialog);
        setCancelable(false);
        getWindow()
                .getAttributes().windowAnimations = StyleIds.tileDialogAnimation;
        this.activity = activity;
        this.completionListener = completionListener;
        layoutViews();
        loadTiles();
        if (!activity.isFinishing() && !isShowing()) {
            getWindow().setFlags(8, 8);
            show();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(8);
        }
    }

    /**
     * Wraps the caller's listener, so the wrapper's own super.onComplete runs first and the
     * caller's onComplete runs after it. A null listener is allowed.
     */
    final void showConfirm(String titleRes, String string, final AdListener2 listener) {
        GameUtils.getInstance().showConfirmDialog(activity, titleRes, string, new AdListener2() {
            @Override
            public void onComplete() {
                super.onComplete();
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
    }

    /**
     * Rebuilds the list from scratch. The grid position of each tile is its id minus one, which is
     * the index later used into GameUtils.levelGroups, so that array needs at least as many
     * entries as there are tiles.
     */
    private void loadTiles() {
        tiles = new ArrayList<>();
        // Tiles are numbered from 1 until no matching drawable exists.
        while (true) {
            // For example, if iv_demo_tile_1 to iv_demo_tile_9 exist, nine tiles are added and the
            // lookup for 10 returns 0 and ends the loop. If even the first is missing, the grid is
            // empty.
            int id = tiles.size() + 1;
            int resId = activity.getResources().getIdentifier("iv_demo_tile_" + id, "drawable", activity.getPackageName());
            if (resId == 0) {
                break;
            }
            tiles.add(new TileItem(id, "iv_demo_tile_" + id, "iv_demo_blind_tile_" + id));
        }
        if (GameUtils.debugLogging) {
            GameUtils.logDebug("__TEST__", "setData: " + tiles.size());
        }
        tileGrid = findViewById(ResourceIds.tileRecycler);
        // Three columns, scrolling vertically.
        tileGrid.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));
        // The offsets apply to every cell, so neighbouring cells get doubled gaps: 6 scaled units
        // between columns and 40 between rows.
        tileGrid.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = GameUtils.scaleSize(3);
                outRect.right = GameUtils.scaleSize(3);
                outRect.top = GameUtils.scaleSize(20);
                outRect.bottom = GameUtils.scaleSize(20);
            }
        });
        tileGrid.setAdapter(new TileAdapter(tiles));
    }

    /**
     * Fixed panel, title, close button and container sizes in design units through
     * GameUtils.scaleSize. Each cast must match the parent's layout type.
     */
    private void layoutViews() {
        FrameLayout.LayoutParams panelLayoutParams = (FrameLayout.LayoutParams) findViewById(ResourceIds.tilePanel).getLayoutParams();
        panelLayoutParams.width = GameUtils.scaleSize(680);
        panelLayoutParams.height = GameUtils.scaleSize(966);
        panelLayoutParams.setMargins(GameUtils.scaleSize(20), GameUtils.scaleSize(20), GameUtils.scaleSize(20), GameUtils.scaleSize(20));


        FrameLayout.LayoutParams lpTitle = (FrameLayout.LayoutParams) findViewById(ResourceIds.tileTitle).getLayoutParams();
        lpTitle.height = GameUtils.scaleSize(66);
        lpTitle.topMargin = GameUtils.scaleSize(12);


        GameUtils.styleText(46, (TextView) findViewById(ResourceIds.tileTitle));
        ((MyTitleTextView) findViewById(ResourceIds.tileTitle)).setOutlineSize(GameUtils.scaleSize(3));


        FrameLayout.LayoutParams lpCloseButton = (FrameLayout.LayoutParams) findViewById(ResourceIds.tileCloseButton).getLayoutParams();
        lpCloseButton.width = GameUtils.scaleSize(90);
        lpCloseButton.height = GameUtils.scaleSize(90);
        lpCloseButton.topMargin = GameUtils.scaleSize(26);


        FrameLayout.LayoutParams lpTileContainer = (FrameLayout.LayoutParams) findViewById(ResourceIds.tileContainer).getLayoutParams();
        lpTileContainer.setMargins(GameUtils.scaleSize(40), GameUtils.scaleSize(100), GameUtils.scaleSize(40), GameUtils.scaleSize(50));
    }

    /**
     * The close button gets its listener, and is made visible, only when this is called. Returns
     * this for chaining.
     */
    public TileSelectDialog setCloseAction(final AnimationCallback callback) {
        findViewById(ResourceIds.tileCloseButton).setVisibility(View.VISIBLE);
        findViewById(ResourceIds.tileCloseButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                // Taps within one second of the last recorded click are ignored, whether that
                // click came from this button or from a tile.
                if (now - lastClickTime < clickInterval) return;
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(activity).playSound(SoundManager.clickSound);
                if (callback != null) {
                    callback.onConfirm();
                }
                if (!activity.isFinishing() && isShowing()) {
                    dismiss();
                }
            }
        });
        return this;
    }


    Activity activity;

    /**
     * Binds the tiles list passed in by loadTiles. It exposes getTile and onTileSelected to
     * TileClickListener and TileUnlockCallback.
     */
    class TileAdapter extends RecyclerView.Adapter {
        // Owning dialog, reached by the tile click listener classes.
        final TileSelectDialog dialog = TileSelectDialog.this;
        ArrayList items;
        /**
         * Reused as scratch holders for each view's params while binding; they carry no state
         * between binds.
         */
        android.widget.FrameLayout.LayoutParams fl;
        android.widget.LinearLayout.LayoutParams ly;

        public TileAdapter(ArrayList items) {
            this.items = items;
        }

        /**
         * Saves the tile's id as the reward level, then redraws every cell so the check mark and
         * the "In Use" label move to the new tile.
         */
        final void onTileSelected(int position) {
            GamePreferences.setRewardLevel(getTile(position).getId());


            notifyDataSetChanged();

            // Exceptions from the listener are printed and swallowed, so they do not propagate out
            // of the click handler.
            try {
                if (completionListener != null) {
                    completionListener.onBegin();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        final TileItem getTile(int position) {
            return (TileItem) items.get(position);
        }

        @Override
        public TileAdapter.TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TileAdapter.TileViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutResourceIds.tileItem, parent, false));
        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindTile((TileAdapter.TileViewHolder) holder, position);
        }

        /**
         * All sizes and text styles are reapplied on every bind, so recycled holders always get
         * the same layout.
         */
        public void bindTile(final TileAdapter.TileViewHolder holder, int position) {
            fl = (FrameLayout.LayoutParams) holder.tileFrame.getLayoutParams();
            fl.width = GameUtils.scaleSize(192);
            fl.height = GameUtils.scaleSize(228);

            fl = (FrameLayout.LayoutParams) holder.buttonRow.getLayoutParams();
            fl.bottomMargin = GameUtils.scaleSize(26);


            ly = (LinearLayout.LayoutParams) holder.frontImage.getLayoutParams();
            ly.width = GameUtils.scaleSize(86);
            ly.height = GameUtils.scaleSize(158);
            ly.rightMargin = GameUtils.scaleSize(-2);
            ly.leftMargin = GameUtils.scaleSize(5);


            ly = (LinearLayout.LayoutParams) holder.blindImage.getLayoutParams();
            ly.width = GameUtils.scaleSize(86);
            ly.height = GameUtils.scaleSize(158);


            fl = (FrameLayout.LayoutParams) holder.lockIcon.getLayoutParams();
            fl.width = GameUtils.scaleSize(48);
            fl.height = GameUtils.scaleSize(38);
            fl.rightMargin = GameUtils.scaleSize(30);
            fl.bottomMargin = GameUtils.scaleSize(12);


            fl = (FrameLayout.LayoutParams) holder.priceLabel.getLayoutParams();
            fl.height = GameUtils.scaleSize(44);
            fl.leftMargin = GameUtils.scaleSize(30);
            fl.bottomMargin = GameUtils.scaleSize(12);
            GameUtils.styleText(36, holder.priceLabel);
            holder.priceLabel.setOutlineSize(GameUtils.scaleSize(2));


            fl = (FrameLayout.LayoutParams) holder.actionLabel.getLayoutParams();
            fl.height = GameUtils.scaleSize(44);
            fl.bottomMargin = GameUtils.scaleSize(12);
            GameUtils.styleText(36, holder.actionLabel);
            holder.actionLabel.setOutlineSize(GameUtils.scaleSize(2));


            holder.buttonRow.setVisibility(View.VISIBLE);


            holder.frontImage.setImageResource(getTile(position).getImageResId());
            holder.blindImage.setImageResource(getTile(position).getBlindImageResId());


            // This is the same unlock rule as in TileClickListener. Unlocked tiles hide the
            // overlay and show "In Use" or "Select".
            if (GamePreferences.getFlagBoolean(getTile(position).getImageName()) || (GamePreferences.getIntByKey(getTile(position).getImageName()) == GameUtils.levelGroups[position])) {
                holder.overlay.setVisibility(View.GONE);
                if (getTile(position).isSelected()) {
                    holder.actionLabel.setText(" In Use ");
                } else {
                    holder.actionLabel.setText(" Select ");
                }
            } else {
                holder.actionLabel.setText("");
                holder.overlay.setVisibility(View.VISIBLE);
                // The price label shows how many unlocks remain. For example,
                // levelGroups[position] = 5 with a counter of 2 gives " X 3 ".
                int count = GameUtils.levelGroups[position] - GamePreferences.getIntByKey(getTile(position).getImageName());
                holder.priceLabel.setText(" X " + count + " ");
            }


            // INVISIBLE keeps the check mark's space reserved in the layout, unlike GONE.
            if (getTile(position).isSelected()) {
                holder.checkMark.setVisibility(View.VISIBLE);
            } else {
                holder.checkMark.setVisibility(View.INVISIBLE);
            }


            // A new listener is attached on each bind, capturing this position and holder for the
            // unlock callback.
            holder.itemView.setOnClickListener(new TileClickListener(this, position, holder));
        }

        /**
         * Holds the views of one inflated tile cell, looked up once when the holder is created.
         */
        public class TileViewHolder
                extends RecyclerView.ViewHolder {
            FrameLayout tileFrame;
            ImageView frontImage;
            ImageView blindImage;

            ImageView checkMark;
            ImageView lockIcon;

            TextViewOutline priceLabel;
            TextViewOutline actionLabel;
            FrameLayout overlay;
            LinearLayout buttonRow;
            ImageView badgeImage;

            public TileViewHolder(View itemView) {
                super(itemView);
                tileFrame = (FrameLayout) itemView.findViewById(ResourceIds.tileFrame);
                badgeImage = itemView.findViewById(ResourceIds.tileBadge);
                frontImage = (ImageView) itemView.findViewById(ResourceIds.tileFrontImage);
                blindImage = (ImageView) itemView.findViewById(ResourceIds.tileBlindImage);
                buttonRow = (LinearLayout) itemView.findViewById(ResourceIds.tileButtonRow);
                overlay = (FrameLayout) itemView.findViewById(ResourceIds.tileOverlay);
                priceLabel = itemView.findViewById(ResourceIds.tilePriceLabel);
                actionLabel = itemView.findViewById(ResourceIds.tileActionLabel);
                lockIcon = (ImageView) itemView.findViewById(ResourceIds.tileLockIcon);
                checkMark = (ImageView) itemView.findViewById(ResourceIds.tileCheckMark);
            }


        }
    }
}
