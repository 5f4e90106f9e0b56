/*
 * Keeps watch records in step between a local RecordStore and a remote service through three JCE
 * POST requests: a paged list download, an upload of records held in a temporary cache, and a
 * delete of chosen records or of all of them. Each public entry point posts its work to
 * ThreadManager2. There, a volatile flag (loading, uploading or deleting) drops a new request of
 * the same kind while one is still in flight. Replies become a WatchRecord list plus a
 * WatchRecordSyncParams and go to the single LoadCallback built in the constructor. That callback
 * writes them to the store and then either fetches the next list page or tells a copy of the
 * registered RecordListeners. init hands the store and adapter to RecordManager.init and then
 * starts one list load and one upload.
 */
package com.tencent.videolite.android.watchrecordimpl;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.datamodel.litejce.WatchRecordDeleteV1Request;
import com.tencent.videolite.android.datamodel.litejce.WatchRecordDeleteV1Response;
import com.tencent.videolite.android.datamodel.litejce.WatchRecordListV1Request;
import com.tencent.videolite.android.datamodel.litejce.WatchRecordListV1Response;
import com.tencent.videolite.android.datamodel.litejce.WatchRecordUploadV1Request;
import com.tencent.videolite.android.datamodel.litejce.WatchRecordUploadV1Response;
import com.tencent.videolite.android.datamodel.litejce.WatchRecordV1;
import com.tencent.videolite.android.datamodel.model.WatchRecord;
import com.tencent.videolite.android.watchrecord.LoadCallback;
import com.tencent.videolite.android.watchrecord.RecordAdapter;
import com.tencent.videolite.android.watchrecord.RecordConverter;
import com.tencent.videolite.android.watchrecord.RecordListener;
import com.tencent.videolite.android.watchrecord.RecordManager;
import com.tencent.videolite.android.watchrecord.RecordStore;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.util.common.LazyValue;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * recordStore and callback used throughout are inherited from RecordManager; callback is the
 * anonymous LoadCallback assigned in the constructor, and every network reply in this class ends
 * up there.
 */
public class WatchRecordManager extends RecordManager {

    /**
     * instanceHolder builds the manager through create; since the constructor is private, no other
     * class can build one, and getInstance is the way in.
     */
    private static LazyValue<WatchRecordManager> instanceHolder =
            new LazyValue<WatchRecordManager>() {

                @Override
                protected WatchRecordManager create(Object... objArr) {
                    return new WatchRecordManager();
                }
            };
    /**
     * Guarded by synchronizing on the list itself in addListener and removeListener.
     * Duplicates are kept, so one listener can be held twice.
     */
    private final List<RecordListener> callbacks;
    /**
     * deleting is set just before a delete request is sent and cleared at the start of either of
     * its network callbacks; saveRecords drops any call that finds it true.
     */
    private volatile boolean deleting = false;
    /**
     * loading is set in requestLoad and stays true while further list pages are fetched. It is
     * cleared in callback on the final page, on any non-Load result, or on any failure.
     */
    private volatile boolean loading = false;
    /**
     * pendingRecords holds the records taken from the temporary cache for the latest upload;
     * buildUploadRequest refills it and a successful upload removes the records the server sends
     * back.
     */
    private List<WatchRecord> pendingRecords;
    /**
     * uploading gates load(): it is set just before the upload is sent and cleared first thing in
     * both network callbacks, so a second upload requested meanwhile is skipped, not queued.
     */
    private volatile boolean uploading = false;

    /**
     * delete expects a WatchRecordSyncParams and starts a list load with it; the cast runs on the
     * caller's thread, so any other argument type throws ClassCastException there.
     */
    @Override
    public void delete(Object obj) {
        requestLoad((WatchRecordSyncParams) obj);
    }

    /**
     * addRecord casts to WatchRecord on the caller's thread and then stores the record in the
     * background through updateRecord; no request is sent to the server.
     */
    @Override
    public void addRecord(Object obj) {
        updateRecord((WatchRecord) obj);
    }

