/*
 * Shows a settings screen whose rows toggle sound, vibration and hint flags, open pickers for an
 * empty-location option and a difficulty level, share a link and open store pages, with each
 * choice written straight to Preferences. viewClickHandler routes clicks by view id. Each toggle
 * flips a cached boolean and saves it, then re-reads Preferences through a restore method, so the
 * checkbox and the field both match what was stored. The pickers are Dialogs built from inflated
 * layouts and held in the one dialog field. onCreate records the difficulty at entry, and
 * onBackPressed returns RESULT_OK when the stored level has changed.
 */
package com.fendario.game.puzzle.picture1.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendario.game.puzzle.picture1.BaseActivity;
import com.fendario.game.puzzle.picture1.PhotoPuzzleApplication;
import com.fendario.game.puzzle.picture1.R;
import com.fendario.game.puzzle.picture1.util.AppUtils;
import com.fendario.game.puzzle.picture1.util.Preferences;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SettingsActivity extends BaseActivity {

	/**
	 * Set to this in onCreate; every Preferences call and inflater lookup goes through it, and
	 * onDestroy clears it last.
	 */
	Context context;
	/**
	 * The option or confirmation dialog currently on screen, or null; each show method dismisses
	 * the old one before assigning a new one.
	 */
	Dialog dialog;
	/**
	 * Taken from the game_running intent extra; stays false when the intent or the extra is
	 * absent.
	 */
	boolean gameRunning;
	boolean difficultyDialogShown;

	private static final String ADS_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	
	/**
	 * These point into whichever location layout was inflated last and are null until
	 * showEmptyLocationDialog runs, so setLocation needs that dialog to have been built first.
	 */
	private RadioButton firstLocationRadio;
	private RadioButton lastLocationRadio;
	private RadioButton randomLocationRadio;
	/**
	 * Same rule for the difficulty radios: they exist only after showDifficultyDialog has inflated
	 * its layout.
	 */
	private RadioButton easyRadio;
	private RadioButton mediumRadio;
	private RadioButton hardRadio;
	
	private CheckBox soundCheckBox;
	private CheckBox vibrationCheckBox;
	private CheckBox hintCheckBox;
	
	private TextView locationTextView;
	private TextView difficultyTextView;
	
	/**
	 * Cached copies of the stored flags, refreshed by the restore methods; the toggles flip these
	 * caches, not the checkbox state.
	 */
	private boolean soundEnabled;
	private boolean vibrationEnabled;
	private boolean hintEnabled;
	/**
	 * Difficulty stored when the screen first opened; onBackPressed compares the current stored
	 * level against it.
	 */
	private int initialDifficulty;
	private RelativeLayout bottomAdsView;
	
	private int locationOption = 0; // 0:First ; 1:Last ; 2:Random
	private int difficultyLevel = 0; // 3:Easy ; 4:Medium ; 5:Hard
	
	public InterstitialAd interstitialAd ;
	
	/**
	 * Listener to the radio buttons and rows of the option dialogs
	 */
	private View.OnClickListener clickListener = new SettingsClickListener(this); 
	
	/**
	 * Wraps a plain-text ACTION_SEND in a chooser, so the user picks the target app even if a
	 * default is set; title becomes the subject.
	 */
	private void shareText(String title, String text) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, title);
		share.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(share, getString(R.string.share_via)));
	}
		
	/**
	 * Shows Set difficulty to Easy/Medium/Hard level Popup dialog....
	 */
	private void showDifficultyDialog(String title, String message, String positiveText, String negativeText, boolean cancellable)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View currentLayout =inflater.inflate(R.layout.difficulty_custem_dialog, null);
		
		TextView tvTitle = (TextView) currentLayout.findViewById(R.id.title_textview);
		tvTitle.setText(title);
		
		// The radio fields are reassigned to this layout's views so setDifficulty acts on what is
		// shown. Each radio and its enclosing row get the same listener, so a tap on either
		// reaches it.
		easyRadio  =(RadioButton) currentLayout.findViewById(R.id.easy_radiobutton);
		mediumRadio  =(RadioButton) currentLayout.findViewById(R.id.medium_radiobutton);
		hardRadio =(RadioButton) currentLayout.findViewById(R.id.hard_radiobutton);
		
		RelativeLayout easy = (RelativeLayout) currentLayout.findViewById(R.id.easy);
		RelativeLayout medium = (RelativeLayout) currentLayout.findViewById(R.id.medium);
		RelativeLayout hard = (RelativeLayout) currentLayout.findViewById(R.id.hard);
		
		
		easyRadio.setOnClickListener(clickListener);
		mediumRadio.setOnClickListener(clickListener);
		hardRadio.setOnClickListener(clickListener);
		easy.setOnClickListener(clickListener);
		medium.setOnClickListener(clickListener);
		hard.setOnClickListener(clickListener);
		
		// Checks the radio for the stored level and, through setDifficulty, saves that level
		// again; a stored value other than 3, 4 or 5 leaves every radio unchecked.
		restoreDifficulty();
		
		// Only one option dialog exists at a time: any previous one is dismissed before it is
		// replaced, so dialog always refers to the dialog on screen.
		if(dialog != null) {
			dialog.dismiss();
			dialog = null ;
		}
		
		// Full-screen translucent theme without a title bar; the inflated layout supplies the
		// title text.
		dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(currentLayout);
				
		// Outside touches do not close the dialog, so it closes only through its listeners or a
		// later dismiss.
		dialog.setCanceledOnTouchOutside(false);
		// Handler to the back key pressed on Dialog Box.
		
		dialog.setOnKeyListener(new SettingsPopupKeyListener(this));
		// Only the difficulty picker gets a dismiss listener; the location picker below does not.
		dialog.setOnDismissListener(new DialogDismissListener(this));
		dialog.show();
	}
	
	/**
	 * Shows Empty Location Popup Dialog with 3 Options First/Last/Random.
	 */
	private void showEmptyLocationDialog(String title, String message, String positiveText, String negativeText, boolean cancellable)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View currentLayout =inflater.inflate(R.layout.empty_location_custem_dialog, null);
		
		TextView tvTitle = (TextView) currentLayout.findViewById(R.id.title_textview);
		tvTitle.setText(title);
	
		firstLocationRadio  =(RadioButton) currentLayout.findViewById(R.id.first_radiobutton);
		lastLocationRadio  =(RadioButton) currentLayout.findViewById(R.id.last_radiobutton);
		randomLocationRadio =(RadioButton) currentLayout.findViewById(R.id.random_radiobutton);
		RelativeLayout first= (RelativeLayout) currentLayout.findViewById(R.id.first);
		RelativeLayout last = (RelativeLayout) currentLayout.findViewById(R.id.last);
		RelativeLayout random = (RelativeLayout) currentLayout.findViewById(R.id.random);
		
		//add listeners to the radio buttons
		firstLocationRadio.setOnClickListener(clickListener);
		lastLocationRadio.setOnClickListener(clickListener);
		randomLocationRadio.setOnClickListener(clickListener);
		first.setOnClickListener(clickListener);
		last.setOnClickListener(clickListener);
		random.setOnClickListener(clickListener);
		
		// Must come after the radio fields are assigned above, because setLocation writes to them.
		restoreLocation();
		
		if(dialog != null) {
			dialog.dismiss();
			dialog = null ;
		}
		
		dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(currentLayout);
				
		dialog.setCanceledOnTouchOutside(false);
		// Handler to the back key pressed on Dialog Box.
		
		dialog.setOnKeyListener(new SettingsOptionsKeyListener(this));
		dialog.show();
		
		
		
	}
	
	/**
	 * Shows Confirmation Popup Dialog with Yes/No buttons.
	 */
	final void showConfirmationDialog(String title, String message, String positiveText, String negativeText, boolean cancellable, int difficulty ) {
		// The difficulty argument is handed to the OK button's DifficultyClickListener rather than
		// saved here.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View currentLayout =inflater.inflate(R.layout.confirmation_dialog_view, null);
		
		TextView tvTitle = (TextView) currentLayout.findViewById(R.id.title_textview);
		TextView tvMessage = (TextView) currentLayout.findViewById(R.id.message_textview);
		Button okButton = (Button) currentLayout.findViewById(R.id.ok_button);
		Button cancelButton = (Button) currentLayout.findViewById(R.id.cancel_button);

		// Any dialog still open, such as the difficulty picker, is dismissed first, and dismissing
		// it runs that dialog's dismiss listener.
		if(dialog != null) {
			dialog.dismiss();
			dialog = null ;
		}
		dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(currentLayout);
		dialog.setOnKeyListener(new SettingsBackKeyListener(this));		
		dialog.setCanceledOnTouchOutside(false);
		tvTitle.setText(title);
		tvMessage.setText(
				message
				
				);
		// With cancellable true, only the OK button shows, labelled positiveText; otherwise both
		// show, with negativeText on the cancel button.
		if((cancellable)) {
			
			okButton.setText(positiveText);
			cancelButton.setVisibility(View.GONE);
		} else {
			
			okButton.setText(positiveText);
			cancelButton.setText( negativeText);
		}
		okButton.setOnClickListener(new DifficultyClickListener(this, difficulty));
		cancelButton.setOnClickListener(new SettingsDismissClickListener(this));
		dialog.show();
	}
	
	/**
	 * Updates the google Ads status.
	 */
	private void updateBottomAds()
	{
		// When ads have been removed, the banner container is hidden and AppUtils.showAds is never
		// called.
		boolean isPremiumUser = Preferences.isAdsRemoved(context);
		if(isPremiumUser) {
			bottomAdsView.setVisibility(View.GONE);
		} else {
			AppUtils.showAds(this, bottomAdsView);
			bottomAdsView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * This method gets the references of views from the application.
	 */
	private void initViews()
	{
		// findViewById searches the content view, so this must run after setContentView in
		// onCreate.
		bottomAdsView = (RelativeLayout) findViewById(R.id.bottom_ads_view);
		soundCheckBox =(CheckBox) findViewById(R.id.sound_checkbox);	
		vibrationCheckBox =(CheckBox) findViewById(R.id.vibration_checkbox);	
		hintCheckBox =(CheckBox) findViewById(R.id.show_hint_checkbox);		
		locationTextView = (TextView) findViewById(R.id.choose_location_textview);
		difficultyTextView = (TextView) findViewById(R.id.difficulty_selected_textview);
		// Both ad steps check Preferences.isAdsRemoved, so the interstitial and the banner follow
		// the same setting.
		loadAds();
		updateBottomAds();
		
		// The restore calls set the checkboxes and also seed the cached flags, so the first toggle
		// flips from the stored value.
		restoreSound();
		restoreVibration();
		restoreHint();
		
		updateLocationText();
		updateDifficultyText();
	}

	private void loadAds() {
		// An interstitial ad is built only when online and ads have not been removed. Otherwise
		// interstitialAd stays null.
		if(AppUtils.isNetworkConnected(context) && !Preferences.isAdsRemoved(context) ) {
			
			interstitialAd = new InterstitialAd(this);
		    interstitialAd.setAdUnitId(ADS_ID);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    interstitialAd.loadAd(adRequest);
		    interstitialAd.setAdListener(new SettingsAdListener(this));
			
		} 		
	}

	/**
	 * This method opens the list of free games by publisher name
	 */
	private void openDeveloperPage()
	{
		// Tries the Play Store app's market: search by publisher first. ActivityNotFoundException
		// means no installed app handles market: links, so the same search opens as a web URL
		// instead.
		try{
			Intent intent = new Intent(Intent.ACTION_VIEW, 
					Uri.parse("market://search?q=pub:Example+Studio"));
			startActivity(intent);
		} catch(ActivityNotFoundException ex){
			String url = String.format("https://play.google.com/store/apps/developer?id=%s&hl=en", "Example+Studio");
			Intent intent = new Intent(Intent.ACTION_VIEW, 
					Uri.parse(url));
			startActivity(intent);
		}
	}
	
	private void restoreLocation()
	{
		// Each branch calls setLocation, which also writes the value back. A stored value outside
		// 0 to 2 touches no radio, and locationOption keeps the raw value.
		this.locationOption = Preferences.getEmptyLocation(context);
		if (0 == locationOption) {
			setLocation(locationOption);
		}else {
			if (1 == locationOption) {
				setLocation(locationOption);

			} else if (2 == locationOption) {
				setLocation(locationOption);
			}
		}
	}
	
	private void restoreDifficulty()
	{
		this.difficultyLevel = Preferences.getDifficultyLevel(context);
		if (3 == difficultyLevel) {
			setDifficulty(this.difficultyLevel);
		} else if (4 == difficultyLevel) {
			setDifficulty(this.difficultyLevel);
		} else if (5 == difficultyLevel) {
			setDifficulty(this.difficultyLevel);
		}
	}
	
	/**
	 * This method toggles sound
	 */
	private void toggleSound(){
		// The order is flip, save, re-read. When the checkbox itself was tapped, Android has
		// already toggled it, and restoreSound then sets it to the saved value, which is the same
		// new state.
		soundEnabled = !soundEnabled;
		Preferences.saveSoundEnabled(context, soundEnabled);
		restoreSound();
	}
	
	/**
	 * This method toggles vibration
	 */
	private void toggleVibration(){
		vibrationEnabled = !vibrationEnabled;
		Preferences.saveVibrateStatus(context, vibrationEnabled);
		restoreVibration();
	}
	
	/**
	 * This method toggles the hint status
	 */
	private void toggleHint(){
		// Writes true or false to match the flipped cache, then restoreHint syncs the checkbox
		// from the store.
		hintEnabled= !hintEnabled;
		if(hintEnabled) {
			Preferences.saveShowHintEnabled(context, true);
		}else { 
			Preferences.saveShowHintEnabled(context, false);
		}
		restoreHint();
	}
	
	/**
	 * This method opens the game page
	 */
	private void openGamePage()
	{
		// Opens this app's own listing by package name, with an http web URL as the fallback when
		// no app handles market: links.
		try{
			Intent intent = new Intent(Intent.ACTION_VIEW, 
					Uri.parse("market://details?id=" + context.getPackageName()));
			startActivity(intent);
		} catch(ActivityNotFoundException ex){
			Intent intent = new Intent(Intent.ACTION_VIEW, 
					Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
			startActivity(intent);
		}
	}
	
	protected void restoreSound()
	{
		// Reads the stored flag twice, once for the checkbox and once for the cache; both reads
		// come from the same stored value.
		if( Preferences.isSoundEnabled(context) ) {
			soundCheckBox.setChecked(true);
		} else {
			soundCheckBox.setChecked(false);
		}
		soundEnabled = Preferences.isSoundEnabled(context);
	}

	protected void setLocation(int locationOpt){
		// For 0 to 2, exactly one radio ends up checked. The save runs on every call, including
		// calls from restoreLocation. Example: setLocation(2) checks random, unchecks first and
		// last, and stores 2.
		if (locationOpt == 0) {
			firstLocationRadio.setChecked(true);
			lastLocationRadio.setChecked(false);
			randomLocationRadio.setChecked(false);
		} else if (locationOpt == 1) {
			lastLocationRadio.setChecked(true);
			firstLocationRadio.setChecked(false);
			randomLocationRadio.setChecked(false);
		} else if(locationOpt == 2) {
			randomLocationRadio.setChecked(true);
			firstLocationRadio.setChecked(false);
			lastLocationRadio.setChecked(false);
		}
		
		this.locationOption = locationOpt;
		Preferences.saveEmptyLocation(context, locationOption);
		
	} 

	protected void restoreVibration()
	{
		if( Preferences.isVibrateEnabled(context) ) {
			vibrationCheckBox.setChecked(true);
		} else {
			vibrationCheckBox.setChecked(false);
		}
		vibrationEnabled = Preferences.isVibrateEnabled(context);
	}
	
	protected void setDifficulty(int difficultyOption){
		// Example: setDifficulty(4) checks medium, unchecks easy and hard, then stores 4. Values
		// outside 3 to 5 change no radio but are still stored.
		if (difficultyOption == 3) {
			easyRadio.setChecked(true);
			mediumRadio.setChecked(false);
			hardRadio.setChecked(false);
		} else if (difficultyOption == 4) {
			mediumRadio.setChecked(true);
			easyRadio.setChecked(false);
			hardRadio.setChecked(false);
		} else if(difficultyOption == 5) {
			hardRadio.setChecked(true);
			easyRadio.setChecked(false);
			mediumRadio.setChecked(false);
		}
		
		this.difficultyLevel = difficultyOption;
		Preferences.saveDifficultyLevel(context, difficultyLevel);
	}
	
	protected void restoreHint()
	{
		if( Preferences.isShowHintEnabled(context) ) {
			hintCheckBox.setChecked(true);
		} else {
			hintCheckBox.setChecked(false);
		}
		hintEnabled = Preferences.isShowHintEnabled(context);
	}
	
	protected void updateLocationText(){

		// Reads the stored value rather than locationOption, so it shows the last save; an unknown
		// value leaves the previous text in place.
		final int locationOpt = Preferences.getEmptyLocation(context);
		if (locationOpt == 0) {
			locationTextView.setText(getString(R.string.first_location));
		} else if (locationOpt == 1) {
			locationTextView.setText(getString(R.string.last_location));
		} else if(locationOpt == 2) {
			locationTextView.setText(getString(R.string.random_location));
		}
	}
	
	protected void updateDifficultyText(){
		// Maps 3, 4 and 5 to the easy, medium and hard strings; any other value leaves the text
		// unchanged.
		final int difficultylvl = Preferences.getDifficultyLevel(context);
		if (difficultylvl == 3) {
			difficultyTextView.setText(getString(R.string.easy_level));
		} else if (difficultylvl == 4) {
			difficultyTextView.setText(getString(R.string.medium_level));
		} else if(difficultylvl == 5) {
			difficultyTextView.setText(getString(R.string.hard_level));
		}
	}
	
	
	@Override
	public void onBackPressed() {
		// initialDifficulty is read in onCreate and kept across recreation. If the stored level
		// differs from it, the caller gets RESULT_OK so it can react to the change. Otherwise the
		// default back handling runs.
		if (initialDifficulty == Preferences.getDifficultyLevel(context)) {
			// Example: the screen opened at 3 and the stored level is still 3, so default back
			// runs. If the stored level is now 5, the else branch sets RESULT_OK and finishes.
			super.onBackPressed();
		}else {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	/* Attaching layout xml to the Activity */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, which looks its views up here.
		setContentView(R.layout.setting);
		context = this;
		
		Intent intent = getIntent();
		if(intent != null) {
			gameRunning = intent.getBooleanExtra("game_running", false);
		}
		
		
		initViews();
		// Read after initViews, which does not change the difficulty. This is the baseline that
		// onBackPressed compares against; a recreation keeps the first one.
		initialDifficulty = Preferences.getDifficultyLevel(context);
		if (savedInstanceState != null) {
			// After recreation, the saved baseline replaces the value just read, so a level
			// changed before rotation still counts as a change on back.
			initialDifficulty = savedInstanceState.getInt("initial_difficulty", initialDifficulty);
			difficultyDialogShown = savedInstanceState.getBoolean("difficulty_dialog_shown");
			
			//reopen the difficulty dialog if it was showing
			if(difficultyDialogShown){
				// Rebuilding the picker also re-syncs its radios from the stored level through
				// restoreDifficulty.
				showDifficultyDialog(getString(R.string.difficulti_level), null, null, null, false);
			}
		}
	}

	@Override
	public void onDestroy() {
		if (context != null) {
			if (dialog != null) {
				// Dismissing here keeps the dialog from outliving the activity's window.
				dialog.dismiss();
				dialog = null;
			}
			interstitialAd = null;
			firstLocationRadio = null;
			lastLocationRadio = null;
			randomLocationRadio = null;
			easyRadio = null;
			mediumRadio = null;
			hardRadio = null;
			soundCheckBox = null;
			vibrationCheckBox = null;
			hintCheckBox = null;
			locationTextView = null;
			context = null;
			super.onDestroy();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreate to reopen the difficulty dialog and keep the level baseline.
		outState.putBoolean("difficulty_dialog_shown", difficultyDialogShown);
		outState.putInt("initial_difficulty", initialDifficulty);
	}
	
	/**
	 * This method handles view on click event.
	 */
	public void viewClickHandler(View view) {
		// Ids not listed do nothing. A row layout and its checkbox call the same toggle, so a tap
		// on either flips the setting once.
		switch (view.getId()) {
		case R.id.difficulty_layout:
			showDifficultyDialog(getString(R.string.difficulti_level), null, null, null, false);
			// Set after showing, so onSaveInstanceState records it and onCreate can rebuild the
			// picker after recreation.
			difficultyDialogShown = true;
			break;
		case R.id.sound_layout:
			toggleSound();
			break;
		case R.id.sound_checkbox:
			toggleSound();
			break;
		case R.id.vibration_layout:
			toggleVibration();
			break;
		case R.id.vibration_checkbox:
			toggleVibration();
			break;
		case R.id.show_hint_layout:
			toggleHint();
			break;
		case R.id.show_hint_checkbox:
			toggleHint();
			break;
		case R.id.empty_location_layout:	
			showEmptyLocationDialog(getString(R.string.empty_location), null, null, null, false);
			break;
			
		case R.id.share_layout:
			// The subject comes from resources and the body is the application's share URL.
			shareText(getString(R.string.share_subject), PhotoPuzzleApplication.getShareUrl());
			break;
			
		case R.id.moreapp_layout:
			openDeveloperPage();
			break;
		case R.id.help_layout:
			openGamePage();
			break;
		}
	}


}
