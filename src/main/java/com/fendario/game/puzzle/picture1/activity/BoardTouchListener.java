/*
 * Turns touches on the game board into drag calls on the activity's TileView: a press starts a
 * drag, each move follows the finger, and a lift ends it. The activity hears of the gesture only
 * when the board says the lift committed a move.
 */
package com.fendario.game.puzzle.picture1.activity;

import android.view.MotionEvent;
import android.view.View;

class BoardTouchListener implements View.OnTouchListener {
    final SlidePuzzleActivity activity;

    BoardTouchListener(SlidePuzzleActivity activity) {
        this.activity = activity;
    }

    // Hands each touch to the board in screen coordinates, which its tileAt expects; a committed
    // move is counted by the activity.
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.tileView.beginDrag(motionEvent.getRawX(), motionEvent.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                activity.tileView.dragTiles(motionEvent.getRawX(), motionEvent.getRawY());
                break;
            case MotionEvent.ACTION_UP:
                if (activity.tileView.releaseDrag(motionEvent.getRawX(), motionEvent.getRawY())) {
                    activity.onTileMoved();
                }
                break;
            default:
                break;
        }
        // Every action returns true, including ones that are not handled. Consuming the down event
        // is what keeps the later move and up events of the same gesture coming to this listener.
        return true;
    }
}
