/*
 * Continues a locked-tile tap once the confirmation started by TileClickListener completes. It
 * adds one to the tile's counter stored under its image name and refreshes that cell's price
 * label. When the counter now meets the unlock rule, it also sets the tile's flag and selects the
 * tile.
 */
package dialogs;

import app.ads.AdListener2;
import app.game.GameUtils;

import utility.GamePreferences;

class TileUnlockCallback extends AdListener2 {
    TileUnlockCallback(TileClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onComplete() {
        TileClickListener clickListener = this.clickListener;
        TileSelectDialog.TileAdapter.TileViewHolder holder = clickListener.holder;
        super.onComplete();
        // For example, with levelGroups[position] = 3 and a counter of 2, the counter becomes 3,
        // the label reads "X 0" and the tile unlocks.
        int finalCount1 = GamePreferences.getIntByKey(clickListener.adapter.getTile(clickListener.position).getImageName()) + 1;
        GamePreferences.setIntByKey(clickListener.adapter.getTile(clickListener.position).getImageName(), finalCount1);
        holder.priceLabel.setText("X " + (GameUtils.levelGroups[clickListener.position] - GamePreferences.getIntByKey(clickListener.adapter.getTile(clickListener.position).getImageName())));
        if (GamePreferences.getFlagBoolean(clickListener.adapter.getTile(clickListener.position).getImageName()) || (GamePreferences.getIntByKey(clickListener.adapter.getTile(clickListener.position).getImageName()) == GameUtils.levelGroups[clickListener.position])) {
            // Setting the flag makes the tile count as unlocked from now on, whatever the counter
            // holds. onTileSelected then saves the tile and redraws the grid.
            GamePreferences.setFlagBoolean(clickListener.adapter.getTile(clickListener.position).getImageName(), true);
            clickListener.adapter.onTileSelected(clickListener.position);
            return;
        }
    }

    final TileClickListener clickListener;
}
