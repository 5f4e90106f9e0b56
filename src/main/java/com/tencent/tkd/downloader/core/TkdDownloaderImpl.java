/*
 * Public entry point of the downloader. The constructor wires the components, a task mapper, a
 * database that takes that mapper, and a scheduler over the components and database. Start, pause
 * and delete requests check their input on the calling thread, where they return an error code or
 * return silently. They then post a Runnable to the scheduler that looks the task up by url in the
 * database and passes it to a scheduler method. Listener registration goes straight to the
 * component dispatcher. The two query methods read the database on the calling thread and convert
 * each DownloadTask with the mapper.
 */
package com.tencent.tkd.downloader.core;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.tkd.downloader.DownloadInfo;
import com.tencent.tkd.downloader.DownloadListener;
import com.tencent.tkd.downloader.DownloadStatus;
import com.tencent.tkd.downloader.DownloadTaskInfo;
import com.tencent.tkd.downloader.ITkdDownloader;
import com.tencent.tkd.downloader.PauseReason;
import com.tencent.tkd.downloader.TkdDownloaderConfig;
import com.tencent.tkd.downloader.component.DownloadComponents;
import com.tencent.tkd.downloader.db.TaskDatabase;
import com.tencent.tkd.downloader.db.TaskDatabaseFactory;
import com.tencent.tkd.downloader.network.NetworkType;
import com.tencent.tkd.downloader.utils.DownloadLog;
import com.tencent.tkd.downloader.utils.DownloadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK 主入口：访问所有下载 SDK 功能的“通道”
 */
public final class TkdDownloaderImpl implements ITkdDownloader {
    // 下载组件
    private final DownloadComponents components;

    // DownloadTask 到 DownloadTaskInfo 的转化工具
    private final TaskFactory taskInfoConverter;

    // 任务数据库
    private final TaskDatabase database;

    // 全局调度器
    private final WorkerScheduler taskScheduler;

    /**
     * Construction order is fixed by dependencies: the database needs the mapper, and the
     * scheduler needs both the components and the database. Every field is final and set only
     * here.
     */
    public TkdDownloaderImpl(Context context, TkdDownloaderConfig config) {
        // 创建所需组件
        components = new DownloadComponentsImpl(context, config);

        // This one mapper instance is handed to the database and is also used by getDownload and
        // getAllDownloadList to build DownloadTaskInfo objects.
        taskInfoConverter = new DefaultTaskMapper();

        // 初始化数据仓库
        database = TaskDatabaseFactory.create(
                context,
                taskInfoConverter,
                new PassThroughTaskExtension());

        // 初始化调度器
        taskScheduler = new DownloadScheduler(components, database);
    }

    /**
     * 校验下载链接与网络状态
     * @param url 下载的网址
     * @return 0 表示可以下载，否则为错误码
     */
    private int validateUrl(String url) {
        int errorCode = 0;

        if (TextUtils.isEmpty(url)) {
            errorCode = -10024;
            DownloadLog.error(TAG, "START_DOWNLOAD ERR code=[" + errorCode + "]");
            return errorCode;
        }

        // A url passes when either the http or the https helper accepts it.
        if (!DownloadUtils.isHttpUrl(url) && !DownloadUtils.isHttpsUrl(url)) {
            errorCode = -10025;
            DownloadLog.error(TAG, "START_DOWNLOAD ERR code=[" + errorCode + "]");
            return errorCode;
        }

        // The network check runs last and on the caller's thread, so a request made with
        // NO_NETWORK is rejected and never posted to the scheduler.
        if (components.networkStatus().getNetworkType() == NetworkType.NO_NETWORK) {
            errorCode = -10027;
            DownloadLog.error(TAG, "START_DOWNLOAD ERR code=[" + errorCode + "]");
            return errorCode;
        }

        // Reaching this line means every check passed and errorCode is still 0.
        return errorCode;
    }

