/*
 * Keeps one user's watch records consistent across an in-memory view, a local database and a cloud
 * service, doing all work on a Handler built from the given Looper. Public call methods post to
 * that Handler. The internal methods change the memory maps first, then the local store, then ask
 * the cloud operator to sync. Cloud requests need a data version; while mDataVersion is -1 they
 * wait in mPendingTasks until the database read reports one in onDataLoadStart. Cloud results come
 * back through CloudOperatorCallback into DataMerger, which settles conflicts by viewDate, holds
 * incremental results until the database load ends, and writes merged data back to the store.
 */
package com.tencent.qqlive.modules.vb.watchhistory.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchRecordDeleteCallback;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchRecordUpdateCallback;
import com.tencent.qqlive.modules.vb.watchhistory.export.VBWatchHistoryServiceProtocolType;
import com.tencent.qqlive.modules.vb.watchhistory.export.VBWatchRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 观看记录的同步中心：在单线程 Handler 上协调内存数据、本地数据库与云端之间的读写与合并。
 * 数据版本未就绪（mDataVersion < 0）时，云端操作会暂存到待执行任务中，待本地数据库开始加载后执行。
 */
class WatchRecordSyncCenter {
    /**
     * Read callback of the database load in progress, kept so that a new load, a reset or a full
     * cloud overwrite can interrupt it; null until the first load starts.
     */
    private WatchRecordLocalOperator.ReadCallback mLocalCallback;


    //公共操作内存数据结构
    private final Map<String, VBWatchRecord> mMap = new ConcurrentHashMap<>();
    /**
     * Records deleted locally and not yet confirmed by the cloud, keyed by keyId; their viewDate
     * is the deletion time, used to reject older updates.
     */
    private final Map<String, VBWatchRecord> mLocalDeletedMap = new HashMap<>();
    /**
     * Records changed locally that still have to be uploaded; the whole map is sent on each push,
     * so an entry stays until a cloud merge or a delete removes it.
     */
    private final Map<String, VBWatchRecord> mLocalUpdateMap = new HashMap<>();

    private final WatchRecordLocalOperator mLocalOperator = new WatchRecordLocalOperator();
    private final DataMerger mDataMerger = new DataMerger();
    /**
     * Cloud calls deferred while mDataVersion is negative; only touched on the Handler thread.
     */
    private final List<Runnable> mPendingTasks = new ArrayList<>();
    private String mUserId = "";
    /**
     * -1 means the version is not yet known; set by onDataLoadStart and by successful merges whose
     * box carries a non-zero dataVer.
     */
    private long mDataVersion = -1;

    private final Handler mExecutor;
    private final @NonNull IWatchRecordCloudOperator.WatchRecordCloudOperatorCallback mCloudCallback;

    private final DataStateChangedListener mDataStateListener;
    private final IWatchRecordCloudOperator mCloudOperator;


    /**
     * The first user-id read and database load are posted rather than run here, so read methods
     * called right after construction see an empty map.
     */
    public WatchRecordSyncCenter(@NonNull Looper looper, @Nullable DataStateChangedListener dataStateListener) {
        mExecutor = new Handler(looper);
        this.mDataStateListener = dataStateListener;
        this.mCloudCallback = new CloudOperatorCallback(mExecutor.getLooper());

        // JCE protocol selects WatchRecordCloudOperator; any other protocol type selects the PB
        // operator.
        if (ConfigHolder.getConfig().getProtocolType() == VBWatchHistoryServiceProtocolType.VBWatchHistoryServiceJCEProtocol) {
            mCloudOperator = new WatchRecordCloudOperator();
        } else {
            mCloudOperator = new WatchRecordPBCloudOperator();
        }

        mCloudOperator.setCallback(mCloudCallback);
        execute(() -> {
            //使用默认初始化
            updateCurrentUserId();
            triggerLoadDatabaseRecords();
        });
    }

