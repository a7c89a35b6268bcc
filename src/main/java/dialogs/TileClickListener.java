/*
 * Handles a tap on one tile cell in TileSelectDialog's grid. It stamps the dialog's click time and
 * plays a sound. If the tile is unlocked, it selects the tile; otherwise it asks for confirmation
 * through showConfirm, passing a TileUnlockCallback that keeps this listener so it can reach the
 * same adapter, position and holder.
 */
package dialogs;

import android.os.SystemClock;
import android.view.View;

import app.game.GameUtils;
import app.game.SoundManager;
import app.resources.StringResourceIds;

import utility.GamePreferences;

class TileClickListener implements View.OnClickListener {
    final TileSelectDialog.TileAdapter adapter;
    final int position;
    final TileSelectDialog.TileAdapter.TileViewHolder holder;

    TileClickListener(TileSelectDialog.TileAdapter adapter, int position, TileSelectDialog.TileAdapter.TileViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The time is recorded without checking it, so a tile tap makes the close button ignore
        // taps for the next second.
        adapter.dialog.lastClickTime = SystemClock.elapsedRealtime();
        SoundManager.getInstance(adapter.dialog.activity).playSound(SoundManager.clickSound);
        // A tile counts as unlocked when its flag is set or its counter equals
        // levelGroups[position]. For example, a counter of 3 with levelGroups[position] = 3
        // selects the tile at once.
        if (GamePreferences.getFlagBoolean(adapter.getTile(position).getImageName()) || (GamePreferences.getIntByKey(adapter.getTile(position).getImageName()) == GameUtils.levelGroups[position])) {
            adapter.onTileSelected(position);
        } else {
            adapter.dialog.showConfirm(adapter.dialog.activity.getResources().getString(StringResourceIds.unlockTileTitle)
                    , adapter.dialog.activity.getResources().getString(StringResourceIds.unlockTileMessage), new TileUnlockCallback(this));
        }
    }
}