    /**
     * The lookup and every state decision happen inside the posted Runnable, so this method
     * returns at once and the caller never learns which branch was taken.
     */
    private void startDownloadTask(DownloadInfo downloadInfo) {
        taskScheduler.post(new Runnable() {
            @Override
            public void run() {
                DownloadLog.info(TAG,
                        "DO_START_DOWNLOAD downloadInfo = [" + downloadInfo + "]");

                // 检查数据库中是否已经有下载链接相同的任务存在
                DownloadTask find_task = database.findByUrl(downloadInfo.url);

                DownloadLog.info(TAG,
                        "DO_START_DOWNLOAD find_task = [" + (find_task == null ? "IS_NULL" : find_task) + "]");

                // Tasks are matched by exact url, so a repeated start for the same url reuses the
                // stored task instead of creating a second record.
                if (find_task == null) {
                    /**
                     * 说明任务没有在下载列表中，即没有下载过
                     */

                    // 根据传入的下载链接信息初始化任务
                    DownloadTask new_task = database.createTask(downloadInfo);

                    DownloadLog.info(TAG,
                            "DO_START_DOWNLOAD START new_task = [" + new_task + "]");

                    // 执行任务调度
                    taskScheduler.schedule(new_task);

                } else {
                    // Statuses fall into three groups: COMPLETE, the active states CREATE,
                    // PROGRESS and START, and every other status.
                    DownloadStatus downloadStatus = find_task.getDownloadStatus();

                    // A COMPLETE task is acted on only when its file is missing; if the file still
                    // exists, the request only logs.
                    if (downloadStatus == DownloadStatus.COMPLETE) {
                        /**
                         * 任务已经下载过并且已经下载完成，需要看下载的文件还存不存在
                         */

                        if (!find_task.isDownloadFileExisted()) {
                            /**
                             * 下载任务完成但是实际上下载文件不存在
                             */

                            // 重新开始下载
                            taskScheduler.fail(find_task);

                            DownloadLog.info(TAG,
                                    "DO_START_DOWNLOAD RESTART task = [" + find_task + "]");
                        } else {
                            /**
                             * 下载完成并且存在下载文件
                             */

                            DownloadLog.info(TAG,
                                    "DO_START_DOWNLOAD ALREADY_FIN task = [" + find_task + "]");
                        }

                    } else if (downloadStatus == DownloadStatus.CREATE ||
                            downloadStatus == DownloadStatus.PROGRESS ||
                            downloadStatus == DownloadStatus.START) {
                        /**
                         * 下载任务正在进行中，不做处理
                         */
                        DownloadLog.info(TAG,
                                "DO_START_DOWNLOAD DO_NOTHING task = [" + find_task + "]");

                    } else {
                        /**
                         * 下载任务已经存在数据库中，恢复下载
                         */
                        DownloadLog.info(TAG,
                                "DO_START_DOWNLOAD RESUME task = [" + find_task + "]");
                        taskScheduler.cancel(find_task);
                    }
                }
            }
        });
    }

    @Override
    public int startDownload(String url) {
        DownloadLog.info(TAG, "START_DOWNLOAD called with: url = [" + url + "]");

        // Only the url is validated here; the DownloadInfo built from it carries whatever defaults
        // the builder sets.
        int errorCode = validateUrl(url);

        if(errorCode != 0) {
            return errorCode;
        }

        // 包装为DownloadInfo交给startDownloadTask(DownloadInfo downloadInfo)去处理
        startDownloadTask(new DownloadInfo.Builder(url).build());

        // 0 means the request was accepted and queued. It is also returned when the url already
        // belongs to a running or finished task.
        return 0;
    }

    @Override
    public int startDownload(DownloadInfo downloadInfo) {
        DownloadLog.info(TAG, "START_DOWNLOAD called with: downloadInfo = [" + downloadInfo + "]");

        int errorCode = 0;

        // A null info returns -10026 before any url check, so a non-null info with an empty url is
        // reported as -10024 instead.
        if (downloadInfo == null) {
            errorCode = -10026;
            DownloadLog.error(TAG, "START_DOWNLOAD ERR code=[" + errorCode + "]");
            return errorCode;
        }

        errorCode = validateUrl(downloadInfo.url);

        if(errorCode != 0) {
            return errorCode;
        }

        // From here on, both startDownload overloads share the same posted logic.
        startDownloadTask(downloadInfo);

        return 0;
    }

