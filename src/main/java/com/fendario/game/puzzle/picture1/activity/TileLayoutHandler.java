/*
 * Polls the tile view's size on the view's own handler. While width or height is zero, it reposts
 * what=1 every 5 ms; once both are positive, it starts the game with the view's loaded tiles,
 * start position and timer.
 */
package com.fendario.game.puzzle.picture1.activity;

import android.os.Handler;
import android.os.Message;

class TileLayoutHandler extends Handler {
    final TileView tileView;

    TileLayoutHandler(TileView tileView) {
        super();
        this.tileView = tileView;
    }

    // Retries until the view has a size, then starts the game
    @Override
    public void handleMessage(Message msg) {
        if(tileView.getWidth() > 0 && tileView.getHeight() > 0){
            tileView.startGame(tileView.loadedTiles, tileView.startPosition, tileView.timer);

            tileView.handler.removeMessages(1);
        } else {
            tileView.handler.sendEmptyMessageDelayed(1, 5L);
        }
    }
}
