/*
 * High score screen. onCreate builds the views and a loading dialog, shows or hides ads, then
 * starts a ScoreLoadTask given this screen. Tapping a level opens ScoreDetailActivity with level
 * 3, 4 or 5 under extra_level and request code 302, and a RESULT_OK reply makes the screen load
 * its scores again. onDestroy cancels any task, dismisses the dialog and drops the references it
 * holds.
 */
package com.fendario.game.puzzle.picture1.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendario.game.puzzle.picture1.BaseActivity;
import com.fendario.game.puzzle.picture1.R;
import com.fendario.game.puzzle.picture1.model.ImageInfo;
import com.fendario.game.puzzle.picture1.util.AppUtils;
import com.fendario.game.puzzle.picture1.util.Preferences;

public class ScoreActivity extends BaseActivity {
	
	Context context;
	
	/**
	 * Created with its message in initViews; onDestroy dismisses and clears it.
	 */
	ProgressDialog progressDialog;
	
	ImageInfo easyBest;
	ImageInfo mediumBest;	
	ImageInfo hardBest;
	
	TextView easyView;
	TextView mediumView;
	TextView hardView;
	
	private ScoreLoadTask loadTask;
	
	private RelativeLayout adContainer;
	
	private void updateAds() {
		if(Preferences.isAdsRemoved(this.context)) {
			this.adContainer.setVisibility(View.GONE);
		} else {
			this.adContainer.setVisibility(View.VISIBLE);
			AppUtils.showAds(this, this.adContainer);
		}
	}
	
	private void initViews() {
		this.adContainer = (RelativeLayout)this.findViewById(R.id.bottom_ads_view);
		this.easyView = (TextView)findViewById(R.id.easy_highscore_textview);
		this.mediumView = (TextView)findViewById(R.id.medium_highscore_textview);
		this.hardView = (TextView)findViewById(R.id.hard_highscore_textview);
		
		this.progressDialog = new ProgressDialog(this);
		this.progressDialog.setMessage(this.getResources().getString(R.string.loading_high_score));
	}
	
	/**
	 * Cancels any running load before starting a new one, so this screen holds at most one
	 * ScoreLoadTask and a reload after a reset replaces the older load; cancel(true) also lets
	 * that task's thread be interrupted.
	 */
	private void loadScores() {
		//Clean up
		if(this.loadTask!=null) {
			this.loadTask.cancel(true);
			this.loadTask = null;
		}
		this.loadTask = new ScoreLoadTask(this);
		this.loadTask.execute();
	}
	
    @Override 
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including the RESULT_CANCELED that back or the OK button leaves, keeps
        // the shown scores as they are.
        if(RESULT_OK==resultCode) {
			switch(requestCode) {
	        	// Score detail screen reported that its scores were reset
	        	case 302:
	        		this.loadScores();
	        		break;
	        }
        }
    }
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	this.setContentView(R.layout.score_layout);
    	this.context = this;
    	this.initViews();
    	this.updateAds();
    	this.loadScores();
    }
    
    @Override
    public void onDestroy() {
    	// This block runs once, while context is still set.
    	if(this.context!=null) {
    		
    		if(this.loadTask!=null) {
    			this.loadTask.cancel(true);
    			this.loadTask = null;
    		}
    		
    		if(this.progressDialog!=null) {
    			this.progressDialog.dismiss();
    			this.progressDialog = null;
    		}
    		
    		this.easyBest = null;
    		this.hardBest = null;
    		this.mediumBest = null;
    		this.context = null;
	    	super.onDestroy();
    	}
    }
    
    public void viewClickHandler(View view) {
    	switch(view.getId()) {
    		case R.id.easy_level_layout:
    			//Show Easy puzzle score detail
    			Intent easyIntent = new Intent(this.context, ScoreDetailActivity.class);
		        // ScoreDetailActivity maps 3 to the easy title and the easy_level key; the 4 and 5
		        // below map to medium and hard.
		        easyIntent.putExtra("extra_level", 3);
		        // 302 is the request code that onActivityResult checks before reloading.
		        this.startActivityForResult(easyIntent, 302);
    			break;
    			
    		case R.id.medium_level_layout:
    			//Show Medium puzzle score detail
    			Intent mediumIntent = new Intent(this.context, ScoreDetailActivity.class);
    			mediumIntent.putExtra("extra_level", 4);
		        this.startActivityForResult(mediumIntent, 302);
    			break;
    			
    		case R.id.hard_level_layout:
    			//Show Hard puzzle score detail
    			Intent hardIntent = new Intent(this.context, ScoreDetailActivity.class);
		        hardIntent.putExtra("extra_level", 5);
		        this.startActivityForResult(hardIntent, 302);
    			break;
    	}
    }
}
