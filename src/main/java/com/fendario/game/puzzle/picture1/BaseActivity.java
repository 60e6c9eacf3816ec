/*
 * Common base for the app's screens. onCreate fixes the orientation and adds each new instance to
 * a list shared by all instances. onDestroy reverses this: it cancels any dialog, removes the
 * instance from that list and clears its context before the platform's own teardown.
 */
package com.fendario.game.puzzle.picture1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.fendario.game.puzzle.picture1.activity.SlidePuzzleActivity;

import java.util.ArrayList;

public class BaseActivity extends Activity {

	private AlertDialog dialog;
	private boolean dialogShown;
	private Context activityContext;
	
	/**
	 * Static, so it spans every screen in the process; it stays null until the first onCreate
	 * creates it.
	 */
	private static ArrayList activityStack;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	// Every screen except the slide puzzle is locked to portrait unless adsEnabled is set
    	if(!(this instanceof SlidePuzzleActivity)) {
    		if(!PhotoPuzzleApplication.adsEnabled)
    			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    	}
    	
    	if(activityStack==null) {
    		activityStack = new ArrayList<BaseActivity>();
    	}
    	activityStack.add(this);
    	this.activityContext = this;
    }
	
	@Override
    protected void onDestroy() {
    	// Cancelled and cleared before super.onDestroy, so the finished screen keeps no dialog
    	// reference.
    	if(this.dialog!=null) {
    		this.dialog.cancel();
    		this.dialog = null;
    	}
    	
    	if(activityStack!=null) {
    		if(activityStack.contains(this)) {
    			activityStack.remove(this);
    		}
    	}
    	this.activityContext = null;
    	super.onDestroy();
    }
    
    @Override
    public void onSaveInstanceState(Bundle bundle) {
    	super.onSaveInstanceState(bundle);
    	bundle.putBoolean("dialog_shown", this.dialogShown);
    }
}
