/*
 * Keeps local watch history in step with a cloud service by sending protobuf requests through
 * HistoryPBService. Uploads and deletes become ModifyAction tasks posted to a TaskScheduler, where
 * a newly posted upload takes the place of an upload already waiting. Each task sends one request
 * and reports the result to the callback captured when the task was posted. Fetches go through one
 * CloudFetcher, which runs a single paged refresh at a time, retries failed pages and returns
 * results as CloudMergeBox objects through notifyFetched. PBConverter converts records between
 * VBWatchRecord and the WatchRecordV1 wire type in both directions.
 */
package com.tencent.qqlive.modules.vb.watchhistory.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchHistoryPBServiceConfig;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchHistoryPBServiceConfig.PBServiceRequestType;
import com.tencent.qqlive.modules.vb.watchhistory.export.VBWatchRecord;
import com.tencent.qqlive.protocol.pb.WatchRecordDeleteV1Request;
import com.tencent.qqlive.protocol.pb.WatchRecordListV1Request;
import com.tencent.qqlive.protocol.pb.WatchRecordListV1Response;
import com.tencent.qqlive.protocol.pb.WatchRecordUploadV1Request;
import com.tencent.qqlive.protocol.pb.WatchRecordUploadV1Response;
import com.tencent.qqlive.protocol.pb.WatchRecordV1;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

class WatchRecordPBCloudOperator implements IWatchRecordCloudOperator {

    private static final String TAG = "WatchRecordPBCloudOperator";
    /**
     * Set by setCallback and volatile, so posting threads see the latest value. Each task copies
     * it when built, and each started fetch copies it in tryFetch, so a later setCallback does not
     * reach work that is already queued or running.
     */
    private volatile WatchRecordCloudOperatorCallback mListener = null;

    // ============================================= Fetch ================================================

    private final CloudFetcher mCloudFetcher = new CloudFetcher();

    // ============================================= Update & Delete ================================================

    private final TaskScheduler<ModifyAction> mCloudModifyScheduler = new TaskScheduler<ModifyAction>() {

        // Walks the pending queue, and when a waiting task and the new task are both UPDATE,
        // overwrites the first waiting UPDATE in its own slot and returns false; in every other
        // case it returns true. Example: [DELETE, UPDATE a] plus UPDATE b becomes [DELETE, UPDATE
        // b], and nothing is appended. A DELETE is never merged. The replaced UPDATE's request is
        // dropped whole, so its records are sent only if the newer request also contains them.
        private boolean merge(LinkedList<ModifyAction> taskBox, ModifyAction newTask) {
            for (int i = 0; i < taskBox.size(); ++i) {
                ModifyAction oldTask = taskBox.get(i);
                if (oldTask instanceof ModifyAction.UPDATE && newTask instanceof ModifyAction.UPDATE) {
                    taskBox.set(i, newTask);
                    return false;
                }
            }
            return true;
        }

        // Returns merge's answer: false when newTask has already taken an older UPDATE's place in
        // taskBox, true otherwise.
        @Override
        public boolean onBeforeTaskEnqueueLocked(@NonNull LinkedList<ModifyAction> taskBox,
                                                 @NonNull ModifyAction newTask) {
            return merge(taskBox, newTask);
        }
    };

    /**
     * Never returns null. When no config is set, it falls back to one that answers null for every
     * callee and func, so a ModifyAction built from it finds empty endpoints and finishes without
     * sending. The config is read again on each call, so a config installed later applies to
     * requests built later.
     */
    @NonNull
    public static IVBWatchHistoryPBServiceConfig getPBServiceConfig() {
        IVBWatchHistoryPBServiceConfig iConfig = ConfigHolder.getConfig().getPBServiceConfig();
        return iConfig != null ? iConfig : new IVBWatchHistoryPBServiceConfig() {
            @Override
            public String calleeWithRequestType(PBServiceRequestType type) {
                return null;
            }

            @Override
            public String funcWithRequestType(PBServiceRequestType type) {
                return null;
            }
        };
    }

    @Override
    public void updateRecordsAsync(long dataVer, @NonNull List<VBWatchRecord> updateList) {
        // An empty list posts nothing, so no notifyUploaded call follows.
        if (Utils.isEmpty(updateList)) {
            HistoryLog.i(TAG, "model-----Upload Request-----dataVer=" + dataVer +
                    ", updateList.size()=" + updateList.size() + " ##### return!");
            return;
        }
        // The whole list goes into one request with dataVer. The mListener read here is the
        // callback that will receive this upload's result.
        WatchRecordUploadV1Request req = new WatchRecordUploadV1Request(
                PBConverter.convertToWatchRecordV1List(updateList), dataVer);
        mCloudModifyScheduler.post(new ModifyAction.UPDATE(req, mListener));
    }

