/*
 * Click handler that finishes the puzzle activity and then dismisses its dialog, ending the
 * current game screen.
 */
package com.fendario.game.puzzle.picture1.activity;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final SlidePuzzleActivity activity;

    ExitClickListener(SlidePuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.dialog.dismiss();
    }
}
