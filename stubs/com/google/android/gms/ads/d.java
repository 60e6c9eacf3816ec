package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's interstitial request builder.
 */
public class d {

	public b_2 a() {
		return new b_2();
	}
}
