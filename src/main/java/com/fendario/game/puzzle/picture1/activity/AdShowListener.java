package com.fendario.game.puzzle.picture1.activity;

import com.google.android.gms.ads.a_2;

class AdShowListener extends a_2 {
    final SlidePuzzleActivity activity;

    AdShowListener(SlidePuzzleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a() {
        if (activity.interstitialAd.a()) {
            activity.interstitialAd.b();
        }
    }
}
