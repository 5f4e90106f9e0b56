/*
 * Talks to the cloud watch-history service in two ways: paging records in, and queueing uploads
 * and deletes. Fetches go through CloudFetcher, which requests one page at a time and carries each
 * returned page context into the next request. It allows up to three attempts per page and reports
 * either every page (full refresh) or one merged result after the last page (incremental). Uploads
 * and deletes become ModifyAction tasks posted to a TaskScheduler, where a new upload replaces the
 * first queued upload instead of joining the queue. JceConverter maps between wire records and
 * VBWatchRecord on both paths.
 */
package com.tencent.qqlive.modules.vb.watchhistory.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.modules.vb.jce.export.IVBJCEListener;
import com.tencent.qqlive.modules.vb.jce.export.VBJCERequest;
import com.tencent.qqlive.modules.vb.watchhistory.export.VBWatchRecord;
import com.tencent.qqlive.ona.protocol.jce.WatchRecordDeleteV1Request;
import com.tencent.qqlive.ona.protocol.jce.WatchRecordListV1Request;
import com.tencent.qqlive.ona.protocol.jce.WatchRecordListV1Response;
import com.tencent.qqlive.ona.protocol.jce.WatchRecordUploadV1Request;
import com.tencent.qqlive.ona.protocol.jce.WatchRecordUploadV1Response;
import com.tencent.qqlive.ona.protocol.jce.WatchRecordV1;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 云端观看记录操作：
 * <li>分页拉取云端记录</li>
 * <li>对更新和删除（而非刷新）操作请求进行排队，保证有序性，且能够做合并</li>
 */
class WatchRecordCloudOperator implements IWatchRecordCloudOperator {

    private static final String TAG = "WatchRecordCloudOperator";

    /**
     * JCE与VB观看记录互相转换
     */
    public static class JceConverter {
        /**
         * Holds only static helpers, so it is never instantiated.
         */
        private JceConverter() {}

        /**
         * Null maps to null; otherwise the thirteen fields are passed by position, so this
         * argument order must match VBWatchRecord.create's parameter order field for field.
         */
        public static VBWatchRecord convertToVBWatchRecord(WatchRecordV1 from) {
            if (from == null) {
                return null;
            }
            return VBWatchRecord.create(from.recordId, from.lid, from.cid, from.vid, from.videoTime, from.viewDate, from.pid,
                    from.plid, from.fromContext, from.recordType, from.iHD, from.playFrom, from.totalWatchTime);
        }

        /**
         * A null list gives null rather than an empty list; null elements become null entries, so
         * the result keeps the input's size and order.
         */
        public static @Nullable List<VBWatchRecord> convertToVBWatchRecordList(@Nullable List<WatchRecordV1> from) {
            if (from == null) {
                return null;
            }
            final List<VBWatchRecord> result = new ArrayList<>();
            for (WatchRecordV1 watchRecordV1 : from) {
                result.add(convertToVBWatchRecord(watchRecordV1));
            }
            return result;
        }

        /**
         * Mirror of convertToVBWatchRecord; the same thirteen fields in the same positional order,
         * passed to the WatchRecordV1 constructor.
         */
        public static WatchRecordV1 convertToWatchRecordV1(VBWatchRecord from) {
            if (from == null) {
                return null;
            }
            return new WatchRecordV1(from.recordId, from.lid, from.cid, from.vid, from.videoTime, from.viewDate, from.pid,
                    from.plid, from.fromContext, from.recordType, from.iHD, from.playFrom, from.totalWatchTime);
        }

        /**
         * Same rules as the other list conversion: null gives null, and size and order are kept.
         */
        public static @Nullable ArrayList<WatchRecordV1> convertToWatchRecordV1List(@Nullable List<VBWatchRecord> from) {
            if (from == null) {
                return null;
            }
            final ArrayList<WatchRecordV1> result = new ArrayList<>();
            for (VBWatchRecord watchRecord : from) {
                result.add(convertToWatchRecordV1(watchRecord));
            }
            return result;
        }
    }

