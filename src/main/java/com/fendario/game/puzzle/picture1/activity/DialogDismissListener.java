/*
 * Clears the settings activity's difficultyDialogShown flag whenever the dialog it is attached to
 * is dismissed, by a button, the back key or any other path.
 */
package com.fendario.game.puzzle.picture1.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final SettingsActivity activity;

    DialogDismissListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.difficultyDialogShown = false;
    }
}
