package com.fendario.game.puzzle.picture1.activity;

import android.os.Handler;
import android.os.Message;

class TileLayoutHandler extends Handler {
    final TileView activity;

    TileLayoutHandler(TileView activity) {
        super();
        this.activity = activity;
    }

    // Retries until the view has a size, then starts the game
    @Override
    public void handleMessage(Message msg) {
        if(activity.getWidth() > 0 && activity.getHeight() > 0){
            activity.startGame(activity.loadedTiles, activity.startPosition, activity.timer);

            // Clears any still-queued retry after the game has started.
            activity.handler.removeMessages(1);
        } else {
            // Re-posts message 1 in 5 ms; polling continues until width and height are both above
            // zero.
            activity.handler.sendEmptyMessageDelayed(1, 5L);
        }
    }
}