    @Override
    public void pauseDownload(String url) {
        DownloadLog.info(TAG, "PAUSE_DOWNLOAD called with: url = [" + url + "]");

        // An empty url is ignored with no error log and no return code, unlike startDownload.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        taskScheduler.post(new Runnable() {
            @Override
            public void run() {
                DownloadTask find_task = database.findByUrl(url);

                // An unknown url only logs a warning and creates nothing. A found task is paused
                // with reason MANUAL.
                if (find_task != null) {
                    DownloadLog.info(TAG, "PAUSE_DOWNLOAD find_task = [" + find_task + "]");

                    // 暂停操作
                    taskScheduler.pause(find_task, PauseReason.MANUAL);

                } else {
                    DownloadLog.warn(TAG, "PAUSE_DOWNLOAD NO_TASK url= [" + url + "]");
                }
            }
        });
    }

    @Override
    public void deleteDownload(String url) {
        DownloadLog.info(TAG, "DELETE_DOWNLOAD called with: url = [" + url + "]");

        // As with pause, an empty url returns silently before anything is posted.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        taskScheduler.post(new Runnable() {
            @Override
            public void run() {
                DownloadTask find_task = database.findByUrl(url);

                // Uses the same lookup-then-act pattern as pauseDownload, so an unknown url only
                // logs a warning.
                if (find_task != null) {
                    DownloadLog.info(TAG, "DELETE_DOWNLOAD find_task = [" + find_task + "]");

                    // 删除任务
                    taskScheduler.complete(find_task);

                } else {
                    DownloadLog.warn(TAG, "DELETE_DOWNLOAD NO_TASK url= [" + url + "]");
                }
            }
        });
    }

    @Override
    public void addDownloadListener(DownloadListener downloadListener) {
        DownloadLog.info(TAG, "ADD_LISTENER called with: listener = [" + downloadListener + "]");

        // 委托给事件分发器，由其向所有已注册的 listener 派发回调事件
        components.dispatcher().addListener(downloadListener);
    }

    @Override
    public void removeDownloadListener(DownloadListener downloadListener) {
        DownloadLog.info(TAG, "REMOVE_LISTENER called with: listener = [" + downloadListener + "]");

        // Goes directly to the dispatcher on the calling thread, not through the scheduler, so it
        // takes effect without waiting for queued work.
        components.dispatcher().removeListener(downloadListener);
    }

    @Override
    public DownloadTaskInfo getDownload(String url) {

        // 通过传入的url从数据库查找DownloadTask，再把DownloadTask转为DownloadTaskInfo
        DownloadTask find_task = database.findByUrl(url);
        // Reads the database on the calling thread instead of posting, and returns null when no
        // task has this url.
        if(find_task != null) {
            return taskInfoConverter.createTaskInfo(find_task);
        } else {
            return null;
        }
    }

    @Override
    public List<DownloadTaskInfo> getAllDownloadList() {

        // 创建空的下载任务列表
        List<DownloadTaskInfo> allDownloadList = new ArrayList<DownloadTaskInfo>();

        // 从数据库里读取存储的所有DownloadTask
        List<DownloadTask> downloadTaskList = database.getAllTasks();

        // A null result from the database leaves the list empty, so this method never returns
        // null.
        if(downloadTaskList != null) {
            // 将下载任务从DownloadTask转为DownloadTaskInfo再放入列表
            for (DownloadTask downloadTask : downloadTaskList) {
                // Each stored task is converted one by one, keeping the order the database
                // returned.
                allDownloadList.add(taskInfoConverter.createTaskInfo(downloadTask));
            }
        }

        return allDownloadList;
    }

    @Override
    public String getSdkVersion() {
        return "0.0.13";
    }

    /**
     * Shared log tag for every message from this class, including those written inside posted
     * Runnables.
     */
    private static final String TAG = "TKD_DOWN::Manager";
}
