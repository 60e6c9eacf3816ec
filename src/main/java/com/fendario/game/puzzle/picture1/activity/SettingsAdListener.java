package com.fendario.game.puzzle.picture1.activity;

import com.google.android.gms.ads.a_2;

class SettingsAdListener extends a_2 {
	final SettingsActivity activity;

	SettingsAdListener(SettingsActivity sa){
		this.activity = sa;
	}
	@Override
	public void a() {
		// Calls b() only when a() reports true.
		if (activity.adView.a()) {
			activity.adView.b();
		}
	}
}
