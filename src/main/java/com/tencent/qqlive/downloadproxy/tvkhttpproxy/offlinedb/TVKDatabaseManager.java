/*
 * Stores offline-download records and cached video info for several storage IDs. Each storage has
 * its own SQLite file, with a download_record table and a vinfo_cache table, plus an in-memory
 * cache of its records. The expected order is: setDataDir, then addDataBase to open a storage's
 * file, switchDataBase to make it current, and loadRecord to fill its cache. After that, every
 * table and cache method works only on the current storage ID. Database methods lock the singleton
 * instance and cache methods lock recordInfoMap; loadRecord and deleteRecord take the instance
 * lock first and the map lock inside it.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offline.TVKOfflineManager;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDownloadProxyHelper;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.tencent.qqlive.utils.TVKUtils;

public class TVKDatabaseManager
{
    private static final String FILE_NAME = "TVKDatabaseManager";

    private static final String TAG = "tpproxy_offline";
    // 全局操作类
    static private TVKDatabaseManager databaseManger = null;
    // 数据库文件目录
    private String dataDir = "";

    // 用户标识
    private String curStorageId;

    // 缓存所有视频记录
    private final Map<String, Map<String, TVKRecordInfo>> recordInfoMap = new HashMap<>();

    // 离线数据库
    private final Map<String, SQLiteDatabase> mDatabase = new HashMap<>();

    private static final String RECORD_COL_RECORD_ID = "record_id";        // recordID
    private static final String RECORD_COL_VID = "vid";              // 视频id
    private static final String RECORD_COL_FORMAT = "format";           // 视频格式
    private static final String RECORD_COL_DATA = "data";             // 扩展字段,包含视频名字，剧集url等信息
    private static final String RECORD_COL_STATE = "state";            // 下载状态
    private static final String RECORD_COL_CHARGE = "charge";           // 是否需要vip
    private static final String RECORD_COL_ERR_CODE = "errcode";          // 缓存错误码

    private static final String RECORD_COL_LAST_MOD_TIME = "last_modified_time";  // 最后修改时间

    private static final String RECORD_COL_EXT1 = "ext1";            // 备用字段1
    private static final String RECORD_COL_EXT2 = "ext2";

    /**
     * The vinfo table is keyed by the same record ID as download_record, so a record and its
     * cached video info are looked up with one ID.
     */
    private static final String VINFO_COL_RECORD_ID = "record_id";
    private static final String VINFO_COL_VINFO_XML = "vinfo_xml";
    private static final String VINFO_COL_STORAGE_ID = "storage_id";
    private static final String VINFO_COL_EXT1 = "ext1";

    private static final String VINFO_COL_EXT2 = "ext2";

    private static final String RECORD_TABLE_NAME = "download_record";


    private static final String VINFO_TABLE_NAME = "vinfo_cache";


    private TVKDatabaseManager()
    {

    }


    public static synchronized TVKDatabaseManager getInstace()
    {
        // Because the method is synchronized, two first calls cannot build two instances.
        if (databaseManger == null)
        {
            databaseManger = new TVKDatabaseManager();
        }
        return databaseManger;
    }

    // 增删改查用去前加synchronized，然后WHERE 后面加COL 条件即可

    /**
     * 创建表
     * @param database
     * @return
     */
    private synchronized int createTable(SQLiteDatabase database)
    {
        // Returns -1 for a null handle, -2 if the vinfo table could not be made and -3 for the
        // record table. The record table is not tried after a vinfo failure.
        if (database == null)
        {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "database is null");
            return -1;
        }
        try
        {
            // IF NOT EXISTS lets this run every time an existing file is reopened, leaving the
            // tables and rows already there untouched.
            String sql = "CREATE TABLE IF NOT EXISTS" +
                    " " +
                    VINFO_TABLE_NAME +
                    "(" +
                    VINFO_COL_RECORD_ID + " TEXT PRIMARY KEY NOT NULL, " +
                    VINFO_COL_VINFO_XML + " TEXT, " +
                    VINFO_COL_STORAGE_ID + " TEXT, " +
                    VINFO_COL_EXT1 + " TEXT, " +
                    VINFO_COL_EXT2 + " BIGINT)";
            database.execSQL(sql);
        } catch (Throwable e)
        {
            e.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "create table vinfo failed! err:" + e.toString());
            return -2;
        }

        try
        {
            // record_id is the primary key, so each record ID has at most one row per storage
            // file. The ext columns are created, but no method here writes them.
            String sql = "CREATE TABLE IF NOT EXISTS " + RECORD_TABLE_NAME +
                    "(" +
                    RECORD_COL_RECORD_ID + " TEXT PRIMARY KEY NOT NULL, " +
                    RECORD_COL_VID + " TEXT, " +
                    RECORD_COL_FORMAT + " TEXT, " +
                    RECORD_COL_DATA + " TEXT, " +
                    RECORD_COL_STATE + " INT, " +
                    RECORD_COL_CHARGE + " INT, " +
                    RECORD_COL_ERR_CODE + " INT, " +
                    RECORD_COL_LAST_MOD_TIME + " BIGINT, " +
                    RECORD_COL_EXT1 + " TEXT, " +
                    RECORD_COL_EXT2 + " TEXT)";
            database.execSQL(sql);
        } catch (Throwable e)
        {
            e.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "create table record failed! err:" + e.toString());
            return -3;
        }
        return 0;
    }

    /**
     * 用于切换用户时，添加数据库
     * 每个用户切换时执行
     * @param storageId
     * @return
     */
    public synchronized int addDataBase(String storageId)
    {
        // For example, a dataDir of /sdcard/tvk and storage ID u1 give /sdcard/tvk/u1_p2p.db.
        String path = String.format("%s/%s_p2p.db", dataDir, storageId);
        // A storage that is already open is left as it is, so repeated calls for the same ID
        // return 0 without reopening the file.
        if (mDatabase.get(storageId) == null)
        {
            try
            {
                File dir = new File(dataDir);
                File file = new File(path);
                try
                {
                    // The directory and an empty file are made first, so a failure at this step is
                    // reported as -1 with the path before SQLite is asked to open it.
                    if (!dir.exists())
                    {
                        dir.mkdirs();
                    }
                    if (!file.exists())
                    {
                        file.createNewFile();
                    }
                } catch (Throwable e)
                {
                    TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "create db failed! storageId:" + storageId + ", path:"
                            + path);
                    return -1;
                }

                // 打开或创建数据库
                SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(path, null);
                if (database == null)
                {
                    TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "add database failed! storageId:" + storageId + ", path:"
                            + path);
                    return -1;
                }

                // On a table failure the handle is closed and -2 returned. mDatabase only receives
                // a database after both tables exist.
                int ret = createTable(database);
                if (ret != 0)
                {
                    TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "add database exception! storageId:" + storageId + ", path:"
                            + path + ",ret" + ret);
                    database.close();
                    return -2;
                }
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "add database success, storageId:" + storageId);
                mDatabase.put(storageId, database);
            } catch (Throwable e)
            {
                e.printStackTrace();
                TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "add database exception! storageId:" + storageId + ", path:"
                        + path + ",err:" + e.toString());
                return -3;
            }
        }
        return 0;
    }

    /**
     * 删除数据库
     * @param storageId
     * @return
     */
    public synchronized int removeDataBase(String storageId)
    {
        // Only the handle is closed and dropped; the cached records and curStorageId stay. If the
        // same storage is added and switched to again, loadRecord sees its old map and does not
        // reread the table.
        SQLiteDatabase database = mDatabase.get(storageId);
        if (database != null)
        {
            database.close();
        }
        mDatabase.remove(storageId);
        return 0;
    }

    /**
     * 设置数据库文件目录
     * @param dataDir
     */
    public void setDataDir(String dataDir)
    {
        // Not synchronized; it only affects databases opened by later addDataBase calls.
        this.dataDir = dataDir;
    }

    /**
     * 切换用户时，切换数据表
     * 每个用户切换时执行。
     *@param curStorageId
     * @return
     */
    public synchronized int switchDataBase(String curStorageId)
    {
        TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "switch storage storageId:" + curStorageId);
        // An empty ID gives -1 and an ID that addDataBase has not opened gives -2; in both cases
        // the current storage stays as it was.
        if (curStorageId.isEmpty())
        {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "switch storage failed! storageId is null");
            return -1;
        }
        // 检查用户对应的数据库对象是否存在
        SQLiteDatabase database = mDatabase.get(curStorageId);
        if (database == null)
        {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "switch storage failed! not found database storageId:" +
                    curStorageId);
            return -2;
        }

        // 切换用户信息
        this.curStorageId = curStorageId;
        return 0;
    }

    /**
     * 获取当前的用户
     * @return
     */
    public String getCurStorageId()
    {
        // Read without a lock; null until the first successful switchDataBase.
        return curStorageId;
    }

    /**
     * 插入视频信息，0成功  非0失败
     * @param vinfo
     * @return
     */
    public synchronized int insertVinfo(TVKOfflineVideoInfo vinfo)
    {
        // Works as an upsert. An existing row is overwritten through updateVinfo and that result
        // returned, and a failed existence check gives -2. A new row gets the record ID, XML and
        // storage ID, with the ext columns left unset.
        SQLiteDatabase database = mDatabase.get(curStorageId);
        if (database == null || vinfo == null)
        {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "insert vinfo failed! database is null, storageId:" + curStorageId);
            return -1;
        }

        // 先检查是否已经存在，插入或更新
        int ret = isExistVinfo(vinfo.getRecordId());
        if (ret < 0)
        {
            return -2;
        }
        else if (ret == 1)
        {
            return updateVinfo(vinfo);
        }

        try
        {
            ContentValues values = new ContentValues();
            values.put(VINFO_COL_RECORD_ID, vinfo.getRecordId());
            values.put(VINFO_COL_VINFO_XML, vinfo.getVinfoXml());
            values.put(VINFO_COL_STORAGE_ID, vinfo.getStorageId());

            // The row ID that insert returns is not checked, so only a thrown exception turns into
            // -3.
            database.insert(VINFO_TABLE_NAME, null, values);
        } catch (Throwable e)
        {
            e.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "insert vinfo failed!" +
                    ", storageId:" + curStorageId +
                    ", err:" + e.toString());
            return -3;
        }
        return 0;
    }

    /**
     * 更新视频信息，0成功  非0失败
     * @param vinfo
     * @return
     */
    public synchronized int updateVinfo(TVKOfflineVideoInfo vinfo)
    {
        // All three columns are rewritten on the row whose record_id matches. When no row matches,
        // nothing changes and 0 is still returned.
        SQLiteDatabase database = mDatabase.get(curStorageId);
        if (database == null)
        {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "update vinfo failed! database is null, storageId:" + curStorageId);
            return -1;
        }

        try
        {
            ContentValues values = new ContentValues();
            values.put(VINFO_COL_RECORD_ID, vinfo.getRecordId());
            values.put(VINFO_COL_VINFO_XML, vinfo.getVinfoXml());
            values.put(VINFO_COL_STORAGE_ID, vinfo.getStorageId());

            database.update(VINFO_TABLE_NAME, values, VINFO_COL_RECORD_ID + "=?", new String[]{vinfo.getRecordId()});
        } catch (Throwable e)
        {
            e.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "update vinfo failed!" +
                    " recordId:" + vinfo.getRecordId() +
                    ", err:" + e.toString());
            return -2;
        }
        return 0;
    }

    /**
     * 删除视频信息，0成功  非0失败
     * @param recordID
     * @return
     */
    public synchronized int deleteVinfo(String recordID)
    {
        // Deleting an ID that has no row is not an error and returns 0. The in-memory record cache
        // is not touched.
        SQLiteDatabase database = mDatabase.get(curStorageId);
        if (database == null)
        {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "delete vinfo failed! database is null, storageId:" + curStorageId);
            return -1;
        }

        try
        {
            database.delete(VINFO_TABLE_NAME, VINFO_COL_RECORD_ID + "=?", new String[]{recordID});
        } catch (Throwable e)
        {
            e.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "delete vinfo failed!" +
                    " recordId" + recordID);
            return -2;
        }
        return 0;
    }

    /**
     * 插入缓存记录
     * @param recordInfo
     * @return
     */
    public synchronized int insertRecord(TVKRecordInfo recordInfo)
    {
        // An existing row is left untouched and reported as 0, so the record passed in is neither
        // written nor given a storage or timestamp. A -1 or -3 from the existence check is passed
        // back as is.
        SQLiteDatabase database = mDatabase.get(curStorageId);
        if (database == null)
        {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "insert record failed! database is null, storageId:" + curStorageId);
            return -1;
        }
        // 先检查是否已经存在，已存在则不改动
        int ret = isExistRecord(recordInfo.getRecordId());
        if (ret < 0)
        {
            return ret;
        }
        else if (ret == 1)
        {
            return 0;
        }

        // The storage ID and creation time are set on the object only; the row stores just the
        // eight columns below.
        recordInfo.setStorage(curStorageId);
        recordInfo.setCreateTimestamp(System.currentTimeMillis());
        try
        {
            ContentValues values = new ContentValues();
            values.put(RECORD_COL_RECORD_ID, recordInfo.getRecordId());
            values.put(RECORD_COL_VID, recordInfo.getVid());
            values.put(RECORD_COL_FORMAT, recordInfo.getFormat());
            values.put(RECORD_COL_DATA, recordInfo.getData());
            values.put(RECORD_COL_STATE, recordInfo.getState());
            // charge is stored as 1 or 0 and read back as an int by queryRecord and loadRecord.
            values.put(RECORD_COL_CHARGE, recordInfo.isCharge() ? 1 : 0);
            values.put(RECORD_COL_ERR_CODE, recordInfo.getErrCode());
            values.put(RECORD_COL_LAST_MOD_TIME, recordInfo.getLastModifiedTime());

            database.insert(RECORD_TABLE_NAME, null, values);
        } catch (Throwable e)
        {
            e.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "insert record failed!" +
                    ", storageId:" + curStorageId +
                    ", err:" + e.toString());
            return -2;
        }
        return 0;
    }

    /**
     * 更新缓存记录
     * @param recordInfo
     * @return
     */
    public synchronized int updateRecord(TVKRecordInfo recordInfo)
    {
        // Writes the same eight columns as insertRecord, matched by record ID. The cache is not
        // touched, and a missing row gives 0 with no change. verifyOfflineRecords calls this for
        // each cached record.
        SQLiteDatabase database = mDatabase.get(curStorageId);
        if (database == null)
        {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "update vinfo failed! database is null, storageId:" + curStorageId);
            return -1;
        }

        try
        {
            ContentValues values = new ContentValues();
            values.put(RECORD_COL_RECORD_ID, recordInfo.getRecordId());
            values.put(RECORD_COL_VID, recordInfo.getVid());
            values.put(RECORD_COL_FORMAT, recordInfo.getFormat());
            values.put(RECORD_COL_DATA, recordInfo.getData());
            values.put(RECORD_COL_STATE, recordInfo.getState());
            values.put(RECORD_COL_CHARGE, recordInfo.isCharge() ? 1 : 0);
            values.put(RECORD_COL_ERR_CODE, recordInfo.getErrCode());
            values.put(RECORD_COL_LAST_MOD_TIME, recordInfo.getLastModifiedTime());

            database.update(RECORD_TABLE_NAME, values,
                    RECORD_COL_RECORD_ID + "=?", new String[]{recordInfo.getRecordId()});
        } catch (Throwable e)
        {
            e.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "update vinfo failed!" +
                    " recordId:" + recordInfo.getRecordId() +
                    ", err:" + e.toString());
            return -2;
        }
        return 0;
    }

    /**
     * 删除缓存记录
     * @param recordID
     * @return
     */
    public synchronized int deleteRecord(String recordID)
    {
        // Deletes the row first, then the cache entry. -2 means the row was not deleted. -3 means
        // the row was deleted, but the current storage had no loaded cache or no cached entry with
        // this ID.
        SQLiteDatabase database = mDatabase.get(curStorageId);
        if (database == null)
        {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "delete record failed! database is null, storageId:" + curStorageId);
            return -1;
        }

        try
        {
            database.delete(RECORD_TABLE_NAME, RECORD_COL_RECORD_ID + "=?", new String[]{recordID});
        } catch (Throwable e)
        {
            e.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "delete vinfo failed!" +
                    " recordId" + recordID);
            return -2;
        }

        // 删除对应内存记录
        if (removeRecord(recordID) != 0)
        {
            return -3;
        }

        return 0;
    }

    /**
     * 删除内存记录
     * @param recordID
     * @return
     */
    private int removeRecord(String recordID)
    {
        // Locks only the map, not the instance; deleteRecord calls it while already holding the
        // instance lock. Returns -1 when the current storage has no loaded cache and -2 when the
        // ID is not cached.
        synchronized (recordInfoMap)
        {
            Map<String, TVKRecordInfo> infoMap = recordInfoMap.get(curStorageId);
            if (infoMap == null)
            {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "not found record map, storage:" + curStorageId);
                return -1;
            }

            TVKRecordInfo info = infoMap.remove(recordID);
            if (info == null)
            {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "not found record map, record:" + recordID);
                return -2;
            }
        }

        return 0;
    }

    /**
     * 查询缓存记录
     * @param recordID
     * @param infoOut
     * @return
     */
    public synchronized int queryRecord(String recordID, TVKRecordInfo infoOut)
    {
        // Fills infoOut from the table, not the cache. When no row matches it returns 0 and leaves
        // infoOut as it was, so the return code alone does not tell found from not found. Any
        // exception gives -3, and the cursor is closed on every path.
        SQLiteDatabase database = mDatabase.get(curStorageId);
        if (database == null)
        {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "query record failed! database is null, storageId:" + curStorageId);
            return -1;
        }

        Cursor cursor = null;
        try
        {
            cursor = database.query(RECORD_TABLE_NAME,
                    new String[]{RECORD_COL_RECORD_ID, RECORD_COL_VID, RECORD_COL_FORMAT,
                            RECORD_COL_DATA, RECORD_COL_STATE, RECORD_COL_CHARGE,
                            RECORD_COL_ERR_CODE, RECORD_COL_LAST_MOD_TIME},
                    RECORD_COL_RECORD_ID + "=?",
                    new String[]{recordID},
                    null, null, null);

            if (cursor.getCount() <= 0)
            {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "query record empty, recordId:" + recordID);
                return 0;
            }
            TVKRecordInfo info = (infoOut == null ? new TVKRecordInfo() : infoOut);
            // record_id is the primary key, so at most one row matches and only the first is read.
            if (cursor.moveToFirst())
            {
                info.setRecordId(cursor.getString(cursor.getColumnIndex(RECORD_COL_RECORD_ID)));
                info.setVid(cursor.getString(cursor.getColumnIndex(RECORD_COL_VID)));
                info.setFormat(cursor.getString(cursor.getColumnIndex(RECORD_COL_FORMAT)));
                info.setData(cursor.getString(cursor.getColumnIndex(RECORD_COL_DATA)));
                info.setState(cursor.getInt(cursor.getColumnIndex(RECORD_COL_STATE)));
                info.setCharge(cursor.getInt(cursor.getColumnIndex(RECORD_COL_CHARGE)));
                info.setErrCode(cursor.getInt(cursor.getColumnIndex(RECORD_COL_ERR_CODE)));
                info.setLastModifiedTime(cursor.getLong(cursor.getColumnIndex(RECORD_COL_LAST_MOD_TIME)));
            }
            // 不重复查询，（查一条即可）

        } catch (Throwable e)
        {
            e.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "query record failed!" +
                    " recordId:" + recordID +
                    ",err:" + e.toString());
            return -3;
        } finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * 创建内存记录
     * @param vid
     * @param format
     * @param recordId
     * @param extra
     * @return
     */
    public TVKRecordInfo createRecordInfo(String vid, String format, String recordId, @Nullable IVBDownloadRecord extra)
    {
        // The record lives only in the cache until insertRecord writes it. Returns null when vid
        // or format is null or empty, or when loadRecord has not yet built the map for the current
        // storage.
        if (vid == null || vid.isEmpty() || format == null || format.isEmpty())
        {
            TVKUtils.printTag(getClass().getName(), 0, 4, TAG, "vid || format is empty");
            return null;
        }

        TVKRecordInfo record = new TVKRecordInfo();
        record.setVid(vid);
        record.setFormat(format);
        record.setRecordId(recordId);
        // 初始状态
        record.setState(0);

        // Without extra, only vid, format, record ID and the initial state are set.
        if (extra != null) {
            record.setCoverId(extra.getCoverId());
            record.setImageUr(extra.getImageUr());
            record.setEpisodeUrl(extra.getEpisodeUrl());
            record.setEpisodeName(extra.getEpisodeName());
            record.setVideoName(extra.getVideoName());
            record.setEncrypt(extra.getEncrypt());
            record.setVideoPath(extra.getVideoPath());
            record.setGlobalId(extra.getGlobalId());
        }

        synchronized (recordInfoMap)
        {
            Map<String, TVKRecordInfo> infoMap = recordInfoMap.get(curStorageId);
            if (infoMap == null)
            {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "not found record map, storage:" + curStorageId);
                return null;
            }
            // A cached record with the same ID is replaced by this new object.
            infoMap.put(record.getRecordId(), record);
        }

        TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "vid:" + vid);
        return record;
    }

    /**
     * 获取未完成的缓存记录
     * @return
     */
    public List<IVBDownloadRecord> getUnFinRecord()
    {
        // Returns a new list that holds the cached objects themselves, so changes made through
        // them change the cache. State 3 counts as finished; every other state is returned here.
        // With no loaded cache the list is empty.
        List<IVBDownloadRecord> records = new ArrayList<>();
        synchronized (recordInfoMap)
        {
            // 获取当前用户的缓存记录
            Map<String, TVKRecordInfo> infoMap = recordInfoMap.get(curStorageId);
            if (infoMap == null)
            {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "not found record map, storage:" + curStorageId);
                return records;
            }
            for (Map.Entry<String, TVKRecordInfo> entry : infoMap.entrySet())
            {
                TVKRecordInfo record = entry.getValue();
                // 未完成的数据
                if (record.getState() != 3)
                {
                    records.add(record);
                }
            }
        }
        return records;
    }

    /**
     * Finished records (state 3) of the current storage.
     */
    public List<IVBDownloadRecord> getFinishedRecords()
    {
        // Together with getUnFinRecord this splits the cache in two: state 3 here, every other
        // state there.
        return getRecordsByState(3);
    }

    /**
     * Records of the current storage in the given state, or an empty list when the storage has no
     * cache.
     */
    public List<IVBDownloadRecord> getRecordsByState(int state)
    {
        // Order follows the inner map. First come the rows in the order loadRecord's query
        // returned them, then IDs added later by createRecordInfo.
        List<IVBDownloadRecord> records = new ArrayList<>();
        synchronized (recordInfoMap)
        {
            Map<String, TVKRecordInfo> infoMap = recordInfoMap.get(curStorageId);
            if (infoMap == null)
            {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "not found record map, storage:" + curStorageId);
                return records;
            }
            for (TVKRecordInfo record : infoMap.values())
            {
                if (record.getState() == state)
                {
                    records.add(record);
                }
            }
        }
        return records;
    }

    /**
     * 获取缓存记录
     * @param recordID
     * @return
     */
    public TVKRecordInfo getRecord(String recordID)
    {
        // Returns the cached object itself, or null when the cache is not loaded or the ID is not
        // in it. The table is not queried.
        synchronized (recordInfoMap)
        {
            Map<String, TVKRecordInfo> infoMap = recordInfoMap.get(curStorageId);
            if (infoMap == null)
            {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "not found record map, storage:" + curStorageId);
                return null;
            }

            TVKRecordInfo info = infoMap.get(recordID);
            if (info == null)
            {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "not found record map, record:" + recordID);
            }
            return info;
        }

    }

    /**
     * 获取全部缓存记录
     * @param outList
     * @return
     */
    public int getAllRecord(ArrayList<TVKRecordInfo> outList)
    {
        // Appends to outList without clearing it, so calling twice with the same list adds every
        // record twice. -1 means no cache is loaded for the current storage.
        synchronized (recordInfoMap)
        {
            Map<String, TVKRecordInfo> infoMap = recordInfoMap.get(curStorageId);
            if (infoMap == null)
            {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "not found record map, storage:" + curStorageId);
                return -1;
            }

            for (Map.Entry<String, TVKRecordInfo> entry : infoMap.entrySet())
            {
                TVKRecordInfo record = entry.getValue();
                outList.add(record);
            }
        }
        return 0;
    }

    /**
     * 读取数据表中的缓存记录
     * @return
     */
    public synchronized int loadRecord()
    {
        // Loads at most once per storage. If a map already exists for the current storage, it
        // returns 0 without reading the table, so rows written to the file afterwards are not
        // picked up by a later call.
        TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "start load Record");
        SQLiteDatabase database = mDatabase.get(curStorageId);
        if (database == null)
        {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "query record failed! database is null, storageId:" + curStorageId);
            return -1;
        }

        // 如果已经存在不重复加载，直接退出
        if (recordInfoMap.containsKey(curStorageId))
        {
            TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "load fin, exist storageId:" + curStorageId);
            return 0;
        }

        Cursor cursor = null;
        try
        {
            Map<String, TVKRecordInfo> infoMap = new LinkedHashMap<>();
            cursor = database.query(RECORD_TABLE_NAME,
                    new String[]{RECORD_COL_RECORD_ID, RECORD_COL_VID, RECORD_COL_FORMAT,
                            RECORD_COL_DATA, RECORD_COL_STATE, RECORD_COL_CHARGE,
                            RECORD_COL_ERR_CODE, RECORD_COL_LAST_MOD_TIME},
                    null, null, null, null, null);

            // An empty table still stores an empty map, so createRecordInfo can add records to a
            // fresh storage.
            if (cursor.getCount() <= 0)
            {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "query record empty");
                synchronized (recordInfoMap)
                {
                    recordInfoMap.put(curStorageId, infoMap);
                }
                return 0;
            }
            // The map is stored with one put after the loop. If a row fails to read, -3 is
            // returned, nothing is stored, and a later call tries the full load again.
            synchronized (recordInfoMap)
            {
                if (cursor.moveToFirst())
                {
                    do
                    {
                        TVKRecordInfo info = new TVKRecordInfo();
                        info.setRecordId(cursor.getString(cursor.getColumnIndex(RECORD_COL_RECORD_ID)));
                        info.setVid(cursor.getString(cursor.getColumnIndex(RECORD_COL_VID)));
                        info.setFormat(cursor.getString(cursor.getColumnIndex(RECORD_COL_FORMAT)));
                        info.setData(cursor.getString(cursor.getColumnIndex(RECORD_COL_DATA)));
                        info.setState(cursor.getInt(cursor.getColumnIndex(RECORD_COL_STATE)));
                        info.setCharge(cursor.getInt(cursor.getColumnIndex(RECORD_COL_CHARGE)));
                        info.setErrCode(cursor.getInt(cursor.getColumnIndex(RECORD_COL_ERR_CODE)));
                        info.setLastModifiedTime(cursor.getLong(cursor.getColumnIndex(RECORD_COL_LAST_MOD_TIME)));

                        // Only the eight queried columns are restored, and since record_id is
                        // unique each row gives one entry.
                        infoMap.put(info.getRecordId(), info);
                    } while (cursor.moveToNext());
                }
                recordInfoMap.put(curStorageId, infoMap);
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "load record finished" +
                        ", curstorageId:" + curStorageId +
                        ", size:" + infoMap.size());
            }
        } catch (Throwable e)
        {
            e.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "load record failed!" +
                    " err:" + e.toString());
            return -3;
        } finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * 查询缓存记录是否已经存在
     * @param recordId
     * @return
     */
    private synchronized int isExistRecord(String recordId)
    {
        // Returns 1 when a row with this ID exists, 0 when none does, -1 with no open database for
        // the current storage and -3 on a query error. Only the row count is used, not the columns
        // fetched.
        SQLiteDatabase database = mDatabase.get(curStorageId);
        if (database == null)
        {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "query record failed! database is null, storageId:" + curStorageId);
            return -1;
        }

        Cursor cursor = null;
        try
        {
            cursor = database.query(RECORD_TABLE_NAME,
                    new String[]{RECORD_COL_RECORD_ID, RECORD_COL_VID, RECORD_COL_FORMAT,
                            RECORD_COL_DATA, RECORD_COL_STATE, RECORD_COL_CHARGE,
                            RECORD_COL_ERR_CODE, RECORD_COL_LAST_MOD_TIME},
                    RECORD_COL_RECORD_ID + "=?", new String[]{recordId},
                    null, null, null);

            if (cursor.getCount() <= 0)
            {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "query record empty");
                return 0;
            }
        } catch (Throwable e)
        {
            e.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "query record failed!" +
                    " recordId:" + recordId +
                    ",err:" + e.toString());
            return -3;
        } finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }

        return 1;
    }

    /**
     * 查询视频缓存记录是否已经存在
     * @param recordId
     * @return
     */
    private synchronized int isExistVinfo(String recordId)
    {
        // Same return codes as isExistRecord, but queried against the vinfo table.
        SQLiteDatabase database = mDatabase.get(curStorageId);
        if (database == null)
        {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "query vinfo failed! database is null, storageId:" + curStorageId);
            return -1;
        }
        Cursor cursor = null;
        try
        {
            cursor = database.query(VINFO_TABLE_NAME,
                    new String[]{VINFO_COL_RECORD_ID},
                    VINFO_COL_RECORD_ID + "=?",
                    new String[]{recordId},
                    null, null, null);

            if (cursor.getCount() <= 0)
            {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "query vinfo empty");
                return 0;
            }
        } catch (Throwable e)
        {
            e.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "query vinfo failed!" +
                    " recordId:" + recordId +
                    ",err:" + e.toString());
            return -3;
        } finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }

        return 1;
    }

    /**
     * 查询视频信息
     * @param recordId
     * @return
     */
    public synchronized TVKOfflineVideoInfo queryVinfo(String recordId)
    {
        // Returns null alike for no open database, no matching row and a query error, so null
        // alone does not say which case happened. The cursor is closed in every case.
        SQLiteDatabase database = mDatabase.get(curStorageId);
        if (database == null)
        {
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "query vinfo failed! database is null, storageId:" + curStorageId);
            return null;
        }
        Cursor cursor = null;
        try
        {
            cursor = database.query(VINFO_TABLE_NAME,
                    new String[]{VINFO_COL_RECORD_ID, VINFO_COL_VINFO_XML, VINFO_COL_STORAGE_ID},
                    VINFO_COL_RECORD_ID + "=?",
                    new String[]{recordId},
                    null, null, null);

            if (cursor.getCount() <= 0)
            {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "query vinfo empty, recordId:" + recordId);
                return null;
            }

            if (cursor.moveToFirst())
            {
                String vinfoRecordId = cursor.getString(cursor.getColumnIndex(VINFO_COL_RECORD_ID));
                String vinfoXml = cursor.getString(cursor.getColumnIndex(VINFO_COL_VINFO_XML));
                String storageId = cursor.getString(cursor.getColumnIndex(VINFO_COL_STORAGE_ID));

                return new TVKOfflineVideoInfo(vinfoRecordId, vinfoXml, storageId);
            }
        } catch (Throwable e)
        {
            e.printStackTrace();
            TVKUtils.printTag(FILE_NAME, 0, 6, TAG, "query vinfo failed!" +
                    " recordId:" + recordId +
                    ",err:" + e.toString());
            return null;
        } finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }

        // Reached only if the cursor reports rows but cannot move to the first one.
        return null;
    }

    /**
     * 检查离线记录，判断需要重新下载的记录，更改对应信息并更新数据库
     * @param cacheDir
     * @return
     */
    public int verifyOfflineRecords(String cacheDir)
    {
        // An empty cacheDir or an unloaded cache returns 0 without checking anything. Every path
        // through this method returns 0.
        if (TextUtils.isEmpty(cacheDir))
        {
            return 0;
        }

        Map<String, TVKRecordInfo> infoMap;
        // The lock covers only the map lookup and copy; the loop below reads and changes the cached
        // objects without holding it.
        synchronized (recordInfoMap)
        {
            infoMap = recordInfoMap.get(curStorageId);
            if (infoMap == null)
            {
                TVKUtils.printTag(FILE_NAME, 0, 4, TAG, "not found record map, storage:" + curStorageId);
                return 0;
            }
            // Iterating a copy lets createRecordInfo or deleteRecord change the cache meanwhile
            // without breaking the loop. The copy holds the same record objects, so the changes
            // below show in the cache.
            infoMap = new LinkedHashMap<>(infoMap);
        }
        // Each record, changed or not, is written back by updateRecord at the end of its pass, and
        // that call's return code is ignored. This method holds no instance lock of its own, so
        // the callback runs without it.
        for (TVKRecordInfo info : infoMap.values())
        {
            // Only finished records (state 3) are checked against the cache files in cacheDir.
            if (info.getState() == 3)
            {
                String value = info.getResourceId();
                long length = TPDownloadProxyHelper.verifyOfflineCacheSync(cacheDir,
                        info.getFileFormat(), value,
                        info.getFileKeyId());
                // For example, a record with file size 1000 whose cache verifies to 600 bytes gets
                // state 4, the error code below and current size 600, and TVKOfflineManager is
                // told. A length equal to or above the file size leaves the record finished.
                if (length < info.getFileSize())
                {
                    info.setState(4);
                    info.setErrCode(1500012);
                    info.setCurrentSize(length);

                    // 回调通知
                    TVKOfflineManager.getInstance().onVerifyOfflineFailed(info.getRecordId(), info.getErrCode(), info.getCurrentSize());
                }
            }

            // 补全缺失的用户信息
            if (info.getStorage().isEmpty())
            {
                // The storage column is not among those loadRecord reads, so records loaded from
                // the table are given the current storage here when theirs is empty.
                info.setStorage(curStorageId);
            }

            // 更新到数据库
            updateRecord(info);
        }

        return 0;
    }

}
