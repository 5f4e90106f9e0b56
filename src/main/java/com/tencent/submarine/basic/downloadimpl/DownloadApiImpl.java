/*
 * Starts and controls downloads that are keyed by URL. start() checks the URL and the free storage
 * first. It then reuses a task already held in TaskContainer for that URL, or builds a new one
 * through the module callback and stores it before starting it. A new task follows the builder's
 * preferred type, with p2p, then system, then http as the fallback order. cancel, pause, resume
 * and isDownloading look tasks up in the same container, and callback registration is passed to
 * the shared DownloadObserver. Every task is created through DownloadImplModule.getCallback(), so
 * DownloadImplModule.init() must run first.
 */
package com.tencent.submarine.basic.downloadimpl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.basic.basicapi.utils.StorageUtils;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.download.DownloadModule;
import com.tencent.submarine.basic.download.base.DownloadApi;
import com.tencent.submarine.basic.download.base.DownloadBuilder;
import com.tencent.submarine.basic.download.base.DownloadTask;
import com.tencent.submarine.basic.download.base.TaskContainer;
import com.tencent.submarine.basic.download.callback.DownloadCallback;
import com.tencent.submarine.basic.download.callback.RecordCallback;
import com.tencent.submarine.basic.download.meta.DownloadState;
import com.tencent.submarine.basic.downloadimpl.constants.StartResult;
import com.tencent.submarine.basic.downloadimpl.meta.HttpRecord;
import com.tencent.submarine.basic.downloadimpl.meta.P2pRecord;
import com.tencent.submarine.basic.downloadimpl.meta.SystemRecord;
import com.tencent.submarine.basic.downloadimpl.observer.DownloadObserver;
import com.tencent.submarine.basic.downloadimpl.utils.DownloadUtils;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

/**
 * 实现DownloadApi接口, 真正处理下载逻辑
 */
public class DownloadApiImpl extends DownloadApi {

    public static final long KB = 1024;
    /**
     * MB is 1024 * 1024 = 1,048,576 bytes, so the 200 * MB floor used for unknown sizes is
     * 209,715,200 bytes.
     */
    public static final long MB = KB * KB;

    /**
     * 根据不同条件生成启动下载任务
     * 如果p2p服务准备好了那就启动p2p服务
     * 否则看系统的download manager是否可用
     * 再不行的话就用http
     *
     * @return 返回创建好的下载的任务
     */
    @NonNull
    private DownloadTask generateTaskAuto(@NonNull final DownloadBuilder builder) {
        // The branches are tried in order, so p2p wins whenever the callback reports it ready for
        // this URL, even if the system download manager is also enabled. http is the fallback when
        // neither holds, so a task is always assigned.
        DownloadTask task;

        // 如果p2p准备好了那么就用p2p
        if (DownloadImplModule.getCallback().isP2pReady(builder.getUrl())) {
            SimpleTracer.trace("DownloadImpl_Api", "", "create p2p task");
            task = DownloadImplModule.getCallback().createP2pDownloadTask(new P2pRecord(builder));
        }

        // 如果有download manager那么就用系统的download manager
        else if (DownloadImplModule.getCallback().isUseDownloadManager()) {
            SimpleTracer.trace("DownloadImpl_Api", "", "create system task");
            task = DownloadImplModule.getCallback().createSystemDownloadTask(new SystemRecord(builder));
        }

        // 否则就用http下载任务
        else {
            SimpleTracer.trace("DownloadImpl_Api", "", "create http task");
            task = DownloadImplModule.getCallback().createHttpDownloadTask(new HttpRecord(builder));
        }

        return task;
    }

    /**
     * 磁盘剩余空间是否够
     *
     * @return true：够，false：不够
     */
    private boolean isStorageSizeEnough(@NonNull DownloadBuilder downloadBuilder) {
        String savePath = DownloadModule.getDownloadConfig().getDefaultSavePath();
        // A size of 0 is read as unknown. Both checks are strict: with a known size of 50 MB, free
        // space must exceed 100 MB, and exactly 100 MB fails.
        if (downloadBuilder.getFileSize() == 0) {
            // 不知道fileSize时，要求剩余空间>200M
            return StorageUtils.getAvailableStorageSize(savePath) > 200 * MB;
        }

        // 剩余空间 > 文件大小 * 2
        return StorageUtils.getAvailableStorageSize(savePath) > downloadBuilder.getFileSize() * 2;
    }

    /**
     * 取消url对应的下载任务
     *
     * @param url 下载的url
     */
    @Override
    public void cancel(@NonNull String url) {
        // A URL with no task in the container is only traced; nothing is thrown and nothing is
        // created.
        DownloadTask task = TaskContainer.get(url);
        if (task == null) {
            SimpleTracer.trace("DownloadImpl_Api", "", "cancel, no task");
            return;
        }
        SimpleTracer.trace("DownloadImpl_Api", "", "cancel : " + task.getRecord());
        task.cancel();
    }

    /**
     * url对应的下载任务是否正在下载
     *
     * @param url 下载的url
     * @return true：正在下载，false：没有下载
     */
    @Override
    public boolean isDownloading(@NonNull String url) {
        DownloadTask downloadTask = TaskContainer.get(url);
        // Only the DOWNLOADING state counts. A missing task, a task without a record, or any other
        // state gives false.
        return (downloadTask != null && downloadTask.getRecord() != null && downloadTask.getRecord().getState() == DownloadState.DOWNLOADING);
    }

