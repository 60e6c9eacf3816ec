package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's interstitial listener; onAdLoaded() is called once a load request
 * is done.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}
}
