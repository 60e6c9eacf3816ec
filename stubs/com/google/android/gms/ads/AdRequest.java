package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's request, for the banner and the interstitial alike; no ad network
 * is reached and no ad is shown.
 */
public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
