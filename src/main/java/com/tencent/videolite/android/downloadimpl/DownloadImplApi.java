/*
 * Download controller that turns a TaskRequest into a running Task. enqueue checks the URL and
 * free space, restarts a task already registered under the request name, or else builds a new one
 * through DownloadImplModule's TaskFactory and registers it before starting. The request priority
 * picks the task kind; otherwise createTask picks by support. Listener calls go to
 * DownloadObserver keyed by URL, and cancel only reports state.
 */
package com.tencent.videolite.android.downloadimpl;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.utils.StorageUtils;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.download.DownloadConfigHolder;
import com.tencent.videolite.android.download.listener.DownloadListener2;
import com.tencent.submarine.basic.download.meta.DownloadState;
import com.tencent.videolite.android.download.task.DownloadController;
import com.tencent.videolite.android.download.task.Task;
import com.tencent.videolite.android.download.task.TaskRegistry;
import com.tencent.videolite.android.download.task.TaskRequest;
import com.tencent.videolite.android.downloadimpl.result.DownloadResultCodes;
import com.tencent.videolite.android.downloadimpl.task.HttpTask;
import com.tencent.videolite.android.downloadimpl.task.P2pTask;
import com.tencent.videolite.android.downloadimpl.task.SystemTask;
import com.tencent.videolite.android.downloadimpl.util.DownloadUtils;
import com.tencent.videolite.android.downloadimpl.observer.DownloadObserver;
import com.tencent.videolite.android.log2.TraceLog;

public class DownloadImplApi extends DownloadController {
    private static final String TAG = "DownloadImpl_Api";

    @Override
    protected synchronized int enqueue(TaskRequest req) {
        TraceLog.beginWithCategory(TAG, "", "start");
        if (!DownloadUtils.isNetworkUrl(req.getName())) {
            TraceLog.illegalTrace(TAG, "", "download module not support url = " + req.getName());
            return DownloadResultCodes.ERROR_URL_NOT_SUPPORTED;
        }
        if (!hasEnoughStorage(req)) {
            TraceLog.trace(TAG, "", "isStorageSizeEnough = false");
            ToastUtils.showLongRes(DownloadImplModule.getContext(), R.string.ke);
            return DownloadResultCodes.ERROR_STORAGE_NOT_ENOUGH;
        }
        // A task already registered under this name is reused: its info is refreshed from the new
        // request and it is started again, skipping creation.
        Task task = TaskRegistry.find(req.getName());
        if (task != null) {
            TraceLog.trace(TAG, "", "get running task : " + task.getInfo());
            task.getInfo().loadFrom(req);
            return task.start();
        }
        // Priority 3 forces an HTTP task, 2 a system task and 1 the automatic choice; 0 or any
        // other value leaves task null and also falls back to createTask below.
        if (req.getPriority() != 0) {
            if (req.getPriority() == 3) {
                TraceLog.trace(TAG, "", "create http task");
                task = DownloadImplModule.getApi().createHttpTask(new HttpTask(req));
            } else if (req.getPriority() == 2) {
                TraceLog.trace(TAG, "", "create system task");
                task = DownloadImplModule.getApi().createSystemTask(new SystemTask(req));
            } else if (req.getPriority() == 1) {
                task = createTask(req);
            }
        }
        if (task == null) {
            task = createTask(req);
        }
        TaskRegistry.register(req.getName(), task);
        TraceLog.endWithCategory(TAG, "", "start");
        return task.start();
    }

    private Task createTask(TaskRequest req) {
        Task task;
        // Preference order is P2P if the factory supports this URL, then system download, then
        // plain HTTP.
        if (DownloadImplModule.getApi().isP2pSupported(req.getName())) {
            TraceLog.trace(TAG, "", "create p2p task");
            task = DownloadImplModule.getApi().createP2pTask(new P2pTask(req));
        } else if (DownloadImplModule.getApi().isSystemSupported()) {
            TraceLog.trace(TAG, "", "create system task");
            task = DownloadImplModule.getApi().createSystemTask(new SystemTask(req));
        } else {
            TraceLog.trace(TAG, "", "create http task");
            task = DownloadImplModule.getApi().createHttpTask(new HttpTask(req));
        }
        return task;
    }

    private boolean hasEnoughStorage(TaskRequest req) {
        final String directory = DownloadConfigHolder.getConfig().getDownloadDir();
        // An unknown size of 0 requires more than 200 MiB free (209,715,200 bytes); exactly that
        // much fails because the test is <=.
        if (req.getFileSize() == 0L) {
            long MIN_SIZE = 200L * 1024L * 1024L;
            return !(StorageUtils.getAvailableSize(directory) <= MIN_SIZE);
        }

        // Otherwise free space must exceed twice the file size, for example a 300 MB file needs
        // over 600 MB free.
        return !(StorageUtils.getAvailableSize(directory) <= req.getFileSize() * 2L);
    }

    @Override
    public void addListener(String url, DownloadListener2 listener) {
        DownloadObserver.getInstance().register(url, listener);
    }

    @Override
    public void removeListener(String url, DownloadListener2 listener) {
        DownloadObserver.getInstance().unregister(url, listener);
    }

    @Override
    public boolean cancel(String url) {
        Task task = TaskRegistry.find(url);
        if (task != null && task.getInfo() != null) {
            return task.getInfo().getState() == DownloadState.DOWNLOADING;
        }
        return false;
    }


}