    /**
     * 分页拉取云端观看记录。
     * <p>全量刷新时每一页都回调；增量更新时汇总所有页后再回调。
     */
    public static class CloudFetcher {
        /**
         * Paging stops once either accumulated list holds this many records; see canFetchMore.
         */
        private final static int SERVER_MAX_RECORD_NUM = 1000;
        /**
         * Attempts allowed for one page, counting the first; a server error code of 100 uses up
         * the rest at once.
         */
        private final static int REFRESH_MAX_RETRY_TIME = 3;

        /**
         * -1 means no fetch is running; tryFetch refuses to start while this holds any other
         * value, and it is reset to -1 under refreshLock when paging ends or fails for good.
         */
        private int refreshRequestId = -1;
        private final Object refreshLock = new Object();
        /**
         * Data version sent unchanged with every page of the current fetch.
         */
        private long refreshDataVer;
        /**
         * Empty means the next request is for the first page; each successful response replaces it
         * with that response's context.
         */
        private String refreshPageContext = "";
        private int refreshReqRetryTimes = 0;
        /**
         * Read only from the first page's response and then passed along with every later page's
         * result.
         */
        private long refreshLastClearAllTime; // 最后一次全部清除时间
        /**
         * Decided by the first page and kept for the rest of the fetch, so every page of one fetch
         * takes the same branch.
         */
        private boolean refreshIsUpdateAll;

        /**
         * Volatile because it is written in tryFetch and read from network callbacks.
         */
        private volatile WatchRecordCloudOperatorCallback outWatchRecordCloudOperatorCallback;

        // 临时存储回调所需数据的变量
        private final List<VBWatchRecord> updateList = new ArrayList<>();
        /**
         * Together with updateList, it accumulates pages only in incremental mode; both are
         * cleared when a new fetch starts.
         */
        private final List<VBWatchRecord> deletedList = new ArrayList<>();

        /**
         * One listener shared by every page request of every fetch, so its handlers rely on the
         * fetcher's fields to know which page they are handling.
         */
        private final IVBJCEListener refreshProtocolListener =
                new IVBJCEListener() {
                    @Override
                    public void onFailure(int requestId, int errCode, VBJCERequest request, Throwable throwable) {
                        // A failure carries no response, so onRequestFinish treats it as failed
                        // whatever errCode is.
                        onRequestFinish(errCode, (WatchRecordListV1Request) request.getRequest(), null);
                    }

                    @Override
                    public void onSuccess(
                            int requestId,
                            VBJCERequest request,
                            JceStruct response
                    ) {
                        onRequestFinish(0, (WatchRecordListV1Request) request.getRequest(),
                                (WatchRecordListV1Response) response);
                    }

                    // Success needs all three: transport code 0, a non-null response, and a server
                    // code of 0 inside it.
                    private void onRequestFinish(int errCode, WatchRecordListV1Request req, WatchRecordListV1Response rsp) {
                        if (errCode == 0 && rsp != null && rsp.errCode == 0) {
                            // Resetting on success gives each page its own attempt budget.
                            refreshReqRetryTimes = 0;

                            // 仅在第一页（pageContext为空）读取“isUpdateAll”和“lastClearAllTimeInterval”
                            if (TextUtils.isEmpty(refreshPageContext)) {
                                refreshIsUpdateAll = rsp.isUpdateAll;
                                refreshLastClearAllTime = rsp.lastClearAllTimeInterval;
                            }
                            // Copied here so every page of one fetch follows the branch chosen on
                            // the first page.
                            boolean isUpdateAll = refreshIsUpdateAll;

                            // Advanced before branching because the handlers call
                            // sendRefreshRequest, which reads this field to ask for the next page.
                            refreshPageContext = rsp.pageContext;
                            if (!isUpdateAll) {
                                onUpdateIncrementalResponse(req, rsp, refreshLastClearAllTime);
                            } else {
                                onUpdateAllResponse(req, rsp, refreshLastClearAllTime);
                            }
                        } else {
                            refreshReqRetryTimes++;

                            // 后台错误码为100时不再重试
                            int internalErrCode = rsp != null ? rsp.errCode : 0;
                            // The internal code is 0 when no response arrived, so only a
                            // server-reported 100 forces the counter to the limit.
                            if (internalErrCode == 100) {
                                refreshReqRetryTimes = REFRESH_MAX_RETRY_TIME;
                            }

                            // A retry resends with the unchanged page context, so the same page is
                            // asked for again; for example failures one and two resend, and
                            // failure three gives up.
                            if (refreshReqRetryTimes < REFRESH_MAX_RETRY_TIME) {
                                sendRefreshRequest();
                            } else {
                                synchronized (refreshLock) {
                                    // Clearing the id lets the next tryFetch start a new fetch.
                                    refreshRequestId = -1;
                                }

                                // 回调通知
                                if (outWatchRecordCloudOperatorCallback != null) {
                                    HistoryLog.e(TAG, "model-----Refresh Request Failed-----errCode=" + errCode);
                                    // Reports both the transport and the server codes with no
                                    // merge box, so records gathered from earlier incremental
                                    // pages are not delivered.
                                    outWatchRecordCloudOperatorCallback.notifyFetched(errCode, internalErrCode, null);
                                }
                            }
                        }
                    }
                };