    /**
     * Clears the user's rows in the store; only on success is memory wiped and a cloud clear
     * requested. The callback is told the outcome either way, with a null list and clearAll set to
     * true.
     */
    private void clearAllRecordsInternal(@Nullable IVBWatchRecordDeleteCallback callback) {
        mLocalOperator.clearAllAsync(mUserId, new WatchRecordLocalOperator.ClearCallback(mExecutor.getLooper()) {
            @Override
            public void onClearEnd(boolean success) {

                if (success) {
                    // The note persists the clear so that onDataLoadEnd can send it again if the
                    // cloud request does not complete; onCloudDeleted erases it after a confirmed
                    // clear-all.
                    LocalUserClearAllActionNote.writeDown(mUserId, mDataVersion);
                    wipeMemoryData();
                    dispatchDataSetChanged();

                    Runnable callCloudClearAllTask = new Runnable() {
                        @Override
                        public void run() {
                            // The version is read when the task runs, not when it is queued, so a
                            // deferred clear uses the version loaded by then.
                            long callVersion = LocalUserClearAllActionNote.readVersion(mUserId, mDataVersion);
                            mCloudOperator.clearAllRecordsAsync(callVersion);
                        }
                    };
                    if (mDataVersion >= 0) {
                        callCloudClearAllTask.run();
                    } else {
                        // 数据版本未就绪时，暂缓请求
                        mPendingTasks.add(callCloudClearAllTask);
                    }
                }
                if (callback != null) {
                    callback.onRecordDeleted(success, null, true);
                }
            }
        });
    }

    @SuppressWarnings("all")
    private void deleteRecordsInternal(@NonNull List<VBWatchRecord> removeRecords,
                                       @Nullable IVBWatchRecordDeleteCallback callback) {
        // An empty or null list returns without calling the callback.
        if (removeRecords == null || removeRecords.isEmpty()) {
            return;
        }
        // Every record in the batch gets the same deletion time, and the caller's objects are
        // changed in place. That viewDate later lets updateRecordLocalInternal and mergeUpdateList
        // ignore anything older than the delete.
        final long callTime = ConfigHolder.getConfig().getNowTimeMillis();
        for (VBWatchRecord removeRecord : removeRecords) {
            removeRecord.viewDate = callTime;
        }
        mLocalOperator.deleteAsync(mUserId, removeRecords, new WatchRecordLocalOperator.ModifyCallback(mExecutor.getLooper()) {
            @Override
            public void onModifyEnd(boolean success, int logoId, @NonNull List<VBWatchRecord> modifiedWorkSound) {

                if (success) {

                    // Only the records the store reports as modified are moved out of the live and
                    // update maps; those with an empty keyId are not kept as pending deletes.
                    for (VBWatchRecord deletedRecord : modifiedWorkSound) {
                        final String keyId = deletedRecord.getKeyId();
                        mMap.remove(keyId);
                        mLocalUpdateMap.remove(keyId);
                        if (!TextUtils.isEmpty(keyId)) {
                            mLocalDeletedMap.put(keyId, deletedRecord);
                        }
                    }
                    dispatchDataSetChanged();

                    Runnable callCloudDeleteTask = new Runnable() {
                        @Override
                        public void run() {
                            // Sends every pending delete, not just this batch, so deletes the
                            // cloud has not yet confirmed are sent again.
                            List<VBWatchRecord> deletedRecords = new ArrayList<>(mLocalDeletedMap.values());
                            mCloudOperator.deleteRecordsAsync(mDataVersion, deletedRecords);
                        }
                    };
                    if (mDataVersion >= 0) {
                        callCloudDeleteTask.run();
                    } else {
                        mPendingTasks.add(callCloudDeleteTask);
                    }
                }

                if (callback != null) {
                    callback.onRecordDeleted(success, modifiedWorkSound, false);
                }

                HistoryReporter.report("local_remove", success);
            }
        });
    }

    private void dispatchDataPrepared() {
        final DataStateChangedListener listener = mDataStateListener;
        if (listener != null) {
            listener.onDataPrepared();
        }
    }

    private void dispatchDataSetChanged() {
        final DataStateChangedListener listener = mDataStateListener;
        if (listener != null) {
            listener.onDataSetChanged();
        }
    }

    private void dispatchPullEnd(boolean finalPullState) {
        final DataStateChangedListener listener = mDataStateListener;
        if (listener != null) {
            listener.onPullEnd(finalPullState);
        }
    }

