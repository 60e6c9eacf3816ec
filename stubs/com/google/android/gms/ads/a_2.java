package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's interstitial listener; a() is called once a load request is done.
 */
public class a_2 {

	public void a() {
	}
}