        private CloudFetcher() {}

        /**
         * Starts a new fetch only when none is running; a call made during an active fetch is
         * dropped along with its dataVer and callback.
         */
        public void tryFetch(long fetchDataVer, WatchRecordCloudOperatorCallback callback) {
            synchronized (refreshLock) {
                if (refreshRequestId != -1) {
                    // 正在拉取，直接返回
                    return;
                }

                // Callback and buffers are reset inside the lock so a concurrent tryFetch cannot
                // interleave with the reset.
                outWatchRecordCloudOperatorCallback = callback;
                updateList.clear();
                deletedList.clear();

                refreshDataVer = fetchDataVer;
                refreshPageContext = "";
                refreshReqRetryTimes = 0;
                // Sent while the lock is held so refreshRequestId is set before any other tryFetch
                // can check it.
                sendRefreshRequest();
            }
            HistoryLog.i(TAG, "model-----Refresh Request-----dataVer=" + fetchDataVer);
        }

        /**
         * 判定是否还需要继续拉取下一页
         * @return true - 继续拉取
         */
        private boolean canFetchMore(WatchRecordListV1Response rsp) {
            if (!rsp.hasNextPage) {
                // 已拉取完毕
                return false;
            }

            // An empty page ends paging even if the server reports a next page.
            if (rsp.recordList.size() <= 0 && rsp.deleteList.size() <= 0) {
                // 本页没有数据，不再拉取
                return false;
            }

          // The lists only grow in incremental mode; in a full refresh they stay empty, so this
          // limit never stops a full refresh.
          if (updateList.size() >= SERVER_MAX_RECORD_NUM ||
                  deletedList.size() >= SERVER_MAX_RECORD_NUM) {
              // 本地已拉取的记录数达到上限
                return false;
            }

            // 能继续拉
            return true;
        }

        /**
         * 全量刷新时每一页回包的处理
         */
        private void onUpdateAllResponse(
                @NonNull WatchRecordListV1Request req,
                @NonNull WatchRecordListV1Response rsp,
                long lastClearAllTime
        ) {
            // Each page is sent straight to the callback and nothing is buffered.
            if (outWatchRecordCloudOperatorCallback != null) {
                CloudMergeBox cloudMergeBox = new CloudMergeBox();
                cloudMergeBox.dataVer = rsp.dataVersion;
                // The request for the first page had an empty context, so only that page's box is
                // flagged isUpdateAll, and later pages of the same full refresh arrive flagged
                // false.
                cloudMergeBox.isUpdateAll = TextUtils.isEmpty(req.pageContext);
                cloudMergeBox.lastClearAllTime = lastClearAllTime;
                cloudMergeBox.updateList.addAll(JceConverter.convertToVBWatchRecordList(rsp.recordList));
                cloudMergeBox.deletedList.addAll(JceConverter.convertToVBWatchRecordList(rsp.deleteList));
                HistoryLog.i(TAG, "model-----Refresh Response-----Full Update one page response");
                outWatchRecordCloudOperatorCallback.notifyFetched(0, 0, cloudMergeBox);
            }

            // Paging goes on whether or not a callback is set.
            if (canFetchMore(rsp)) {
                sendRefreshRequest();
            } else {
                synchronized(refreshLock) {
                    refreshRequestId = -1;
                }
            }
        }