    /**
     * Whatever the erase result, state is reset and a fresh load is started, so memory is rebuilt
     * from whatever the store now holds.
     */
    private void eraseLocalDatabaseInternal() {
        mLocalOperator.eraseAsync(new WatchRecordLocalOperator.ClearCallback(mExecutor.getLooper()) {
            @Override
            public void onClearEnd(boolean success) {
                //重置数据状态
                resetState();
                triggerLoadDatabaseRecords();
                dispatchDataSetChanged();
            }
        });
    }

    /**
     * All internal methods rely on running on this Handler's thread, because the HashMaps,
     * mPendingTasks and DataMerger state have no locking.
     */
    private void execute(@NonNull Runnable action) {
        mExecutor.post(action);
    }

    /**
     * Pulls with the current version; before the first load reports one, the pull waits in
     * mPendingTasks.
     */
    private void pullInternal() {
        final Runnable pullAction = new Runnable() {
            @Override
            public void run() {
                mCloudOperator.fetchAsync(mDataVersion);
            }
        };
        if (mDataVersion >= 0) {
            pullAction.run();
        } else {
            mPendingTasks.add(pullAction);
        }
    }

    /**
     * Returning the version to -1 makes later cloud calls queue, and resetting the merger makes
     * incremental cloud boxes wait for the new load. Pending tasks are left in place here;
     * notifyLoginStateChanged clears them itself.
     */
    private void resetState() {
        mDataVersion = -1;
        //中断本地历史记录的加载
        mLocalOperator.interrupt(mLocalCallback);
        mDataMerger.reset();
        wipeMemoryData();
    }

    /**
     * Interrupting first keeps batches from an older read out of the maps that the new read fills.
     */
    private void triggerLoadDatabaseRecords() {
        //1. 先中断上一次的读取，再执行新的读取
        if (mLocalCallback != null) {
            mLocalOperator.interrupt(mLocalCallback);
        }
        mLocalCallback = new DatabaseOperateReadCallback(mExecutor.getLooper());
        //2. 执行新的读取
        mLocalOperator.readAllAsync(mUserId, mLocalCallback);
    }

    private void updateCurrentUserId() {
        this.mUserId = HistoryLoginManager.getInstance().getUserId();
    }

    /**
     * Uploads the whole update map; entries leave it only when a cloud merge or a delete removes
     * them.
     */
    private void updateRecordCloudInternal() {
        final Runnable callUpdateTask = new Runnable() {
            @Override
            public void run() {
                List<VBWatchRecord> updateRecords = new ArrayList<>(mLocalUpdateMap.values());
                mCloudOperator.updateRecordsAsync(mDataVersion, updateRecords);
            }
        };

        if (mDataVersion >= 0) {
            callUpdateTask.run();
        } else {
            mPendingTasks.add(callUpdateTask);
        }
    }

    /**
     * A null record or an empty keyId returns without calling the callback. The record is stamped
     * with the current time, shown in memory, and only then written to the store; it is not pushed
     * to the cloud here.
     */
    private void updateRecordLocalInternal(VBWatchRecord modifyRecord,
                                           @Nullable IVBWatchRecordUpdateCallback callback) {
        if (modifyRecord == null) {
            return;
        }
        final String keyId = modifyRecord.getKeyId();
        if (TextUtils.isEmpty(keyId)) {
            return;
        }
        modifyRecord.viewDate = ConfigHolder.getConfig().getNowTimeMillis();
        //排除已经删除的数据
        final VBWatchRecord deletedRecord = mLocalDeletedMap.get(keyId);
        // A pending delete wins only if its time is later than the new stamp. For example, deleted
        // at 1000 and updated at 1500: the delete entry is dropped and the record returns to the
        // live map.
        if (deletedRecord != null) {
            if (deletedRecord.viewDate > modifyRecord.viewDate) {
                return;
            }
            mLocalDeletedMap.remove(keyId);
        }


        mMap.put(keyId, modifyRecord);
        mLocalUpdateMap.put(keyId, modifyRecord);
        dispatchDataSetChanged();

        // The callback receives the first record the store reports, whether or not the write
        // succeeded.
        mLocalOperator.updateAsync(mUserId, modifyRecord, new WatchRecordLocalOperator.ModifyCallback(mExecutor.getLooper()) {
            @Override
            public void onModifyEnd(boolean success, int logoId, @NonNull List<VBWatchRecord> modifiedWorkSound) {
                if (callback != null) {
                    callback.onRecordUpdated(modifiedWorkSound.get(0));
                }

                HistoryReporter.report("local_add", success);
            }
        });
    }

