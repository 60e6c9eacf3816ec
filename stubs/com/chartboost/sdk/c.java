package com.chartboost.sdk;

import android.app.Activity;

/**
 * Stand-in for the Chartboost ad service: it shows no ad, so f() answers false (no ad is open and
 * back goes on).
 */
public class c {

	private static c instance;

	public static c a() {
		if (instance == null) {
			instance = new c();
		}
		return instance;
	}

	public void a(Activity activity, String appId, String appSignature, Object delegate) {
	}

	public void a(Activity activity) {
	}

	public void i() {
	}

	public void c(Activity activity) {
	}

	public void d(Activity activity) {
	}

	public boolean f() {
		return false;
	}
}