    /**
     * Registers the VideoInfo converter first, then builds the one LoadCallback that list, upload
     * and delete replies are all sent to.
     */
    private WatchRecordManager() {
        // The map handed to RecordConverter.setConverters has exactly one entry, VideoInfo mapped
        // to WatchRecordConverter.
        HashMap<Class, RecordConverter.Converter> hashMap = new HashMap<>();
        hashMap.put(VideoInfo.class, new WatchRecordConverter());
        RecordConverter.setConverters(hashMap);
        this.callback = new LoadCallback<WatchRecord, WatchRecordSyncParams>() {

            @Override
            public void onSuccess(List<WatchRecord> list, WatchRecordSyncParams watchRecordSyncParams) {
                TraceLog.trace("WatchRecordManagerImpl", "callback", "start merge records");
                WatchRecordManager.this.recordStore.addWithKey(list, watchRecordSyncParams);
                // Listeners are told when a load has no next page or when the operation is not
                // Load. For example, a Load page with hasNextPage true goes to the else branch.
                // Upload, Delete and DeleteAll replies always land here because their
                // operationType is not Load.
                if (!watchRecordSyncParams.hasNextPage
                        || watchRecordSyncParams.operationType
                                != WatchRecordSupplementOperationType.Load) {
                    TraceLog.trace("WatchRecordManagerImpl", "callback", "start notify callback");
                    // loading is cleared here for every operation type, so an upload or delete
                    // reply that arrives during a paged load clears it as well.
                    WatchRecordManager.this.loading = false;
                    // The emptiness check reads callbacks without the lock only as a quick skip.
                    // The loop walks a copy taken under the lock, so a listener may add or remove
                    // itself inside its callback without disturbing the iteration.
                    if (!AndroidUtils.isEmpty(WatchRecordManager.this.callbacks)) {
                        // Upload replies match none of the three branches below, so a successful
                        // upload is stored but no listener method is called.
                        for (RecordListener recordListener : WatchRecordManager.this.listenersSnapshot()) {
                            // For Load, onChanged receives only this call's list. On a multi-page
                            // load that is the last page alone, since earlier pages were stored
                            // but not passed on.
                            if (watchRecordSyncParams.operationType
                                    == WatchRecordSupplementOperationType.Load) {
                                TraceLog.trace(
                                        "WatchRecordManagerImpl",
                                        "callback",
                                        "start merge deleted records when is delete part");
                                recordListener.onChanged(list);
                            }
                            // Delete replies reach listeners through onLoaded, carrying the
                            // records that were sent for deletion, each wrapped with flag 1.
                            if (watchRecordSyncParams.operationType
                                    == WatchRecordSupplementOperationType.Delete) {
                                TraceLog.trace(
                                        "WatchRecordManagerImpl",
                                        "callback",
                                        "start merge deleted records when is delete part");
                                recordListener.onLoaded(list);
                            }
                            // DeleteAll only calls onClear; its list has already been stored above
                            // but is not handed to listeners.
                            if (watchRecordSyncParams.operationType
                                    == WatchRecordSupplementOperationType.DeleteAll) {
                                TraceLog.trace(
                                        "WatchRecordManagerImpl",
                                        "callback",
                                        "start merge deleted records when is delete all");
                                recordListener.onClear();
                            }
                        }
                    }
                } else {
                    // More pages remain: keep loading
                    WatchRecordManager.this.loading = true;
                    // The params passed on were built from the previous reply, so they carry its
                    // pageContext and dataVersion, which buildListRequest sends for the next page.
                    // loading stays true, so requestLoad calls made before the chain ends are
                    // dropped.
                    WatchRecordManager.this.loadRecords(watchRecordSyncParams);
                }
            }

            @Override
            public void onFailure(
                    Throwable th, int i2, WatchRecordSyncParams watchRecordSyncParams) {
                WatchRecordManager.this.loading = false;
                if (!AndroidUtils.isEmpty(WatchRecordManager.this.callbacks)) {
                    for (RecordListener recordListener : WatchRecordManager.this.listenersSnapshot()) {
                        recordListener.onDelete(watchRecordSyncParams);
                    }
                }
            }
        };
        // These two fields are assigned after the anonymous callback is built. That order works
        // because the callback reads them only when a network reply arrives, which cannot happen
        // before the constructor finishes.
        this.pendingRecords = new ArrayList<>();
        this.callbacks = new ArrayList<>();
    }