        /**
         * Buffers each page and calls back once, after paging stops.
         */
        private void onUpdateIncrementalResponse(
                @NonNull WatchRecordListV1Request req,
                @NonNull WatchRecordListV1Response rsp,
                long lastClearAllTime
        ) {
            // 接收本次回包返回的记录
            if (!Utils.isEmpty(rsp.recordList)) {
                updateList.addAll(JceConverter.convertToVBWatchRecordList(rsp.recordList));
            }
            if (!Utils.isEmpty(rsp.deleteList)) {
                deletedList.addAll(JceConverter.convertToVBWatchRecordList(rsp.deleteList));
            }

            // 还需要下翻页
            if (canFetchMore(rsp)) {
                sendRefreshRequest();
            } else {
                // The single delivery carries the dataVersion of the last response and the records
                // of every page, in page order.
                if (outWatchRecordCloudOperatorCallback != null) {
                    final CloudMergeBox mergeBox = new CloudMergeBox();
                    mergeBox.dataVer = rsp.dataVersion;
                    mergeBox.isUpdateAll = false;
                    mergeBox.lastClearAllTime = lastClearAllTime;
                    // Copied into the box so the box is not affected when tryFetch clears the
                    // buffers for the next fetch.
                    mergeBox.updateList.addAll(updateList);
                    mergeBox.deletedList.addAll(deletedList);
                    HistoryLog.i(TAG, "model-----Refresh Response-----Incremental Update all pages response");
                    outWatchRecordCloudOperatorCallback.notifyFetched(0, 0, mergeBox);
                }

                // 后处理
                synchronized (refreshLock) {
                    refreshRequestId = -1;
                }
            }
        }

        /**
         * Reads the current dataVer and page context, so the page context must be updated before
         * calling this to move on to the next page.
         */
        private void sendRefreshRequest() {
            WatchRecordListV1Request jceReq = new WatchRecordListV1Request();
            jceReq.dataVersion = refreshDataVer;
            jceReq.pageContext = refreshPageContext;
            refreshRequestId = HistoryJceService.send(new VBJCERequest.Builder()
                    .setRequest(jceReq)
                    .build(), refreshProtocolListener);
        }

    }

    /**
     * 观看记录修改操作的抽象类，内部封装请求和回复处理逻辑
     */
    public static abstract class ModifyAction implements TaskScheduler.Task {

        /**
         * Deletion task; its result is built from the request, because the response is not read.
         */
        public static class DELETE extends ModifyAction {

            public DELETE(
                    @NonNull WatchRecordDeleteV1Request request,
                    @Nullable WatchRecordCloudOperatorCallback outWatchRecordCloudOperatorCallback
            ) {
                super(request, outWatchRecordCloudOperatorCallback);
            }

            @Override
            public void onResponse(int errCode, JceStruct req, JceStruct rsp) {
                // Checks the request rather than the response, since the deleted records are taken
                // from what was asked to be deleted.
                if (req instanceof WatchRecordDeleteV1Request == false) {
                    return;
                }
                final WatchRecordDeleteV1Request receiedJceReq = (WatchRecordDeleteV1Request) req;
                // 转换为回调所需的数据类型
                CloudMergeBox cloudMergeBox = null;
                // On success the deleted records are those in the request; dataVer and
                // lastClearAllTime are zero because no server version is read here.
                if (errCode == 0) {
                    cloudMergeBox = new CloudMergeBox();
                    cloudMergeBox.dataVer = 0L;
                    cloudMergeBox.isUpdateAll = false;
                    cloudMergeBox.lastClearAllTime = 0L;
                    if (!Utils.isEmpty(receiedJceReq.recordList)) {
                        cloudMergeBox.deletedList.addAll(WatchRecordCloudOperator.JceConverter.convertToVBWatchRecordList(receiedJceReq.recordList));
                    }
                }
                if (outWatchRecordCloudOperatorCallback != null) {
                    // The callback receives a null box on failure, along with the request's
                    // delete-all flag.
                    outWatchRecordCloudOperatorCallback.notifyDeleted(errCode, cloudMergeBox, receiedJceReq.isDeleteAll);
                }
            }
        }

