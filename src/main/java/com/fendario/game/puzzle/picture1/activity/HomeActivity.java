/*
 * Start screen. onCreate inflates the layout, finds the ad container and shows or hides ads
 * according to the ads-removed preference. viewClickHandler opens the photo picker, score or
 * settings screen by the clicked view's id, and any other id does nothing.
 */
package com.fendario.game.puzzle.picture1.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.fendario.game.puzzle.picture1.BaseActivity;
import com.fendario.game.puzzle.picture1.R;
import com.fendario.game.puzzle.picture1.util.AppUtils;
import com.fendario.game.puzzle.picture1.util.Preferences;

public class HomeActivity extends BaseActivity {
	private Context context;
	private RelativeLayout adContainer;

	private void initViews() {
		this.adContainer = (RelativeLayout)this.findViewById(R.id.bottom_ads_view);
	}
	
	private void updateAds() {
		if(Preferences.isAdsRemoved(this.context)) {
			this.adContainer.setVisibility(View.GONE);
		} else {
			this.adContainer.setVisibility(View.VISIBLE);
			AppUtils.showAds(this, this.adContainer);
		}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.home_activity_layout);
    	this.context = this;
    	this.initViews();
    	// Must follow initViews, which sets adContainer.
    	this.updateAds();
    }
    
    @Override
    protected void onDestroy() {  
    	// Teardown runs only while context is set, so a second call skips it.
    	if(this.context!=null) {  		
    		this.adContainer = null;
    		this.context = null;
    		super.onDestroy();
    	}
    }
    
    /**
     * Public with a single View parameter, the form Android requires for a method named in a
     * layout's onClick attribute.
     */
    public void viewClickHandler(View view) {
 	   switch(view.getId()) {
 	   		case R.id.new_game_layout:
 	   			startActivity(new Intent(this.context,ChoosePhotosGridActivity.class));
 	   			break;
 	   			
 	   		case R.id.slidepuzzle_scores_layout:
 	   			startActivity(new Intent(this.context,ScoreActivity.class));
 	   			break;
 	   			
 	   		case R.id.setting_layout:
 	   			startActivity(new Intent(this.context,SettingsActivity.class));
 	   			break;
 	   }
    }
}
