/*
 * Opens the local SQLite file CSSData.db at schema version 1. On creation it builds a single
 * table, css_style_sheet, whose rows hold a style_key, a style_type and blob style_data under an
 * autoincrement id.
 */
package com.tencent.videolite.android.mvvm.css;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class CssDatabaseHelper extends SQLiteOpenHelper {

    public CssDatabaseHelper(Context context) {
        super(context, "CSSData.db", null, 1);
    }

    public SQLiteDatabase openDatabase() {
        SQLiteDatabase db = null;
        // When opening fails, the error is only logged and null is returned, so callers must check
        // the result for null.
        try {
            db = getReadableDatabase();
        } catch (Exception e) {
            Log.e("SQLiteOpenHelper", e.getMessage());
        }
        return db;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the database file is first created, so this table is built once
        // per install.
        String sql = "CREATE TABLE css_style_sheet (_id integer primary key autoincrement,style_key text,style_type text,style_data Blob)";
        Log.i("SQLiteOpenHelper", sql);
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
