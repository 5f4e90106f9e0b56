/*
 * Stores offline-download video records and the groups they belong to in two SQLite tables,
 * offline_download_single keyed by vid plus group_id and offline_download_group keyed by
 * group_download_group_id. Every row read from the record table is merged with live progress from
 * the shared downloader by fillFromP2p, which drops rows the downloader has no progress for and
 * writes a changed download state back. Reads can therefore modify data. Writes go through
 * insert-or-update helpers that first compare against the stored row, and insertRecord wraps the
 * record write and its group write in one transaction. Most helpers catch and log database
 * exceptions and report failure as false or null. Most public methods are synchronized on this
 * instance.
 */
package com.tencent.videolite.android.offlinevideo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.basicapi.utils.FileUtils;
import com.tencent.videolite.android.basicapi.utils.StorageUtils;
import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.offlinevideo.OfflineModule;
import com.tencent.videolite.android.offlinevideo.api.data.OfflineManager;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineGroup;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.OfflineDownloaderHolder;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.offlinevideo.api.download.progress.DownloadProgress;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 离线库操作的实现类
 */
public class OfflineDatabase extends OfflineDownloadDbHelper implements OfflineManager {

    private static final String TAG = "offline_database";

    public OfflineDatabase(Context context) {
        super(context);
    }

    /**
     * Writes the record and then makes sure its group row exists with the given album name and
     * cover, both inside one transaction. The && short-circuits, so if the record write fails the
     * group is not touched. If either step returns false, setTransactionSuccessful is skipped and
     * both writes are undone. For example, a record with an empty groupId can be inserted by
     * addSingle, but addGroup then returns false and the insert is rolled back.
     */
    @Override
    public synchronized boolean insertRecord(OfflineRecord record, String albumName, String coverUrl) {
        TraceLog.trace(TAG, "" , "synAdd()   record : " + record);

        getDatabase().beginTransaction();
        boolean result = saveRecord(record) && saveRecordWithGroup(record, albumName, coverUrl);// 添加一条记录，同时处理添加组

        if (result) {
            getDatabase().setTransactionSuccessful();
        }
        // endTransaction runs on both paths. It commits only when setTransactionSuccessful was
        // called; otherwise it discards every write made since beginTransaction.
        getDatabase().endTransaction();

        return result;
    }

    /**
     * 处理下载的组，如果组存在，则更新；如果不存在，则添加
     *
     * @param record 所属组需要处理的记录
     * @return 处理结果
     */
    private boolean saveRecordWithGroup(OfflineRecord record, String albumName, String coverUrl) {
        // This lookup reads only the group row, not its records, so it does not go through the
        // downloader merge.
        OfflineGroup group = queryGroupById(record.groupId);
        boolean saveGroupResult = false;
        if (group != null) {
            saveGroupResult = updateGroup(group, albumName, coverUrl);
        } else {
            saveGroupResult = addGroup(record.groupId, albumName, coverUrl);
        }
        return saveGroupResult;
    }

    private boolean updateGroup(OfflineGroup group, String albumName, String coverUrl) {
        // The write is skipped when group.isChanged returns false. A null name or cover is stored
        // as an empty string. Only -1 counts as failure, so an update that matches zero rows is
        // still reported as success.
        if (!group.isChanged(albumName, coverUrl)) {
            return true;
        }
        group.albumName = StringUtils.nullToEmpty(albumName);
        group.coverUrl = StringUtils.nullToEmpty(coverUrl);
        boolean result = false;
        try {
            ContentValues values = toGroupContentValues(group);
            String[] whereArgs = {group.groupId};
            int ret = getDatabase().update("offline_download_group", values, "group_download_group_id=?", whereArgs);
            result = ret != -1; // ret = 影响的行数
        } catch (Throwable e) {
            TraceLog.illegalTraceWithCause(TAG, "" , "updateGroup()  fail offline record = " + group, e);
            result = false;
        }
        return result;
    }

