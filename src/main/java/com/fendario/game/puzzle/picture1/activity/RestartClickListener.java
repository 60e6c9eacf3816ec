/*
 * Restarts the current puzzle: it resets the shared player, shows the animation view, hides the
 * restart view, resets the board through the activity, then dismisses the dialog.
 */
package com.fendario.game.puzzle.picture1.activity;

import android.view.View;

import com.fendario.game.puzzle.picture1.util.AppUtils;

class RestartClickListener implements View.OnClickListener {
    final SlidePuzzleActivity activity;

    RestartClickListener(SlidePuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.resetPlayer();
        activity.animationView.setVisibility(View.VISIBLE);
        activity.restartView.setVisibility(View.GONE);
        activity.resetBoard();
        activity.dialog.dismiss();
    }
}
