package com.fendario.game.puzzle.picture1.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import com.fendario.game.puzzle.picture1.BaseActivity;
import com.fendario.game.puzzle.picture1.R;
import com.fendario.game.puzzle.picture1.database.ScoreStore;
import com.fendario.game.puzzle.picture1.model.GameState;
import com.fendario.game.puzzle.picture1.model.ImageInfo;
import com.fendario.game.puzzle.picture1.photo.PhotoRepository;
import com.fendario.game.puzzle.picture1.util.AppUtils;
import com.fendario.game.puzzle.picture1.util.Preferences;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The game screen: the chosen picture cut into tiles on a TileView. A solved board saves the
 * score, plays the win animation and offers the next picture or a retry of the same shuffle.
 */
public class SlidePuzzleActivity extends BaseActivity {

	private static final String ADS_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	/**
	 * Score keys of the grid sizes 3, 4 and 5, as the score screens read them.
	 */
	private static final String[] LEVEL_KEYS = {"easy_level", "medium_levelD", "hard_level"};

	Context context;
	Dialog dialog;
	View winView;
	View animationView;
	View restartView;
	Handler hideHandler;
	int moveCount;
	Chronometer timeView;
	int currentIndex;
	ArrayList photoList;
	TileView tileView;
	InterstitialAd interstitialAd;

	private void loadAds() {
		// Built as SettingsActivity builds its own: only when online and ads have not been removed.
		if(AppUtils.isNetworkConnected(this.context) && !Preferences.isAdsRemoved(this.context)) {
			this.interstitialAd = new InterstitialAd(this);
			this.interstitialAd.setAdUnitId(ADS_ID);
			this.interstitialAd.loadAd(new AdRequest.Builder().build());
			this.interstitialAd.setAdListener(new AdShowListener(this));
		}
	}

	/**
	 * Runs the timer from the given elapsed time and shows it with the board's settings.
	 */
	private void startTimer(long elapsed) {
		this.timeView.setBase(SystemClock.elapsedRealtime() - elapsed);
		this.timeView.start();
		this.tileView.applySettings();
	}

	private void startNewGame() {
		this.moveCount = 0;
		this.restartView.setVisibility(View.GONE);
		this.tileView.startGame(null, Preferences.getEmptyLocation(this.context), this.timeView);
		this.startTimer(0);
	}

	/**
	 * Puts back the shuffle this game started with, with moves and timer from 0.
	 */
	void resetBoard() {
		this.moveCount = 0;
		this.tileView.restoreGame(this.peekInitialState(), Preferences.getEmptyLocation(this.context), this.timeView);
		this.startTimer(0);
	}

	/**
	 * The shuffle in save slot 0; taking it empties the slot, so it is put back for the next retry
	 * or recreate.
	 */
	private GameState peekInitialState() {
		GameState initialState = this.tileView.takeSavedGame(0);
		this.tileView.putSavedGame(0, initialState);
		return initialState;
	}

	void loadNextPuzzle() {
		this.currentIndex++;
		Preferences.savePhotoPosition(this.context, this.currentIndex);
		this.tileView.setPhotoResId((Integer)this.photoList.get(this.currentIndex));
		this.startNewGame();
	}

	/**
	 * Counts a move the board committed, and ends the game once the picture is whole.
	 */
	void onTileMoved() {
		this.moveCount++;
		if(Preferences.isVibrateEnabled(this.context)) {
			AppUtils.vibrate(this.context, 0);
		}
		if(this.tileView.revealIfUnmoved()) {
			this.showWin();
		}
	}

	private void showWin() {
		this.timeView.stop();
		ImageInfo score = new ImageInfo();
		score.setLevel(LEVEL_KEYS[this.tileView.gridSize - 3]);
		score.setTime(this.timeView.getText().toString());
		score.setSeconds(String.valueOf((SystemClock.elapsedRealtime() - this.timeView.getBase()) / 1000));
		score.setMoves(String.valueOf(this.moveCount));
		score.setHintTaken(String.valueOf(Preferences.isShowHintEnabled(this.context)));
		ScoreStore.saveScore(this.context, score);

		// The overlay swallows touches on the solved board until a retry or the next picture.
		this.winView.setVisibility(View.VISIBLE);
		this.restartView.setVisibility(View.VISIBLE);
		this.animationView.setVisibility(View.VISIBLE);
		Animation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(1500L);
		animation.setAnimationListener(new ApplauseAnimationListener(this));
		this.animationView.startAnimation(animation);
	}