    /**
     * 插入到表
     *
     * @param groupId    组Id
     * @param albumName albumName
     * @param coverUrl    coverUrl
     */
    private boolean addGroup(String groupId, String albumName, String coverUrl) {
        // Returning false here makes the whole insertRecord transaction roll back, including the
        // record row already written.
        if (TextUtils.isEmpty(groupId)) {
            TraceLog.trace(TAG, "" , "addGroupIfNeed 添加失败，groupId = null ");
            return false;
        }
        OfflineGroup group = new OfflineGroup(groupId, albumName, coverUrl);
        boolean result = false;
        try {
            ContentValues values = toGroupContentValues(group);
            long ret = getDatabase().insert("offline_download_group", null, values);
            result = ret != -1; // ret = id
        } catch (Throwable e) {
            TraceLog.illegalTraceWithCause(TAG, "" , "synAdd()  throwable ", e);
            // ensureWritable only probes the database directory and logs when it cannot be
            // written. It does not retry the insert.
            ensureWritable(getDatabaseDirectory() + File.separator + "test_write");
            result = false;
        }
        return result;
    }

    /**
     * 插入或更新到表
     */
    private boolean saveRecord(OfflineRecord record) {
        // queryRecord is the public lookup, so this call also merges downloader progress and may
        // delete an empty group as a side effect. A stored row for which the downloader reports no
        // progress comes back as null, and the record then takes the addSingle path.
        OfflineRecord oldRecord = queryRecord(record.vid, record.groupId);
        boolean result = false;
        if (oldRecord != null) {
            result = updateSingleIfChanged(oldRecord, record);
        } else {
            result = addSingle(record);
        }
        return result;
    }

    /**
     * 有变化才更新
     *
     * @param dbRecord  数据库中的记录
     * @param newRecord 新的记录
     * @return 处理结果
     */
    private boolean updateSingleIfChanged(OfflineRecord dbRecord, OfflineRecord newRecord) {
        boolean result = false;
        // hasChanged compares the stored copy with the incoming one. An unchanged record counts as
        // success, so insertRecord can go on to the group step.
        if (!dbRecord.hasChanged(newRecord)) {
            TraceLog.trace(TAG, "" , "updateSingle()  不需要更新 newRecord = " + newRecord);
            return true;
        }
        result = updateSingle(newRecord);
        return result;
    }

    /**
     * 更新表
     */
    private boolean updateSingle(OfflineRecord newRecord) {
        boolean result = false;

        try {
            ContentValues values = toContentValues(newRecord);
            String[] whereArgs = {newRecord.vid, newRecord.groupId};
            // The update matches on both vid and group_id, so the same vid in another group is
            // left alone. fillFromP2p also calls this method to persist a newly resolved state.
            int ret = getDatabase().update("offline_download_single", values, "vid=? AND group_id=?", whereArgs);
            result = ret != -1;
            if (result) {
                TraceLog.trace(TAG, "" , "updateSingle()  更新成功 : record = " + newRecord);
            } else {
                TraceLog.trace(TAG, "" , "updateSingle()  更新失败 record = " + newRecord);
            }
        } catch (Throwable e) {
            TraceLog.illegalTraceWithCause(TAG, "" , "updateSingle()  fail record = " + newRecord, e);
            result = false;
        }
        return result;
    }

    private boolean addSingle(OfflineRecord record) {
        boolean result = false;

        // An empty vid is rejected before the table is touched, which also rolls back the
        // surrounding insertRecord.
        if (TextUtils.isEmpty(record.vid)) {
            TraceLog.trace(TAG, "" , "addSingle() 添加失败，record = " + record);
            return false;
        }

        try {
            // 添加时，一定要把添加时间设置为当前时间戳
            record.createTime = System.currentTimeMillis();

            // createTime is written into the caller's record object, so it keeps the new timestamp
            // even if the insert below fails.
            ContentValues values = toContentValues(record);
            long ret = getDatabase().insert("offline_download_single", null, values);
            result = ret != -1;
            if (result) {
                TraceLog.trace(TAG, "" , "addSingle()  更新成功 : record = " + record);
            } else {
                TraceLog.trace(TAG, "" , "addSingle()  更新失败 : record = " + record);

            }
        } catch (Throwable e) {
            TraceLog.illegalTraceWithCause(TAG, "" , "synAdd()  throwable ", e);
            ensureWritable(getDatabaseDirectory() + File.separator + "test_write");
            result = false;
        }
        return result;
    }

