/*
 * Leaves the splash screen on any message. It removes pending what=1 messages so no second launch
 * is queued, starts HomeActivity and finishes the splash activity.
 */
package com.fendario.game.puzzle.picture1.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.handler.removeMessages(1);

        Intent mainIntent = new Intent(activity.context, HomeActivity.class);
        activity.startActivity(mainIntent);
        activity.finish();
    }
}
