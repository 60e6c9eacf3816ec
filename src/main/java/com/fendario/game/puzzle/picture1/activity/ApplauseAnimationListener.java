/*
 * Adds sound and timing to the win animation. Applause plays when the animation starts, but only
 * if sound is enabled in Preferences. When the animation ends, the animation view is hidden and a
 * delayed message is queued on the activity's hideHandler.
 */
package com.fendario.game.puzzle.picture1.activity;

import android.media.AudioManager;
import android.view.View;
import android.view.animation.Animation;

import com.fendario.game.puzzle.picture1.R;
import com.fendario.game.puzzle.picture1.util.AppUtils;
import com.fendario.game.puzzle.picture1.util.Preferences;

class ApplauseAnimationListener implements Animation.AnimationListener {
    final SlidePuzzleActivity activity;

    ApplauseAnimationListener(SlidePuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.animationView.setVisibility(View.GONE);
        // Posts what=1 after 4000 ms; WinMessageHandler removes that same what code from
        // hideHandler.
        activity.hideHandler.sendEmptyMessageDelayed(1, 4000L);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (Preferences.isSoundEnabled(activity.context)) {
            AppUtils.playSound(activity.context,
                    R.raw.applause,
                    AudioManager.STREAM_MUSIC, true);
        }
    }
}
