/*
 * Fetches the best score for the easy, medium and hard levels in the background and shows each one
 * as a high-score line in the activity. The progress dialog is shown in onPreExecute and dismissed
 * in onPostExecute. Between the two, the three results are stored in the activity's easyBest,
 * mediumBest and hardBest fields, and the views are then updated from those fields.
 */
package com.fendario.game.puzzle.picture1.activity;

import android.os.AsyncTask;
import android.view.View;

import com.fendario.game.puzzle.picture1.R;
import com.fendario.game.puzzle.picture1.database.ScoreStore;

/**
 * This class loads the best score of each difficulty level. 
 */
public class ScoreLoadTask extends AsyncTask<Void, Void, Boolean> {
    final ScoreActivity activity;
    public ScoreLoadTask(
            ScoreActivity activity) {
        super();
        this.activity = activity;
    }

    protected Boolean loadScores(Void... params) {
        try {
            // The level keys are used exactly as written. A failure on any of them skips the
            // remaining lookups and returns false, leaving the later fields as they were.
            activity.easyBest = ScoreStore.getBestScore(activity.context, "easy_level");
            activity.mediumBest = ScoreStore.getBestScore(activity.context, "medium_levelD");
            activity.hardBest = ScoreStore.getBestScore(activity.context, "hard_level");
        } catch (Exception eX) {
            eX.printStackTrace();
            return false;
        }

        return true;
    }


    protected void showResult(Boolean result) {
        // Without a context, the dialog stays up and no view changes.
        if (activity.context == null) {
            return;
        }
        super.onPostExecute(result);
        activity.progressDialog.dismiss();
        updateScoreViews();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return loadScores(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showResult(result);
    }

    /**
     * Each level's line is visible only when a best score exists, and then shows the localized
     * label followed by getTime(). Otherwise the line is removed from the layout with GONE.
     */
    private void updateScoreViews() {
        if (activity.easyBest != null) {
            activity.easyView.setVisibility(View.VISIBLE);
            activity.easyView.setText(activity.getString(R.string.high_score) + " " + activity.easyBest.getTime());
        } else {
            activity.easyView.setVisibility(View.GONE);
        }
        if (activity.mediumBest != null) {
            activity.mediumView.setVisibility(View.VISIBLE);
            activity.mediumView.setText(activity.getString(R.string.high_score) + " " + activity.mediumBest.getTime());
        } else {
            activity.mediumView.setVisibility(View.GONE);
        }
        if (activity.hardBest != null) {
            activity.hardView.setVisibility(View.VISIBLE);
            activity.hardView.setText(activity.getString(R.string.high_score) + " " + activity.hardBest.getTime());
        } else {
            activity.hardView.setVisibility(View.GONE);
        }
    }
}
