package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's banner size; g is the banner size AppUtils.showAds asks for.
 */
public class AdSize {

	public static final AdSize g = new AdSize();
}