    /**
     * 从数据库中删除，如果是组，还会删除下面的剧集
     */
    @Override
    public synchronized boolean removeRecord(String vid, final String groupId) {
        boolean result = false;
        // The non-empty inputs choose the scope. With both values, one row is deleted. With only
        // vid, that vid is deleted from every group. With only groupId, the group and all its rows
        // are deleted. With both empty, nothing is deleted and false is returned.
        if (!TextUtils.isEmpty(vid) && !TextUtils.isEmpty(groupId)) {
            result = deleteByVidAndGroupId(vid, groupId);
        } else if (!TextUtils.isEmpty(vid) && TextUtils.isEmpty(groupId)) {
            result = deleteByVid(vid);
        } else if (TextUtils.isEmpty(vid) && !TextUtils.isEmpty(groupId)) {
            result = deleteGroupWithRecords(groupId);
        }
        return result;
    }

    /**
     * 删除组及下面的子记录，子记录删除失败时不删除组
     */
    private boolean deleteGroupWithRecords(String groupId) {
        // Rows are deleted first and the group row only afterwards, so a failed row delete leaves
        // the group in place. This method opens no transaction of its own.
        boolean deleteSingleResult = deleteRecordsByGroupId(groupId);
        return deleteSingleResult && deleteGroupById(groupId);
    }

    /**
     * 根据组的Id删除组
     */
    private boolean deleteGroupById(String groupId) {
        boolean result = false;
        String[] strings = new String[]{groupId};
        try {
            // delete returns the number of rows removed, so a group id with no row still yields a
            // value other than -1 and is reported as success.
            int ret = getDatabase().delete("offline_download_group", "group_download_group_id=?", strings);
            result = ret != -1;
            if (result) {
                TraceLog.trace(TAG, "" , "deleteGroupTableFromGroupId()  成功 group id = " + groupId);
            } else {
                TraceLog.trace(TAG, "" , "deleteGroupTableFromGroupId()  失败 group id = " + groupId);
            }
        } catch (Throwable e) {
            TraceLog.illegalTraceWithCause(TAG, "" , "deleteGroupTableFromGroupId()   groupId : " + groupId, e);
            result = false;
        }
        return result;
    }

    /**
     * 根据组的Id，删除下面的记录
     *
     * @param groupId 组ID
     */
    private boolean deleteRecordsByGroupId(String groupId) {
        boolean result = false;

        String[] strings = new String[]{groupId};
        try {
            // Removes every record of the group. Zero matching rows still counts as success, which
            // lets deleteGroupWithRecords go on to drop an empty group.
            int ret = getDatabase().delete("offline_download_single", "group_id=?", strings);
            result = ret != -1;
            if (result) {
                TraceLog.trace(TAG, "" , "deleteSingleTableFromGroupId()  成功 groupId : " + groupId);
            } else {
                TraceLog.trace(TAG, "" , "deleteSingleTableFromGroupId()  失败 groupId : " + groupId);
            }
        } catch (Throwable e) {
            TraceLog.illegalTraceWithCause(TAG, "" , "deleteSingleTableFromGroupId() fail, group id = : " + groupId, e);
            result = false;
        }
        return result;
    }

    private boolean deleteByVid(String vid) {
        boolean result = false;

        String[] strings = new String[]{vid};
        try {
            // There is no group filter here, so the vid is removed from every group that holds it.
            // Group rows are left as they are, even if they become empty.
            int ret = getDatabase().delete("offline_download_single", "vid=?", strings);
            result = ret != -1;
            if (result) {
                TraceLog.trace(TAG, "" , "deleteFromVid() 成功  vid : " + vid);
            } else {
                TraceLog.trace(TAG, "" , "deleteFromVid() 失败 vid : " + vid);
            }
        } catch (Throwable e) {
            TraceLog.illegalTraceWithCause(TAG, "" , "deleteFromVid() fail", e);
            result = false;
        }
        return result;
    }