    /**
     * 暂停url对应的下载任务
     *
     * @param url 下载的url
     */
    @Override
    public void pause(@NonNull String url) {
        DownloadTask task = TaskContainer.get(url);
        if (task == null) {
            SimpleTracer.trace("DownloadImpl_Api", "", "pause, no task");
            return;
        }
        SimpleTracer.trace("DownloadImpl_Api", "", "pause : " + task.getRecord());
        task.pause();
    }

    @Override
    public void query(@NonNull RecordCallback recordCallback, @NonNull String... urls) {
        // 暂时不实现
    }

    @Override
    public void registerCallback(@NonNull String url, @NonNull DownloadCallback downloadCallback) {
        // Registration goes to DownloadObserver per URL without looking at TaskContainer, so it
        // does not need a task to exist.
        DownloadObserver.getInstance().register(url, downloadCallback);
    }

    /**
     * 恢复url对应的下载任务
     *
     * @param url 下载的url
     */
    @Override
    public void resume(@NonNull String url) {
        // Like cancel and pause, resume acts only on a task already in TaskContainer and never
        // builds one, so a download that was never started needs start() instead.
        DownloadTask task = TaskContainer.get(url);
        if (task == null) {
            SimpleTracer.trace("DownloadImpl_Api", "", "resume, no task");
            return;
        }
        SimpleTracer.trace("DownloadImpl_Api", "", "resume : " + task.getRecord());
        task.resume();
    }

    /**
     * 启动下载任务
     *
     * @param downloadBuilder 下载参数
     * @return 返回启动结果如 {@link StartResult}
     */
    @Override
    public synchronized int start(@NonNull DownloadBuilder downloadBuilder) {
        // step 1. 如果不支持，则直接返回失败
        if (!DownloadUtils.isUrlSupport(downloadBuilder.getUrl())) {
            // The URL check comes first, so an unsupported URL is rejected before storage is
            // measured or a task is looked up.
            SimpleTracer.throwOrTrace("DownloadImpl_Api", "", "download module not support url = " + downloadBuilder.getUrl());
            return StartResult.URL_INVALID;
        }

        // step 2. 磁盘空间是否足够则直接返回失败
        if (!isStorageSizeEnough(downloadBuilder)) {
            SimpleTracer.trace("DownloadImpl_Api", "", "isStorageSizeEnough = false");
            ToastHelper.showLongToast(DownloadImplModule.getContext(), R.string.storage_size_no_enough);
            return StartResult.STORAGE_NO_ENOUGH;
        }

        // step 3. 如果任务已经存在则直接启动该任务
        DownloadTask task = TaskContainer.get(downloadBuilder.getUrl());
        // The storage check above also runs for a task that already exists. The existing task is
        // reused, and its record is given the new builder so the latest parameters replace the old
        // ones before it starts again.
        if (task != null) {
            SimpleTracer.trace("DownloadImpl_Api", "", "get running task : " + task.getRecord());
            task.getRecord().setDownloadBuilder(downloadBuilder);
            return task.start();
        }

        // step 4. 任务不存在时，生成任务
        task = useFactory(downloadBuilder);

        // useFactory returns null for NONE or for any unrecognised prior value, and then the
        // automatic p2p, system, http choice applies.
        if (task == null) {
            task = generateTaskAuto(downloadBuilder);
        }

        // step 5. 启动任务
        TaskContainer.put(downloadBuilder.getUrl(), task);
        // The task is put in the container before start() so that later lookups by URL find it.
        // Because start is synchronized, two concurrent start calls on this instance cannot both
        // miss the lookup and create two tasks for one URL.
        return task.start();
    }

    /**
     * 使用设置的策略生成下载任务
     *
     * @param downloadBuilder 下载参数
     * @return 返回完成创建好的下载的任务
     */
    @Nullable
    private DownloadTask useFactory(@NonNull final DownloadBuilder downloadBuilder) {
        // P2P goes through generateTaskAuto, so a p2p preference still falls back to a system or
        // http task when p2p is not ready. SYS and HTTP are built directly, without checking
        // isUseDownloadManager or p2p readiness.
        DownloadTask task = null;
        if (downloadBuilder.getPrior() == DownloadTaskType.NONE) {
            // 默认根据p2p是否准备好决定启动
        } else if (downloadBuilder.getPrior() == DownloadTaskType.P2P) {
            task = generateTaskAuto(downloadBuilder);
        } else if (downloadBuilder.getPrior() == DownloadTaskType.SYS) {
            SimpleTracer.trace("DownloadImpl_Api", "", "create system task");
            task = DownloadImplModule.getCallback().createSystemDownloadTask(new SystemRecord(downloadBuilder));
        } else if (downloadBuilder.getPrior() == DownloadTaskType.HTTP) {
            SimpleTracer.trace("DownloadImpl_Api", "", "create http task");
            task = DownloadImplModule.getCallback().createHttpDownloadTask(new HttpRecord(downloadBuilder));
        }

        return task;
    }

    /**
     * 取消注册url对应的下载回调
     *
     * @param url 下载的url
     */
    @Override
    public void unregisterCallback(String url, DownloadCallback downloadCallback) {
        DownloadObserver.getInstance().unregister(url, downloadCallback);
    }
}
