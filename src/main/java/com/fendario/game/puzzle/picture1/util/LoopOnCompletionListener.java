package com.fendario.game.puzzle.picture1.util;

import android.media.MediaPlayer;

/**
 * Restarts a MediaPlayer on completion when looping is enabled.
 */
class LoopOnCompletionListener implements MediaPlayer.OnCompletionListener {

	private final boolean loop;

	LoopOnCompletionListener(boolean loop) {
		this.loop = loop;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		// When loop is false the player is left completed. A later playSound resets it.
		if (loop) {
			mediaPlayer.seekTo(0);
			mediaPlayer.start();
		}
	}
}