        /**
         * Upload task; its result is built from the server's response.
         */
        public static class UPDATE extends ModifyAction {

            public UPDATE(
                    @NonNull WatchRecordUploadV1Request request,
                    @Nullable WatchRecordCloudOperatorCallback outWatchRecordCloudOperatorCallback
            ) {
                super(request, outWatchRecordCloudOperatorCallback);
            }

            @Override
            public void onResponse(int errCode, JceStruct req, JceStruct rsp) {
                // A response of any other type ends handling with no callback; a null response
                // passes this check.
                if (rsp != null && rsp instanceof WatchRecordUploadV1Response  == false) {
                    return;
                }
                final com.tencent.qqlive.ona.protocol.jce.WatchRecordUploadV1Response receiedJceRsp = (WatchRecordUploadV1Response) rsp;
                // 转换为回调所需的数据类型
                CloudMergeBox cloudMergeBox = null;
                if (errCode == 0) {
                    cloudMergeBox = new CloudMergeBox();
                    cloudMergeBox.dataVer = 0L;
                    cloudMergeBox.isUpdateAll = false;
                    cloudMergeBox.lastClearAllTime = 0L;
                    // On success the updated records come from the server's response, not from the
                    // uploaded list.
                    if (!Utils.isEmpty(receiedJceRsp.recordList)) {
                        cloudMergeBox.updateList.addAll(WatchRecordCloudOperator.JceConverter.convertToVBWatchRecordList(receiedJceRsp.recordList));
                    }
                } else {
                    HistoryLog.e(TAG, String.format("model-----Upload Request Failed-----errCode=%d", errCode));
                }
                if (outWatchRecordCloudOperatorCallback != null) {
                    outWatchRecordCloudOperatorCallback.notifyUploaded(errCode, cloudMergeBox);
                }
            }
        }

        /**
         * Called once for each execute, with the request that was sent and either the response or
         * null on failure.
         */
        public abstract void onResponse(int errCode, JceStruct req, JceStruct rsp);

        private final JceStruct jce;

        private IVBJCEListener jceListenerRef;
        public final IWatchRecordCloudOperator.WatchRecordCloudOperatorCallback outWatchRecordCloudOperatorCallback;

        public ModifyAction(JceStruct jce, WatchRecordCloudOperator.WatchRecordCloudOperatorCallback callback) {
            this.jce = jce;
            this.outWatchRecordCloudOperatorCallback = callback;
        }

        /**
         * Sends the wrapped request and ties the task's rate window to that single request.
         */
        @Override
        public void execute(TaskScheduler.Rate rate) {

            // Marks the task as started before sending; the matching end in onRequestFinish pairs
            // each start with one end.
            rate.start();

            // VB协议发送
            jceListenerRef = new IVBJCEListener(){
                private void onRequestFinish(int errCode, JceStruct req, JceStruct rsp) {
                    // The finally block makes sure rate.end runs even if onResponse or the outer
                    // callback throws.
                    try {
                        ModifyAction.this.onResponse(errCode, req, rsp);
                    } finally {
                        rate.end();
                    }
                }

                @Override
                public void onFailure(
                        int requestId,
                        int errCode,
                        VBJCERequest request,
                        Throwable throwable
                ) {
                    // Failures pass a null response, and onResponse uses errCode to choose its
                    // failure path.
                    onRequestFinish(errCode, request.getRequest(), null);
                }

                @Override
                public void onSuccess(
                        int requestId,
                        VBJCERequest request,
                        JceStruct response
                ) {
                    onRequestFinish(0, request.getRequest(), response);
                }
            };

            HistoryJceService.send(new VBJCERequest.Builder().setRequest(jce).build(), jceListenerRef);
        }
    }

    private final CloudFetcher mCloudFetcher = new CloudFetcher();

    /**
     * Read into each fetch or task when it is created, so changing it later does not affect work
     * already started.
     */
    private volatile WatchRecordCloudOperatorCallback mListener = null;

