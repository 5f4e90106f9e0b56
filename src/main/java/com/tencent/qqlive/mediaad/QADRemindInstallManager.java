/*
 * Tracks ad app downloads that asked for an install reminder and, five minutes after each one
 * finishes, hands it to a registered callback if the package's version code lookup still returns 0
 * or less. saveDownloadItem records qualifying items in the pending list and registers one
 * download listener on first use. The listener matches state changes by package name and, on state
 * 11 or 15, moves the item to the done list and posts a delayed runnable. The runnable flags the
 * item and, after a successful callback, drops it from the done list. Both lists are guarded by
 * the instance monitor, and the callback field is volatile so it can be swapped while timers are
 * pending.
 */
package com.tencent.qqlive.mediaad;

import android.text.TextUtils;

import com.tencent.qqlive.bridge.adapter.QADDownloadServiceAdapter;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.qadcore.service.IApkDownloadListener;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.ArrayList;

/**
 * 下载完成后一段时间内未安装时，提醒用户安装
 */
public class QADRemindInstallManager{
    public static final String TAG = "QADRemindInstallManager";
    /**
     * Delay in milliseconds before a finished download triggers its reminder: 300000 ms is 5
     * minutes.
     */
    public static final int DELAY_SHOW_WARNING_TIME = 300000;
    public static final int DEFAULT_BAR_PADDING = 88;
    public static final int DEFAULT_DURATION_TIME = 5;
    public static final int DELAY_SHOW_BAR_TIME = 1000;
    /**
     * saveDownloadItem tracks an item only when its remindInstallType equals this value.
     */
    public static final int OPEN_INSTALL_WARNING_FLAG = 1;

    private static QADRemindInstallManager manager = new QADRemindInstallManager();
    // 开启了安装提醒、等待下载完成的列表
    private ArrayList<QADRemindInstallManager.DownloadItem> list = new ArrayList<>();
    // 下载完成、等待提醒安装的列表
    private ArrayList<RemindItem> downLoadDoneList = new ArrayList<>();
    /**
     * Set after the first registration so the listener is registered once; read and written only
     * inside the synchronized saveDownloadItem.
     */
    private boolean hasRegisterDownloadListener;
    private volatile RemindInstallCackback remindInstallCackback;

    private QADRemindInstallManager() {

    }

    public static QADRemindInstallManager getInstance() {
        return manager;
    }

    /**
     * 注册下载状态回调
     */
    private void registerDownloadListener() {
        QADDownloadServiceAdapter.registerApkDownloadListener(mApkDownloadListener);
    }

    /**
     * Cancels each item's pending timer before clearing, so no runnable fires later for an item
     * that is gone; the pending download list is left as is.
     */
    public synchronized void clearData() {
        if (downLoadDoneList != null) {
            for (RemindItem item : downLoadDoneList) {
                HandlerUtils.removeCallbacks(item.remindRunnable);
            }
            downLoadDoneList.clear();
        }
    }

