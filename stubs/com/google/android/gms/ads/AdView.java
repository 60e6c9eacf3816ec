package com.google.android.gms.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the ad network's banner view: an empty view that shows no ad, loads nothing and so
 * takes no room.
 */
public class AdView extends View {

	public AdView(Activity activity) {
		super(activity);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}
}
