/*
 * Shows the activity's interstitial ad as soon as it finishes loading, checking isLoaded first so
 * show is only called on a loaded ad.
 */
package com.fendario.game.puzzle.picture1.activity;

import com.google.android.gms.ads.AdListener;

class AdShowListener extends AdListener {
    final SlidePuzzleActivity activity;

    AdShowListener(SlidePuzzleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
    }
}