    private boolean deleteByVidAndGroupId(String vid, String groupId) {
        boolean result = false;
        String[] strings = new String[]{vid, groupId};
        try {
            int ret = getDatabase().delete("offline_download_single", "vid=? AND group_id=?", strings);
            result = ret != -1;
            if (result) {
                TraceLog.trace(TAG, "" , "deleteFromVidAndGroupId()  成功 vid : " + vid + " groupId : " + groupId);
            } else {
                TraceLog.trace(TAG, "" , "deleteFromVidAndGroupId() 失败 vid : " + vid + " groupId : " + groupId);
            }
        } catch (Throwable e) {
            TraceLog.illegalTraceWithCause(TAG, "" , "deleteFromVidAndGroupId()  fail ", e);
            result = false;
        }
        return result;
    }

    @Override
    public synchronized boolean updateRecord(OfflineRecord record) {
        TraceLog.trace(TAG, "" , "update()   record : " + record);

        boolean result = false;
        // Unlike saveRecord, this writes without a change check and never touches the group table.
        // A vid with no matching row in that group updates nothing, yet still returns true,
        // because update returns 0 rather than -1.
        if (TextUtils.isEmpty(record.vid)) {
            TraceLog.trace(TAG, "" , "更新失败，vid = null");
            return false;
        }

        try {

            ContentValues values = toContentValues(record);

            String[] whereArgs = {record.vid, record.groupId};
            // 直接更新
            int ret = getDatabase().update("offline_download_single", values, "vid=? AND group_id=?", whereArgs);
            result = ret != -1;
            if (result) {
                TraceLog.trace(TAG, "" , "synUpdate()  成功 record : " + record);
            } else {
                TraceLog.trace(TAG, "" , "synUpdate()  失败 record : " + record);
            }
        } catch (Throwable e) {
            TraceLog.illegalTraceWithCause(TAG, "" , "update()  throwable ", e);
            ensureWritable(getDatabaseDirectory() + File.separator + "test_write");
            result = false;
        }
        return result;
    }

    /**
     * Returns the record merged with downloader progress, or null. When nothing is found, the
     * group is reloaded. If that group exists but none of its rows survive the progress merge, the
     * group and all its rows are deleted. For example, a group whose only row has no downloader
     * progress is wiped by a query for that row.
     */
    @Override
    public synchronized OfflineRecord queryRecord(String vid, String groupId) {
        String sql = "SELECT * FROM offline_download_single WHERE vid = ? AND group_id = ?";
        OfflineRecord offlineRecord = querySingleBySql(sql, vid, groupId);
        if (offlineRecord == null) {
            OfflineGroup group = queryGroup(groupId);
            if (group != null && AndroidUtils.isEmpty(group.records)) {
                deleteGroupWithRecords(groupId);
            }
        }
        return offlineRecord;
    }

    /**
     * Searches all groups and returns the first row, in cursor order, for which the downloader has
     * progress.
     */
    @Override
    public synchronized OfflineRecord queryByVid(String vid) {
        String sql = "SELECT * FROM offline_download_single WHERE vid = ?";
        return querySingleBySql(sql, vid);
    }

    /**
     * 使用P2P的下载数据填充DB记录
     */
    private OfflineRecord fillFromP2p(OfflineRecord r) {
        if (r == null) {
            return null;
        }
        // Progress is looked up by vid and definition. Returning null when there is none makes
        // every query skip the row, as if it were absent.
        DownloadProgress progress = OfflineDownloaderHolder.getInstance().getProgress(r.vid, r.definition);
        if (progress != null) {
            // A downloaded size of 0 keeps the stored size. For example, a stored 5000000 stays
            // 5000000 while the downloader reports 0. Speed and total size are always taken from
            // the downloader.
            if (progress.getDownloadedSize() != 0) {
                r.currentDownloadSize = progress.getDownloadedSize();
            }
            r.speed = progress.getSpeed();
            r.totalFileSize = progress.getTotalSize();
            // The delegate maps the percent plus the record to a state. A state that differs from
            // the stored one is written back through updateSingle, which is why plain reads can
            // change the table.
            OfflineDownloadState resolveState = OfflineModule.getDelegate().queryState(progress.getPercent(), r);
            if (resolveState != r.downloadState) {
                TraceLog.trace(TAG, "" , "fillRecordFromP2p()   p2p跟DB状态不同 : db state = " + r.downloadState + "  p2p state = " + resolveState);
                r.downloadState = resolveState;
                updateSingle(r); //  需要把新状态更新到数据库
            }
        } else {
            TraceLog.trace(TAG, "" , "fillRecordFromP2p()  queryP2pRecord fail : " + r);
            r = null;
        }
        return r;
    }

