/*
 * Photo picker screen. onCreate inflates the layout, sets a cancelled result as the default, wires
 * the grid and the ad bar, then fills the grid from the PhotoRepository singleton's list.
 * Chartboost is set up last in onCreate and follows the screen through onStart, onStop, onDestroy
 * and back presses, while grid taps go to a PhotoItemClickListener given this screen.
 */
package com.fendario.game.puzzle.picture1.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.fendario.game.puzzle.picture1.BaseActivity;
import com.fendario.game.puzzle.picture1.R;
import com.fendario.game.puzzle.picture1.adapter.PhotoGridAdapter;
import com.fendario.game.puzzle.picture1.photo.PhotoRepository;
import com.fendario.game.puzzle.picture1.util.AppUtils;
import com.fendario.game.puzzle.picture1.util.Preferences;

import java.util.ArrayList;

public class ChoosePhotosGridActivity extends BaseActivity {
	
	Context context;
	private PhotoGridAdapter adapter;
	private GridView gridView;
	private TextView errorView;
	private View bottomContainer;
	
	private RelativeLayout adContainer;
	
	private ArrayList photos;
	/**
	 * Shared Chartboost instance, fetched at the end of onCreate and used by every lifecycle
	 * handler below.
	 */
	private Chartboost chartboost;
	
	@Override
	public void onBackPressed() {
		// Back handling in the base class runs only when Chartboost has no ad open to close.
		if(!this.chartboost.onBackPressed()) {
			super.onBackPressed();
		}
	}
	
	private void showPhotos() {
		// With a null or empty list nothing is touched, so the error and bottom views keep the
		// visibility the layout gives them.
		if(this.photos!=null && this.photos.size()>0) {
			// The adapter is built once and reused; later calls only swap its list.
			if(this.adapter==null) {
				this.adapter = new PhotoGridAdapter(this.context);
				this.gridView.setAdapter(this.adapter);
			}
			this.adapter.setPhotos(this.photos);
			this.bottomContainer.setVisibility(View.VISIBLE);
			this.errorView.setVisibility(View.GONE);
		}
	}
	
	private void updateAds() {
		// When ads are not removed, AppUtils places them inside this container.
		if(Preferences.isAdsRemoved(this.context)) {
			this.adContainer.setVisibility(View.GONE);
		} else {
			this.adContainer.setVisibility(View.VISIBLE);
			AppUtils.showAds(this, this.adContainer);
		}
	}
	
	private void initViews() {
		this.adContainer = (RelativeLayout)this.findViewById(R.id.bottom_ads_view);
		this.bottomContainer = this.findViewById(R.id.bottom_container_view);
		this.errorView = (TextView)this.findViewById(R.id.error_textview);
		this.gridView = (GridView)this.findViewById(R.id.grid_view);
		this.gridView.setOnItemClickListener(new PhotoItemClickListener(this));
		// Runs after adContainer is looked up, since updateAds uses it.
		this.updateAds();
	}
	    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.choose_favorite_photos_layout);
		// This is the caller's result until another one is set.
		this.setResult(RESULT_CANCELED);
		this.context = this;
		this.initViews();
		this.photos = PhotoRepository.getInstance().getPhotos();
		this.showPhotos();
		
		this.chartboost = Chartboost.sharedChartboost();
		this.chartboost.onCreate(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE", null);
 	}
	
    @Override
    public void onDestroy() {
    	// context serves as a guard, so the teardown inside runs once, while context is still set.
    	if(this.context!=null) {
    		this.context = null;
    		this.chartboost.onDestroy(this);
	    	super.onDestroy();
    	}
    }

	@Override
	protected void onStart() {
		super.onStart();
		this.chartboost.onStart(this);
		this.chartboost.startSession();
	}

	@Override
	protected void onStop() {
		super.onStop();
		this.chartboost.onStop(this);
	}
}
