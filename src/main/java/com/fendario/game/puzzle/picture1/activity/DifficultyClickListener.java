/*
 * One instance is made per difficulty option, each holding its own level. A click broadcasts an
 * update intent, stores the level, refreshes the label and closes the dialog.
 */
package com.fendario.game.puzzle.picture1.activity;

import android.content.Intent;
import android.view.View;

/** Handles difficulty selections. */
class DifficultyClickListener implements View.OnClickListener {
    final SettingsActivity activity;
    private final int level;

    DifficultyClickListener(SettingsActivity activity, int level) {
        this.activity = activity;
        this.level = level;
    }

    @Override
    public void onClick(View view) {
        // Notify others of the difficulty update
        Intent intent = new Intent("com.intent.action.UPDATE_DIFFICULTY_LEVEL");
        activity.sendBroadcast(intent);

        activity.setDifficulty(this.level);
        activity.updateDifficultyText();
        activity.dialog.dismiss();
    }
}