    /**
     * Clears all three memory maps; pending tasks and the merger state are untouched.
     */
    private void wipeMemoryData() {
        mMap.clear();
        mLocalDeletedMap.clear();
        mLocalUpdateMap.clear();
    }

    public void callClearAllRecords(@Nullable IVBWatchRecordDeleteCallback callback) {
        execute(() -> clearAllRecordsInternal(callback));
    }

    public void callCommitUpdatedRecord(VBWatchRecord modifyRecord, @Nullable IVBWatchRecordUpdateCallback callback) {
        execute(() -> updateRecordLocalInternal(modifyRecord, callback));
    }

    @SuppressWarnings("all")
    public void callDeleteRecords(@NonNull List<VBWatchRecord> removeRecords, @Nullable IVBWatchRecordDeleteCallback callback) {
        execute(() -> deleteRecordsInternal(removeRecords, callback));
    }

    /**
     * 清空本地数据库并重新加载，仅用于数据修复
     */
    public void callEraseLocalDatabase() {
        execute(() -> eraseLocalDatabaseInternal());
    }

    public void callPull() {
        execute(() -> pullInternal());
    }

    public void callPushUpdatedRecords() {
        execute(() -> updateRecordCloudInternal());
    }

    /**
     * On a login change everything tied to the previous user is dropped, including queued cloud
     * calls, and the new user's rows are loaded. For state 1 the pull is posted as a later task,
     * so it queues if the new load has not yet reported a version.
     */
    public void notifyLoginStateChanged(int state) {
        execute(() -> {
            // 登录态变更时重置并重新加载本地数据，state 为 1 时从云端拉取
            resetState();
            mPendingTasks.clear();
            updateCurrentUserId();
            triggerLoadDatabaseRecords();
            if (state == 1) {
                callPull();
                mLocalOperator.changeUserIdAsync(mUserId);
            }
            dispatchDataSetChanged();
        });
    }

    /**
     * Works directly on the concurrent map from any thread; returns a new list, so sorting never
     * touches the map, and a null comparator leaves the map's order.
     */
    public List<VBWatchRecord> readAllWatchRecord(Comparator<VBWatchRecord> sortComparator) {
        List<VBWatchRecord> copy = new ArrayList<>(mMap.values());
        if (sortComparator != null) {
            Collections.sort(copy, sortComparator);
        }
        return copy;
    }

    /**
     * Direct read from the concurrent map; returns null for an unknown key.
     */
    public VBWatchRecord readWatchRecord(String viewKey) {
        return mMap.get(viewKey);
    }

    public int readWatchRecordTotalCount() {
        return mMap.size();
    }

    public void setCloudDataMergeListener(CloudDataMergeActionListener listener) {
        mDataMerger.setListener(listener);
    }

    //---------------- 内部类 ----------------------------------------
    public class CloudOperatorCallback extends IWatchRecordCloudOperator.WatchRecordCloudOperatorCallback {

        /**
         * A reply counts as success only with logoId 0 and a non-null box; the clear-all note is
         * erased only for a confirmed clear-all.
         */
        @Override
        public void onCloudDeleted(int logoId, @Nullable CloudMergeBox box, boolean clearAll) {
            final boolean success = logoId == 0 && box != null;
            if (success) {
                if (clearAll) {
                    LocalUserClearAllActionNote.erasure(mUserId);
                }
                //合并云端返回的数据
                mDataMerger.mergeWatchRecords(box);
            }

            HistoryReporter.report("cloud_remove", logoId, 0);
        }

        @Override
        public void onCloudFetched(int logoId, int totalCount, @Nullable CloudMergeBox box) {
            // onPullEnd receives the merge's result, which is false for a bad reply, for a box
            // held until the database load ends, or for a merge that changed nothing in memory.
            boolean success = logoId == 0 && box != null;
            if (success) {
                success = mDataMerger.mergeWatchRecords(box);
            }
            dispatchPullEnd(success);

            HistoryReporter.report("cloud_fetch", logoId, totalCount);
        }