    /**
     * 获取下载完成已满5分钟的应用
     */
    public synchronized RemindItem getFiveMinRemindInstallItem() {
        if (downLoadDoneList != null && downLoadDoneList.size() > 0) {
            QAdLog.d(TAG, "getFiveMinRemindInstallItem"+downLoadDoneList.size());
            // Walks from the newest end, so it returns the most recently finished item whose timer
            // has already fired, or null if there is none.
            for (int i = downLoadDoneList.size() - 1; i >= 0; i--) {
                QAdLog.d(TAG, "getFiveMinRemindInstallItem isFiveMin"+downLoadDoneList.get(i).isFiveMin);
                if (downLoadDoneList.get(i).isFiveMin) {
                    return downLoadDoneList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * 获取最近一个下载完成的应用
     */
    public synchronized RemindItem getRemindInstallItem(){
        if(downLoadDoneList != null && downLoadDoneList.size() > 0) {
            // Items are appended in completion order, so the last element is the newest.
            return downLoadDoneList.get(downLoadDoneList.size() - 1);
        }
        return null;
    }

    /**
     * Only one callback is held; a new registration replaces the previous one.
     */
    public void registerCallback(RemindInstallCackback callback) {
        QAdLog.d(TAG, "registerFragment");
        this.remindInstallCackback = callback;
    }

    public void unRegisterCallback() {
        QAdLog.d(TAG, "unRegisterFragment");
        remindInstallCackback = null;
    }


    /**
     * Returns the first pending item whose package name matches; an empty name or no match gives
     * null.
     */
    private synchronized DownloadItem getEqualItem(String packageName) {
        if (list != null && !TextUtils.isEmpty(packageName)) {
            for (QADRemindInstallManager.DownloadItem item : list) {
                AdDownloadItem downloadItem = item.adDownloadItem;
                if (downloadItem != null
                        && packageName.equals(downloadItem.packageName)) {
                    return item;
                }
            }
        }
        return null;
    }

    public synchronized void saveDownloadItem(final AdDownloadItem downloadItem, String key, String param) {
        QAdLog.d(TAG, "saveDownloadItem" + downloadItem);
        // Items whose reminder flag is not set are ignored. The same package can be added twice,
        // and lookups then find the earliest entry.
        if (list != null && downloadItem != null && downloadItem.remindInstallItem != null
                && downloadItem.remindInstallItem.remindInstallType == OPEN_INSTALL_WARNING_FLAG) {
            QAdLog.d(TAG, "downloadItem.remindInstallItem.remindInstallType = 1");
            DownloadItem item = new DownloadItem();
            item.adDownloadItem = downloadItem;
            item.key = key;
            item.param = param;
            list.add(item);
            if (!hasRegisterDownloadListener) {
                registerDownloadListener();
                hasRegisterDownloadListener = true;
            }
        }
    }

    private IApkDownloadListener mApkDownloadListener = new IApkDownloadListener() {
        @Override
        public void onDownloadTaskProgressChanged(String taskId, String packageName, float Percentage) {

        }

        @Override
        public void onDownloadTaskStateChanged(String taskId, String packageName, int state, int errorCode, String extraMsg, String savePath) {
            // State changes for packages not in the pending list are ignored.
            DownloadItem item = getEqualItem(packageName);
            if (item == null) {
                return;
            }
            switch (state) {
                case 10:
                case 12:
                case 14:
                    QAdLog.d(TAG, "SDK DownloadState: 根据实际安装状态显示UI" + state);
                    break;
                case 11:
                case 15:
                    QAdLog.d(TAG, "SDK DownloadState: 下载完成" + state);
                    // Takes the manager lock because every other access to list happens inside
                    // synchronized methods.
                    synchronized (QADRemindInstallManager.this) {
                        list.remove(item);
                    }
                    final RemindItem remindItem = new RemindItem();
                    remindItem.adDownloadItem = item.adDownloadItem;
                    remindItem.key = item.key;
                    remindItem.param = item.param;
                    remindItem.savePath = savePath;
                    remindItem.remindRunnable = new Runnable() {
                        @Override
                        public void run() {
                            QAdLog.d(TAG, "isFiveMinsavePath :" + savePath);
                            // Set before the callback check, so getFiveMinRemindInstallItem can
                            // return the item even when no callback is registered or the package
                            // is found.
                            remindItem.isFiveMin = true;
                            if (remindInstallCackback != null
                                    && !TextUtils.isEmpty(remindItem.adDownloadItem.packageName) && AppUtils.getPackageVersionCode(remindItem.adDownloadItem.packageName) <= 0){
                                try {
                                    QAdLog.d(TAG, "callbackAdDownloadItem");
                                    remindInstallCackback.callbackAdDownloadItem(remindItem);
                                    // Removed only after the callback returns; if it throws, the
                                    // item stays in the done list.
                                    synchronized (QADRemindInstallManager.this) {
                                        downLoadDoneList.remove(remindItem);
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    };


                    synchronized (QADRemindInstallManager.this) {
                        downLoadDoneList.add(remindItem);
                    }

                    // 下载完成，开始计时器
                    startTimer(remindItem.remindRunnable);

                    break;
                case 13:
                case 16:
                case 18:
                    QAdLog.d(TAG, "SDK DownloadState: 正在下载" + state);

                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Removing the runnable first means a repeat post restarts the 5-minute delay instead of
     * queuing the runnable twice.
     */
    public void startTimer(Runnable runnable) {
        QAdLog.d(TAG, "startTimer");
        HandlerUtils.removeCallbacks(runnable);
        HandlerUtils.postDelayed(runnable, DELAY_SHOW_WARNING_TIME);
    }

    public static class DownloadItem {
        public AdDownloadItem adDownloadItem;
        public String key;
        public String param;
    }

    public static class RemindItem {
        public AdDownloadItem adDownloadItem;
        public String key;
        public String param;
        public String savePath;
        public Runnable remindRunnable;

        /**
         * Volatile because it is written by the posted runnable without the lock and read by
         * getFiveMinRemindInstallItem.
         */
        public volatile boolean isFiveMin;
    }

    public interface RemindInstallCackback {
        void callbackAdDownloadItem(RemindItem item);
    }

}
