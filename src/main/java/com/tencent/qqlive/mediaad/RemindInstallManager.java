/*
 * Holds ad APK downloads whose remind-install type is 1 and, once a download finishes, waits five
 * minutes before offering the downloaded package to a registered callback. saveDownloadItem queues
 * each item as a PendingDownload and registers the download listener once. The listener matches
 * state changes to queued items by package name. On a finished state it moves the item into a
 * RemindTask and posts that task's runnable on the main thread. pendingDownloads is guarded by the
 * manager's own monitor, while remindTasks is guarded by the list itself, so the two queues never
 * share a lock.
 */
package com.tencent.qqlive.mediaad;

import android.text.TextUtils;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.qadcore.service.IQAdApkDownloadListener;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.MainThreadHandler;

import java.util.ArrayList;
import java.util.Iterator;

public class RemindInstallManager {
	/**
	 * Volatile so the double-checked locking in getInstance never hands out a partly built
	 * instance.
	 */
	private static volatile RemindInstallManager sInstance;
	private boolean listenerRegistered = false;
	/**
	 * Download items waiting for a finished state. The same package can appear more than once, and
	 * lookups return the earliest entry.
	 */
	private ArrayList<PendingDownload> pendingDownloads = new ArrayList<PendingDownload>();
	private ArrayList<RemindTask> remindTasks = new ArrayList<RemindTask>();
	private String pendingPackageName;
    private volatile TaskReadyCallback callback;
	private RemindInstallManager() {
	}

	public static RemindInstallManager getInstance() {
		if (sInstance == null) {
			synchronized (RemindInstallManager.class) {
				if (sInstance == null) {
					sInstance = new RemindInstallManager();
				}
			}
		}
		return sInstance;
	}

	/**
	 * Only items with remindInstallType 1 are queued; null or other types return before the
	 * listener is touched. Synchronized so the add cannot interleave with findPendingDownload or
	 * the listener's removal.
	 */
	public synchronized void saveDownloadItem(AdDownloadItem downloadItem, String url, String savePath) {
		QAdLog.debug("QADRemindInstallManager", "saveDownloadItem" + downloadItem);
		if (this.pendingDownloads == null || downloadItem == null
				|| downloadItem.remindInstallItem == null || downloadItem.remindInstallItem.remindInstallType != 1) {
			return;
		}
		QAdLog.debug("QADRemindInstallManager",
				"downloadItem.remindInstallItem.remindInstallType = 1");
		PendingDownload pd = new PendingDownload();
		pd.downloadItem = downloadItem;
		pd.url = url;
		pd.savePath = savePath;
		this.pendingDownloads.add(pd);
		this.pendingPackageName = downloadItem.packageName;
		// The flag is set after the call whether or not a service handler was found, so
		// registration is tried only on the first queued item.
		if (!this.listenerRegistered) {
			registerDownloadListener();
			this.listenerRegistered = true;
		}
	}

	/**
	 * Removing the runnable before posting makes a repeat call restart the 300000 ms delay (1000 ×
	 * 60 × 5) instead of running the task twice.
	 */
	public void scheduleTask(Runnable runnable) {
		QAdLog.debug("QADRemindInstallManager", "startTimer");
		MainThreadHandler.remove(runnable);
		MainThreadHandler.postDelayed(runnable, 1000 * 60 * 5);
	}

	private void registerDownloadListener() {
		QADServiceHandler serviceHandler = getServiceHandler();
		if (serviceHandler != null) {
			QAdLog.debug("QADRemindInstallManager", "registerDownloadListener");
			serviceHandler.registerApkDownloadListener(this.apkDownloadListener);
		}
	}

	private QADServiceHandler getServiceHandler() {
		return AdEnvironment.getServiceHandler();
	}

