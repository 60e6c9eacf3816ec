/*
 * Drives SettingsActivity through Robolectric by clicking real views, idling the main looper, then
 * reading the newest dialog, so a choice made inside a dialog takes two clicks. Checks that
 * choices land in Preferences and in the summary texts, and that an open dialog and a confirmed
 * level change both survive a recreate. Also checks that sharing, store links and ads follow the
 * device state. The game_running extra passed to start turns on the confirm step that a level
 * change needs during a game.
 */
package com.fendario.game.puzzle.picture1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fendario.game.puzzle.picture1.PhotoPuzzleApplication;
import com.fendario.game.puzzle.picture1.R;
import com.fendario.game.puzzle.picture1.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	/**
	 * Kept so a test can recreate the activity it started last and then fetch the new instance.
	 */
	private ActivityController<SettingsActivity> controller;

	private SettingsActivity start(boolean gameRunning) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
		controller = Robolectric.buildActivity(SettingsActivity.class, intent.putExtra("game_running", gameRunning)).setup();
		return controller.get();
	}

	/** Clicks a view and gives the dialog on screen. */
	private static Dialog click(View root, int id) {
		root.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Searches the whole window, so rows in the activity's own layout can be clicked by id.
	 */
	private static Dialog click(Activity activity, int id) {
		return click(activity.getWindow().getDecorView(), id);
	}

	private static boolean checked(View view) {
		return ((CompoundButton) view).isChecked();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The dialog opens with easy checked, the default of 3. After a recreate the newest dialog
	 * must be showing again. Picking medium then saves 4, updates the summary and closes the
	 * dialog.
	 */
	@Test
	public void difficultyIsPickedSavedAndShownAndItsDialogSurvivesARecreate() {
		SettingsActivity settings = start(false);
		Dialog dialog = click(settings, R.id.difficulty_layout);
		assertTrue(checked(dialog.findViewById(R.id.easy_radiobutton)));

		controller.recreate();
		settings = controller.get();
		dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		// Both the row id medium and the radio button id hard_radiobutton pick a level; the test
		// clicks one of each kind.
		click(dialog.getWindow().getDecorView(), R.id.medium);
		assertEquals(4, Preferences.getDifficultyLevel(settings));
		assertEquals(settings.getString(R.string.medium_level), text(settings, R.id.difficulty_selected_textview));
		assertFalse(dialog.isShowing());

		dialog = click(settings, R.id.difficulty_layout);
		assertTrue(checked(dialog.findViewById(R.id.medium_radiobutton)));
		click(dialog.getWindow().getDecorView(), R.id.hard_radiobutton);
		assertEquals(5, Preferences.getDifficultyLevel(settings));
		assertFalse(dialog.isShowing());
	}

	/**
	 * Empty location starts on the first option, and random is stored as 2.
	 */
	@Test
	public void emptyLocationIsPickedSavedAndShown() {
		SettingsActivity settings = start(false);
		Dialog dialog = click(settings, R.id.empty_location_layout);
		assertTrue(checked(dialog.findViewById(R.id.first_radiobutton)));
		click(dialog.getWindow().getDecorView(), R.id.random_radiobutton);
		assertEquals(2, Preferences.getEmptyLocation(settings));
		assertEquals(settings.getString(R.string.random_location), text(settings, R.id.choose_location_textview));
		assertFalse(dialog.isShowing());
	}

	/**
	 * Sound and vibration start on and hint starts off. A click on the row or on the checkbox
	 * flips the same preference, and the box always shows the stored value.
	 */
	@Test
	public void soundVibrationAndHintFlipFromTheRowOrTheCheckbox() {
		SettingsActivity settings = start(false);
		click(settings, R.id.sound_layout);
		assertFalse(Preferences.isSoundEnabled(settings));
		assertFalse(checked(settings.findViewById(R.id.sound_checkbox)));
		click(settings, R.id.sound_checkbox);
		assertTrue(Preferences.isSoundEnabled(settings));
		assertTrue(checked(settings.findViewById(R.id.sound_checkbox)));

		click(settings, R.id.vibration_checkbox);
		assertFalse(Preferences.isVibrateEnabled(settings));
		assertFalse(checked(settings.findViewById(R.id.vibration_checkbox)));

		click(settings, R.id.show_hint_layout);
		assertTrue(Preferences.isShowHintEnabled(settings));
		assertTrue(checked(settings.findViewById(R.id.show_hint_checkbox)));
	}

	/**
	 * Share starts a chooser wrapping a text intent whose text is the app's store link ending in
	 * its own package id. More apps and help both open a market scheme, and help's link points at
	 * this package.
	 */
	@Test
	public void shareSendsTheStoreLinkAndTheStorePagesOpen() {
		SettingsActivity settings = start(false);
		click(settings, R.id.share_layout);
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(PhotoPuzzleApplication.getShareUrl(), share.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + settings.getPackageName()));

		click(settings, R.id.moreapp_layout);
		assertEquals("market", shadowOf(settings).getNextStartedActivity().getData().getScheme());
		click(settings, R.id.help_layout);
		assertEquals("market://details?id=" + settings.getPackageName(),
				shadowOf(settings).getNextStartedActivity().getData().toString());
	}

	@Test
	public void withNoStoreAppTheWebPageOpens() {
		SettingsActivity settings = start(false);
		// With activity checking on, startActivity fails for an intent that nothing resolves. With
		// only an http browser registered, the market intent has no taker, so help must fall back
		// to the web store page.
		shadowOf(settings.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
		ShadowPackageManager packages = shadowOf(settings.getPackageManager());
		packages.addActivityIfNotPresent(browser);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		packages.addIntentFilterForActivity(browser, web);

		click(settings, R.id.help_layout);
		assertEquals("http://play.google.com/store/apps/details?id=" + settings.getPackageName(),
				shadowOf(settings).getNextStartedActivity().getData().toString());
	}

	/**
	 * Cancel on the confirm keeps level 3, and back then reports RESULT_CANCELED. OK saves 5, and
	 * back after a recreate still finishes with RESULT_OK.
	 */
	@Test
	public void duringAGameALevelChangeIsConfirmedAndBackReportsIt() {
		SettingsActivity settings = start(true);
		click(click(settings, R.id.difficulty_layout).getWindow().getDecorView(), R.id.hard)
				.findViewById(R.id.cancel_button).performClick();
		assertEquals(3, Preferences.getDifficultyLevel(settings));
		settings.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());

		settings = start(true);
		// The inner click opens the level dialog, and picking hard there returns the confirm
		// dialog laid over it.
		Dialog confirm = click(click(settings, R.id.difficulty_layout).getWindow().getDecorView(), R.id.hard);
		assertEquals(settings.getString(R.string.difficulty_level_confirmation),
				((TextView) confirm.findViewById(R.id.message_textview)).getText().toString());
		confirm.findViewById(R.id.ok_button).performClick();
		assertEquals(5, Preferences.getDifficultyLevel(settings));
		// A rotation after the change still reports it.
		controller.recreate();
		settings = controller.get();
		settings.onBackPressed();
		assertTrue(settings.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
	}

	/**
	 * Online, with ads not removed, the interstitial is built and the banner shows. Setting
	 * ads_removed straight in the preference file before a fresh start leaves no interstitial and
	 * hides the banner.
	 */
	@Test
	public void theInterstitialIsBuiltOnlineAndTheBannerHidesWhenAdsAreRemoved() {
		SettingsActivity settings = start(false);
		assertNotNull(settings.interstitialAd);
		assertEquals(View.VISIBLE, settings.findViewById(R.id.bottom_ads_view).getVisibility());

		settings.getSharedPreferences("setting_puzzle_pref", Context.MODE_PRIVATE).edit().putBoolean("ads_removed", true).commit();
		settings = start(false);
		assertNull(settings.interstitialAd);
		assertEquals(View.GONE, settings.findViewById(R.id.bottom_ads_view).getVisibility());
	}
}
