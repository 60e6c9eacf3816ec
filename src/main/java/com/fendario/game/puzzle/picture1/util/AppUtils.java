/*
 * Static helpers shared across the app: sampled bitmap decoding from resources, sound playback,
 * vibration, banner ad insertion, and device and network checks. calculateInSampleSize supplies
 * the sample size for the second decode pass in decodeSampledBitmap. playSound keeps one
 * MediaPlayer and two open resource descriptors in static fields that persist between calls, and
 * resetPlayer acts on that same player. showAds calls isNetworkConnected to choose between loading
 * a banner and hiding its container.
 */
package com.fendario.game.puzzle.picture1.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.fendario.game.puzzle.picture1.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AppUtils {


    /**
     * Looked up from the first context passed to vibrate and then reused; if the lookup returns
     * null it stays null and is tried again on the next call.
     */
    private static Vibrator vibrator;
    /**
     * Single MediaPlayer used by every playSound caller and by resetPlayer, created on the first
     * playSound call with a non-null context.
     */
    private static MediaPlayer player = null;
    /**
     * Descriptor of the clip from the last non-zero soundResId, held open until a later non-zero
     * id replaces it.
     */
    private static AssetFileDescriptor clipFd = null;
    /**
     * Applause descriptor, opened on the first playSound call and reused by every later call.
     */
    private static AssetFileDescriptor applauseFd = null;

    /**
     * Takes the smaller of the rounded height and width ratios, then raises it one step at a time
     * until the sampled pixel count is at most twice the requested area.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // A source that fits within both requested sizes returns 1, so it is decoded at full size
        // and never scaled up.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            final float totalPixels = width * height;
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;
            // Example: a 1000x4000 source for 500x500 gives ratios 8 and 2, so it starts at 2;
            // 4,000,000/4 = 1,000,000 exceeds the 500,000 cap, while 4,000,000/9 ≈ 444,444 does
            // not, so 3 is returned.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * The first pass reads only outWidth and outHeight, without allocating pixels, for
     * calculateInSampleSize; the second pass decodes the pixels at that sample size. Returns null
     * if anything is thrown, an OutOfMemoryError included.
     */
    public static Bitmap decodeSampledBitmap(Context context, int resource, int width, int height) {
        BitmapFactory.Options options = null;
        Bitmap bmp = null;
        try {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(), resource, options);
            options.inSampleSize = calculateInSampleSize(options, width, height);
            // Left true, the second decode would again read only the bounds and return no bitmap.
            options.inJustDecodeBounds = false;
            bmp = BitmapFactory.decodeResource(context.getResources(), resource, options);

        } catch (Throwable ex) {
            ex.printStackTrace();
            if (ex instanceof OutOfMemoryError) {
                System.gc();
            }
        }
        return bmp;
    }


    /**
     * Returns the shared player to its idle state; both descriptors stay open, so a later
     * playSound can reuse them.
     */
    public static void resetPlayer() {
        if (player != null) {
            player.reset();
        }

    }

    /**
     * All callers share one static player. Only track 1 (the clip from soundResId) and track 3
     * (applause) pick a source. Exceptions are swallowed, so a failure just plays nothing.
     */
    public static void playSound(Context context, final int soundResId, final int track, final boolean repeat) {
        try {
            if (context != null) {
                if (player == null) {
                    player = new MediaPlayer();
                }
                // A soundResId of 0 keeps the previously opened clip descriptor; another closes it.
                if (soundResId != 0) {
                    if (clipFd != null) {
                        clipFd.close();
                    }
                    clipFd = context.getResources().openRawResourceFd(soundResId);
                }

                // Opened only once, so the applause needs no new descriptor on later calls.
                if (applauseFd == null) {
                    applauseFd = context.getResources().openRawResourceFd(R.raw.applause);
                }
                AssetFileDescriptor fileDescriptor = null;
                switch (track) {
                    case 1:
                        fileDescriptor = clipFd;
                        break;
                    case 3:
                        fileDescriptor = applauseFd;
                        break;
                    default:
                        break;
                }
                // setDataSource is accepted only in the idle state, so the player is reset first,
                // since it may still hold the previous sound.
                player.reset();
                player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getDeclaredLength());
                player.prepare();
                player.setOnPreparedListener(new StartOnPreparedListener());
                // With repeat true, the listener seeks back to the start and plays again each time
                // playback completes.
                player.setOnCompletionListener(new LoopOnCompletionListener(repeat));

            }
        } catch (Exception e) {
        }
    }

    /**
     * A time of 0 becomes a default 50 ms; any other value is passed through unchanged.
     */
    public static void vibrate(Context context, long vibrateTime) {

        if (vibrator == null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        long milliseconds = 0;
        if (vibrator != null) {
            if (vibrateTime == 0) {
                milliseconds = 50;
            } else {
                milliseconds = vibrateTime;
            }
            vibrator.vibrate(milliseconds);
        }
    }

    /**
     * The context must be an Activity because of the cast. Clearing the container first leaves a
     * single banner after repeated calls; when offline, the container is hidden, not emptied.
     */
    public static void showAds(final Context context, RelativeLayout relativeLayoutAdsContainer) {
        if (AppUtils.isNetworkConnected(context)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            AdView adView = new AdView((android.app.Activity) context);

            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            adView.loadAd(adRequest);
            relativeLayoutAdsContainer.removeAllViews();
            relativeLayoutAdsContainer.addView(adView);
        } else {
            relativeLayoutAdsContainer.setVisibility(View.GONE);
        }


    }

    public static boolean isTablet(Context context) {

        if (context == null) {
            return false;
        }
        // The masked size bits count both the large and extra-large screen classes as a tablet; a
        // null context gives false.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Swaps in place and returns the same array; if either index is out of range, the array is
     * left unchanged.
     */
    public static Object[] swapElements(Object[] list, int element1Index, int element2Index) {
        if (element1Index < list.length && element2Index < list.length && element1Index >= 0 && element2Index >= 0) {
            Object element = list[element1Index];
            list[element1Index] = list[element2Index];
            list[element2Index] = element;
        }
        return list;
    }

    public static int getScreenWidth(Context c) {
        DisplayMetrics dm = c.getResources().getDisplayMetrics();
        // The width in pixels in the current display metrics, so it follows the current
        // orientation.
        return dm.widthPixels;
    }

    /**
     * Gives true only when the active network is in the CONNECTED state; a network that is still
     * connecting gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            // There are no active networks.
            return false;
        } else
            return (ni.getState() == NetworkInfo.State.CONNECTED);

    }

}