    private void deleteRecordsInner(long dataVer, List<VBWatchRecord> deleteList, boolean isDeleteAll) {
        // A delete with no records is skipped unless it is a delete-all, which needs no record
        // list.
        if (Utils.isEmpty(deleteList) && !isDeleteAll) {
            HistoryLog.i(TAG, "model-----Delete Request-----dataVer=" + dataVer +
                    ", isDeleteAll=" + isDeleteAll + ", deleteList.size()=" + (deleteList != null ? deleteList.size() : 0
            ) + " ##### return!");
            return;
        }
        WatchRecordDeleteV1Request req = new WatchRecordDeleteV1Request(
                dataVer, PBConverter.convertToWatchRecordV1List(deleteList), isDeleteAll);
        mCloudModifyScheduler.post(new ModifyAction.DELETE(req, mListener));
    }

    @Override
    public void clearAllRecordsAsync(long dataVer) {
        // Passes an empty list rather than null, so the converter yields an empty record_list. The
        // DELETE result then reports is_delete_all as true with no deleted records.
        deleteRecordsInner(dataVer, new ArrayList<>(), true);
    }

    @Override
    public void deleteRecordsAsync(long dataVer, List<VBWatchRecord> deleteList) {
        // A null or empty list stops in deleteRecordsInner with only a log line.
        deleteRecordsInner(dataVer, deleteList, false);
    }

    @Override
    public void fetchAsync(long dataVer) {
        // Ignored while an earlier fetch is still paging or retrying; see tryFetch.
        mCloudFetcher.tryFetch(dataVer, mListener);
    }

    @Override
    public void setCallback(WatchRecordCloudOperatorCallback callback) {
        this.mListener = callback;
    }

    // ================================================= Fetch ================================================

    public static class CloudFetcher {
        /**
         * Data version sent with every page request of the current fetch; set once in tryFetch.
         */
        private long refreshDataVer;
        /**
         * Cap on records gathered of each kind in incremental mode. Once either accumulated list
         * reaches 1000, paging stops and what was gathered is delivered.
         */
        private static final int SERVER_MAX_RECORD_NUM = 1000;

        /**
         * Copied in tryFetch and used for every page and error report of that fetch.
         */
        private volatile WatchRecordCloudOperatorCallback outWatchRecordCloudOperatorCallback;

        /**
         * 用于标志刷新请求的状态, 也用于线程同步锁
         * refreshRequestId = -1  => 当前无刷新请求在处理
         * refreshRequestId = x (x>0) => 请求ID为x的刷新任务正在执行
         */
        private int refreshRequestId = -1;
        /**
         * Guards the busy check in tryFetch and each reset of refreshRequestId to -1.
         */
        private final Object refreshLock = new Object();

        /**
         * Paging cursor taken from the last response. Empty means the next request asks for the
         * first page, and the listener also uses this to recognise a first-page response.
         */
        private String refreshPageContext = "";
        /**
         * Counts consecutive failures of the current page; set back to 0 after each successful
         * page and at each new fetch.
         */
        private int refreshReqRetryTimes = 0;
        private static final int REFRESH_MAX_RETRY_TIME = 3;

        /**
         * Fetch-wide values read from the first page's response and reused for later pages, whose
         * own is_update_all and last_clear_all_time fields are ignored. refreshIsUpdateAll holds 1
         * for a full update and 0 for an incremental one.
         */
        private long refreshLastClearAllTime;
        private int refreshIsUpdateAll = 0;

        /**
         * Accumulators for incremental mode only; full-update pages are delivered one at a time
         * and never stored here.
         */
        private final List<VBWatchRecord> updateList = new ArrayList<>();
        private final List<VBWatchRecord> deletedList = new ArrayList<>();

        private CloudFetcher() {
        }

