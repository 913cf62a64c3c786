package io.elmelix.mio.tile;

import android.content.Intent;
import android.graphics.drawable.Icon;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import io.elmelix.mio.R;

/**
 * Quick Settings tile that opens the system input method picker dialog
 * through the transparent {@link ImePickerActivity}.
 */
public class InputMethodTileService extends TileService {

    @Override
    public void onStartListening() {
        super.onStartListening();
        refreshTile();
    }

    @Override
    public void onTileAdded() {
        super.onTileAdded();
        refreshTile();
    }

    @Override
    public void onClick() {
        super.onClick();

        // Start the transparent picker activity and collapse the quick-settings panel.
        Intent intent = new Intent(this, ImePickerActivity.class);
        // Needed because a tile service is not an Activity context, so the started Activity needs
        // its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityAndCollapse(intent);

        refreshTile();
    }

    /**
     * Resets the tile to its fixed look. Returns quietly while no tile is bound, when getQsTile
     * gives null.
     */
    public void refreshTile() {
        Tile tile = getQsTile();
        if (tile == null) return;

        // Always inactive: the tile only launches the picker and keeps no on/off state.
        tile.setState(Tile.STATE_INACTIVE);
        tile.setLabel(getString(R.string.tile_ime_label));
        tile.setIcon(Icon.createWithResource(
                this, R.drawable.material_symbols_keyboard_outline_rounded));
        tile.updateTile();
    }
}