    /**
     * 从数据库中，根据Sql语句查询单条记录
     *
     * @param sql Sql语句
     * @param args Sql语句的参数
     * @return 查询的记录
     */
    private OfflineRecord querySingleBySql(String sql, String... args) {
        Cursor c = null;
        OfflineRecord offlineRecord = null;
        try {
            c = getDatabase().rawQuery(sql, args);
            // Rows are tried in cursor order until one survives the merge. With row A lacking
            // progress and row B having it, the result is B. The cursor is closed in finally on
            // every path.
            while (c.moveToNext()) {
                offlineRecord = readVideoRecord(c);
                offlineRecord = fillFromP2p(offlineRecord);
                if (offlineRecord != null) {
                    break;
                }
            }
        } catch (Throwable e) {
            TraceLog.illegalTraceWithCause(TAG, "" , "synQuerySingleFromSql()  fail " + "querySql : " + sql, e);
        } finally {
            FileUtils.close(c);
        }
        if (offlineRecord == null) {
            TraceLog.trace(TAG, "" , "synQuerySingleFromSql()   querySql : " + sql + "  offlineRecord == null");
        }
        return offlineRecord;
    }

    @Override
    public synchronized OfflineGroup queryGroup(String groupId) {
        // Returns null when the group row is absent. Otherwise, records holds only the rows that
        // survived the merge, which can be an empty list. An exception mid-scan leaves the rows
        // read so far.
        OfflineGroup group = queryGroupById(groupId);
        if (group == null) {
            return null;
        }
        Cursor c = null;
        try {
            group.records = new ArrayList<OfflineRecord>();
            String sql = "SELECT * FROM offline_download_single WHERE group_id = ?";
            c = getDatabase().rawQuery(sql, new String[]{groupId});
            while (c.moveToNext()) {
                OfflineRecord offlineRecord = fillFromP2p(readVideoRecord(c));
                if (offlineRecord != null) {
                    group.records.add(offlineRecord);
                }
            }
        } catch (Throwable e) {
            TraceLog.illegalTraceWithCause(TAG, "" , "synQuery(String groupId, OfflineDBGroupCallback callback)  fail group : " + groupId, e);
        } finally {
            FileUtils.close(c);
        }

        return group;
    }

    private synchronized OfflineGroup queryGroupById(final String id) {
        Cursor c = null;
        OfflineGroup group = null;
        try {
            String sql = "SELECT * FROM offline_download_group WHERE group_download_group_id = ?";
            c = getDatabase().rawQuery(sql, new String[]{id});
            // Only the first matching row is read, even if several share the id.
            if (c.moveToNext()) {
                group = readDownloadGroup(c);
            }// rawQuery() is a high-level helper for executing a query
        } catch (Throwable e) {
            TraceLog.illegalTraceWithCause(TAG, "" , "synQueryFromGroupIdWithoutSingleList(String groupId)  fail group : " + id, e);
        } finally {
            FileUtils.close(c);
        }
        return group;
    }

