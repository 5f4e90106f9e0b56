/*
 * Stores templates in a single SQLite table and reads them back as TemplateModel objects through
 * one shared instance. init must run first to create the helper; until then getLatestRecorder,
 * getAllRecorder and getModel return null and insertOrUpdateList returns without writing, while
 * isExist works on whatever database it is handed. Reads only return rows whose state is 0, newest
 * updateTime first. insertOrUpdateList writes a batch in one transaction, using the private
 * getModel on the same connection to choose between inserting, updating to a higher version or
 * skipping, then passes the batch to the attached DbObserver. The query and write methods are
 * synchronized on the instance, so calls from different threads run one at a time.
 */
package com.tencent.qqlive.modules.template.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.tencent.qqlive.modules.template.TLog;

import java.util.ArrayList;
import java.util.List;

/**
 * TemplateDao   模板表数据访问者
 */
public class TemplateDao
{
    private static final String TAG = "TemplateDao";
    private Context mContext;

    /**
     * Table and column names are shared by the schema SQL, the queries and the ContentValues keys;
     * CREATE TABLE IF NOT EXISTS never alters a table already on disk, so a rename here must still
     * match existing database files.
     */
    private static final String TAB_NAME = "template";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_VERSION = "version";
    private static final String COLUMN_STATE = "state";
    private static final String COLUMN_UPDATE_TIME = "updateTime";
    private static final String COLUMN_CODE = "code";
    /**
     * Null until init; the public read and write methods check it and bail out.
     */
    private TemplateDbHelper mDbHelper;
    /**
     * Holds a single listener; a later attach replaces the earlier one.
     */
    private DbObserver mDbObserver;

    private TemplateDao(){}

    /**
     * The instance is created when Singleton is first loaded, and JVM class initialization makes
     * that happen once even when first calls are concurrent.
     */
    public static TemplateDao getInstance(){
        return TemplateDao.Singleton._instance;
    }

    public static class Singleton {
        public static TemplateDao _instance = new TemplateDao();

        private Singleton() {}
    }

    /**
     * Receives the batch passed to insertOrUpdateList after its write attempt.
     */
    public interface DbObserver{
        void onDataChanged(List<TemplateModel> list);
    }

    /**
     * 绑定数据变更监听
     * @param dbObserver
     */
    public void attachDataChangeObserver(DbObserver dbObserver){
        mDbObserver = dbObserver;
    }

    /**
     * Creates the helper with the given database name; calling it again replaces the helper with a
     * new one.
     */
    public void init(Context context, String dbName) {
        mContext = context;
        mDbHelper = new TemplateDbHelper(mContext, dbName);
    }

    public String getTableName()
    {
        return TAB_NAME;
    }

    /**
     * With the five columns below this yields CREATE TABLE IF NOT EXISTS template (id INTEGER
     * PRIMARY KEY,state INTEGER,version INTEGER,updateTime INTEGER,code TEXT);.
     */
    public synchronized String getCreateTableSqlCommend() {
        String[] columns = new String[] {
                COLUMN_ID + " INTEGER PRIMARY KEY",
                COLUMN_STATE + " INTEGER",
                COLUMN_VERSION + " INTEGER",
                COLUMN_UPDATE_TIME + " INTEGER",
                COLUMN_CODE + " TEXT",
        };
        StringBuffer CREATE = new StringBuffer("CREATE TABLE IF NOT EXISTS " + getTableName() + " (");
        // Commas go after every column but the one at index 4, so this bound must follow the array
        // length if columns are added.
        for (int i = 0; i <= 4; i++) {
            if (i != 4) {
                CREATE.append(columns[i]);
                CREATE.append(",");
            } else {
                CREATE.append(columns[i]);
            }
        }
        CREATE.append(");");
        return CREATE.toString();
    }

    public synchronized String getDropTableSqlCommend() {
        return "DROP TABLE IF EXISTS " + getTableName();
    }

