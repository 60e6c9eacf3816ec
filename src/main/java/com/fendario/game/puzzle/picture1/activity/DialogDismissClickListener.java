/*
 * Click handler that only dismisses the activity's current dialog and leaves game state as it is.
 */
package com.fendario.game.puzzle.picture1.activity;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final SlidePuzzleActivity activity;

    DialogDismissClickListener(SlidePuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
