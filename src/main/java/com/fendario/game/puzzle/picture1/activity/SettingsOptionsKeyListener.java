package com.fendario.game.puzzle.picture1.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Dismisses the dialog on back key presses.
 */
class SettingsOptionsKeyListener implements DialogInterface.OnKeyListener {
    final SettingsActivity activity;

    SettingsOptionsKeyListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only dismiss the dialog when back is pressed
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            dialog.dismiss();
        }

        // Keys other than back pass through untouched; even for back, false leaves the event to
        // the dialog.
        return false;
    }
}
