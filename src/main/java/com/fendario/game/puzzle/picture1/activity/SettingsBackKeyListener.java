/*
 * Back-key handler for a settings dialog; because the key action is not checked, it dismisses on
 * both the down and up events of one press.
 */
package com.fendario.game.puzzle.picture1.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Dismisses the dialog on back key presses.
 */
class SettingsBackKeyListener implements DialogInterface.OnKeyListener {
    final SettingsActivity activity;

    SettingsBackKeyListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            dialog.dismiss();
        }

        // Returning false leaves the event unconsumed, so the dialog's default key handling still
        // runs.
        return false;
    }
}