    /**
     * Returns the manager held by instanceHolder, which calls create when it has to build one.
     */
    public static WatchRecordManager getInstance() {
        return instanceHolder.get();
    }

    /**
     * Copies callbacks under the same lock that addListener and removeListener take, so the copy
     * never sees a half-done change and can be iterated after the lock is released.
     */
    private List<RecordListener> listenersSnapshot() {
        synchronized (this.callbacks) {
            return new ArrayList<>(this.callbacks);
        }
    }

    @Override
    public void addListener(RecordListener recordListener) {
        // A null listener is rejected: in test mode it throws IllegalArgumentException, otherwise
        // the call returns and changes nothing.
        if (recordListener == null) {
            if (AppGlobals.isTestMode()) {
                throw new IllegalArgumentException("The callback is null.");
            }
            return;
        }
        synchronized (this.callbacks) {
            // A repeat registration is only logged; the add below still runs, so that listener is
            // then called twice for each event.
            if (this.callbacks.contains(recordListener)) {
                TraceLog.illegalTrace(
                        "", "", "callback " + recordListener + " is already registered.");
            }
            this.callbacks.add(recordListener);
        }
    }

    @Override
    public void removeListener(RecordListener recordListener) {
        // Null is handled as in addListener: thrown in test mode, ignored otherwise.
        if (recordListener == null) {
            if (AppGlobals.isTestMode()) {
                throw new IllegalArgumentException("The callback is null.");
            }
            return;
        }
        synchronized (this.callbacks) {
            // indexOf finds the first equal entry only. A listener added twice therefore needs two
            // removeListener calls before it stops being notified.
            int indexOf = this.callbacks.indexOf(recordListener);
            if (indexOf == -1) {
                TraceLog.illegalTrace(
                        "", "", "Callback " + recordListener + " was not registered.");
                // An unregistered listener is logged and the list is left unchanged.
                return;
            }
            this.callbacks.remove(indexOf);
        }
    }

