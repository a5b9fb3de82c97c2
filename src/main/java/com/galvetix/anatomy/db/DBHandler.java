/*
 * Stores quiz results in a local SQLite table and reads back the latest ones. addScore inserts one
 * timestamped row per result, and getAllScores turns the last ten rows into display items
 * formatted as score/total.
 */
package com.galvetix.anatomy.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.galvetix.anatomy.model.DisplayResultItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * This class is used for database operations.
 */

public class DBHandler extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "anatomy_quiz.db";

    private static final String TABLE_SCORE = "table_score";

    private static final String KEY_ID_SCORE = "id";

    private static final String KEY_SCORE = "score";

    private static final String KEY_TOTAL_QUEST = "total_Question";

    private static final String KEY_DATE = "date";


    public DBHandler(Context ctx) {
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order fixes the indexes getAllScores reads: 1 date, 2 score, 3 total. Score and
        // total are TEXT, so stored ints come back as strings.
        String createScoreTable = "CREATE TABLE " + TABLE_SCORE + "(" + KEY_ID_SCORE + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_DATE + " DATETIME," + KEY_SCORE + " TEXT," + KEY_TOTAL_QUEST + " TEXT" + ")";
        db.execSQL(createScoreTable);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Recreating the table discards every stored score on a version change.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCORE);
        onCreate(db);
    }


    public void addScore(int lastscore, int totalQ) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        values.put(KEY_DATE, dateformat.format(date));
        values.put(KEY_SCORE, lastscore);
        values.put(KEY_TOTAL_QUEST, totalQ);

        db.insert(TABLE_SCORE, null, values);
        db.close();
    }

    public ArrayList<DisplayResultItem> getAllScores() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<DisplayResultItem> scoreList = null;
        try {
            scoreList = new ArrayList<DisplayResultItem>();
            // Highest ids are the newest inserts, so this yields at most ten results, newest
            // first.
            String selectQuery = "SELECT * FROM " + TABLE_SCORE + " ORDER BY " + KEY_ID_SCORE + " DESC LIMIT 10";

            Cursor cursor = db.rawQuery(selectQuery, null);


            // On an empty table the cursor is already after the last row, so an empty list is
            // returned.
            cursor.moveToFirst();
            Log.i("cursor size", cursor.getCount() + "");

            while (!cursor.isAfterLast()) {
                // This loop consumes every row and advances the cursor itself, so the outer loop
                // ends after one pass.
                for (int c = 0; c < cursor.getCount(); c++) {
                    DisplayResultItem resultItem = new DisplayResultItem();
                    resultItem.setDateTime(cursor.getString(1));
                    // For example, a stored score of 7 and total of 10 give "7/10".
                    resultItem.setScore(cursor.getString(2) + "/" + cursor.getString(3));

                    scoreList.add(resultItem);
                    Log.e("arraylist", "Score: " + scoreList);
                    cursor.moveToNext();
                }
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return scoreList;
    }


}
