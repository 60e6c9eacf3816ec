/*
 * Handles a button on the post-game dialog. It resets the shared sound player and closes the
 * dialog, then either finishes the activity or loads the next puzzle, depending on the
 * finishOnClick flag fixed at construction.
 */
package com.fendario.game.puzzle.picture1.activity;

import android.view.View;

import com.fendario.game.puzzle.picture1.util.AppUtils;

class PostDialogClickListener implements View.OnClickListener {
    final SlidePuzzleActivity activity;
    private final boolean finishOnClick;

    PostDialogClickListener(SlidePuzzleActivity activity, boolean finishOnClick) {
        this.activity = activity;
        this.finishOnClick = finishOnClick;
    }

    @Override
    public void onClick(View view) {
        AppUtils.resetPlayer();
        activity.dialog.dismiss();
        if (finishOnClick) {
            activity.finish();
        } else {
            activity.loadNextPuzzle();
        }
    }
}
