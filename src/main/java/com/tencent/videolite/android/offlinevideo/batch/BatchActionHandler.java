/*
 * Runs batch start, pause or delete on selected list items and reports the result on the main
 * thread. startBatch looks up the executor for the action in a static table, turns each SimpleItem
 * into OfflineRecords through the caller's BatchAdapter, hands them to the offline service and
 * shows a loading dialog. The service's batch callback then moves to the main thread, notifies the
 * BatchResultListener, dismisses the dialog and clears busy. The constructor registers that
 * callback with the service and release unregisters it, so each handler should be released when
 * its screen closes.
 */
package com.tencent.videolite.android.offlinevideo.batch;

import android.app.Activity;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.business.framework.dialog.DialogHelper;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.offlinevideo.api.OfflineServiceLocator;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineActionResult;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadBatchAction;
import com.tencent.videolite.android.offlinevideo.api.download.listener.DownloadListener2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 封装批量操作，均在主线程中回调,对外提供回调接口{@link BatchResultListener}
 * 目前支持：批量开始、暂停、删除操作。
 * <pre>
 * 由于各个扩展模块自定义了自己的数据结构，使用{@link BatchAdapter}处理提取和数据过滤。
 * </pre>
 *
 */

public final class BatchActionHandler {

    /**
     * Shared by all handlers; an action missing from this table is logged as illegal and ignored.
     */
    private static Map<OfflineDownloadBatchAction, BatchExecutor> handlers = new HashMap<>(4);

    static {
        handlers.put(OfflineDownloadBatchAction.BATCH_START, new StartExecutor());
        handlers.put(OfflineDownloadBatchAction.BATCH_PAUSE, new PauseExecutor());
        handlers.put(OfflineDownloadBatchAction.BATCH_DELETE, new DeleteExecutor());
    }

    private Activity activity;
    private BatchAdapter adapter;
    /**
     * Set in executeBatch and cleared only by the batch callback, so it stays true if the result
     * arrives after release or while the activity is finishing.
     */
    private volatile boolean busy;//是否正在批量中
    private BatchResultListener listener;
    private volatile boolean destroyed;
    private DownloadListener2 batchCallback = new DownloadListener2(true) {
        @Override
        public void onBatchAction(final OfflineDownloadBatchAction action, final OfflineActionResult result, final List<OfflineRecord> records) {
            ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Results that arrive after release, or while the activity is null or
                    // finishing, are dropped, so no dialog or listener is touched on a closed
                    // screen.
                    if (!destroyed && activity != null && !activity.isFinishing()) {
                        TraceLog.trace("offline_batch", "onBatchActionResult",
                                "action=" + action + ", " + "result=" + result);
                        if (listener != null) {
                            listener.onBatchResult(action, records);
                        }
                        // The dialog is dismissed only after the listener has seen the records.
                        DialogHelper.dismissLoading();
                        busy = false;
                    }
                }
            });
        }
    };

    public BatchActionHandler(Activity activity, BatchAdapter adapter) {
        // collectItems calls the adapter for every item, so a null adapter is rejected here.
        if (adapter == null) {
            throw new IllegalArgumentException("batchAdapter must not be null");
        }
        this.activity = activity;
        this.adapter = adapter;
        busy = false;
        // Registered for the handler's whole life, until release removes it.
        OfflineServiceLocator.getService().addListener(batchCallback);
    }

    /**
     * 批量操作结果监听器，在主线程中回调
     *
     * @param listener 回调接口
     */
    public void setListener(BatchResultListener listener) {
        this.listener = listener;
    }

    /**
     * 开始批量操作
     *
     * @param action     操作
     * @param simpleItem 数据
     */
    public void startBatch(OfflineDownloadBatchAction action, List<SimpleItem> simpleItem) {
        executeBatch(action, simpleItem, true);
    }

    private void executeBatch(OfflineDownloadBatchAction action, List<SimpleItem> simpleItem, boolean showLoading) {

        BatchExecutor executor = handlers.get(action);
        if (executor == null) {
            TraceLog.illegalTrace("offline_batch", "doBatchAction",
                    "not support, action=" + action + ", size=" + AndroidUtils.size(simpleItem));
            return;
        }
        TraceLog.trace("offline_batch", "doBatchAction",
                "action=" + action + ", size=" + AndroidUtils.size(simpleItem));

        // Set before the service call, so isBusy reports true from the moment the batch is handed
        // over.
        busy = true;
        // For a null or empty selection, null rather than an empty list goes to the service.
        executor.execute(collectItems(simpleItem));
        if (showLoading) {
            // startBatch always passes true, so every batch it starts shows the dialog.
            DialogHelper.showLoadingWithoutStyle(activity, "", false);
        }
    }

    /**
     * 是否正在批量操作
     *
     * @return boolean 是 true
     */
    public boolean isBusy() {
        return busy;
    }

    /**
     * Flattens the selection, skipping null items and items whose adapter result is empty. For
     * example, three items where one is null and the other two yield 2 and 0 records give a list
     * of 2 records.
     */
    private List<OfflineRecord> collectItems(List<SimpleItem> simpleItems) {
        if (AndroidUtils.isEmpty(simpleItems)) {
            return null;
        }
        List<OfflineRecord> downloadItems = new ArrayList<>();
        for (SimpleItem t : simpleItems) {
            if (t == null) {
                continue;
            }
            List<OfflineRecord> items = adapter.getItems(t);
            if (!AndroidUtils.isEmpty(items)) {
                downloadItems.addAll(items);
            }
        }
        return downloadItems;
    }

    /**
     * destroyed is set before the callback is unregistered, so a result already posted to the main
     * thread is ignored.
     */
    public void release() {
        listener = null;
        destroyed = true;
        activity = null;
        OfflineServiceLocator.getService().removeListener(batchCallback);
    }


    /**
     * One stateless implementation per supported action, each forwarding the records to the
     * matching service call.
     */
    interface BatchExecutor {
        void execute(List<OfflineRecord> items);
    }

    /**
     * 批量开始
     */
    static class StartExecutor implements BatchExecutor {

        @Override
        public void execute(List<OfflineRecord> items) {
            OfflineServiceLocator.getService().downloadItems(items);
        }
    }

    /**
     * 批量暂停
     */
    static class PauseExecutor implements BatchExecutor {

        @Override
        public void execute(List<OfflineRecord> items) {
            OfflineServiceLocator.getService().pauseItems(items);

        }
    }

    /**
     * 批量删除
     */
    static class DeleteExecutor implements BatchExecutor {

        @Override
        public void execute(List<OfflineRecord> items) {
            OfflineServiceLocator.getService().deleteItems(items);
        }

    }

}