    /**
     * The SQL filters on the stored status, and after the merge each row is checked again against
     * the resolved state, since fillFromP2p may have changed it. With isReverse false, a row
     * stored as the requested state that now resolves to another state is dropped. With isReverse
     * true, every other state is kept. Returns null when no record qualifies.
     */
    @Override
    public List<OfflineGroup> queryGroups(OfflineDownloadState state, final boolean isReverse) {
        List<OfflineGroup> groupList = null;
        Cursor c = null;
        List<OfflineRecord> list = new ArrayList<OfflineRecord>();
        try {
            String sql = "SELECT * FROM offline_download_single WHERE download_status" + (isReverse ? " != " : " = ") + "'" + state.value + "'";
            c = getDatabase().rawQuery(sql, null);
            while (c.moveToNext()) {
                OfflineRecord offlineRecord = fillFromP2p(readVideoRecord(c));
                if (offlineRecord != null) {
                    boolean matchState = offlineRecord.downloadState == state;
                    if (isReverse && matchState) {
                        continue;
                    }
                    if (!isReverse && !matchState) {
                        continue;
                    }
                    list.add(offlineRecord);
                }
            }
        } catch (Throwable e) {
            TraceLog.illegalTraceWithCause(TAG, "" , "synQuery()  fail state =  : " + state.value, e);
        } finally {
            FileUtils.close(c);
        }

        if (AndroidUtils.isEmpty(list)) {
            return null;
        }

        HashMap<String, List<OfflineRecord>> groupIdListMap = groupRecordsByGroupId(list);
        if (AndroidUtils.isEmpty(groupIdListMap)) {
            return null;
        }

        groupList = new ArrayList<OfflineGroup>();
        // Groups come out in HashMap iteration order, which is not defined. A group id that has
        // records but no group row is left out of the result.
        for (Map.Entry<String, List<OfflineRecord>> entry : groupIdListMap.entrySet()) {
            OfflineGroup group = queryGroupById(entry.getKey());
            if (group != null) {
                group.records = entry.getValue();
                groupList.add(group);
            }
        }
        return groupList;
    }

    /**
     * 多个剧集 按照 GroupId 分组
     */
    private HashMap<String, List<OfflineRecord>> groupRecordsByGroupId(List<OfflineRecord> records) {
        // Records keep their input order within each list. A null groupId becomes a null key,
        // which HashMap allows.
        if (AndroidUtils.isEmpty(records)) {
            return null;
        }
        HashMap<String, List<OfflineRecord>> groupIdListMap = new HashMap<String, List<OfflineRecord>>();

        for (OfflineRecord r : records) {
            List<OfflineRecord> list = groupIdListMap.get(r.groupId);
            if (list == null) {
                list = new ArrayList<OfflineRecord>();
                groupIdListMap.put(r.groupId, list);
            }
            list.add(r);
        }

        return groupIdListMap;
    }

    @Override
    public synchronized List<OfflineGroup> queryAllGroups() {
        List<OfflineGroup> groupList = null;
        Cursor c = null;
        List<String> groupIds = new ArrayList<>();
        try {
            // Column index 0 is read as the group id, so this depends on the group table's column
            // order.
            c = getDatabase().rawQuery("SELECT * FROM offline_download_group", null);
            while (c.moveToNext()) {
                String groupId = c.getString(0);
                groupIds.add(groupId);
            }
        } catch (Throwable e) {
            TraceLog.illegalTraceWithCause(TAG, "" , "synQueryAll()  fail ", e);
        } finally {
            FileUtils.close(c);
        }

        if (AndroidUtils.isEmpty(groupIds)) {
            return null;
        }

        groupList = new ArrayList<OfflineGroup>();
        // Each id is loaded through queryGroup, so every returned group carries its merged
        // records. An id whose group row has vanished is skipped. The method returns null when no
        // id was read.
        for (String groupId : groupIds) {
            OfflineGroup group = queryGroup(groupId);
            if (group != null) {
                groupList.add(group);
            }
        }
        return groupList;
    }

    /**
     * 看下DB目录可写不
     */
    private void ensureWritable(String directory) {
        // Only logs the outcome. Nothing is thrown or returned, so callers still report their own
        // failure as false.
        boolean canWriteTestFiles = StorageUtils.isWritable(directory);
        if (!canWriteTestFiles) {
            TraceLog.trace(TAG, "" , "current device can't write!");
        }
    }
}
