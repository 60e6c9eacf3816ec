package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's interstitial request; it carries nothing.
 */
public class b_2 {
}