        @Override
        public void onCloudUploaded(int logoId, @Nullable CloudMergeBox box) {

            // Upload replies are merged only with logoId 0 and a box; the merge result is not
            // used.
            if (logoId == 0 && box != null) {
                mDataMerger.mergeWatchRecords(box);
            }

            HistoryReporter.report("cloud_add", logoId, 0);
        }

        private CloudOperatorCallback(Looper handlerLooper) {
            super(handlerLooper);
        }
    }

    /**
     * Receives the database read for the current user; each instance is the one stored in
     * mLocalCallback.
     */
    public class DatabaseOperateReadCallback extends WatchRecordLocalOperator.ReadCallback {
        private DatabaseOperateReadCallback(Looper handlerLooper) {
            super(handlerLooper);
        }

        @Override
        public void onDataBatchLoading(@NonNull List<Pair<VBWatchRecord, Boolean>> rows) {
            boolean dataBatchesRefreshed = true;
            for (Pair<VBWatchRecord, Boolean> row : rows) {
                final VBWatchRecord record = row.first;
                final boolean isDeleted = row.second;

                final String keyId = record.getKeyId();
                if (TextUtils.isEmpty(keyId)) {
                    continue;
                }
                if (isDeleted) {
                    mLocalDeletedMap.put(keyId, record);
                } else {

                    if (TextUtils.isEmpty(record.recordId)) {
                        mLocalUpdateMap.put(keyId, record);
                    }
                    mMap.put(keyId, record);

                    dataBatchesRefreshed = mMap.size() % 20 == 0;
                    if (dataBatchesRefreshed) {
                        dispatchDataSetChanged();
                    }
                }
            }

            if (!dataBatchesRefreshed) {
                dispatchDataSetChanged();
            }
        }

        @Override
        public void onDataLoadEnd() {
            //本地读取完毕后，触发云端同步操作
            mDataMerger.informDatabaseLoadEnd();

            final long callVersion = mDataVersion;
            final List<VBWatchRecord> updateRecords = new ArrayList<>(mLocalUpdateMap.values());
            mCloudOperator.updateRecordsAsync(callVersion, updateRecords);

            final List<VBWatchRecord> deletedRecords = new ArrayList<>(mLocalDeletedMap.values());
            mCloudOperator.deleteRecordsAsync(callVersion, deletedRecords);

            // A non-zero note time means a clear-all was made locally and is not yet confirmed by
            // the cloud, so it is sent again.
            if (LocalUserClearAllActionNote.readTime(mUserId) != 0) {
                mCloudOperator.clearAllRecordsAsync(LocalUserClearAllActionNote.readVersion(mUserId, callVersion));
            }

            dispatchDataPrepared();
        }

        /**
         * The version comes from the store at the start of the read; queued tasks then run in the
         * order they were added, and the queue is emptied.
         */
        @Override
        public void onDataLoadStart(long cloudVersion) {
            //保持版本的最新性
            mDataVersion = cloudVersion;

            //开始响应待命任务
            if (mPendingTasks.size() > 0) {
                for (Runnable pendingTask : mPendingTasks) {
                    pendingTask.run();
                }
                mPendingTasks.clear();
            }
        }
    }

    /**
     * Notified on the Handler thread: after the database load ends, after memory changes, and
     * after a cloud fetch.
     */
    public static interface DataStateChangedListener {
        public void onDataPrepared();

        public void onDataSetChanged();

        public void onPullEnd(boolean success);
    }

    /**
     * Receives the user id, whether the store write succeeded, the box version, and the lists that
     * were merged.
     */
    public static interface CloudDataMergeActionListener {
        public void onCloudDataMerge(String userId, boolean success, long dataVer,
                                     List<VBWatchRecord> addList,
                                     List<VBWatchRecord> removeList);
    }


    /**
     * 云端拉取数据与本地数据库数据的合并策略，冲突时以 viewDate 较新者为准
     */
    public class DataMerger {

        /**
         * Volatile because setCloudDataMergeListener sets it directly without posting to the
         * Handler.
         */
        private volatile CloudDataMergeActionListener mListener;
        /**
         * False until the database load ends or a full cloud overwrite arrives; while false,
         * incremental boxes are held.
         */
        private boolean mLoadDatabaseEnd;
        /**
         * Holds incremental boxes that arrived during the database load, combined into one box.
         */
        private CloudMergeBox mPendingMergeBox;