        /**
         * Requests the page named by refreshPageContext and stores the new request id, which marks
         * the fetcher as busy. It is called for the first page, for each following page and for
         * each retry. A retry asks for the same page again because a failure leaves the cursor
         * unchanged.
         */
        private void sendRefreshRequest() {
            WatchRecordListV1Request req = new WatchRecordListV1Request(refreshDataVer, refreshPageContext);
            refreshRequestId = HistoryPBService.send(req,
                    getPBServiceConfig().calleeWithRequestType(PBServiceRequestType.FETCH),
                    getPBServiceConfig().funcWithRequestType(PBServiceRequestType.FETCH),
                    refreshProtocolListener);
        }

        private final IVBPBListener refreshProtocolListener = new IVBPBListener() {
            // Success needs both error code 0 and a response, so an onSuccess that carries no
            // response body goes down the retry path like a failure.
            private void onRequestFinish(int errCode, Message reqMsg, Message respMsg) {
                WatchRecordListV1Request request = (WatchRecordListV1Request) reqMsg;
                WatchRecordListV1Response response = (WatchRecordListV1Response) respMsg;
                if (errCode == 0 && response != null) {
                    refreshReqRetryTimes = 0;
                    // Starts from the stored mode, so pages after the first keep the mode that the
                    // first page chose.
                    int iIsUpdateAll = refreshIsUpdateAll;
                    // 如果当前拉取delete和insert列表的第一页，则从pb中读取有关遍历状态相关的数据，后面页不再重复读取
                    if (TextUtils.isEmpty(refreshPageContext)) {
                        iIsUpdateAll = PBParseUtils.read(response.is_update_all) ? 1 : 0;
                        refreshIsUpdateAll = iIsUpdateAll;
                        refreshLastClearAllTime = PBParseUtils.read(response.last_clear_all_time_interval);
                    }
                    // Updated only after the first-page check above, because that check must see
                    // the cursor of the page that was just requested.
                    refreshPageContext = PBParseUtils.read(response.page_context);
                    if (iIsUpdateAll != 0) {
                        onUpdateAllResponse(request, response, refreshLastClearAllTime);
                    } else {
                        onUpdateIncrementalResponse(request, response, refreshLastClearAllTime);
                    }
                }
                // 重试
                else {
                    // Three consecutive failures end the fetch. After the first and second
                    // failures the same page is sent again; after the third the fetch gives up, so
                    // each page gets at most three attempts.
                    ++refreshReqRetryTimes;
                    // 只有有回包时才透传错误码
                    int iResponseErrCode = 0;
                    // Without a response body the server code reported to the callback stays 0,
                    // while errCode still carries the request's error code.
                    if (response != null) {
                        iResponseErrCode = errCode;
                    }
                    // 错误码100不再重试
                    if (iResponseErrCode == 100) {
                        // Code 100 counts only when a response arrived. It jumps straight to the
                        // limit, so the fetch fails on the first occurrence.
                        refreshReqRetryTimes = REFRESH_MAX_RETRY_TIME;
                    }
                    // 可以重试
                    if (refreshReqRetryTimes < REFRESH_MAX_RETRY_TIME) {
                        sendRefreshRequest();
                    } else {
                        // The busy marker is cleared before the callback runs, so the callback can
                        // start a new fetch straight away.
                        synchronized (refreshLock) {
                            refreshRequestId = -1;
                        }
                        if (outWatchRecordCloudOperatorCallback != null) {
                            HistoryLog.e(TAG, "model-----Refresh Request Failed-----" +
                                    "errCode=" + errCode);
                            // The failure report carries no box. Full-update pages already
                            // delivered stay delivered, while incremental pages gathered so far
                            // are not delivered.
                            outWatchRecordCloudOperatorCallback
                                    .notifyFetched(errCode, iResponseErrCode, null);
                        }
                    }
                }
            }

            @Override
            public void onSuccess(int reqId, Message requestMessage, Message responseMessage) {
                onRequestFinish(0, requestMessage, responseMessage);
            }

            @Override
            public void onFailure(int reqId, int errCode, Message requestMessage,
                                  Message responseMessage, Throwable throwable) {
                // Passes the response body through, so a failure that has a body can bring a
                // server error code into the retry logic.
                onRequestFinish(errCode, requestMessage, responseMessage);
            }
        };

        /**
         * Paging continues only when the server reports a next page, the current page was not
         * empty, and neither accumulated list has reached 1000. A page with both lists empty ends
         * the fetch even if has_next_page is set. The size caps matter only in incremental mode,
         * because full-update pages leave both lists empty.
         */
        private boolean canFetchMore(@NonNull WatchRecordListV1Response response) {
            // 如果返回包里没有has_next_page就直接置成false
            return PBParseUtils.read(response.has_next_page)
                    && (response.record_list.size() > 0 || response.delete_list.size() > 0)
                    && updateList.size() < SERVER_MAX_RECORD_NUM
                    && deletedList.size() < SERVER_MAX_RECORD_NUM;
        }

