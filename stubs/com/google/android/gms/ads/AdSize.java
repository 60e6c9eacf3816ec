package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's banner size; BANNER is the size AppUtils.showAds asks for.
 */
public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
