package com.tencent.qqlive.modules.template.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the template database; the table's schema comes from {@link TemplateDao}, and an upgrade
 * drops and recreates it.
 */
class TemplateDbHelper extends SQLiteOpenHelper {
    private static final int DB_VERSION = 1;

    TemplateDbHelper(Context context, String dbName) {
        super(context, dbName, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TemplateDao.getInstance().getCreateTableSqlCommend());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(TemplateDao.getInstance().getDropTableSqlCommend());
        onCreate(db);
    }
}
