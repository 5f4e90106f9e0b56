/*
 * Provides local storage for watch records for one user. Reads, clears, erases and user changes
 * run on HistoryThreadManager's IO executor, and updates and deletes go through a TaskScheduler,
 * with all of them doing the work in a shared WatchRecordTableHelper. Results go back through
 * callback classes that post onto a Looper the caller supplies. When a new UPDATE or DELETE is
 * queued, the scheduler's enqueue hook drops any earlier pending UPDATE for the same key and tells
 * that update's callback it failed. mergeCloudRecords is the only call here that runs on the
 * caller's thread.
 */
package com.tencent.qqlive.modules.vb.watchhistory.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.qqlive.modules.vb.watchhistory.export.VBWatchRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

class WatchRecordLocalOperator {
    private final WatchRecordTableHelper mTableHelper = new WatchRecordTableHelper();

    /**
     * Pending DELETE tasks are never removed by this hook. It only looks at pending UPDATE tasks,
     * in queue order, and matches them by getKeyId against the new task's key or keys.
     */
    private final TaskScheduler<ModifyAction> localModifyScheduler = new TaskScheduler<ModifyAction>() {
        /**
         * 相同记录的更新、删除，保留后来的任务，取消前面的任务
         * @param pendingTasks 当前等待处理的任务
         * @param willEnqueue  新加入的任务
         * @return  永远返回true
         */
        @Override
        public boolean onBeforeTaskEnqueueLocked(LinkedList<ModifyAction> pendingTasks, ModifyAction willEnqueue) {
            boolean willEnqueueIsUpdate = willEnqueue instanceof ModifyAction.UPDATE;
            Iterator<ModifyAction> iterator = pendingTasks.iterator();
            while (iterator.hasNext()){
                ModifyAction pendingTask = iterator.next();
                if (pendingTask instanceof ModifyAction.UPDATE){
                    ModifyAction.UPDATE pendingUpdate = (ModifyAction.UPDATE) pendingTask;
                    String keyId = pendingUpdate.target.getKeyId();
                    // A new UPDATE drops only the first pending UPDATE with an equal key, because
                    // of the break below. TextUtils.equals treats two null keys as equal.
                    if (willEnqueueIsUpdate){ // 新任务是UPDATE
                        String willEnqueueKeyId = ((ModifyAction.UPDATE) willEnqueue).target.getKeyId();
                        if (TextUtils.equals(keyId, willEnqueueKeyId)){
                            iterator.remove(); // pending的UPDATE任务被取消
                            if (pendingUpdate.callback != null){
                                // The cancelled update's callback gets success false, type UPDATE
                                // and a one-item list holding the record that will not be written.
                                List<VBWatchRecord> canceledRecord = new ArrayList<>();
                                canceledRecord.add(pendingUpdate.target);
                                // 通知该更新任务取消
                                pendingUpdate.callback.notifyModifyEnd(false, ModifyAction.UPDATE.TYPE, canceledRecord);
                            }
                            break;
                        }
                    }else { // 新任务是DELETE
                        // A new list is built for each pending UPDATE, so each cancelled callback
                        // gets only its own record. The break at the end of this block leaves only
                        // the inner loop, so every pending UPDATE whose key is in the delete list
                        // is dropped. For example, pending UPDATE(a) and UPDATE(b) followed by
                        // DELETE [a, b] removes both, and each callback receives a single-item
                        // list.
                        List<VBWatchRecord> canceledRecord = new ArrayList<>();
                        ModifyAction.DELETE willEnqueueDelete = (ModifyAction.DELETE) willEnqueue;
                        for (VBWatchRecord record : willEnqueueDelete.targetList) {
                            String deleteKeyId = record.getKeyId();
                            if (TextUtils.equals(keyId, deleteKeyId)){
                                // The task is removed even when its callback is null. In that case
                                // nothing is notified.
                                iterator.remove(); // pending的UPDATE任务被取消
                                if (pendingUpdate.callback != null){
                                    canceledRecord.add(pendingUpdate.target);
                                    // 通知该更新任务取消
                                    pendingUpdate.callback.notifyModifyEnd(false, ModifyAction.UPDATE.TYPE, canceledRecord);
                                }
                                break;
                            }
                        }
                    }
                }
            }

            // Returning true means the new task is always queued. Only the earlier pending tasks
            // are affected.
            return true;
        }
    };

    public WatchRecordLocalOperator() {}