	/**
	 * Shows the result of a win: next goes on (or finishes on the last picture), retry plays the
	 * same shuffle again.
	 */
	void showDialog(String title, String message, String positiveText, String negativeText, boolean finishOnNext) {
		this.showDialog(title, message, positiveText, negativeText,
				new PostDialogClickListener(this, finishOnNext), new RestartClickListener(this));
	}

	private void showDialog(String title, String message, String positiveText, String negativeText,
			View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
		View layout = LayoutInflater.from(this.context).inflate(R.layout.confirmation_dialog_view, null);
		((TextView)layout.findViewById(R.id.title_textview)).setText(title);
		((TextView)layout.findViewById(R.id.message_textview)).setText(message);
		Button okButton = (Button)layout.findViewById(R.id.ok_button);
		okButton.setText(positiveText);
		okButton.setOnClickListener(positiveListener);
		Button cancelButton = (Button)layout.findViewById(R.id.cancel_button);
		cancelButton.setText(negativeText);
		cancelButton.setOnClickListener(negativeListener);

		if(this.dialog!=null) {
			this.dialog.dismiss();
		}
		this.dialog = new Dialog(this.context, android.R.style.Theme_Translucent_NoTitleBar);
		this.dialog.setContentView(layout);
		this.dialog.setCanceledOnTouchOutside(false);
		this.dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.slide_puzzle_layout);
		this.context = this;
		this.hideHandler = new WinMessageHandler(this);
		this.timeView = (Chronometer)this.findViewById(R.id.time_view);
		this.winView = this.findViewById(R.id.win_view);
		this.animationView = this.findViewById(R.id.animation_view);
		this.restartView = this.findViewById(R.id.restart_view);
		this.restartView.setOnTouchListener(new TouchBlockListener(this));
		this.tileView = (TileView)this.findViewById(R.id.tile_view);
		this.tileView.setOnTouchListener(new BoardTouchListener(this));

		this.photoList = PhotoRepository.getInstance().getPhotos();
		this.currentIndex = Preferences.getPhotoPosition(this.context);
		this.tileView.setPhotoResId((Integer)this.photoList.get(this.currentIndex));
		this.loadAds();

		if(savedInstanceState==null) {
			this.startNewGame();
		} else {
			// A recreate, such as a rotation, goes on with the same board, moves, timer and retry
			// shuffle.
			Parcelable[] board = savedInstanceState.getParcelableArray("tiles");
			this.moveCount = savedInstanceState.getInt("move_count");
			this.tileView.putSavedGame(0, (GameState)savedInstanceState.getSerializable("initial_state"));
			this.tileView.startGame(Arrays.copyOf(board, board.length, Tile[].class),
					Preferences.getEmptyLocation(this.context), this.timeView);
			this.startTimer(savedInstanceState.getLong("elapsed"));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		bundle.putParcelableArray("tiles", this.tileView.getTiles());
		bundle.putSerializable("initial_state", this.peekInitialState());
		bundle.putInt("move_count", this.moveCount);
		bundle.putLong("elapsed", SystemClock.elapsedRealtime() - this.timeView.getBase());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK means the difficulty changed, so a new game starts at the new size.
		if(RESULT_OK==resultCode) {
			this.startNewGame();
		}
		this.tileView.refreshView();
	}

	@Override
	public void onBackPressed() {
		this.showDialog(this.getString(R.string.confirmation), this.getString(R.string.exit_confirmation),
				this.getString(R.string.yes), this.getString(R.string.no),
				new ExitClickListener(this), new DialogDismissClickListener(this));
	}

	@Override
	protected void onDestroy() {
		if(this.dialog!=null) {
			this.dialog.dismiss();
		}
		this.hideHandler.removeMessages(1);
		super.onDestroy();
	}

	public void viewClickHandler(View view) {
		switch(view.getId()) {
			case R.id.settings_button:
				Intent settingsIntent = new Intent(this.context, SettingsActivity.class);
				settingsIntent.putExtra("game_running", true);
				this.startActivityForResult(settingsIntent, 301);
				break;
		}
	}
}
