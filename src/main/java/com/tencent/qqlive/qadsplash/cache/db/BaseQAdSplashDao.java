/*
 * Builds the create and drop SQL for one table from a subclass's table name and ordered column
 * map, with an autoincrement _id key always placed first; the default upgrade hook does nothing.
 */
package com.tencent.qqlive.qadsplash.cache.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedHashMap;

public abstract class BaseQAdSplashDao implements IQAdSplashDao {

    private static final String COL_ID = "_id";
    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        sql.append(getTableName())
                .append(" (")
                .append(COL_ID).append(" integer primary key autoincrement,");
        LinkedHashMap<String, String> columns = getColumns();
        int index = 0;
        // LinkedHashMap keeps insertion order, so columns appear as declared; each gets a trailing
        // comma except the last, which closes the list with ')', so at least one column is
        // required, e.g. ...order_id varchar(256),...,h5_ready integer default 0).
        for (String columnName : columns.keySet()) {

            sql.append(columnName)
                    .append(" ")
                    .append(columns.get(columnName))
                    .append(index < columns.size() - 1 ? "," : ")");
            index++;
        }

        db.execSQL(sql.toString());
    }

    public abstract LinkedHashMap<String, String> getColumns();

    @Override
    public void onDrop(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + getTableName());
    }

    @Override
    public void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
