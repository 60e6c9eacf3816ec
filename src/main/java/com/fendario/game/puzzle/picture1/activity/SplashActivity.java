package com.fendario.game.puzzle.picture1.activity;

import android.content.Context;
import android.os.Bundle;

import com.fendario.game.puzzle.picture1.BaseActivity;
import com.fendario.game.puzzle.picture1.R;

/**
 * The start: shows the splash for a moment, then SplashHandler opens the home menu.
 */
public class SplashActivity extends BaseActivity {

	Context context;
	SplashHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.splash_layout);
		this.context = this;
		this.handler = new SplashHandler(this);
		this.handler.sendEmptyMessageDelayed(1, 2000L);
	}

	@Override
	protected void onDestroy() {
		// Leaving the splash early must not open the home menu afterwards.
		this.handler.removeMessages(1);
		super.onDestroy();
	}
}