    /**
     * 异步接口，读取所有记录。read的过程是分批的，然后通过callback拿到每批数据的。
     * 该接口支持随时中断读取过程，中断后就不再通知read的结果。
     * @param callback 回调
     */
    public final void readAllAsync(final String userId, final ReadCallback callback){
        // 把readAll的逻辑放在非UI线程执行
        HistoryThreadManager.execIo(() -> {
            // A limit of zero or below from the config falls back to 200. loadAll also receives a
            // fixed 1500 alongside the limit.
            int recordCount = ConfigHolder.getConfig().getRecordLimitCount();
            if (recordCount <= 0) {
                recordCount = 200;
            }
            mTableHelper.loadAll(userId, callback, recordCount, 1500);
        });
    }

    /**
     * 异步接口，更新某条记录到本地。
     * @param record 某条记录
     * @param callback 异步结果回调
     */
    public final void updateAsync(final String userId, final VBWatchRecord record, final ModifyCallback callback){
        // Updates go through the scheduler rather than execIo so the enqueue hook can cancel older
        // updates to the same record.
        localModifyScheduler.post(new ModifyAction.UPDATE(userId, record, callback, mTableHelper));
    }

    /**
     * 异步接口，删除一批记录。
     * @param recordList 要删除的记录列表
     * @param callback 异步结果回调
     */
    public final void deleteAsync(final String userId, final List<VBWatchRecord> recordList, final ModifyCallback callback){
        // The DELETE constructor copies recordList right here on the calling thread, so later
        // changes by the caller do not affect it. A null list throws NullPointerException from the
        // ArrayList copy.
        localModifyScheduler.post(new ModifyAction.DELETE(userId, recordList, callback, mTableHelper));
    }

    /**
     * 异步接口，通知某条更新，或者删除任务完成
     */
    public abstract static class ModifyCallback{
        /**
         * This Handler is bound to the Looper given at construction, so onModifyEnd always runs on
         * that Looper's thread, whichever thread called notifyModifyEnd.
         */
        private final Handler executor;

        public ModifyCallback(Looper looper) {
            executor = new Handler(looper);
        }

        /**
         * 当数据处理结束后回调
         * @param success 是否成功
         * @param actionType UPDATE or DELETE
         * @param targetRecords 被修改的数据
         */
        public abstract void onModifyEnd(boolean success, int actionType, List<VBWatchRecord> targetRecords);

        public final void notifyModifyEnd(boolean success, int actionType, List<VBWatchRecord> targetRecords){
            executor.post(() -> onModifyEnd(success, actionType, targetRecords));
        }
    }

    /**
     * 异步接口，通知清理完成
     */
    public abstract static class ClearCallback{
        private final Handler executor;

        public ClearCallback(Looper looper) {
            executor = new Handler(looper);
        }

        public abstract void onClearEnd(boolean success);

        public final void notifyClearEnd(boolean success){
            executor.post(()-> onClearEnd(success));
        }
    }

    /**
     * 异步接口，通知分批读取到的数据
     */
    public abstract static class ReadCallback {
        public final Handler executor;
        /**
         * This flag is volatile because cancel may be called from one thread while handleMessage,
         * or anything polling isCanceled, reads it from another.
         */
        private volatile boolean canceled;
        private static final int WHAT_START = 1;
        private static final int WHAT_LOADING = 2;
        private static final int WHAT_END = 3;

        public ReadCallback(Looper looper) {
            this.executor = new Handler(looper){
                @Override
                public void handleMessage(Message msg) {
                    // A message already dequeued when cancel ran is still stopped here. Any
                    // messages that are still queued are dropped as well.
                    if (isCanceled()){
                        removeCallbacksAndMessages(null);
                        return;
                    }

                    // A message with any other what value is ignored.
                    switch (msg.what){
                        case WHAT_START: {
                            // The cast works because notifyStart autoboxes its long argument into
                            // a Long for msg.obj.
                            onDataLoadStart((Long)msg.obj);
                            break;
                        }
                        case WHAT_LOADING: {
                            onDataBatchLoading((List<Pair<VBWatchRecord, Boolean>>)msg.obj);
                            break;
                        }
                        case WHAT_END: {
                            onDataLoadEnd();
                            break;
                        }
                    }
                }
            };
        }

        /**
         * 可以告诉调用方开始加载时间
         * @param startTimeMills 开始加载时间时间戳
         */
        public abstract void onDataLoadStart(long startTimeMills);

        /**
         * 针对分批读取的场景，一批读取完成后调用这个接口把批次数据发给调用方
         * @param allLoaded 数据。Pair的first元素是数据本身
         */
        public abstract void onDataBatchLoading(List<Pair<VBWatchRecord, Boolean>> allLoaded);

        /**
         * 该回调返回时标识当次读取过程完全结束
         */
        public abstract void onDataLoadEnd();

        /**
         * 如果调用过interrupt中断当次读取过程，就不会再调用这些回调了
         */
        private void cancel(){
            // The flag is set before the queue is cleared. A message sent by another thread
            // between these two lines therefore still reaches handleMessage with canceled already
            // true, and is discarded.
            canceled = true;
            executor.removeCallbacksAndMessages(null);
        }

