/*
 * SQLite helper storing one encoded parameter string per package name in table apkList. A single
 * lazily created instance opens a writable database in its constructor. If that open fails the
 * field stays null, and every save, delete and query returns false or null. saveParams encodes the
 * map with AdUtil.encodeParams and updates an existing row or inserts a new one; queryParams
 * decodes the first matching row back into ReportParams. All three lock on the class object, so
 * the check-then-write in saveParams never interleaves with another call through this class.
 */
package com.tencent.qqlive.adcache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 按包名保存广告下载上报参数的数据库
 */
public class ApkAdDownloadDb extends SQLiteOpenHelper {
    private static final String TAG = "QAdApkAdDownloadDBManager";
    //数据库名称
    private static final String DB_NAME = "apkAdDownload.db";
    private static final int VERSION = 1;
    /**
     * volatile so the double-checked locking in getInstance never lets another thread see a
     * half-built instance.
     */
    private static volatile ApkAdDownloadDb instance = null;
    //可写数据库
    private SQLiteDatabase database = null;

    //构造函数
    protected ApkAdDownloadDb(Context context) {
        //参数：上下文，数据名称，CursorFactory(可空),数据库版本
        super(context, DB_NAME, null, VERSION);
        try {
            // On first use this creates the file and calls onCreate; a failure is only logged and
            // leaves database null.
            database = this.getWritableDatabase();
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        }
    }

    public static ApkAdDownloadDb getInstance() {
        if (instance == null) {
            synchronized (ApkAdDownloadDb.class) {
                if (instance == null) {
                    instance = new ApkAdDownloadDb(AdEnvironment.getApplication());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        //创建表的sql语句
        String sql = " create table apkList(_id integer primary key autoincrement,packageName text,extraParams text) ";
        // packageName has no unique constraint; saveParams keeps one row per package by updating
        // when a row already exists.
        sqLiteDatabase.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    //插入或更新一条数据，同一包名覆盖
    public boolean saveParams(String packageName, ReportParams params) {
        // Rejects null params, an empty map or an empty package name without touching the
        // database.
        if (params == null || AdUtil.isEmpty(params.params) || TextUtils.isEmpty(packageName)) {
            return false;
        }
        String extraParams = AdUtil.encodeParams(params.params);
        if (TextUtils.isEmpty(extraParams)) {
            return false;
        }
        synchronized (ApkAdDownloadDb.class) {
            if (database != null) {
                try {
                    //值的保存情况
                    boolean isExist = false;
                    //Cursor返回一个游标
                    //参数：表名，列名，where字句，where字句的对应值，groupby，having，orderby
                    Cursor cursor = database.query("apkList", null, "packageName = ? ", new String[]{packageName}, null, null, null);
                    // The cursor is used only to test for an existing row and is closed before
                    // writing.
                    if (cursor != null) {
                        if (cursor.getCount() > 0) {
                            isExist = true;
                        }
                        cursor.close();
                    }

                    //Content保存数据值
                    ContentValues values = new ContentValues();
                    values.put("extraParams", extraParams);
                    //如果保存了这个值覆盖更新值
                    //db是个SQLiteDatabase,通过insert()，update()，delete() 来操作数据库中的数据
                    //参数：表名，列名(一般传null)，保存的内容用Content或者map
                    if (isExist) {
                        // update returns the number of changed rows, so zero means failure.
                        int result = database.update("apkList", values, "packageName = ?", new String[]{packageName});
                        if (result > 0) {
                            return true;
                        }
                        return false;
                    }
                    //没有则直接insert()插入进去
                    values.put("packageName", packageName);
                    // insert returns -1 on error, otherwise the new row id.
                    long result = database.insert("apkList", null, values);
                    if (result == -1) {
                        return false;
                    }
                    return true;
                } catch (Exception e) {
                    QAdLog.e(TAG, e);
                }
            }
        }
        return false;
    }

    /**
     * The name is not checked here; the method returns true only if at least one row was removed,
     * so a missing row gives false.
     */
    public boolean deleteParams(String packageName) {
        synchronized (ApkAdDownloadDb.class) {
            if (database != null) {
                try {
                    //参数：表名，条件，条件里？对应的值
                    int result = database.delete("apkList", "packageName = ?", new String[]{packageName});
                    if (result > 0) {
                        return true;
                    }
                } catch (Exception e) {
                    QAdLog.e(TAG, e);
                }
            }
            return false;
        }
    }

    public ReportParams queryParams(String packageName) {
        synchronized (ApkAdDownloadDb.class) {
            ReportParams result = null;
            if (database != null) {
                try {
                    Cursor cursor = database.query("apkList", null, "packageName = ? ", new String[]{packageName}, null, null, null);
                    if (cursor == null) {
                        return null;
                    }
                    //对象遍历，读取数据库信息
                    if (cursor.moveToNext()) {
                        //获取column某一列，cursor是一个对象
                        //getColumnIndex(String str)根据str返回index(第多少个参数位)
                        String extraParams = cursor.getString(cursor.getColumnIndex("extraParams"));
                        result = new ReportParams(AdUtil.decodeParams(extraParams));
                    }
                    cursor.close();
                    return result;
                } catch (Exception e) {
                    QAdLog.e(TAG, e);
                }
            }
            return result;
        }
    }
}
