/*
 * Stores and reads puzzle scores in the Scores table through the shared ScoreDatabaseHelper,
 * mapping rows to ImageInfo. saveScore writes one row inside a transaction. getScores reads a
 * level's rows in cursor order and tags each with its index, and both best-score methods sort a
 * copy with ScoreComparator(true) and take the first entry. All methods are static synchronized,
 * so they run one at a time.
 */
package com.fendario.game.puzzle.picture1.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.fendario.game.puzzle.picture1.ScoreComparator;
import com.fendario.game.puzzle.picture1.model.ImageInfo;

import java.util.ArrayList;
import java.util.Collections;

public class ScoreStore {
    /**
     * Sorting a copy keeps the caller's list in its original order; the list must be non-null and
     * hold at least one ImageInfo, since get(0) is read unconditionally.
     */
    public static synchronized int getBestScoreValue(ArrayList list) {
        ArrayList sortedScores = new ArrayList<>(list);
        Collections.sort(sortedScores, new ScoreComparator(true));

        int score = 0;

        if (sortedScores != null) {
            // For lists from getScores, this is the best row's position.
            score = ((ImageInfo) sortedScores.get(0)).getPosition();
        }

        return score;
    }

    /**
     * Returns true only when the insert completes; an exception during the insert leaves the
     * transaction unmarked, so endTransaction rolls it back and false is returned.
     */
    public static synchronized boolean saveScore(final Context context,
                                                 final ImageInfo score) {
        boolean result = true;

        try {
            ScoreDatabaseHelper sDbHelper = ScoreDatabaseHelper.getInstance(context);
            SQLiteDatabase db = sDbHelper.getDatabase();

            db.beginTransaction();

            DatabaseUtils.InsertHelper helper = new DatabaseUtils.InsertHelper(
                    db, "Scores");

            // Column indexes are resolved once before prepareForInsert, and the bind calls use
            // them by index.
            final int levelIndex = helper.getColumnIndex("level");
            final int timeIndex = helper.getColumnIndex("time");
            final int secondsIndex = helper.getColumnIndex("seconds");
            final int movesIndex = helper.getColumnIndex("moves");
            final int hintTakenIndex = helper.getColumnIndex("hint_taken");

            try {
                db.setLockingEnabled(false);

                helper.prepareForInsert();
                // Each field goes to its column (hintTaken to hint_taken); getScores reads the
                // columns back the same way.
                helper.bind(levelIndex, score.getLevel());
                helper.bind(timeIndex, score.getTime());
                helper.bind(secondsIndex, score.getSeconds());
                helper.bind(movesIndex, score.getMoves());
                helper.bind(hintTakenIndex, score.getHintTaken());
                helper.execute();

                // Without this mark, endTransaction would roll the inserted row back.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            } finally {
                // Cleanup failures do not change the outcome
                try {
                    if (helper != null) {
                        helper.close();
                    }
                    db.setLockingEnabled(true);
                    db.endTransaction();
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            // Reached when getInstance, beginTransaction, InsertHelper setup or a column lookup
            // throws, before any value is bound.
            result = false;
        }

        return result;
    }

    /**
     * Deletes every row whose level equals the argument and returns true when at least one row was
     * removed; a null level becomes the text "null" through String.valueOf.
     */
    public static synchronized boolean deleteScores(final Context context,
                                                    final String level) {
        String where = "level=?";

        int result = ScoreDatabaseHelper.getInstance(context).delete(
                "Scores", where, new String[]{String.valueOf(level)});
        return result > 0;
    }

    /**
     * Returns null when the level has no rows, because getScores then returns null.
     */
    public static synchronized ImageInfo getBestScore(final Context context,
                                                      final String level) {
        ImageInfo bestScore = null;

        ArrayList list = getScores(context, level);
        if (null != list) {
            ArrayList sortedScores = new ArrayList<>(list);
            Collections.sort(sortedScores, new ScoreComparator(true));

            if (sortedScores != null) {
                bestScore = (ImageInfo) sortedScores.get(0);
            }
        }

        return bestScore;
    }

    /**
     * Returns null rather than an empty list when the cursor is null or has no rows, so callers
     * must check before use.
     */
    public static synchronized ArrayList getScores(final Context context,
                                           final String level) {
        ArrayList list = null;

        String where = "level=?";

        Cursor c = ScoreDatabaseHelper.getInstance(context).query(
                "Scores", null, where, new String[]{String.valueOf(level)}, null, null, null);

        if (c != null && c.getCount() > 0) {
            list = new ArrayList<>();

            // A new cursor sits before the first row, so it must be moved before the first read.
            c.moveToFirst();

            for (int i = 0; i < c.getCount(); i++) {
                ImageInfo s = new ImageInfo();
                s.setLevel(c.getString(c.getColumnIndex("level")));
                s.setTime(c.getString(c.getColumnIndex("time")));
                // seconds and moves are INTEGER columns but are read with getString, so ImageInfo
                // receives their text forms.
                s.setSeconds(c.getString(c.getColumnIndex("seconds")));
                s.setMoves(c.getString(c.getColumnIndex("moves")));
                s.setHintTaken(c.getString(c.getColumnIndex("hint_taken")));

                // Position records the row's place in cursor order, starting at 0.
                s.setPosition(i);
                list.add(s);
                c.moveToNext();
            }
        }
        if (c != null) {
            c.close();
        }

        return list;
    }
}
