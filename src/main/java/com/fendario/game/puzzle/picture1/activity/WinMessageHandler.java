/*
 * Shows the win dialog when a message arrives. It removes any pending what=1 message on
 * hideHandler, hides the win view and builds a summary of moves and elapsed time. It then passes
 * showDialog a flag that marks whether the finished puzzle is the last one in photoList.
 */
package com.fendario.game.puzzle.picture1.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fendario.game.puzzle.picture1.R;

class WinMessageHandler extends Handler {
    final SlidePuzzleActivity activity;

    WinMessageHandler(SlidePuzzleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.hideHandler.removeMessages(1);

        activity.winView.setVisibility(View.GONE);

        // The summary is a leading space, the move count, the lower-cased moves string, the and
        // string, the timer view's current text and the lower-cased time string, joined by single
        // spaces.
        String msgText = " "
                + activity.moveCount
                + " "
                + activity
                .getString(R.string.moves).toLowerCase() + " "
                + activity.getString(R.string.and)
                + " "
                + activity.timeView.getText().toString()
                + " "
                + activity.getString(R.string.time)
                .toLowerCase();

        int currentPosition = activity.currentIndex;
        int total = activity.photoList.size();

        // Only the last index sets the flag: with 5 photos, index 4 passes true and indices 0 to 3
        // pass false.
        if (currentPosition == total - 1) {
            activity.showDialog(
                    activity.getString(R.string.win),
                    activity.getString(R.string.congrates) +
                            msgText, activity.getString(R.string.next),
                    activity.getString(R.string.retry), true);
        } else {
            activity.showDialog(
                    activity.getString(R.string.win),
                    activity.getString(R.string.congrates) +
                            msgText, activity.getString(R.string.next),
                    activity.getString(R.string.retry), false);
        }
    }
}