    @Override
    public void init(RecordStore recordStore, RecordAdapter recordAdapter) {
        // In test mode only the synchronous part of init falls between the begin and end launch
        // traces; the posted load and upload run later, outside that span.
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory(
                    "launch_application", "WatchRecordManagerImpl.init()", "init()");
        }
        // RecordManager.init runs on the caller's thread, before the background task is posted.
        super.init(recordStore, recordAdapter);
        // The posted task only queues more work: requestLoad and load each post their own
        // runnable, so neither network call starts inside this task and neither is awaited.
        ThreadManager2.getInstance()
                .postRunnable(
                        new Runnable() {
                            @Override
                            public void run() {
                                TraceLog.trace(
                                        "WatchRecordManagerImpl",
                                        "init",
                                        "loadWatchRecord when app start");
                                // The first load sends a dataVersion equal to WatchRecordCache's
                                // size and an empty pageContext, which are the defaults
                                // createLoadParamsWithVersion leaves or sets.
                                WatchRecordManager.this.requestLoad(
                                        WatchRecordSyncParams.createLoadParamsWithVersion());
                                TraceLog.trace(
                                        "WatchRecordManagerImpl",
                                        "init",
                                        "uploadWatchRecord when app start");
                                // load() here is the upload path: it sends the records read from
                                // the temporary cache.
                                WatchRecordManager.this.load();
                            }
                        });
        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory(
                    "launch_application", "WatchRecordManagerImpl.init()", "init()");
        }
    }

    /**
     * Schedules a list load. When the task runs and finds a load already in progress, this request
     * and its params are dropped, not queued.
     */
    public void requestLoad(final WatchRecordSyncParams watchRecordSyncParams) {
        ThreadManager2.getInstance()
                .postRunnable(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The flag is read and set inside the posted task, not on the
                                // caller's thread. Later pages are fetched from network callbacks
                                // with the flag still true, so calls made mid-chain are turned
                                // away.
                                if (!WatchRecordManager.this.loading) {
                                    WatchRecordManager.this.loading = true;
                                    WatchRecordManager.this.loadRecords(watchRecordSyncParams);
                                }
                            }
                        });
    }

    /**
     * Sends one list page. A result is forwarded as success only when the code is 0 and the extra
     * is a WatchRecordListV1Response; anything else is forwarded as a failure.
     */
    private void loadRecords(final WatchRecordSyncParams watchRecordSyncParams) {
        // The JCE request object is passed as the task's tag, and the decoded reply is read back
        // from response.getExtra().
        HttpEngine.create(JceHttpPostTask.class)
                .setTag(buildListRequest(watchRecordSyncParams))
                .usePost()
                .setCallback(
                        new RequestBuilder.Callback() {
                            @Override
                            public void onSuccess(int i2, Request request, Response response) {
                                if (i2 == 0) {
                                    Object extra = response.getExtra();
                                    if (extra instanceof WatchRecordListV1Response) {
                                        WatchRecordListV1Response watchRecordListV1Response =
                                                (WatchRecordListV1Response) response.getExtra();
                                        // Live records from recordList get flag 0 and
                                        // server-deleted ones from deleteList get flag 1, in one
                                        // list with live records first; records failing
                                        // isValidRecord are dropped from both. For example, 3 live
                                        // records of which one has a pid, plus 2 deletes, give a
                                        // list of 4: two with 0, then two with 1.
                                        ArrayList arrayList = new ArrayList();
                                        Iterator it =
                                                watchRecordListV1Response.recordList.iterator();
                                        while (it.hasNext()) {
                                            WatchRecordV1 watchRecordV1 =
                                                    (WatchRecordV1) it.next();
                                            if (WatchRecordManager.this.isValidRecord(
                                                    watchRecordV1)) {
                                                arrayList.add(new WatchRecord(watchRecordV1, 0));
                                            }
                                        }
                                        Iterator it2 =
                                                watchRecordListV1Response.deleteList.iterator();
                                        while (it2.hasNext()) {
                                            WatchRecordV1 watchRecordV12 =
                                                    (WatchRecordV1) it2.next();
                                            if (WatchRecordManager.this.isValidRecord(
                                                    watchRecordV12)) {
                                                arrayList.add(new WatchRecord(watchRecordV12, 1));
                                            }
                                        }
                                        // A fresh params object replaces the caller's.
                                        // pageContext, hasNextPage and dataVersion now come from
                                        // the server, which is what lets callback request the next
                                        // page. operationType is always Load here, even when the
                                        // caller passed Delete or another type.
                                        WatchRecordSyncParams watchRecordSyncParams =
                                                new WatchRecordSyncParams();
                                        watchRecordSyncParams.dataVersion =
                                                watchRecordListV1Response.dataVersion;
                                        watchRecordSyncParams.hasNextPage =
                                                watchRecordListV1Response.hasNextPage;
                                        watchRecordSyncParams.pageContext =
                                                watchRecordListV1Response.pageContext;
                                        watchRecordSyncParams.lastClearAllTimeInterval =
                                                watchRecordListV1Response.lastClearAllTimeInterval;
                                        watchRecordSyncParams.isUpdateAll =
                                                watchRecordListV1Response.isUpdateAll;
                                        watchRecordSyncParams.operationType =
                                                WatchRecordSupplementOperationType.Load;
                                        TraceLog.trace(
                                                "WatchRecordManagerImpl",
                                                "business",
                                                " load watch record success "
                                                        + arrayList.size()
                                                        + " 个");
                                        // The return skips the onFailure call below, which is
                                        // reached only when the code is nonzero or the reply has
                                        // another type.
                                        WatchRecordManager.this.callback.onSuccess(
                                                arrayList, watchRecordSyncParams);
                                        return;
                                    }
                                }
                                // Here watchRecordSyncParams names the captured argument, because
                                // the local of that name is scoped to the if block above, so the
                                // failure reports the params the request was sent with.
                                WatchRecordManager.this.callback.onFailure(
                                        new Throwable("load records error"), i2, watchRecordSyncParams);
                            }

                            @Override
                            public void onFailure(
                                    int i2, Request request, Response response, Throwable th) {
                                // Transport failures log the code, print the stack trace and
                                // forward the throwable, code and original params to
                                // callback.onFailure.
                                TraceLog.trace(
                                        "WatchRecordManagerImpl",
                                        "network",
                                        "load records fail " + i2);
                                th.printStackTrace();
                                WatchRecordManager.this.callback.onFailure(
                                        th, i2, watchRecordSyncParams);
                            }
                        }).send();
    }

    /**
     * Adds one record to recordStore on a ThreadManager2 task; this path only touches the local
     * store and sends nothing to the server.
     */
    public void updateRecord(final WatchRecord watchRecord) {
        ThreadManager2.getInstance()
                .postRunnable(
                        new Runnable() {
                            @Override
                            public void run() {
                                TraceLog.trace(
                                        "WatchRecordManagerImpl",
                                        "new",
                                        "update record " + watchRecord.toString());
                                ArrayList arrayList = new ArrayList();
                                // add at index 0 on an empty list is the same as a plain add; the
                                // store receives a one-element list.
                                arrayList.add(0, watchRecord);
                                WatchRecordManager.this.recordStore.add(arrayList);
                            }
                        });
    }

    @Override
    public void load() {
        ThreadManager2.getInstance()
                .postRunnable(
                        new Runnable() {
                            @Override
                            public void run() {
                                // When an upload is already in flight the call does nothing, and
                                // nothing retries it later.
                                if (!WatchRecordManager.this.uploading) {
                                    // The request is built before uploading is set, still inside
                                    // the task; building it also refills pendingRecords.
                                    WatchRecordUploadV1Request buildUploadRequest =
                                            WatchRecordManager.this.buildUploadRequest();
                                    WatchRecordManager.this.uploading = true;
                                    HttpEngine.create(JceHttpPostTask.class)
                                            .setTag(buildUploadRequest)
                                            .usePost()
                                            .setCallback(
                                                    new RequestBuilder.Callback() {
                                                        @Override
                                                        public void onSuccess(
                                                                int i2,
                                                                Request request,
                                                                Response response) {
                                                            // uploading is cleared before the checks, so it is
                                                            // reset even when the code is nonzero or the reply
                                                            // has another type. Those cases end here with no
                                                            // call to callback.onFailure and no change to the
                                                            // store.
                                                            WatchRecordManager.this.uploading =
                                                                    false;
                                                            if (i2 == 0) {
                                                                Object extra = response.getExtra();
                                                                if (extra
                                                                        instanceof WatchRecordUploadV1Response) {
                                                                    WatchRecordUploadV1Response
                                                                            watchRecordUploadV1Response =
                                                                                    (WatchRecordUploadV1Response)
                                                                                            response
                                                                                                    .getExtra();
                                                                    WatchRecordSyncParams
                                                                            watchRecordSyncParams =
                                                                                    new WatchRecordSyncParams();
                                                                    watchRecordSyncParams
                                                                                    .dataVersion =
                                                                            watchRecordUploadV1Response
                                                                                    .dataVersion;
                                                                    // hasNextPage false together with operationType
                                                                    // Upload sends callback straight to its notify
                                                                    // branch, where no listener method matches Upload;
                                                                    // dataVersion comes from the upload reply.
                                                                    watchRecordSyncParams
                                                                            .hasNextPage = false;
                                                                    watchRecordSyncParams
                                                                            .operationType =
                                                                            WatchRecordSupplementOperationType
                                                                                    .Upload;
                                                                    ArrayList arrayList =
                                                                            new ArrayList();
                                                                    // Records returned by the upload reply are filtered
                                                                    // by isValidRecord and wrapped with flag 0.
                                                                    Iterator it =
                                                                            watchRecordUploadV1Response
                                                                                    .recordList
                                                                                    .iterator();
                                                                    while (it.hasNext()) {
                                                                        WatchRecordV1 watchRecordV1 =
                                                                                (WatchRecordV1)
                                                                                        it.next();
                                                                        if (WatchRecordManager
                                                                                .this.isValidRecord(
                                                                                        watchRecordV1)) {
                                                                            arrayList.add(
                                                                                    new WatchRecord(
                                                                                            watchRecordV1,
                                                                                            0));
                                                                        }
                                                                    }
                                                                    // replaceAll swaps the store contents for the
                                                                    // server's list. callback.onSuccess below then
                                                                    // passes the same list to recordStore again through
                                                                    // addWithKey.
                                                                    WatchRecordManager
                                                                            .this.recordStore
                                                                            .replaceAll(
                                                                                    arrayList);
                                                                    // removeAll drops pending entries equal to a
                                                                    // returned record, as judged by WatchRecord.equals.
                                                                    // Entries the server did not return stay until the
                                                                    // next buildUploadRequest clears the list.
                                                                    WatchRecordManager
                                                                            .this.pendingRecords
                                                                            .removeAll(arrayList);
                                                                    WatchRecordManager.this
                                                                            .callback.onSuccess(
                                                                                    arrayList,
                                                                                    watchRecordSyncParams);
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(
                                                                int i2,
                                                                Request request,
                                                                Response response,
                                                                Throwable th) {
                                                            TraceLog.trace(
                                                                    "WatchRecordManagerImpl",
                                                                    "network",
                                                                    "upload records fail " + i2);
                                                            WatchRecordManager.this.uploading =
                                                                    false;
                                                            th.printStackTrace();
                                                            // Upload failures build params with only hasNextPage
                                                            // and operationType set, so dataVersion and
                                                            // pageContext keep their defaults.
                                                            // callback.onFailure then clears loading and calls
                                                            // onDelete on each listener.
                                                            WatchRecordSyncParams
                                                                    watchRecordSyncParams =
                                                                            new WatchRecordSyncParams();
                                                            watchRecordSyncParams.hasNextPage =
                                                                    false;
                                                            watchRecordSyncParams.operationType =
                                                                    WatchRecordSupplementOperationType
                                                                            .Upload;
                                                            WatchRecordManager.this.callback
                                                                    .onFailure(
                                                                            th,
                                                                            i2,
                                                                            watchRecordSyncParams);
                                                        }
                                                    }).send();
                                }
                            }
                        });
    }

    @Override
    public void saveRecords(final List list, final boolean z) {
        // list.size() runs on the caller's thread before anything is posted, so a null list throws
        // NullPointerException there.
        TraceLog.trace(
                "WatchRecordManagerImpl", "business", "start delete records " + list.size());
        ThreadManager2.getInstance()
                .postRunnable(
                        new Runnable() {
                            @Override
                            public void run() {
                                // A delete requested while another is in flight is logged and
                                // dropped; it is not queued.
                                if (WatchRecordManager.this.deleting) {
                                    TraceLog.trace(
                                            "WatchRecordManagerImpl",
                                            "business",
                                            "stop delete because other delete task");
                                    return;
                                }
                                // buildDeleteRequest runs inside the task before deleting is set;
                                // it filters out invalid records and records whether this is a
                                // delete-all.
                                WatchRecordDeleteV1Request buildDeleteRequest =
                                        WatchRecordManager.this.buildDeleteRequest(list, z);
                                WatchRecordManager.this.deleting = true;
                                HttpEngine.create(JceHttpPostTask.class)
                                        .setTag(buildDeleteRequest)
                                        .usePost()
                                        .setCallback(
                                                new RequestBuilder.Callback() {
                                                    @Override
                                                    public void onSuccess(
                                                            int i2,
                                                            Request request,
                                                            Response response) {
                                                        // deleting is cleared as soon as any reply arrives;
                                                        // a nonzero code or a reply of another type then
                                                        // ends without any callback.
                                                        WatchRecordManager.this.deleting = false;
                                                        if (i2 == 0) {
                                                            Object extra = response.getExtra();
                                                            if (extra
                                                                    instanceof
                                                                            WatchRecordDeleteV1Response) {
                                                                WatchRecordSyncParams
                                                                        watchRecordSyncParams =
                                                                                new WatchRecordSyncParams();
                                                                watchRecordSyncParams.hasNextPage =
                                                                        false;
                                                                // z picks DeleteAll or Delete, which decides whether
                                                                // listeners later get onClear or onLoaded.
                                                                if (z) {
                                                                    watchRecordSyncParams
                                                                                    .operationType =
                                                                            WatchRecordSupplementOperationType
                                                                                    .DeleteAll;
                                                                } else {
                                                                    watchRecordSyncParams
                                                                                    .operationType =
                                                                            WatchRecordSupplementOperationType
                                                                                    .Delete;
                                                                }
                                                                WatchRecordDeleteV1Response
                                                                        watchRecordDeleteV1Response =
                                                                                (WatchRecordDeleteV1Response)
                                                                                        response
                                                                                                .getExtra();
                                                                // A reply that arrived with code 0 can still carry a
                                                                // nonzero errCode. That is reported through
                                                                // onFailure with errCode in place of the transport
                                                                // code, and the record list is not built.
                                                                if (watchRecordDeleteV1Response
                                                                                .errCode
                                                                        != 0) {
                                                                    TraceLog.trace(
                                                                            "WatchRecordManagerImpl",
                                                                            "network",
                                                                            "delete records fail "
                                                                                    + watchRecordDeleteV1Response
                                                                                    .errCode);
                                                                    WatchRecordManager.this
                                                                            .callback.onFailure(
                                                                                    new Throwable(
                                                                                            "network business error"),
                                                                                    watchRecordDeleteV1Response
                                                                                            .errCode,
                                                                                    watchRecordSyncParams);
                                                                    return;
                                                                }
                                                                // dataVersion is copied from the reply only on this
                                                                // success path; the error path above leaves it at
                                                                // its default.
                                                                watchRecordSyncParams.dataVersion =
                                                                        watchRecordDeleteV1Response
                                                                                .dataVersion;
                                                                // The records reported are the ones this request
                                                                // sent, read back from buildDeleteRequest.recordList
                                                                // and wrapped with flag 1, not anything returned by
                                                                // the server. For example, deleting 3 records of
                                                                // which one has a pid sends 2 and reports those 2.
                                                                ArrayList arrayList =
                                                                        new ArrayList();
                                                                Iterator it =
                                                                        buildDeleteRequest
                                                                                .recordList
                                                                                .iterator();
                                                                while (it.hasNext()) {
                                                                    WatchRecordV1 watchRecordV1 =
                                                                            (WatchRecordV1)
                                                                                    it.next();
                                                                    if (WatchRecordManager.this
                                                                            .isValidRecord(
                                                                                    watchRecordV1)) {
                                                                        arrayList.add(
                                                                                new WatchRecord(
                                                                                        watchRecordV1,
                                                                                        1));
                                                                    }
                                                                }
                                                                WatchRecordManager.this.callback
                                                                        .onSuccess(
                                                                                arrayList,
                                                                                watchRecordSyncParams);
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(
                                                            int i2,
                                                            Request request,
                                                            Response response,
                                                            Throwable th) {
                                                        TraceLog.trace(
                                                                "WatchRecordManagerImpl",
                                                                "callback",
                                                                "delete records fail " + i2);
                                                        WatchRecordManager.this.deleting = false;
                                                        th.printStackTrace();
                                                        // Transport failures pick the operation type the
                                                        // same way, so the params listeners get through
                                                        // onDelete still tell a single delete from a
                                                        // delete-all.
                                                        WatchRecordSyncParams
                                                                watchRecordSyncParams =
                                                                        new WatchRecordSyncParams();
                                                        watchRecordSyncParams.hasNextPage = false;
                                                        if (z) {
                                                            watchRecordSyncParams.operationType =
                                                                    WatchRecordSupplementOperationType
                                                                            .DeleteAll;
                                                        } else {
                                                            watchRecordSyncParams.operationType =
                                                                    WatchRecordSupplementOperationType
                                                                            .Delete;
                                                        }
                                                        WatchRecordManager.this.callback.onFailure(
                                                                th, i2, watchRecordSyncParams);
                                                    }
                                                }).send();
                            }
                        });
    }

    /**
     * Copies only pageContext and dataVersion into the request; other fields of the params, such
     * as operationType, are not sent. Null params mean a first page with an empty context and
     * version 0.
     */
    private WatchRecordListV1Request buildListRequest(WatchRecordSyncParams watchRecordSyncParams) {
        WatchRecordListV1Request watchRecordListV1Request = new WatchRecordListV1Request();
        if (watchRecordSyncParams == null) {
            watchRecordListV1Request.pageContext = "";
            watchRecordListV1Request.dataVersion = 0;
        } else {
            watchRecordListV1Request.pageContext = watchRecordSyncParams.pageContext;
            watchRecordListV1Request.dataVersion = watchRecordSyncParams.dataVersion;
        }
        return watchRecordListV1Request;
    }

    /**
     * Rebuilds pendingRecords from the values of ConfigKeys.watchRecordTmpCache's temporary cache
     * and turns the valid ones into the upload list.
     */
    private WatchRecordUploadV1Request buildUploadRequest() {
        WatchRecordUploadV1Request watchRecordUploadV1Request = new WatchRecordUploadV1Request();
        // dataVersion is sent as the number of records currently in recordStore; for example, 12
        // stored records give dataVersion 12.
        watchRecordUploadV1Request.dataVersion = this.recordStore.size();
        // clear followed by addAll makes pendingRecords a fresh copy of the cache values on every
        // upload, so whatever the last upload left behind is dropped.
        this.pendingRecords.clear();
        this.pendingRecords.addAll(ConfigKeys.watchRecordTmpCache.get().getTmpCache().values());
        ArrayList arrayList = new ArrayList();
        for (WatchRecord watchRecord : this.pendingRecords) {
            // Null entries and entries whose isValid is false are skipped first; isValidRecord
            // then checks the wire record inside.
            if (watchRecord != null && watchRecord.isValid()) {
                if (isValidRecord(watchRecord.getWatchRecordV1())) {
                    arrayList.add(watchRecord.getWatchRecordV1());
                }
            }
        }
        TraceLog.trace(
                "WatchRecordManagerImpl",
                "business",
                "uploadWatchRecord " + arrayList.size() + " 个");
        watchRecordUploadV1Request.uploadList = arrayList;
        return watchRecordUploadV1Request;
    }

    private WatchRecordDeleteV1Request buildDeleteRequest(
            List<WatchRecord> list, boolean z) {
        WatchRecordDeleteV1Request watchRecordDeleteV1Request = new WatchRecordDeleteV1Request();
        // As in buildUploadRequest, dataVersion is the current number of records in recordStore.
        watchRecordDeleteV1Request.dataVersion = this.recordStore.size();
        ArrayList arrayList = new ArrayList();
        for (WatchRecord watchRecord : list) {
            // Unlike buildUploadRequest there is no null check on elements, so list must not
            // contain null entries.
            if (watchRecord.isValid() && isValidRecord(watchRecord.getWatchRecordV1())) {
                arrayList.add(watchRecord.getWatchRecordV1());
            }
        }
        TraceLog.trace(
                "WatchRecordManagerImpl",
                "business",
                "deleteWatchRecord " + arrayList.size() + " 个");
        watchRecordDeleteV1Request.recordList = arrayList;
        // isDeleteAll is sent as given, even when the filtered list is empty.
        watchRecordDeleteV1Request.isDeleteAll = z;
        return watchRecordDeleteV1Request;
    }

    // Needs a vid or cid; records that carry a pid are skipped
    private boolean isValidRecord(WatchRecordV1 watchRecordV1) {
        if (watchRecordV1 == null) {
            return false;
        }
        // Examples: vid set with cid and pid empty gives true; the same record with any non-empty
        // pid gives false; vid and cid both empty gives false whatever pid holds.
        if (AndroidUtils.isEmpty(watchRecordV1.vid)
                && AndroidUtils.isEmpty(watchRecordV1.cid)) {
            return false;
        }
        if (!AndroidUtils.isEmpty(watchRecordV1.pid)) {
            return false;
        }
        return true;
    }

    /**
     * Returns whatever recordStore.getAll gives back, read on the caller's thread with no task
     * posted.
     */
    @Override
    public List<WatchRecord> getRecords() {
        return this.recordStore.getAll();
    }
}
