package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad network's interstitial ad: it shows no ad. A load request is done on the
 * main thread's next turn, when the listener set by then is told; isLoaded() answers false, as no
 * ad is ever loaded.
 */
public class InterstitialAd {

	private AdListener listener;

	public InterstitialAd(Activity activity) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
