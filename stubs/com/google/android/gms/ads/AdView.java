package com.google.android.gms.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the ad network's banner view: an empty view that shows no ad and loads nothing.
 */
public class AdView extends View {

	public AdView(Activity activity) {
		super(activity);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}
}
