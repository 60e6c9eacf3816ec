package com.chartboost.sdk;

import android.app.Activity;

/**
 * Stand-in for the Chartboost ad service: it shows no ad, so onBackPressed() answers false (no ad
 * is open and back goes on).
 */
public class Chartboost {

	private static Chartboost instance;

	public static Chartboost sharedChartboost() {
		if (instance == null) {
			instance = new Chartboost();
		}
		return instance;
	}

	public void onCreate(Activity activity, String appId, String appSignature, Object delegate) {
	}

	public void onStart(Activity activity) {
	}

	public void startSession() {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public boolean onBackPressed() {
		return false;
	}
}