        /**
         * Delivers each page at once in its own box instead of waiting for the last page.
         * isUpdateAll is true only in the box built from the first page (a request with no page
         * context), so later pages of the same full update arrive flagged false. Paging continues
         * even when no callback is set.
         */
        private void onUpdateAllResponse(@NonNull WatchRecordListV1Request request,
                                         @NonNull WatchRecordListV1Response response,
                                         long lastClearAllTime) {
            if (null != outWatchRecordCloudOperatorCallback) {
                CloudMergeBox outObjWatchRecordCloudOperatorCallback = new CloudMergeBox();
                outObjWatchRecordCloudOperatorCallback.dataVer = PBParseUtils.read(response.data_version);
                outObjWatchRecordCloudOperatorCallback.isUpdateAll =
                        TextUtils.isEmpty(PBParseUtils.read(request.page_context));
                outObjWatchRecordCloudOperatorCallback.lastClearAllTime = lastClearAllTime;
                outObjWatchRecordCloudOperatorCallback.updateList
                        .addAll(PBConverter.convertToVBWatchRecordList(response.record_list));
                outObjWatchRecordCloudOperatorCallback.deletedList
                        .addAll(PBConverter.convertToVBWatchRecordList(response.delete_list));
                HistoryLog.i(TAG, "model-----Refresh Response-----" +
                        "Full Update one page response");
                outWatchRecordCloudOperatorCallback
                        .notifyFetched(0, 0, outObjWatchRecordCloudOperatorCallback);
            }

            if (canFetchMore(response)) {
                sendRefreshRequest();
            } else {
                synchronized (refreshLock) {
                    refreshRequestId = -1;
                }
            }
        }

        /**
         * Adds record_list and delete_list from every page to the shared lists and reports them
         * once, in one box with isUpdateAll false and the data version of the last page. The busy
         * marker is cleared only after notifyFetched returns, so a tryFetch made from inside that
         * callback is ignored.
         */
        private void onUpdateIncrementalResponse(@NonNull WatchRecordListV1Request request,
                                                 @NonNull WatchRecordListV1Response response,
                                                 long lastClearAllTime) {
            if (!Utils.isEmpty(response.record_list)) {
                updateList.addAll(PBConverter.convertToVBWatchRecordList(response.record_list));
            }

            if (!Utils.isEmpty(response.delete_list)) {
                deletedList.addAll(PBConverter.convertToVBWatchRecordList(response.delete_list));
            }

            if (canFetchMore(response)) {
                sendRefreshRequest();
            } else {
                if (null != outWatchRecordCloudOperatorCallback) {
                    CloudMergeBox outObjWatchRecordCloudOperatorCallback = new CloudMergeBox();
                    outObjWatchRecordCloudOperatorCallback.dataVer = PBParseUtils.read(response.data_version);
                    outObjWatchRecordCloudOperatorCallback.isUpdateAll = false;
                    outObjWatchRecordCloudOperatorCallback.lastClearAllTime = lastClearAllTime;
                    outObjWatchRecordCloudOperatorCallback.updateList.addAll(updateList);
                    outObjWatchRecordCloudOperatorCallback.deletedList.addAll(deletedList);
                    HistoryLog.i(TAG, "model-----Refresh Response-----" +
                            "Incremental Update all pages response");
                    outWatchRecordCloudOperatorCallback
                            .notifyFetched(0, 0, outObjWatchRecordCloudOperatorCallback);
                }
                synchronized (refreshLock) {
                    refreshRequestId = -1;
                }
            }
        }

        /**
         * Starts a fetch only when none is in flight; a call made during a fetch is dropped
         * without changing its callback or data version. It resets the accumulators, cursor and
         * retry count, then sends the first page while still holding refreshLock, so a concurrent
         * tryFetch cannot get in before refreshRequestId is set.
         */
        public void tryFetch(long dataVer, WatchRecordCloudOperatorCallback callback) {
            synchronized (refreshLock) {
                if (refreshRequestId != -1) {
                    return;
                }
                outWatchRecordCloudOperatorCallback = callback;
                updateList.clear();
                deletedList.clear();
                refreshDataVer = dataVer;
                refreshPageContext = "";
                refreshReqRetryTimes = 0;
                sendRefreshRequest();
            }
            HistoryLog.i(TAG, "model-----Refresh Request-----dataVer=" + dataVer);
        }
    }