        public final boolean isCanceled(){
            return canceled;
        }

        public final void notifyStart(long startLoadTime){
            executor.obtainMessage(WHAT_START, startLoadTime).sendToTarget();
        }

        public final void notifyLoading(List<Pair<VBWatchRecord, Boolean>> allLoaded){
            executor.obtainMessage(WHAT_LOADING, allLoaded).sendToTarget();
        }

        public final void notifyEnd(){
            // Each notify call queues a message in call order on one Handler, so start, batches
            // and end reach the subclass in the order they were sent.
            executor.obtainMessage(WHAT_END).sendToTarget();
        }
    }

    /**
     * 异步接口，清理所有记录
     * @param callback 清理成功回调
     */
    public final void clearAllAsync(final String userId, final ClearCallback callback){
        HistoryThreadManager.execIo(()->{
            // The clear runs, and its result is computed, even when no callback was given.
            boolean cleared = mTableHelper.clearAll(userId);
            if (callback != null){
                callback.notifyClearEnd(cleared);
            }
        });
    }

    /**
     * 异步接口，清理所有记录
     * @param callback 清理成功回调
     */
    public final void eraseAsync(final ClearCallback callback){
        HistoryThreadManager.execIo(()->{
            // Unlike clearAllAsync, erase takes no user id. Its boolean result is reported through
            // the same onClearEnd path.
            boolean cleared = mTableHelper.erase();
            if (callback != null){
                callback.notifyClearEnd(cleared);
            }
        });
    }

    /**
     * 中断readAll的分批处理
     */
    public final void interrupt(final ReadCallback callback) {
        if (callback != null) {
            // Cancellation belongs to the callback object, so only the read given this callback
            // stops delivering results. A null callback is ignored.
            callback.cancel();
        }
    }

    /**
     * 用户切换时，更新用户id
     */
    public final void changeUserIdAsync(final String futureId){
        // No callback is given, so callers cannot tell when the table helper has switched to the
        // new id.
        HistoryThreadManager.execIo(()->{
            mTableHelper.changeUserId(futureId);
        });
    }

    /**
     * 云端记录和本地记录的合并
     */
    public final boolean mergeCloudRecords(String userId, List<VBWatchRecord> localRecords, List<VBWatchRecord> cloudRecords, long curTimeSec, long expireMills){
        // This call runs synchronously on the calling thread, unlike the other operations here.
        return mTableHelper.mergeCloudRecords(userId, localRecords, cloudRecords, curTimeSec, expireMills);
    }

    /**
     * Each action carries its own table reference and user id, so execute needs nothing from the
     * outer instance. type holds the subclass's TYPE, which is 0 for UPDATE and 1 for DELETE.
     */
    public abstract static class ModifyAction implements TaskScheduler.Task {
        public final int type;
        public final ModifyCallback callback;
        public final String userId;
        public final WatchRecordTableHelper table;

        public ModifyAction(int type, String userId, ModifyCallback callback, WatchRecordTableHelper table) {
            this.type = type;
            this.userId = userId;
            this.callback = callback;
            this.table = table;
        }

        public static class UPDATE extends ModifyAction {

            public static final int TYPE = 0;

            public final VBWatchRecord target;

            public UPDATE(String userId, VBWatchRecord target, ModifyCallback callback, WatchRecordTableHelper table) {
                super(TYPE, userId, callback, table);
                this.target = target;
            }

            @Override
            public void execute(TaskScheduler.Rate rate) {
                // The callback receives a new one-element list built from target, along with the
                // table's success flag.
                boolean success = table.updateRecord(userId, target);
                if (callback != null) {
                    List<VBWatchRecord> records = new ArrayList<>(1);
                    records.add(target);
                    callback.notifyModifyEnd(success, type, records);
                }
            }
        }

        public static class DELETE extends ModifyAction{
            public static final int TYPE = 1;

            public final List<VBWatchRecord> targetList;

            public DELETE(String userId, List<VBWatchRecord> targetList, ModifyCallback callback, WatchRecordTableHelper table) {
                super(TYPE, userId, callback, table);
                this.targetList = new ArrayList<>(targetList);
            }

            @Override
            public void execute(TaskScheduler.Rate rate) {
                // An empty list short-circuits to failure without touching the table. For example,
                // deleteAsync with no records produces notifyModifyEnd(false, 1, []).
                boolean success = targetList.size() > 0 && table.markDeleteRecords(userId, targetList);
                if (callback != null) {
                    // The callback receives targetList itself, the copy made in the constructor,
                    // not the caller's original list.
                    callback.notifyModifyEnd(success, type, targetList);
                }
            }
        }
    }
}