    /**
     * 获取最近一条未删除数据
     * @return TemplateModel
     */
    public synchronized TemplateModel getLatestRecorder() {
        if(mDbHelper == null){
            return null;
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = mDbHelper.getWritableDatabase();
            // Filters on state 0, sorts by updateTime descending and keeps one row, giving the
            // most recently updated state-0 row.
            String sql = "SELECT * FROM" + " "
                    + getTableName() + " "
                    + "WHERE" + "(state =?)" + " "
                    + "ORDER BY" + " "
                    + COLUMN_UPDATE_TIME + " "
                    + "DESC LIMIT 1" + " ";
            String[] args = new String[] {
                    String.valueOf(0)
            };
            cursor = sqLiteDatabase.rawQuery(sql, args);
            if (cursor.moveToFirst()) {
                // Columns are looked up by name, so the column order returned by SELECT * does not
                // matter.
                long id = cursor.getLong(cursor.getColumnIndex(COLUMN_ID));
                int version = cursor.getInt(cursor.getColumnIndex(COLUMN_VERSION));
                int state = cursor.getInt(cursor.getColumnIndex(COLUMN_STATE));
                long updateTime = cursor.getLong(cursor.getColumnIndex(COLUMN_UPDATE_TIME));
                String code = cursor.getString(cursor.getColumnIndex(COLUMN_CODE));
                TemplateModel templateModel = new TemplateModel(id, version, state, updateTime, code);
                return templateModel;
            }
        } catch (Exception error) {
            // Any failure, including a missing table, is logged and becomes null, the same result
            // as no matching row.
            TLog.d(TAG, error.toString());
            return null;
        } finally {
            // The cursor is closed on every path, including the early return inside the try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 批量插入或更新模板数据
     * @param list
     */
    public synchronized void insertOrUpdateList(List<TemplateModel> list){
        if(mDbHelper == null){
            return;
        }
        try {
            SQLiteDatabase db = mDbHelper.getWritableDatabase();
            // One transaction covers the whole batch: a throw from any row skips
            // setTransactionSuccessful, so endTransaction rolls back every row written before it.
            db.beginTransaction();
            try {
            // For a null list setTransactionSuccessful is not reached, so the empty transaction
            // ends as a rollback.
            if(list != null){
                for(TemplateModel templateModel:list){
                    ContentValues cv = new ContentValues();
                    cv.put(COLUMN_ID, templateModel.id);
                    cv.put(COLUMN_VERSION, templateModel.version);
                    cv.put(COLUMN_STATE, templateModel.state);
                    cv.put(COLUMN_CODE, templateModel.code);
                    cv.put(COLUMN_UPDATE_TIME, templateModel.updateTime);

                    // The lookup runs on the same db, so it sees rows written earlier in this
                    // batch; it only matches state-0 rows.
                    TemplateModel model = getModel(templateModel.id, db);
                    // With no state-0 row the insert uses REPLACE, so a row with the same id but
                    // another state is overwritten instead of raising a key conflict; for example
                    // id 7 stored with state 1 is replaced by the incoming id 7.
                    if(model == null){
                        TLog.d(TAG, "insertData " + cv.toString());
                        db.insertWithOnConflict(getTableName(), null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                    }else if(model.version < templateModel.version){
                        TLog.d(TAG, "updateData " + cv);
                        db.update(getTableName(), cv, COLUMN_ID + "=?", new String[]{String.valueOf(templateModel.id)});
                    }
                }
                db.setTransactionSuccessful();
            }
            } finally {
                db.endTransaction();
            }
        } catch (Exception error){
            TLog.d(TAG, error.toString());
        }
        // The observer runs after the transaction has ended and outside the write's try block, so
        // an exception it throws is only logged; it receives the list as passed in, including
        // entries that were skipped.
        try{
            if(mDbObserver != null && list != null && list.size() > 0){
                mDbObserver.onDataChanged(list);
            }
        }catch (Exception e){
            TLog.e(TAG, e);
        }
    }

    /**
     * 获取所有模板数据
     * @return List<TemplateModel>
     */
    public synchronized List<TemplateModel> getAllRecorder(){
        if(mDbHelper == null){
            return null;
        }
        Cursor cursor = null;
        try{
            SQLiteDatabase db = mDbHelper.getWritableDatabase();
            // Same filter and order as getLatestRecorder, without the limit.
            String sql = "SELECT * FROM" + " "
                    + getTableName() + " "
                    + "WHERE" + " " + "(" + COLUMN_STATE + "=?" + ")" + " "
                    + "ORDER BY" + " "
                    + COLUMN_UPDATE_TIME + " "
                    + "DESC" + " ";
            String[] args = new String[] {
                    String.valueOf(0)
            };
            cursor = db.rawQuery(sql, args);
            List<TemplateModel> list = new ArrayList<TemplateModel>();
            // No matching rows gives an empty list, whereas a missing helper or any exception
            // gives null, so callers must handle both.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long id = cursor.getLong(cursor.getColumnIndex(COLUMN_ID));
                    int version = cursor.getInt(cursor.getColumnIndex(COLUMN_VERSION));
                    int state = cursor.getInt(cursor.getColumnIndex(COLUMN_STATE));
                    long updateTime = cursor.getLong(cursor.getColumnIndex(COLUMN_UPDATE_TIME));
                    String code = cursor.getString(cursor.getColumnIndex(COLUMN_CODE));
                    TemplateModel templateModel = new TemplateModel(id, version, state, updateTime, code);
                    list.add(templateModel);
                } while (cursor.moveToNext());
            }
            return list;
        } catch (Exception error) {
            TLog.d(TAG, error.toString());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 检测数据是否存在
     * @param id
     * @param db
     */
    public synchronized boolean isExist(long id, SQLiteDatabase db) {
        // Matches the id regardless of state, unlike getModel; the caller supplies db and keeps
        // ownership of it.
        Cursor cursor = null;
        int count = 0;
        try {
            String sql = "SELECT " + COLUMN_ID + " FROM " + getTableName() + " WHERE (" + COLUMN_ID + "=?)";
            String[] args = new String[] { String.valueOf(id) };
            cursor = db.rawQuery(sql, args);
            count = cursor.getCount();
        } catch (Exception error) {
            // On a query error count stays 0, so false is returned.
            Log.e(TAG, error.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count > 0 ? true : false;
    }

    /**
     * 根据数据id获取单条数据
     * @param id
     * @return TemplateModel
     */
    public synchronized TemplateModel getModel(long id){
        if(mDbHelper == null){
            return null;
        }
        // Opens the database through the helper and delegates to the private overload, which turns
        // its own query errors into null.
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        try {
            return getModel(id, db);
        }catch (Exception e){
            TLog.e(TAG, e);
            return null;
        }
    }

    /**
     * 根据数据id获取单条数据
     * @param id
     * @param database
     * @return TemplateModel
     */
    private synchronized TemplateModel getModel(long id, SQLiteDatabase database) {
        Cursor cursor = null;
        try {
            // Filters on both state 0 and id; because id is the primary key at most one row can
            // match, so the ORDER BY and LIMIT do not change the result.
            String sql = "SELECT * FROM" + " "
                    + getTableName() + " "
                    + "WHERE" + " " + "(" + COLUMN_STATE + "=?" + " AND " + COLUMN_ID + "=?" + ")" + " "
                    + "ORDER BY" + " "
                    + COLUMN_UPDATE_TIME + " "
                    + "DESC LIMIT 1";
            String[] args = new String[] {
                    String.valueOf(0),
                    String.valueOf(id)
            };
            cursor = database.rawQuery(sql, args);
            if (cursor.moveToFirst()) {
                long moduleId = cursor.getLong(cursor.getColumnIndex(COLUMN_ID));
                int version = cursor.getInt(cursor.getColumnIndex(COLUMN_VERSION));
                int state = cursor.getInt(cursor.getColumnIndex(COLUMN_STATE));
                long updateTime = cursor.getLong(cursor.getColumnIndex(COLUMN_UPDATE_TIME));
                String code = cursor.getString(cursor.getColumnIndex(COLUMN_CODE));
                TemplateModel templateModel = new TemplateModel(moduleId, version, state, updateTime, code);
                return templateModel;
            }
        } catch (Exception error) {
            TLog.d(TAG, error.toString());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
