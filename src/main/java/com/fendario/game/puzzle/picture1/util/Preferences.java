/*
 * Reads and writes game settings in one private SharedPreferences file, with one key per setting.
 * Each save opens an editor and calls commit, which writes synchronously, so the value is stored
 * by the time the method returns. Each getter supplies its own default for a key that was never
 * saved, and a save and its matching getter must use the same key string.
 */
package com.fendario.game.puzzle.picture1.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    public static void savePhotoPosition(Context context, int photoPosition) {
        SharedPreferences.Editor editor = context.getSharedPreferences("setting_puzzle_pref", Context.MODE_PRIVATE).edit();
        editor.putInt("photo_position", photoPosition);
        editor.commit();

    }

    /**
     * A null Boolean here, and in the other Boolean saves, throws a NullPointerException when
     * unboxed for putBoolean.
     */
    public static void saveVibrateStatus(Context context, Boolean vibrateStatus) {
        SharedPreferences.Editor editor = context.getSharedPreferences("setting_puzzle_pref", Context.MODE_PRIVATE).edit();
        editor.putBoolean("vibrate_status", vibrateStatus);
        editor.commit();
    }

    /**
     * Returns false when the key is absent; this class has no method that writes it.
     */
    public static boolean isAdsRemoved(Context context) {
        return context.getSharedPreferences("setting_puzzle_pref", Context.MODE_PRIVATE).getBoolean("ads_removed", false);
    }

    public static boolean isVibrateEnabled(Context context) {
        // Vibration counts as on until false has been saved.
        return context.getSharedPreferences("setting_puzzle_pref", Context.MODE_PRIVATE).getBoolean("vibrate_status", true);
    }

    public static int getPhotoPosition(Context context) {
        // Defaults to 0 when no position has been saved.
        return context.getSharedPreferences("setting_puzzle_pref", Context.MODE_PRIVATE).getInt("photo_position", 0);
    }

    public static void saveDifficultyLevel(Context context, int difficultyLevel) {
        SharedPreferences.Editor editor = context.getSharedPreferences("setting_puzzle_pref", Context.MODE_PRIVATE).edit();
        editor.putInt("difficulty_level", difficultyLevel);
        editor.commit();
    }

    public static void saveShowHintEnabled(Context context, Boolean isShowhintEnabled) {
        SharedPreferences.Editor editor = context.getSharedPreferences("setting_puzzle_pref", Context.MODE_PRIVATE).edit();
        editor.putBoolean("showhint_enable_disable", isShowhintEnabled);
        editor.commit();
    }

    public static void saveEmptyLocation(Context context, int emptyLocation) {

        SharedPreferences.Editor editor = context.getSharedPreferences("setting_puzzle_pref", Context.MODE_PRIVATE).edit();
        editor.putInt("empty_location", emptyLocation);
        editor.commit();

    }

    public static void saveSoundEnabled(Context context, Boolean soundEnabled) {
        SharedPreferences.Editor editor = context.getSharedPreferences("setting_puzzle_pref", Context.MODE_PRIVATE).edit();
        editor.putBoolean("sound_enable_disable", soundEnabled);
        editor.commit();
    }

    public static int getEmptyLocation(Context context) {
        // Gives 0 when no empty location has been saved, the same default as the photo position.
        return context.getSharedPreferences("setting_puzzle_pref", Context.MODE_PRIVATE).getInt("empty_location", 0);
    }

    public static int getDifficultyLevel(Context context) {
        // Defaults to 3 when no level has been saved.
        return context.getSharedPreferences("setting_puzzle_pref", Context.MODE_PRIVATE).getInt("difficulty_level", 3);

    }

    public static boolean isSoundEnabled(Context context) {
        return context.getSharedPreferences("setting_puzzle_pref", Context.MODE_PRIVATE).getBoolean("sound_enable_disable", true);
    }

    public static boolean isShowHintEnabled(Context context) {
        // Hints default to off, unlike sound and vibration, which default to on.
        return context.getSharedPreferences("setting_puzzle_pref", Context.MODE_PRIVATE).getBoolean("showhint_enable_disable", false);
    }


}
