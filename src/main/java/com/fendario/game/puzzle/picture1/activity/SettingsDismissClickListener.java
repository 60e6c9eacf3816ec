package com.fendario.game.puzzle.picture1.activity;

import android.view.View;

/** Dismisses the difficulty dialog on click. */
class SettingsDismissClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsDismissClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closes the dialog without calling setDifficulty, so the stored level stays as it was.
        activity.dialog.dismiss();
    }
}
