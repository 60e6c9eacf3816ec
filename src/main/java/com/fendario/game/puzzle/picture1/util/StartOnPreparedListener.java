package com.fendario.game.puzzle.picture1.util;

import android.media.MediaPlayer;

/**
 * Starts MediaPlayer at the beginning once prepared.
 */
class StartOnPreparedListener implements MediaPlayer.OnPreparedListener {

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		// Seeking to 0 makes playback start from the beginning every time.
		mediaPlayer.seekTo(0);
		mediaPlayer.start();
	}
}
