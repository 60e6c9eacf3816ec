/*
 * Handles clicks in the settings choice dialogs, where each option's row and its radio button
 * share one case. Difficulty options set the grid size, and start-location options set the values
 * 0, 1 and 2 for first, last and random. After a direct change, the activity's label is refreshed
 * and its dialog dismissed.
 */
package com.fendario.game.puzzle.picture1.activity;

import android.view.View;

import com.fendario.game.puzzle.picture1.R;
import com.fendario.game.puzzle.picture1.util.Preferences;

class SettingsClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	SettingsClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	// Difficulty levels are the grid sizes 3, 4 and 5.
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.easy:
		case R.id.easy_radiobutton:
			// During a game, a different level is not applied here but is routed to a confirmation
			// dialog carrying the new size. Picking the level that is already set does nothing and
			// leaves the dialog open.
			if (activity.gameRunning) {
				if (Preferences.getDifficultyLevel(activity.context) != 3) {
					activity.showConfirmationDialog(
							activity.getString(R.string.confirmation),
							activity.getString(R.string.difficulty_level_confirmation),
							activity.getString(R.string.yes),
							activity.getString(R.string.no), false, 3);
				}
			} else {
				// With no game running, the level is applied at once, and the label is refreshed
				// before the dialog closes.
				activity.setDifficulty(3);
				activity.updateDifficultyText();
				activity.dialog.dismiss();
			}
			break;
		case R.id.medium:
		case R.id.medium_radiobutton:
			if (activity.gameRunning) {
				if (Preferences.getDifficultyLevel(activity.context) != 4) {
					activity.showConfirmationDialog(
							activity.getString(R.string.confirmation),
							activity.getString(R.string.difficulty_level_confirmation),
							activity.getString(R.string.yes),
							activity.getString(R.string.no), false, 4);
				}
			} else {
				activity.setDifficulty(4);
				activity.updateDifficultyText();
				activity.dialog.dismiss();
			}
			break;
		case R.id.hard:
		case R.id.hard_radiobutton:
			if (activity.gameRunning) {
				if (Preferences.getDifficultyLevel(activity.context) != 5) {
					activity.showConfirmationDialog(
							activity.getString(R.string.confirmation),
							activity.getString(R.string.difficulty_level_confirmation),
							activity.getString(R.string.yes),
							activity.getString(R.string.no), false, 5);
				}
			} else {
				activity.setDifficulty(5);
				activity.updateDifficultyText();
				activity.dialog.dismiss();
			}
			break;
		case R.id.first:
		case R.id.first_radiobutton:
			// Location changes never ask for confirmation, even during a game.
			activity.setLocation(0);
			activity.updateLocationText();
			activity.dialog.dismiss();
			break;
		case R.id.last:
		case R.id.last_radiobutton:
			activity.setLocation(1);
			activity.updateLocationText();
			activity.dialog.dismiss();
			break;
		case R.id.random:
		case R.id.random_radiobutton:
			activity.setLocation(2);
			activity.updateLocationText();
			activity.dialog.dismiss();
			break;
		default:
			break;
		}
	}
}
