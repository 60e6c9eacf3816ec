/*
 * Plays the game screen through Robolectric with real touch events on the TileView. The touch
 * listener, the board's drag rules, and SlidePuzzleActivity's move count, scoring, win dialog,
 * retry and recreate all run together. Helpers put a known nearly solved 3x3 board on screen, drag
 * a cell's tile by fractions of a tile, and advance the main looper far enough for the win
 * animation and delayed messages. The tests rely on the starting settings: a 3x3 grid with
 * vibration on.
 */
package com.fendario.game.puzzle.picture1.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fendario.game.puzzle.picture1.R;
import com.fendario.game.puzzle.picture1.database.ScoreStore;
import com.fendario.game.puzzle.picture1.model.ImageInfo;
import com.fendario.game.puzzle.picture1.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SlidePuzzleActivityTest {

	/**
	 * Kept so a test can recreate the activity and fetch the new instance.
	 */
	private ActivityController<SlidePuzzleActivity> controller;

	private static void idle(long millis) {
		// Advancing the looper clock lets delayed handler messages and animations due within that
		// time run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private SlidePuzzleActivity start() {
		controller = Robolectric.buildActivity(SlidePuzzleActivity.class).setup();
		// The short idle lets work posted during setup finish before the test touches the board.
		idle(100);
		return controller.get();
	}

	/** Puts a 3x3 board on screen whose tile 8 stands in cell 7, beside the blank in cell 8. */
	private static void oneMoveFromWhole(SlidePuzzleActivity activity) {
		Tile[] tiles = new Tile[9];
		for (int i = 0; i < 7; i++) {
			tiles[i] = new Tile(i, 0);
		}
		// Slot 8 stays null as the blank, and the tile whose home is 8 sits in cell 7, so a single
		// slide right makes the picture whole.
		tiles[7] = new Tile(8, 0);
		activity.tileView.startGame(tiles, 0, activity.timeView);
	}

	/** Drags the tile in a cell by a part of a tile, through the screen's touch handling. */
	private static void drag(SlidePuzzleActivity activity, int cell, float dx, float dy) {
		TileView board = activity.tileView;
		int[] origin = new int[2];
		board.getLocationOnScreen(origin);
		float width = board.getWidth() / board.gridSize;
		float height = board.getHeight() / board.gridSize;
		// Touches start at the cell's centre in screen coordinates. For example, cell 7 on a 3x3
		// board is column 1, row 2, so x is origin plus 1.5 tile widths and y is origin plus 2.5
		// tile heights.
		float x = origin[0] + (cell % board.gridSize + 0.5f) * width;
		float y = origin[1] + (cell / board.gridSize + 0.5f) * height;
		// The gesture is a down, one move and an up at the same end point, which is where
		// releaseDrag decides whether the tile moved.
		board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		board.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + dx * width, y + dy * height, 0));
		board.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + dx * width, y + dy * height, 0));
	}

	private static int[] positions(Tile[] tiles) {
		int[] positions = new int[tiles.length];
		for (int i = 0; i < tiles.length; i++) {
			// -1 marks the blank, so arrays can be compared with assertArrayEquals.
			positions[i] = tiles[i] == null ? -1 : tiles[i].position;
		}
		return positions;
	}

	/** Wins a board one move from whole and waits for the win dialog. */
	private static Dialog win(SlidePuzzleActivity activity) {
		oneMoveFromWhole(activity);
		drag(activity, 7, 0.8f, 0);
		// Ten seconds covers the 1.5-second scale animation and whatever delayed step then opens
		// the win dialog.
		idle(10000);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void lastMoveSavesTheScoreShowsTheWinDialogAndNextLoadsTheFollowingPicture() {
		SlidePuzzleActivity activity = start();
		// The score database outlives one test's application.
		ScoreStore.deleteScores(activity, "easy_level");
		oneMoveFromWhole(activity);
		drag(activity, 7, 0.8f, 0);

		// A 0.8-tile drag right solves the board. The test then expects one move, a 50 ms
		// vibration, a revealed picture, the overlay up, and one easy score saved with 1 move.
		assertEquals(1, activity.moveCount);
		assertEquals(50, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertTrue(activity.tileView.isRevealed());
		assertEquals(View.VISIBLE, activity.restartView.getVisibility());
		ArrayList scores = ScoreStore.getScores(activity, "easy_level");
		assertEquals(1, scores.size());
		assertEquals("1", ((ImageInfo) scores.get(0)).getMoves());

		idle(10000);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.win), ((TextView) dialog.findViewById(R.id.title_textview)).getText().toString());
		// Once the dialog is up, the win overlay is hidden again.
		assertEquals(View.GONE, activity.winView.getVisibility());

		// Next saves photo position 1, hides the restart overlay, zeroes the moves and covers the
		// picture.
		dialog.findViewById(R.id.ok_button).performClick();
		idle(100);
		assertEquals(1, Preferences.getPhotoPosition(activity));
		assertEquals(View.GONE, activity.restartView.getVisibility());
		assertEquals(0, activity.moveCount);
		assertFalse(activity.tileView.isRevealed());
	}

	@Test
	public void nextOnTheLastPictureFinishes() {
		// Position 4 is the last of the five pictures, so next finishes the screen instead of
		// loading another.
		Preferences.savePhotoPosition(RuntimeEnvironment.getApplication(), 4);
		SlidePuzzleActivity activity = start();
		win(activity).findViewById(R.id.ok_button).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void retryBringsBackTheShuffleTheGameStartedWith() {
		SlidePuzzleActivity activity = start();
		int[] shuffle = positions(activity.tileView.getTiles());
		// The starting shuffle is also saved in slot 1, so the test can check that retry's take of
		// slot 0 leaves other slots alone.
		activity.tileView.saveGame(1);
		// Retry restores slot 0's shuffle, zeroes the moves, covers the picture and hides the
		// overlay.
		win(activity).findViewById(R.id.cancel_button).performClick();
		assertArrayEquals(shuffle, positions(activity.tileView.getTiles()));
		assertEquals(0, activity.moveCount);
		assertFalse(activity.tileView.isRevealed());
		assertEquals(View.GONE, activity.restartView.getVisibility());

		// Taking slot 0 leaves the next slot's save, and a second retry finds the shuffle again.
		assertArrayEquals(shuffle, positions(activity.tileView.takeSavedGame(1).getTiles()));
		win(activity).findViewById(R.id.cancel_button).performClick();
		assertArrayEquals(shuffle, positions(activity.tileView.getTiles()));
	}

	@Test
	public void onlyATileInLineWithTheBlankDraggedPastHalfMovesAndAWholeRunSlides() {
		SlidePuzzleActivity activity = start();
		oneMoveFromWhole(activity);
		// 0.4 of a tile is under half, so the tile in cell 7 stays put.
		drag(activity, 7, 0.4f, 0);
		// Cell 0 is diagonal to the blank in cell 8, so no move happens and cell 8 is still empty.
		drag(activity, 0, 0.8f, 0.8f);
		assertEquals(0, activity.moveCount);
		assertNull(activity.tileView.getTiles()[8]);

		// Cell 2 is in the blank's column, so dragging it down moves the whole run: the tiles in
		// cells 5 and 2 each slide one cell down into 8 and 5. The blank ends in cell 2, and this
		// counts as a single move.
		drag(activity, 2, 0, 0.8f);
		assertEquals(1, activity.moveCount);
		assertArrayEquals(new int[] {0, 1, -1, 3, 4, 2, 6, 8, 5}, positions(activity.tileView.getTiles()));
	}

	@Test
	public void aRecreateKeepsTheBoardMovesTimerAndRetryShuffle() {
		SlidePuzzleActivity activity = start();
		int[] shuffle = positions(activity.tileView.getInitialState());
		int blank = activity.tileView.emptyIndex;
		// Picks the blank's row neighbour and drags it toward the blank. A blank in column 0 takes
		// its right neighbour dragged left; otherwise the left neighbour is dragged right. For
		// example, blank 4 gives cell 3 dragged +0.8.
		int cell = blank % 3 == 0 ? blank + 1 : blank - 1;
		drag(activity, cell, cell < blank ? 0.8f : -0.8f, 0);
		assertEquals(1, activity.moveCount);
		int[] board = positions(activity.tileView.getTiles());
		// Five seconds on the clock before the recreate lets the restored timer be checked against
		// elapsed time.
		idle(5000);

		controller.recreate();
		idle(100);
		SlidePuzzleActivity recreated = controller.get();
		assertArrayEquals(board, positions(recreated.tileView.getTiles()));
		assertEquals(1, recreated.moveCount);
		assertTrue(SystemClock.elapsedRealtime() - recreated.timeView.getBase() >= 5000);
		// The retry shuffle comes back in slot 0 exactly as it was when the game started.
		assertArrayEquals(shuffle, positions(recreated.tileView.takeSavedGame(0).getTiles()));
	}

	@Test
	public void settingsFromTheGameStartAnewAtAChangedLevelAndShowHints() {
		SlidePuzzleActivity activity = start();
		activity.findViewById(R.id.settings_button).performClick();
		Intent intent = shadowOf(activity).peekNextStartedActivityForResult().intent;
		assertTrue(intent.getBooleanExtra("game_running", false));

		// These are the values the settings screen would have saved before returning RESULT_OK.
		Preferences.saveDifficultyLevel(activity, 4);
		Preferences.saveShowHintEnabled(activity, true);
		shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
		idle(100);
		// RESULT_OK starts a new game at size 4, which is 16 tiles, and the hint preference turns
		// on tile numbers.
		assertEquals(16, activity.tileView.getTiles().length);
		assertTrue(activity.tileView.showNumbers);
	}

	@Test
	public void backAsksBeforeLeaving() {
		SlidePuzzleActivity activity = start();
		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.cancel_button).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
		assertTrue(activity.isFinishing());
	}
}
