package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad network's interstitial ad: it shows no ad. A load request is done on the
 * main thread's next turn, when the listener set by then is told; a() answers false, as no ad is
 * ever loaded.
 */
public class f {

	private a_2 listener;

	public f(Activity activity) {
	}

	public void a(String adUnitId) {
	}

	public void a(b_2 request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.a();
				}
			}
		});
	}

	public void a(a_2 listener) {
		this.listener = listener;
	}

	public boolean a() {
		return false;
	}

	public void b() {
	}
}