        private DataMerger() {
        }

        /**
         * Skips when no listener is set; passes the box's lists as they stand after merging.
         */
        private void dispatchMergeAction(String userId, boolean success, CloudMergeBox box) {
            final CloudDataMergeActionListener listener = mListener;
            if (listener == null) {
                return;
            }

            listener.onCloudDataMerge(userId, success, box.dataVer, box.updateList, box.deletedList);
        }


        /**
         * Removes entries whose viewDate is strictly earlier than the given date and reports
         * whether any were removed. A date of 0 removes only negative viewDates.
         */
        private boolean filterWithClearAllDate(Map<String, VBWatchRecord> map, long lastClearAllDate) {

            boolean dataSetChanged = false;
            for (Iterator<Map.Entry<String, VBWatchRecord>> iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<String, VBWatchRecord> recordsEntry = iterator.next();
                VBWatchRecord commonRecord = recordsEntry.getValue();
                if (commonRecord.viewDate < lastClearAllDate) {
                    iterator.remove();
                    dataSetChanged = true;
                }
            }
            return dataSetChanged;
        }

        /**
         * Only the result for mMap is returned, since it is the only map that read methods and
         * listeners see.
         */
        private boolean mergeClearAll(long clearAllDate) {
            //1. 去除已删除表当中数据
            filterWithClearAllDate(mLocalDeletedMap, clearAllDate);
            //2. 去除之前的修改数据
            filterWithClearAllDate(mLocalUpdateMap, clearAllDate);
            boolean dataSetChanged = filterWithClearAllDate(mMap, clearAllDate);
            return dataSetChanged;
        }

        /**
         * A cloud delete always drops the local pending delete, but removes the live record only
         * if it is not newer. For example, a local viewDate of 2000 against a cloud delete at 1500
         * keeps the record and its pending upload.
         */
        private boolean mergeDeleteList(List<VBWatchRecord> deleteList) {
            boolean dataSetChanged = false;
            for (VBWatchRecord vbWatchRecord : deleteList) {
                final String keyId = vbWatchRecord.getKeyId();
                mLocalDeletedMap.remove(keyId);
                final VBWatchRecord currentRecord = mMap.get(keyId);
                if (currentRecord == null || currentRecord.viewDate <= vbWatchRecord.viewDate) {
                    if (mMap.remove(keyId) != null) {
                        dataSetChanged = true;
                    }
                    mLocalUpdateMap.remove(keyId);
                }
            }
            return dataSetChanged;
        }

        /**
         * Records where the local copy is newer are removed from the box's own list, so they are
         * neither written to the store nor reported to the listener. For example, with cloud 100:
         * local 110 is kept and dropped from the list, local 100 is replaced without counting a
         * change, and local 90 is replaced and counted.
         */
        private boolean mergeUpdateList(List<VBWatchRecord> updateList) {
            boolean dataSetChanged = false;
            for (Iterator<VBWatchRecord> iterator = updateList.iterator(); iterator.hasNext(); ) {
                VBWatchRecord vbWatchRecord = iterator.next();
                final String keyId = vbWatchRecord.getKeyId();
                if (TextUtils.isEmpty(keyId)) {
                    continue;
                }

                final VBWatchRecord localDeletedRecord = mLocalDeletedMap.get(keyId);
                // A newer local delete blocks the cloud record for memory, but the record stays in
                // the list.
                if (localDeletedRecord != null && localDeletedRecord.viewDate > vbWatchRecord.viewDate) {
                    continue;
                }
                mLocalDeletedMap.remove(keyId);

                final VBWatchRecord currentRecord = mMap.get(keyId);
                if (currentRecord != null) {
                    if (currentRecord.viewDate > vbWatchRecord.viewDate) {
                        //本地更新的数据版本较新，以本地数据为准
                        iterator.remove();
                        continue;
                    } else if (currentRecord.viewDate >= vbWatchRecord.viewDate) {
                        // 时间一致视为无变更，但仍以云端记录覆盖本地
                    } else {
                        dataSetChanged = true;
                    }
                } else {
                    dataSetChanged = true;
                }
                mMap.put(keyId, vbWatchRecord);
                mLocalUpdateMap.remove(keyId);
            }
            return dataSetChanged;
        }


