/*
 * Handles a tap on a photo grid cell by saving the tapped position to preferences and then
 * starting SlidePuzzleActivity, so the choice is stored before the puzzle screen opens.
 */
package com.fendario.game.puzzle.picture1.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fendario.game.puzzle.picture1.util.Preferences;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {

	final ChoosePhotosGridActivity activity;

	PhotoItemClickListener(ChoosePhotosGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Preferences.savePhotoPosition(activity.context, position);
		Intent slideIntent = new Intent(activity.context,
				SlidePuzzleActivity.class);
		activity.startActivity(slideIntent);
	}

}
