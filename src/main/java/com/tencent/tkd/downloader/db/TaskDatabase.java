/*
 * Keeps download tasks and their unfinished byte slices in two SQLite tables, and hands tasks out
 * as shared live objects. The first call that needs tasks reads every row into an id-ordered map,
 * passing each task through the extension. Later calls work on that map, and createTask and
 * deleteTask change the map and the table together. Slices are never cached: they are read,
 * replaced and removed per task directly in their table. Both factory calls are handed this
 * database, and all public methods share one instance lock, which also guards the map.
 */
package com.tencent.tkd.downloader.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.tkd.downloader.DetectResult;
import com.tencent.tkd.downloader.DownloadErrorDetail;
import com.tencent.tkd.downloader.DownloadInfo;
import com.tencent.tkd.downloader.DownloadPriority;
import com.tencent.tkd.downloader.DownloadStatus;
import com.tencent.tkd.downloader.DownloadType;
import com.tencent.tkd.downloader.PauseReason;
import com.tencent.tkd.downloader.core.DownloadTask;
import com.tencent.tkd.downloader.core.NetworkPolicy;
import com.tencent.tkd.downloader.core.TaskFactory;
import com.tencent.tkd.downloader.extension.DownloadTaskExtension;
import com.tencent.tkd.downloader.range.Range;
import com.tencent.tkd.downloader.utils.DownloadLog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The tasks and their unfinished slices, in SQLite. Tasks are loaded once and kept, so every
 * caller works on the same task object; each change a task makes is written through
 * {@link #updateColumn}.
 */
public final class TaskDatabase extends SQLiteOpenHelper implements DownloadDatabase {
    private static final String TAG = "TKD_DOWN::TaskDatabase";
    private static final String DB_NAME = "tkd_download.db";
    private static final String SLICE_TABLE = "download_slice";

    private final Context context;
    private final TaskFactory taskFactory;
    private final DownloadTaskExtension extension;
    /**
     * Null until loadTasks first runs, then the one cache of task objects keyed by id. Its
     * insertion order is ascending id, because rows are read ordered by id and new ids always
     * exceed the existing ones.
     */
    private Map<Integer, DownloadTask> tasks;

    public TaskDatabase(Context context, TaskFactory taskFactory, DownloadTaskExtension extension) {
        // SQLiteOpenHelper opens the file lazily, on the first getReadableDatabase or
        // getWritableDatabase call. It runs onCreate only when the file does not exist yet.
        super(context, DB_NAME, null, 1);
        this.context = context;
        this.taskFactory = taskFactory;
        this.extension = extension;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(DownloadTable.TABLE_NAME).append(" (");
        for (DownloadTable.Columns column : DownloadTable.Columns.values()) {
            // Puts a separator before every column but the first, giving "CREATE TABLE
            // download_task (id INTEGER PRIMARY KEY, url TEXT, ...)".
            if (column.ordinal() > 0) {
                sql.append(", ");
            }
            sql.append(column.name).append(' ').append(column.definition);
        }
        db.execSQL(sql.append(")").toString());
        // One row per unfinished slice. The composite key lets saveSlice overwrite the row for a
        // given task and slice index instead of adding a second one.
        db.execSQL("CREATE TABLE " + SLICE_TABLE
                + " (task_id INTEGER, slice_index INTEGER, slice_start INTEGER, slice_end INTEGER,"
                + " PRIMARY KEY (task_id, slice_index))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Linear scan of the cached tasks. Returns the first task, in id order, whose url equals the
     * argument, or null if none does. Loads the cache on first use.
     */
    public synchronized DownloadTask findByUrl(String url) {
        for (DownloadTask task : loadTasks().values()) {
            if (task.getUrl().equals(url)) {
                return task;
            }
        }
        return null;
    }

    /** Creates, stores and returns the task for downloadInfo; null when it names no url. */
    public synchronized DownloadTask createTask(DownloadInfo downloadInfo) {
        // The next id is one past the largest cached id, or 1 when there are none: ids {1, 2, 5}
        // give 6. After the highest-numbered task is deleted, its id is handed out again.
        Map<Integer, DownloadTask> all = loadTasks();
        int taskId = 1;
        for (Integer id : all.keySet()) {
            taskId = Math.max(taskId, id + 1);
        }
        DownloadTask task = taskFactory.createTask(context, this, taskId, downloadInfo);
        // The factory may return null. In that case nothing is inserted or cached.
        if (task == null) {
            return null;
        }
        // The extension's result, not the factory's task, is what gets stored, cached and
        // returned. loadTasks does the same for rows read back.
        task = extension.apply(task);
        ContentValues values = new ContentValues();
        values.put(DownloadTable.Columns.ID.name, task.getTaskId());
        values.put(DownloadTable.Columns.URL.name, task.getUrl());
        values.put(DownloadTable.Columns.FILE_NAME.name, task.getFileName());
        values.put(DownloadTable.Columns.FOLDER_PATH.name, task.getFolderPath());
        values.put(DownloadTable.Columns.TEMP_FILE_NAME.name, task.getTempFileName());
        values.put(DownloadTable.Columns.UNIQUE_ID.name, task.getUniqueId());
        values.put(DownloadTable.Columns.BUSINESS_ID.name, task.getBusinessId());
        values.put(DownloadTable.Columns.EXTRA.name, task.getExtra());
        // The extra map is stored as JSON object text, which readMap turns back into a map of
        // string values.
        values.put(DownloadTable.Columns.EXT_MAP.name,
                task.getExtraMap() == null ? null : new JSONObject(task.getExtraMap()).toString());
        // Enums are stored by ordinal and read back in readTask as values()[ordinal]. Reordering
        // or removing constants of these enums therefore changes the meaning of rows already on
        // disk, and an ordinal past the end throws on load.
        values.put(DownloadTable.Columns.PRIORITY.name, task.getPriority().ordinal());
        values.put(DownloadTable.Columns.NETWORK_POLICY.name, task.getNetworkPolicy().ordinal());
        values.put(DownloadTable.Columns.DOWNLOAD_TYPE.name, task.getDownloadType().ordinal());
        values.put(DownloadTable.Columns.FILE_SIZE.name, task.getFileSize());
        values.put(DownloadTable.Columns.STATUS.name, task.getDownloadStatus().ordinal());
        values.put(DownloadTable.Columns.PAUSE_REASON.name, task.getPauseReason().ordinal());
        values.put(DownloadTable.Columns.DETECT_RESULT.name, task.getDetectResult().ordinal());
        values.put(DownloadTable.Columns.REAL_PATH.name, task.getRealUrl());
        // Only the fields known at creation are inserted. Every other column starts as NULL.
        getWritableDatabase().insert(DownloadTable.TABLE_NAME, null, values);
        task.setCreateTime(System.currentTimeMillis());
        // Caching under taskId is what makes findByUrl and the query methods return this same
        // object later.
        all.put(taskId, task);
        return task;
    }

    /** Tasks that still have to be downloaded: not finished, deleted or failed, nor paused by hand. */
    public synchronized List<DownloadTask> queryUnfinishedTasks() {
        List<DownloadTask> result = new ArrayList<>();
        for (DownloadTask task : loadTasks().values()) {
            DownloadStatus status = task.getDownloadStatus();
            // Keeps a task only if it is not COMPLETE, DELETE or FAILED and was not paused by the
            // user. A task paused for any other reason is included.
            if (status != DownloadStatus.COMPLETE && status != DownloadStatus.DELETE
                    && status != DownloadStatus.FAILED && task.getPauseReason() != PauseReason.MANUAL) {
                result.add(task);
            }
        }
        return result;
    }

    public synchronized List<DownloadTask> getAllTasks() {
        // A new list on each call, so callers may change the list. The tasks in it are the shared
        // cached objects.
        return new ArrayList<>(loadTasks().values());
    }

    public synchronized void deleteTask(int taskId) {
        String[] args = {String.valueOf(taskId)};
        SQLiteDatabase db = getWritableDatabase();
        // Removes the task row, then its slices, then the cached object. An id with no row makes
        // both deletes match nothing.
        db.delete(DownloadTable.TABLE_NAME, DownloadTable.Columns.ID.name + "=?", args);
        db.delete(SLICE_TABLE, "task_id=?", args);
        loadTasks().remove(taskId);
    }

    /** The slices of the task still to be downloaded, in index order. */
    public synchronized List<Range> querySlices(int taskId) {
        List<Range> slices = new ArrayList<>();
        // Rows come back ordered by slice_index. Each Range is built with the requested taskId, so
        // two loads of the same rows give equal Ranges.
        Cursor cursor = getReadableDatabase().query(SLICE_TABLE,
                new String[] {"slice_index", "slice_start", "slice_end"}, "task_id=?",
                new String[] {String.valueOf(taskId)}, null, null, "slice_index");
        try {
            while (cursor.moveToNext()) {
                slices.add(new Range(taskId, cursor.getInt(0), cursor.getLong(1), cursor.getLong(2)));
            }
        } finally {
            cursor.close();
        }
        return slices;
    }

    /** Stores how far a slice has got, replacing its earlier state. */
    public synchronized void saveSlice(int taskId, Range slice) {
        ContentValues values = new ContentValues();
        values.put("task_id", taskId);
        values.put("slice_index", slice.index);
        values.put("slice_start", slice.start);
        values.put("slice_end", slice.end);
        // CONFLICT_REPLACE acts on the (task_id, slice_index) key: saving slice 2 of task 7 twice
        // leaves one row holding the later start and end. The row takes the taskId argument, not
        // the id inside the Range.
        getWritableDatabase().insertWithOnConflict(SLICE_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void deleteSlices(int taskId) {
        getWritableDatabase().delete(SLICE_TABLE, "task_id=?", new String[] {String.valueOf(taskId)});
    }

    @Override
    public synchronized void updateColumn(int taskId, ColumnType type, String column, Object value) {
        ContentValues values = new ContentValues();
        // For INT and LONG the value must be a Number, and the cast sits outside the try, so any
        // other type throws to the caller. For any other column type the value is stored as its
        // String.valueOf text. A null value clears the column whatever the type.
        if (value == null) {
            values.putNull(column);
        } else if (type == ColumnType.INT) {
            values.put(column, ((Number) value).intValue());
        } else if (type == ColumnType.LONG) {
            values.put(column, ((Number) value).longValue());
        } else {
            values.put(column, String.valueOf(value));
        }
        // A failed update is only logged, and the caller is not told.
        try {
            getWritableDatabase().update(DownloadTable.TABLE_NAME, values,
                    DownloadTable.Columns.ID.name + "=?", new String[] {String.valueOf(taskId)});
        } catch (Exception e) {
            DownloadLog.logError(TAG, "update " + column + " of task " + taskId, e);
        }
    }

    /**
     * Has no lock of its own. It is called only from synchronized methods, which hold the instance
     * lock across the null check and the fill.
     */
    private Map<Integer, DownloadTask> loadTasks() {
        if (tasks != null) {
            return tasks;
        }
        tasks = new LinkedHashMap<>();
        // Reads all columns of every row, ordered by id, so the map fills in ascending id order.
        Cursor cursor = getReadableDatabase().query(DownloadTable.TABLE_NAME, null, null, null, null, null,
                DownloadTable.Columns.ID.name);
        try {
            while (cursor.moveToNext()) {
                // The map holds whatever the extension returns, keyed by that task's own id.
                DownloadTask task = extension.apply(readTask(cursor));
                tasks.put(task.getTaskId(), task);
            }
        } finally {
            cursor.close();
        }
        return tasks;
    }

    private DownloadTask readTask(Cursor c) {
        // The factory makes the builder from the id and url, and the remaining fields are then set
        // one by one from the same cursor row.
        DownloadTask.Builder b = taskFactory.createTaskRecord(this,
                c.getInt(c.getColumnIndexOrThrow(DownloadTable.Columns.ID.name)),
                string(c, DownloadTable.Columns.URL));
        b.fileName = string(c, DownloadTable.Columns.FILE_NAME);
        b.folderPath = string(c, DownloadTable.Columns.FOLDER_PATH);
        b.tempFileName = string(c, DownloadTable.Columns.TEMP_FILE_NAME);
        b.uniqueId = string(c, DownloadTable.Columns.UNIQUE_ID);
        b.businessId = string(c, DownloadTable.Columns.BUSINESS_ID);
        b.extra = string(c, DownloadTable.Columns.EXTRA);
        b.extraMap = readMap(string(c, DownloadTable.Columns.EXT_MAP));
        b.priority = DownloadPriority.values()[integer(c, DownloadTable.Columns.PRIORITY)];
        b.networkPolicy = NetworkPolicy.values()[integer(c, DownloadTable.Columns.NETWORK_POLICY)];
        b.downloadType = DownloadType.values()[integer(c, DownloadTable.Columns.DOWNLOAD_TYPE)];
        b.fileSize = number(c, DownloadTable.Columns.FILE_SIZE);
        b.downloadStatus = DownloadStatus.values()[integer(c, DownloadTable.Columns.STATUS)];
        b.downloadedSize = number(c, DownloadTable.Columns.DOWNLOAD_SIZE);
        b.progress = integer(c, DownloadTable.Columns.PROGRESS);
        b.pauseReason = PauseReason.values()[integer(c, DownloadTable.Columns.PAUSE_REASON)];
        // An error code of 0 means no error: errorDetail stays unset, and the stored message is
        // not read.
        int errorCode = integer(c, DownloadTable.Columns.ERROR_CODE);
        if (errorCode != 0) {
            b.errorDetail = new DownloadErrorDetail(errorCode, string(c, DownloadTable.Columns.ERROR_MSG));
        }
        b.createTime = number(c, DownloadTable.Columns.CREATE_TIME);
        b.doneTime = number(c, DownloadTable.Columns.DONE_TIME);
        b.remoteFileSize = number(c, DownloadTable.Columns.REMOTE_FILE_SIZE);
        b.remoteMd5 = string(c, DownloadTable.Columns.REMOTE_MD5);
        b.etag = string(c, DownloadTable.Columns.E_TAG);
        // This column holds the real url, the same value createTask writes into it.
        b.realUrl = string(c, DownloadTable.Columns.REAL_PATH);
        b.runPath = string(c, DownloadTable.Columns.RUN_PATH);
        b.stage = integer(c, DownloadTable.Columns.STAGE);
        b.host = string(c, DownloadTable.Columns.HOST);
        b.detectResult = DetectResult.values()[integer(c, DownloadTable.Columns.DETECT_RESULT)];
        return b.build();
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the table has no column of that
     * name.
     */
    private static String string(Cursor c, DownloadTable.Columns column) {
        return c.getString(c.getColumnIndexOrThrow(column.name));
    }

    private static int integer(Cursor c, DownloadTable.Columns column) {
        return c.getInt(c.getColumnIndexOrThrow(column.name));
    }

    private static long number(Cursor c, DownloadTable.Columns column) {
        return c.getLong(c.getColumnIndexOrThrow(column.name));
    }

    private static Map<String, String> readMap(String json) {
        // Null text gives a null map. Text that is not a JSON object is logged and yields an empty
        // map. optString turns non-string values into text, so {"a":1} reads back as a -> "1".
        if (json == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (Exception e) {
            DownloadLog.logError(TAG, "read ext map", e);
        }
        return map;
    }
}
