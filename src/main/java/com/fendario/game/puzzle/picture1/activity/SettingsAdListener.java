package com.fendario.game.puzzle.picture1.activity;

import com.google.android.gms.ads.AdListener;

class SettingsAdListener extends AdListener {
	final SettingsActivity activity;

	SettingsAdListener(SettingsActivity activity){
		this.activity = activity;
	}
	@Override
	public void onAdLoaded() {
		// Shows the ad only once it is loaded.
		if (activity.interstitialAd.isLoaded()) {
			activity.interstitialAd.show();
		}
	}
}
