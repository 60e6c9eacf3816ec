/*
 * Robolectric tests walk the app's first screens, from splash to home menu to picture chooser, and
 * check which activity each tap or delay starts. Each test builds its own activity with setup(),
 * which runs it up to resumed. The idle helper moves the paused main looper's clock forward so
 * delayed or posted work runs. The assertOpens helper clicks a view and then reads the next intent
 * that the activity's shadow recorded.
 */
package com.fendario.game.puzzle.picture1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.fendario.game.puzzle.picture1.R;
import com.fendario.game.puzzle.picture1.photo.PhotoRepository;
import com.fendario.game.puzzle.picture1.util.Preferences;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartAndMenuTest {

	/**
	 * Runs every main-looper task due within millis of virtual time, so a 3000 ms idle fires work
	 * posted with a delay up to three seconds.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * getNextStartedActivity takes the intent off the shadow's queue, so each call checks the next
	 * start in order and a later call won't see it again.
	 */
	private static void assertOpens(Activity from, int id, Class screen) {
		from.findViewById(id).performClick();
		assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void splashHandsOnToTheHomeMenu() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Nothing has started before idling, which shows the hand-off to the home menu is delayed
		// rather than immediate.
		assertNull(shadowOf(splash).getNextStartedActivity());
		idle(3000);
		assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void homeMenuOpensEachScreenBesideTheBanner() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertTrue(((ViewGroup) home.findViewById(R.id.bottom_ads_view)).getChildAt(0) instanceof AdView);
		assertOpens(home, R.id.new_game_layout, ChoosePhotosGridActivity.class);
		assertOpens(home, R.id.slidepuzzle_scores_layout, ScoreActivity.class);
		assertOpens(home, R.id.setting_layout, SettingsActivity.class);
	}

	@Test
	public void theBannerIsHiddenOffline() {
		Context app = RuntimeEnvironment.getApplication();
		// The network is cleared before setup so the home screen finds no active network while it
		// is built.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertEquals(View.GONE, home.findViewById(R.id.bottom_ads_view).getVisibility());
	}

	@Test
	public void chooserShowsEveryPictureAndATapStartsThatPuzzle() {
		ChoosePhotosGridActivity chooser = Robolectric.buildActivity(ChoosePhotosGridActivity.class).setup().get();
		// Lets queued main-thread work run before the grid's children are counted.
		idle(100);
		GridView grid = (GridView) chooser.findViewById(R.id.grid_view);
		assertEquals(PhotoRepository.getInstance().getPhotos().size(), grid.getChildCount());
		assertEquals(chooser.getResources().getInteger(R.integer.grid_columns), grid.getNumColumns());

		// Taps the third picture, with position 2 and id 2, which should be stored as the chosen
		// photo position and start the puzzle.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		assertEquals(2, Preferences.getPhotoPosition(chooser));
		assertEquals(SlidePuzzleActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());

		chooser.onBackPressed();
		assertTrue(chooser.isFinishing());
	}
}
