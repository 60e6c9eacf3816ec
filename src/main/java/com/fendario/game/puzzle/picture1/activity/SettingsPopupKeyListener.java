/*
 * Dismisses a settings dialog when the back key arrives, for both down and up events, since the
 * action is not checked.
 */
package com.fendario.game.puzzle.picture1.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SettingsPopupKeyListener implements DialogInterface.OnKeyListener {
    final SettingsActivity activity;
    SettingsPopupKeyListener(SettingsActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            dialog.dismiss();
        }
        // False leaves the event unconsumed for the dialog's default handling.
        return false;
    }
}