    private IQAdApkDownloadListener apkDownloadListener = new IQAdApkDownloadListener() {
        @Override
		public void onDownloadTaskStateChanged(String id, String packageName, int downloadState, int progress, String extraInfo, final String filePath) {
			// State changes for packages that were never queued are ignored here.
			PendingDownload pd = RemindInstallManager.this
					.findPendingDownload(packageName);
			if (pd == null) {
				return;
			}
			switch (downloadState) {
			case 12:
			case 14:
			case 10:
				QAdLog.debug("QADRemindInstallManager", "SDK DownloadState: 根据实际安装状态显示UI" + downloadState);
				break;
			case 13:
			case 16:
			case 18:
				QAdLog.debug("QADRemindInstallManager", "SDK DownloadState: 正在下载" + downloadState);
				break;
			// Only states 15 and 11 do work; every other state just logs or returns.
			case 15:
			case 11:
				QAdLog.debug("QADRemindInstallManager", "SDK DownloadState: 下载完成" + downloadState);
				synchronized (RemindInstallManager.this) {
					// Dequeuing first means a repeat finished event for this package matches the
					// next queued entry, if any, and not this one.
					RemindInstallManager.this.pendingDownloads.remove(pd);
				}
				final RemindInstallManager.RemindTask remindTask = new RemindInstallManager.RemindTask();
				remindTask.downloadItem = pd.downloadItem;
				remindTask.url = pd.url;
				remindTask.savePath = pd.savePath;
                remindTask.filePath = filePath;

                // Runs after the five-minute delay and marks the task completed. It hands the task
                // to the callback only when a callback is set, the package name is non-empty and
                // AppUtils reports a version code of 0 or below. Otherwise the task stays in
                // remindTasks. Anything thrown by the callback is caught and printed, and the task
                // is then left in the list.
                remindTask.onFinish = new Runnable() {
                    @Override
                    public void run() {
                        QAdLog.debug("QADRemindInstallManager", "isFiveMinsavePath :" + filePath);
                        remindTask.completed = true;
						if(RemindInstallManager.this.callback != null && !TextUtils.isEmpty(remindTask.downloadItem.packageName) && AppUtils.getPackageVersionCode(remindTask.downloadItem.packageName) <= 0) {
							try {
                                QAdLog.debug("QADRemindInstallManager", "callbackAdDownloadItem");
                                RemindInstallManager.this.callback.onTaskReady(remindTask);
								synchronized (RemindInstallManager.this.remindTasks) {
                                    RemindInstallManager.this.remindTasks.remove(remindTask);
								}
							} catch (Throwable t) {
								t.printStackTrace();
							}
						}
                    }
                };
				// Added before scheduling so the delayed runnable's removal always finds the task.
				synchronized (RemindInstallManager.this.remindTasks) {
					RemindInstallManager.this.remindTasks.add(remindTask);
				}
				scheduleTask(remindTask.onFinish);
				return;
			default:
				return;
			}
		}

		@Override
		public void onDownloadTaskProgressChanged(String id, String packageName, float percent) {
		}
	};

	/**
	 * Returns null for an empty package name or when nothing matches. Entries with a null
	 * downloadItem are skipped.
	 */
	private PendingDownload findPendingDownload(String packageName) {
		synchronized (this) {
			if (this.pendingDownloads == null) {
				return null;
			}
			if (TextUtils.isEmpty(packageName)) {
				return null;
			}
			Iterator<RemindInstallManager.PendingDownload> it = this.pendingDownloads.iterator();
			while (true) {
				if (it.hasNext()) {
					PendingDownload pd = it.next();
					if (pd.downloadItem != null
							&& packageName.equals(pd.downloadItem.packageName)) {
						return pd;
					}
				} else {
					return null;
				}
			}
		}
	}

	public static class PendingDownload {
		public AdDownloadItem downloadItem;
		public String url;
		public String savePath;
	}

	public static class RemindTask {
		public AdDownloadItem downloadItem;
		public Runnable onFinish;
		public String filePath;
		public volatile boolean completed;
		public String url;
		public String savePath;
	}

    public static interface TaskReadyCallback {
        void onTaskReady(RemindTask remindTask);
    }
}
