/*
 * Shared helper for the Scores SQLite database that holds one writable connection, which
 * ScoreStore reads and writes through. getInstance builds the helper lazily and reopens the
 * connection if it has been closed, and delete and query forward straight to that connection.
 */
package com.fendario.game.puzzle.picture1.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ScoreDatabaseHelper extends SQLiteOpenHelper {
    private static ScoreDatabaseHelper instance;

    private SQLiteDatabase database;

    /**
     * Passed to SQLiteOpenHelper; raising it makes the next open call onUpgrade.
     */
    public static int version = 1;

    private ScoreDatabaseHelper(Context context) {
        super(context, "photopuzzle1.db", null, version);
        // Opening here creates the file and runs onCreate on first use, before any caller receives
        // the instance.
        database = getWritableDatabase();
    }

    public static ScoreDatabaseHelper getInstance(Context context) {
        // Only the first caller's context builds the helper; contexts passed later are ignored.
        if (instance == null) {
            instance = new ScoreDatabaseHelper(context);
        }

        if (!instance.database.isOpen()) {
            instance.database = instance.getWritableDatabase();
        }

        return instance;
    }

    /**
     * Creates the Scores table with the columns ScoreStore binds and reads; onUpgrade reruns this
     * step, which keeps an existing table.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS Scores (level TEXT, time TEXT, seconds INTEGER, moves INTEGER, hint_taken TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    public int delete(String tableName, String whereClause, String[] whereArgs) {
        return database.delete(tableName, whereClause, whereArgs);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
