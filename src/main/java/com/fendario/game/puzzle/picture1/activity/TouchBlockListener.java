/*
 * Touch listener that returns true for every event, so the view's own touch handling never runs
 * and the touch is not handed back to its parent.
 */
package com.fendario.game.puzzle.picture1.activity;

import android.view.MotionEvent;
import android.view.View;

class TouchBlockListener implements View.OnTouchListener {
    final SlidePuzzleActivity activity;

    TouchBlockListener(SlidePuzzleActivity activity) {
        this.activity = activity;
    }

    // Consumes every touch event
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