    // ====================================== Task for Upload & Delete ======================================

    public abstract static class ModifyAction implements TaskScheduler.Task {
        private final Message req;
        /**
         * Set on each execute; holds the listener passed to HistoryPBService for this task's
         * request.
         */
        private IVBPBListener pbListenerRef;
        public final WatchRecordCloudOperatorCallback
                outWatchRecordCloudOperatorCallback;
        /**
         * Endpoints resolved from the PB service config when the action is built. If either one is
         * empty, execute skips the request.
         */
        @Nullable
        private final String callee;
        @Nullable
        private final String func;

        public ModifyAction(Message req,
                            WatchRecordCloudOperatorCallback outWatchRecordCloudOperatorCallback,
                            @Nullable String callee, @Nullable String func) {
            this.req = req;
            this.outWatchRecordCloudOperatorCallback = outWatchRecordCloudOperatorCallback;
            this.callee = callee;
            this.func = func;
        }

        /**
         * Wraps the request between rate.start() and rate.end(). end runs after onResponse even if
         * onResponse throws. When no endpoint is configured, end runs at once, onResponse is never
         * called and the callback receives nothing. onFailure passes onResponse a null response,
         * so subclasses see a failure as a non-zero code with no body.
         */
        @Override
        public void execute(@NonNull TaskScheduler.Rate rate) {
            rate.start();
            pbListenerRef = new IVBPBListener() {
                private void onRequestFinish(int errCode, Message reqMsg, Message respMsg) {
                    try {
                        onResponse(errCode, reqMsg, respMsg);
                    } finally {
                        rate.end();
                    }
                }

                @Override
                public void onSuccess(int reqId, Message requestMessage, Message responseMessage) {
                    onRequestFinish(0, requestMessage, responseMessage);
                }

                @Override
                public void onFailure(int reqId, int errCode, Message requestMessage,
                                      Message responseMessage, Throwable throwable) {
                    onRequestFinish(errCode, requestMessage, null);
                }
            };
            if (TextUtils.isEmpty(callee) || TextUtils.isEmpty(func)) {
                rate.end();
            } else {
                HistoryPBService.send(req, callee, func, pbListenerRef);
            }
        }

        /**
         * Called from the network listener with errCode 0 on success. Implementations build a
         * CloudMergeBox and report to the callback captured at construction.
         */
        public abstract void onResponse(int errCode, Message reqMsg, Message respMsg);

        public static class UPDATE extends ModifyAction {

            public UPDATE(WatchRecordUploadV1Request req,
                          WatchRecordCloudOperatorCallback outWatchRecordCloudOperatorCallback) {
                super(req, outWatchRecordCloudOperatorCallback,
                        getPBServiceConfig().calleeWithRequestType(PBServiceRequestType.UPLOAD),
                        getPBServiceConfig().funcWithRequestType(PBServiceRequestType.UPLOAD));
            }

            /**
             * A response of the wrong type returns without any callback. On success the box holds
             * the records the server returned rather than the ones sent, with dataVer and
             * lastClearAllTime left at 0; on any other outcome the box is null. A success with no
             * body reports errCode 0 with a null box.
             */
            @Override
            public void onResponse(int errCode, Message reqMsg, Message respMsg) {
                if (respMsg != null && !(respMsg instanceof WatchRecordUploadV1Response)) {
                    return;
                }
                WatchRecordUploadV1Response response = (WatchRecordUploadV1Response) respMsg;
                CloudMergeBox box = null;
                if (errCode == 0 && response != null) {
                    box = new CloudMergeBox();
                    // 不管返回什么dataVer一律不更新
                    box.dataVer = 0;
                    box.isUpdateAll = false;
                    box.lastClearAllTime = 0;
                    if (!Utils.isEmpty(response.record_list)) {
                        box.updateList.addAll(PBConverter.convertToVBWatchRecordList(response.record_list));
                    }
                } else {
                    HistoryLog.e(TAG, String.format("model-----Upload Request Failed-----errCode=%d", errCode));
                }
                if (null != outWatchRecordCloudOperatorCallback) {
                    outWatchRecordCloudOperatorCallback.notifyUploaded(errCode, box);
                }
            }
        }