    /**
     * 云端修改请求排队
     */
    private final TaskScheduler<ModifyAction> mCloudModifyScheduler = new TaskScheduler<ModifyAction>(){

        // Only an arriving UPDATE merges: it takes the place of the first queued UPDATE, keeping
        // that spot relative to queued DELETEs. For example, [DELETE a, UPDATE b] plus UPDATE c
        // becomes [DELETE a, UPDATE c], and b is neither sent nor called back.
        private boolean merge(LinkedList<ModifyAction> currentTasks, ModifyAction afterTask) {
            int findIndex = -1;
            for (int taskIdx = 0; taskIdx < currentTasks.size(); taskIdx++) {
                // 找到队列中第一个 UPDATE 任务
                if (currentTasks.get(taskIdx) instanceof ModifyAction.UPDATE && afterTask instanceof ModifyAction.UPDATE) {
                    findIndex = taskIdx;
                    break;
                }
            }
            if (findIndex != -1) {
                // 用新任务替换该 UPDATE 任务，不再入队
                currentTasks.set(findIndex, afterTask);
                // False tells the scheduler not to enqueue afterTask, since it already sits in the
                // queue.
                return false;
            } else {
                // 没有 UPDATE 任务，正常入队
                return true;
            }
        }

        @Override
        public boolean onBeforeTaskEnqueueLocked(LinkedList<ModifyAction> currentTasks, ModifyAction afterTask) {
            // Returning true enqueues afterTask at the end as usual.
            return merge(currentTasks, afterTask);
        }
    };

    public WatchRecordCloudOperator() {
    }

    private void deleteRecordsInner(final long dataVer,
                                    @Nullable final List<VBWatchRecord> deleteList, final boolean isDeleteAll) {
        // The request is skipped only when there is nothing to delete and it is not a clear-all; a
        // clear-all is sent even with a null list.
        if (Utils.isEmpty(deleteList) && !isDeleteAll) {
            HistoryLog.i(TAG, "model-----Delete Request-----"
                    + "dataVer=" + dataVer
                    + ", isDeleteAll=" + isDeleteAll
                    + ", deleteList.size()=" + (deleteList != null ? deleteList.size() : 0)
                    + " ##### return!");
            // 直接忽略处理
            return;
        }

        WatchRecordDeleteV1Request jceReq = new WatchRecordDeleteV1Request();
        jceReq.dataVersion = dataVer;

        // The record list is never null; it stays empty for a clear-all.
        jceReq.recordList = new ArrayList<>();
        if (deleteList != null) {
            jceReq.recordList.addAll(JceConverter.convertToWatchRecordV1List(deleteList));
        }

        jceReq.isDeleteAll = isDeleteAll;

        // DELETE tasks never merge, so every delete is sent in posting order.
        mCloudModifyScheduler.post(new ModifyAction.DELETE(jceReq, mListener));
    }

    @Override
    public void fetchAsync(long dataVer) {
        // If a fetch is already running, this call is ignored, including its dataVer.
        mCloudFetcher.tryFetch(dataVer, mListener);
    }

    @Override
    public void deleteRecordsAsync(long dataVer, @Nullable List<VBWatchRecord> deleteList) {
        deleteRecordsInner(dataVer, deleteList, false);
    }

    @Override
    public void updateRecordsAsync(final long dataVer, @NonNull final List<VBWatchRecord> updateList) {
        // An empty list is dropped without a request or a callback.
        if (Utils.isEmpty(updateList)) {
            // 直接忽略处理
            HistoryLog.i(TAG, "model-----Upload Request-----"
                    + "dataVer=" + dataVer
                    + ", updateList.size()=" + updateList.size()
                    + " ##### return!");
            return;
        }

        WatchRecordUploadV1Request jceReq = new WatchRecordUploadV1Request();
        jceReq.dataVersion = dataVer;
        jceReq.uploadList = JceConverter.convertToWatchRecordV1List(updateList);
        // May replace an UPDATE that is already queued; see merge.
        mCloudModifyScheduler.post(new ModifyAction.UPDATE(jceReq, mListener));
    }

    @Override
    public void clearAllRecordsAsync(long dataVer) {
        // A null list together with isDeleteAll=true passes the empty check and sends a delete-all
        // request.
        deleteRecordsInner(dataVer, null, true);
    }

    @Override
    public void setCallback(WatchRecordCloudOperatorCallback callback) {
        // Only fetches and modifications started after this call use the new callback.
        mListener = callback;
    }
}
