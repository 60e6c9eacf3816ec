/*
 * Loads one level's score list off the UI thread and shows it in the activity's list. onPreExecute
 * shows the progress dialog, and doInBackground fills activity.scores and activity.selectedIndex.
 * onPostExecute then dismisses the dialog and pushes both values into the list adapter. Results
 * are written straight into the activity's fields rather than returned.
 */
package com.fendario.game.puzzle.picture1.activity;

import android.os.AsyncTask;

import com.fendario.game.puzzle.picture1.adapter.ScoreListAdapter;
import com.fendario.game.puzzle.picture1.database.ScoreStore;

/**
 * This class loads the score list for given level.
 */
public class ScoreDetailLoadTask extends AsyncTask<Void, Void, Boolean> {
    final ScoreDetailActivity activity;
    private String levelKey;
    public ScoreDetailLoadTask(
            ScoreDetailActivity activity, String levelKey) {
        super();
        this.activity = activity;
        this.levelKey = levelKey;
    }

    /**
     * Load the details of the score for given level. 
     */
    protected Boolean loadDetails(Void... params) {
        try { 
            // Any exception makes the result false, and fields written before the failure keep
            // their new values.
            activity.scores = ScoreStore.getScores(activity.context, this.levelKey);
            activity.selectedIndex = ScoreStore.getBestScoreValue(activity.scores);
        } catch (Exception eX) {
            return false;
        }
        return true;
    }

    protected void showResult(Boolean result) {
        // If the activity no longer has a context, nothing else runs, and the dialog is not
        // dismissed.
        if (activity.context == null) {
            return;
        }
        super.onPostExecute(result);
        activity.progressDialog.dismiss();
        // The success flag is not checked here, so the views are updated either way.
        updateViews();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return loadDetails(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showResult(result);
    }

    /**
     * Update the scores for the given level. If score is not found then updates 
     * the activity accordingly. 
     */
    private void updateViews() {
        // The adapter is created and attached only once, then reused on later runs.
        if (this.activity.adapter == null) {
            this.activity.adapter = new ScoreListAdapter(this.activity.context);
            this.activity.scoreList.setAdapter(this.activity.adapter);
        }
        this.activity.adapter.setSelectedPosition(this.activity.selectedIndex);
        this.activity.adapter.setScores(this.activity.scores);
        // A null score list switches the activity to its no-scores state.
        if (this.activity.scores == null) {
            this.activity.showNoScores();
        }
    }
}