        public static class DELETE extends ModifyAction {

            public DELETE(WatchRecordDeleteV1Request req,
                          WatchRecordCloudOperatorCallback outWatchRecordCloudOperatorCallback) {
                super(req, outWatchRecordCloudOperatorCallback,
                        getPBServiceConfig().calleeWithRequestType(PBServiceRequestType.DELETE),
                        getPBServiceConfig().funcWithRequestType(PBServiceRequestType.DELETE));
            }

            /**
             * Success depends on errCode alone, and the box lists the records from the request,
             * because the response body is never read. The delete-all flag is also read from the
             * request, so a clear-all reports an empty deletedList with the flag set to true. On
             * failure the box is null, but the flag is still reported.
             */
            @Override
            public void onResponse(int errCode, Message reqMsg, Message respMsg) {
                if (!(reqMsg instanceof WatchRecordDeleteV1Request)) {
                    return;
                }
                WatchRecordDeleteV1Request request = (WatchRecordDeleteV1Request) reqMsg;
                CloudMergeBox box = null;
                if (errCode == 0) {
                    box = new CloudMergeBox();
                    box.dataVer = 0;
                    box.isUpdateAll = false;
                    box.lastClearAllTime = 0;
                    if (!Utils.isEmpty(request.record_list)) {
                        box.deletedList.addAll(PBConverter.convertToVBWatchRecordList(request.record_list));
                    }
                }
                if (null != outWatchRecordCloudOperatorCallback) {
                    outWatchRecordCloudOperatorCallback.notifyDeleted(errCode, box, PBParseUtils.read(request.is_delete_all));
                }
            }
        }
    }

    // ====================================== PB Convertors ======================================

    public static class PBConverter {
        private PBConverter() {
        }

        /**
         * Maps WatchRecordV1 fields to VBWatchRecord.create by position, so the argument order
         * must match create's parameters. A reordering that still compiles would swap fields
         * without any error.
         */
        public static VBWatchRecord convertToVBWatchRecord(WatchRecordV1 pbRecord) {
            if (pbRecord == null) {
                return null;
            }
            return VBWatchRecord.create(
                    PBParseUtils.read(pbRecord.record_id), PBParseUtils.read(pbRecord.lid),
                    PBParseUtils.read(pbRecord.cid), PBParseUtils.read(pbRecord.vid),
                    PBParseUtils.read(pbRecord.video_time), PBParseUtils.read(pbRecord.view_date),
                    PBParseUtils.read(pbRecord.pid), PBParseUtils.read(pbRecord.plid),
                    PBParseUtils.read(pbRecord.from_context), PBParseUtils.read(pbRecord.record_type),
                    PBParseUtils.read(pbRecord.HD), PBParseUtils.read(pbRecord.play_from),
                    PBParseUtils.read(pbRecord.total_watch_time)
            );
        }

        /**
         * A null list gives null, not an empty list. Each element keeps its position, and a null
         * element becomes a null entry.
         */
        public static List<VBWatchRecord> convertToVBWatchRecordList(@Nullable List<WatchRecordV1> pbRecords) {
            if (pbRecords == null) {
                return null;
            }
            ArrayList<VBWatchRecord> result = new ArrayList<>();
            for (WatchRecordV1 record : pbRecords) {
                result.add(convertToVBWatchRecord(record));
            }
            return result;
        }

        /**
         * Uses the WatchRecordV1 constructor by position. The order mirrors
         * convertToVBWatchRecord, so a round trip keeps each field in its own slot.
         */
        public static WatchRecordV1 convertToWatchRecordV1(VBWatchRecord record) {
            if (record == null) {
                return null;
            }
            return new WatchRecordV1(
                    record.recordId, record.lid, record.cid, record.vid, record.videoTime,
                    record.viewDate, record.pid, record.plid, record.fromContext,
                    record.recordType, record.iHD, record.playFrom, record.totalWatchTime
            );
        }

        /**
         * Returns null for null input. A caller that needs an empty record_list in the request, as
         * clearAllRecordsAsync does, must pass an empty list.
         */
        public static ArrayList<WatchRecordV1> convertToWatchRecordV1List(List<VBWatchRecord> records) {
            if (records == null) {
                return null;
            }
            ArrayList<WatchRecordV1> result = new ArrayList<>();
            for (VBWatchRecord record : records) {
                result.add(convertToWatchRecordV1(record));
            }
            return result;
        }
    }
}