        /**
         * The first held box is kept by reference and later boxes are appended into it. dataVer is
         * replaced only by a non-zero value, and the clear time keeps the larger of the two.
         */
        private void savePendingMergeBox(CloudMergeBox pendingBox) {
            if (mPendingMergeBox == null) {
                mPendingMergeBox = pendingBox;
            } else {
                if (pendingBox.dataVer != 0) {
                    mPendingMergeBox.dataVer = pendingBox.dataVer;
                }
                mPendingMergeBox.updateList.addAll(pendingBox.updateList);
                mPendingMergeBox.deletedList.addAll(pendingBox.deletedList);
                mPendingMergeBox.lastClearAllTime = Math.max(mPendingMergeBox.lastClearAllTime, pendingBox.lastClearAllTime);
            }
        }

        /**
         * The flag is set before merging so that the held box is applied instead of being held
         * again; mergeWatchRecords then releases the reference.
         */
        public void informDatabaseLoadEnd() {
            mLoadDatabaseEnd = true;
            if (mPendingMergeBox != null) {
                mergeWatchRecords(mPendingMergeBox);
            }
        }

        /**
         * Returns whether memory changed; a null or invalid box returns false.
         */
        public boolean mergeWatchRecords(CloudMergeBox mergingBox) {
            if (mergingBox == null || !mergingBox.isValid()) {
                return false;
            }

            boolean dataSetChanged = false;
            // 全量覆盖时，若本地数据库尚未读取完毕，则中断读取并清空内存数据，直接以云端数据为准
            if (mergingBox.isUpdateAll) {
                if (!mLoadDatabaseEnd) {
                    mLocalOperator.interrupt(mLocalCallback);
                    mLoadDatabaseEnd = true;
                    wipeMemoryData();
                }

                //以云端数据中最小的日期作为清空时间
                long min = Long.MAX_VALUE;
                for (VBWatchRecord record : mergingBox.updateList) {
                    min = Math.min(min, record.viewDate);
                }
                if (min == Long.MAX_VALUE) {
                    min = 0;
                }

                dataSetChanged = mergeClearAll(min);
                dataSetChanged |= mergeUpdateList(mergingBox.updateList);
                final boolean success = mLocalOperator.mergeCloudRecords(mUserId, mergingBox.updateList, new ArrayList<>(), min, mergingBox.dataVer);
                // The version advances only when the store accepted the merge and the box carries
                // a non-zero version.
                if (success && mergingBox.dataVer != 0) {
                    mDataVersion = mergingBox.dataVer;
                }
                dispatchMergeAction(mUserId, success, mergingBox);
            } else {
                if (!mLoadDatabaseEnd) {
                    savePendingMergeBox(mergingBox);
                    return false;
                }

                if (mergingBox == mPendingMergeBox) {
                    mPendingMergeBox = null;
                }

                dataSetChanged |= mergeUpdateList(mergingBox.updateList);
                dataSetChanged |= mergeDeleteList(mergingBox.deletedList);

                // The later of the cloud's clear time and the local note's time applies; for
                // example, a box time of 0 and a note time of 800 clear records older than 800. It
                // runs after the update and delete lists, so cloud records older than the clear
                // are removed again.
                final long clearAllDate = Math.max(mergingBox.lastClearAllTime, LocalUserClearAllActionNote.readTime(mUserId));
                dataSetChanged |= mergeClearAll(clearAllDate);

                //合并云端数据到本地数据库
                final boolean success = mLocalOperator.mergeCloudRecords(mUserId, mergingBox.updateList, mergingBox.deletedList, clearAllDate, mergingBox.dataVer);
                if (success && mergingBox.dataVer != 0) {
                    mDataVersion = mergingBox.dataVer;
                }
                dispatchMergeAction(mUserId, success, mergingBox);
            }

            return dataSetChanged;
        }


        /**
         * Called from resetState so that cloud boxes arriving before the next load ends are held
         * again.
         */
        public void reset() {
            mPendingMergeBox = null;
            mLoadDatabaseEnd = false;
        }

        public void setListener(CloudDataMergeActionListener listener) {
            this.mListener = listener;
        }
    }

}
