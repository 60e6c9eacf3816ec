/*
 * Shows the saved scores for one level. The number in the extra_level extra picks the title and
 * the store key, and a ScoreDetailLoadTask is started for that key. The reset button deletes that
 * level's scores through ScoreStore and returns RESULT_OK, so the caller reloads, while the OK
 * button only closes.
 */
package com.fendario.game.puzzle.picture1.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendario.game.puzzle.picture1.BaseActivity;
import com.fendario.game.puzzle.picture1.R;
import com.fendario.game.puzzle.picture1.adapter.ScoreListAdapter;
import com.fendario.game.puzzle.picture1.database.ScoreStore;
import com.fendario.game.puzzle.picture1.util.AppUtils;
import com.fendario.game.puzzle.picture1.util.Preferences;

import java.util.ArrayList;

public class ScoreDetailActivity extends BaseActivity {
	
	Context context;
	
	ProgressDialog progressDialog;
	
	ScoreListAdapter adapter;
	private ScoreDetailLoadTask loadTask;
	
	private Button resetButton;
	private Button okButton;
	private RelativeLayout adContainer;
	private TextView titleView;
	
	ListView scoreList;
	
	ArrayList scores;
	private TextView noScoreView;
	int selectedIndex;
	
	/**
	 * Set from extra_level with a default of 3; updateTitle only handles 3, 4 and 5, and any other
	 * value leaves levelKey null.
	 */
	private int level;
	/**
	 * The same key goes to the load task and to ScoreStore.deleteScores, so reading and resetting
	 * touch the same level.
	 */
	private String levelKey;

	private void loadScores(String level) {
		//Clean up
		if(this.loadTask!=null) {
			this.loadTask.cancel(true);
			this.loadTask = null;
		}
		this.loadTask = new ScoreDetailLoadTask(this, level);
		this.loadTask.execute();
	}
	
	/**
	 * It has to run before loadScores in onCreate, because it is what sets levelKey.
	 */
	private void updateTitle() {
		if(3==this.level) {
			this.titleView.setText(R.string.easy_level_score);
			levelKey = "easy_level";
		} else if(4==this.level) {
			this.titleView.setText(R.string.medium_level_score);
			levelKey = "medium_levelD";
		} else if(5==this.level) {
			this.titleView.setText(R.string.hard_level_score);
			levelKey = "hard_level";
		}
	}
	
	private void updateAds() {
		if(Preferences.isAdsRemoved(this.context)) {
			this.adContainer.setVisibility(View.GONE);
		} else {
			this.adContainer.setVisibility(View.VISIBLE);
			AppUtils.showAds(this, this.adContainer);
		}
	}
	
	private void initViews() {
		this.adContainer = (RelativeLayout)findViewById(R.id.bottom_ads_view);
		this.resetButton = (Button)findViewById(R.id.reset_button);
		this.okButton = (Button)findViewById(R.id.ok_button);
		this.noScoreView = (TextView)findViewById(R.id.no_scorefound_textview);
		this.titleView = (TextView)findViewById(R.id.title);
		
		this.scoreList = (ListView)findViewById(R.id.list_view);
		
		this.progressDialog = new ProgressDialog(this);
		this.progressDialog.setMessage(this.getResources().getString(R.string.loading_scorelist));
	}
	
	/**
	 * Hides the reset and OK buttons along with the list, so with no scores there is nothing to
	 * reset or confirm.
	 */
	public void showNoScores() {
		this.resetButton.setVisibility(View.GONE);
		this.okButton.setVisibility(View.GONE);
		this.scoreList.setVisibility(View.GONE);
		this.noScoreView.setVisibility(View.VISIBLE);		
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	this.setContentView(R.layout.score_detail_layout);
    	this.context = this;
    	// RESULT_CANCELED stays unless reset replaces it, so back and OK both tell ScoreActivity
    	// not to reload.
    	this.setResult(RESULT_CANCELED);
    	
    	Intent intent = this.getIntent();
    	if(intent!=null) {
    		this.level = intent.getIntExtra("extra_level", 3);
    	}
    	
    	this.initViews();
    	this.updateAds();
    	this.updateTitle();
    	// levelKey comes from updateTitle just above, so these calls must stay in this order.
    	this.loadScores(this.levelKey);
    }
    
    @Override
    public void onDestroy() {
    	if(this.context!=null) {
    		// Cancel and release happen only while context is set, so a repeated onDestroy does
    		// nothing.
    		if(this.loadTask!=null) {
    			this.loadTask.cancel(true);
    			this.loadTask = null;
    		}
    		
    		if(this.adapter!=null) {
    			// release drops the adapter's list, inflater and context.
    			this.adapter.release();
    			this.adapter = null;
    		}
    		
    		if(this.progressDialog!=null) {
    			this.progressDialog.dismiss();
    			this.progressDialog = null;
    		}
    		this.resetButton = null;
    		this.okButton = null;
    		
    		this.adContainer = null;
    		
    		this.titleView = null;
    		this.noScoreView = null;
    		this.context = null;
	    	super.onDestroy();
    	}
    }
    
    public void viewClickHandler(View view) {
    	switch(view.getId()) {
    		case R.id.reset_button:
    			// Runs on the main thread before finish; the RESULT_OK after it makes
    			// ScoreActivity reload.
    			ScoreStore.deleteScores(this.context, this.levelKey);
    			this.setResult(RESULT_OK);
    			this.finish();
    			break;
    			
    		case R.id.ok_button:
    			this.finish();
    			break;
	    }
    }
}
