/*
 * Checks the score screens through Robolectric. Scores are written straight into ScoreStore, then
 * ScoreActivity and ScoreDetailActivity are built and their views read. Any AsyncTask these
 * screens start is queued on a paused executor, and each screen builder drains it and idles the
 * main looper before returning, so the views hold loaded data when the asserts run. Each test
 * starts with the three level keys that SlidePuzzleActivity writes emptied.
 */
package com.fendario.game.puzzle.picture1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fendario.game.puzzle.picture1.R;
import com.fendario.game.puzzle.picture1.database.ScoreStore;
import com.fendario.game.puzzle.picture1.model.ImageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

	/**
	 * Holds AsyncTask work until runTasks drains it, so each test decides when background loads
	 * finish.
	 */
	private final PausedExecutorService executor = new PausedExecutorService();
	private Context app;

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(executor);
		app = RuntimeEnvironment.getApplication();
		// The score database outlives one test's application: each test starts with no games.
		for (String level : new String[] {"easy_level", "medium_levelD", "hard_level"}) {
			ScoreStore.deleteScores(app, level);
		}
	}

	private void runTasks() {
		// Queued background work runs first, and the looper idle then lets the main-thread
		// callbacks that fill the views run; in the other order those callbacks would still be
		// queued.
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Writes one finished game the way SlidePuzzleActivity.showWin does, with every number turned
	 * into a string. A false return from saveScore fails the test at once.
	 */
	private void save(String level, String time, int seconds, int moves, boolean hints) {
		ImageInfo score = new ImageInfo();
		score.setLevel(level);
		score.setTime(time);
		score.setSeconds(String.valueOf(seconds));
		score.setMoves(String.valueOf(moves));
		score.setHintTaken(String.valueOf(hints));
		assertTrue(ScoreStore.saveScore(app, score));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private ScoreActivity scores() {
		ScoreActivity scores = Robolectric.buildActivity(ScoreActivity.class).setup().get();
		runTasks();
		return scores;
	}

	private ScoreDetailActivity detail(Intent intent) {
		ScoreDetailActivity detail = Robolectric.buildActivity(ScoreDetailActivity.class, intent).setup().get();
		runTasks();
		return detail;
	}

	/**
	 * Easy has three games, and the 9-second one is best over 20 and 50 seconds even though it
	 * used hints. Medium has one game, so that game is its best. Hard has none, and its best-score
	 * line is hidden rather than left blank.
	 */
	@Test
	public void bestScoresShowTheFastestGameOfEachLevel() {
		save("easy_level", "00:50", 50, 30, false);
		save("easy_level", "00:09", 9, 12, true);
		save("easy_level", "00:20", 20, 15, false);
		save("medium_levelD", "01:40", 100, 60, false);

		ScoreActivity scores = scores();
		assertEquals("High score 00:09", text(scores, R.id.easy_highscore_textview));
		assertEquals("High score 01:40", text(scores, R.id.medium_highscore_textview));
		assertEquals(View.GONE, scores.findViewById(R.id.hard_highscore_textview).getVisibility());
	}

	@Test
	public void aLevelsListShowsItsGamesWithTheBestHighlighted() {
		save("medium_levelD", "01:40", 100, 60, false);
		save("medium_levelD", "00:55", 55, 41, true);
		save("easy_level", "00:09", 9, 12, false);

		ScoreActivity scores = scores();
		scores.findViewById(R.id.medium_level_layout).performClick();
		Intent intent = shadowOf(scores).peekNextStartedActivityForResult().intent;
		// The detail screen is asked for the grid size 4, not the medium_levelD key.
		assertEquals(4, intent.getIntExtra("extra_level", 0));

		ScoreDetailActivity detail = detail(intent);
		assertEquals(detail.getString(R.string.medium_level_score), text(detail, R.id.title));
		ListView list = (ListView) detail.findViewById(R.id.list_view);
		// Only the two medium games are listed; the easy game is not.
		assertEquals(2, list.getChildCount());
		// Row 1 is numbered 2 and holds the 55-second game, which was saved second, so rows keep
		// save order. The fastest row gets the blue border and the other stays transparent. Hints
		// taken show as the yes string.
		View best = list.getChildAt(1);
		assertEquals("2", ((TextView) best.findViewById(R.id.no_textview)).getText().toString());
		assertEquals("00:55", ((TextView) best.findViewById(R.id.time_textview)).getText().toString());
		assertEquals("41", ((TextView) best.findViewById(R.id.moves_textview)).getText().toString());
		assertEquals(detail.getString(R.string.yes), ((TextView) best.findViewById(R.id.helptaken_textview)).getText().toString());
		assertEquals(R.drawable.rounded_rectangle_blue_border, shadowOf(best.getBackground()).getCreatedFromResId());
		assertEquals(R.color.transparent, shadowOf(list.getChildAt(0).getBackground()).getCreatedFromResId());
	}

	/**
	 * Size 5 with nothing saved shows only the message, with no list and no reset button.
	 */
	@Test
	public void aLevelWithNoGamesShowsOnlyTheNoScoreMessage() {
		ScoreDetailActivity detail = detail(new Intent(app, ScoreDetailActivity.class).putExtra("extra_level", 5));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.no_scorefound_textview).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.list_view).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.reset_button).getVisibility());
	}

	@Test
	public void resetDeletesTheLevelsGamesAndTheBestScoresReload() {
		save("easy_level", "00:09", 9, 12, false);
		save("medium_levelD", "01:40", 100, 60, false);
		ScoreActivity scores = scores();
		scores.findViewById(R.id.easy_level_layout).performClick();
		Intent intent = shadowOf(scores).peekNextStartedActivityForResult().intent;

		ScoreDetailActivity detail = detail(intent);
		detail.findViewById(R.id.reset_button).performClick();
		assertTrue(detail.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
		// A level with no games left reads back as null, not as an empty list, while the other
		// level keeps its game.
		assertNull(ScoreStore.getScores(app, "easy_level"));
		assertNotNull(ScoreStore.getScores(app, "medium_levelD"));

		// Feeding the RESULT_OK back to the list screen and running its tasks reloads the best
		// scores, so the easy line disappears.
		shadowOf(scores).receiveResult(intent, Activity.RESULT_OK, null);
		runTasks();
		assertEquals(View.GONE, scores.findViewById(R.id.easy_highscore_textview).getVisibility());
	}

	@Test
	public void okClosesTheListWithoutAReload() {
		save("easy_level", "00:09", 9, 12, false);
		ScoreDetailActivity detail = detail(new Intent(app, ScoreDetailActivity.class).putExtra("extra_level", 3));
		detail.findViewById(R.id.ok_button).performClick();
		assertTrue(detail.isFinishing());
		// OK finishes with RESULT_CANCELED, so the caller is told nothing changed.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(detail).getResultCode());
	}
}
