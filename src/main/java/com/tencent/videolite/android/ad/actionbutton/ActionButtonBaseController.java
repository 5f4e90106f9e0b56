/*
 * Drives an ad action button's title and icon from the ad's download or open-app action and from
 * download events. The constructor derives the download payload and posts a first title and icon
 * update. start() then registers with DownloadStateManager for install changes, hands a progress
 * listener to the handler from AdSettings, and queries the current state with a stat listener.
 * Each listener drops events whose package name differs from the ad's, stores the progress, and
 * forwards the state to the subclass hook onDownloadStateChanged and to the ActionButtonCallback
 * given to setCallback.
 */
package com.tencent.videolite.android.ad.actionbutton;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.ad.AdSettings;
import com.tencent.videolite.android.ad.action.ActionData;
import com.tencent.videolite.android.ad.action.handler.listener.DownloadActionListener;
import com.tencent.videolite.android.ad.action.handler.download.DownloadEventListener;
import com.tencent.videolite.android.ad.action.handler.download.DownloadStateManager;
import com.tencent.videolite.android.ad.action.handler.download.ProgressListener;
import com.tencent.videolite.android.ad.action.handler.download.StatListener;
import com.tencent.videolite.android.ad.util.AdUtils;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.datamodel.model.PBParseUtils;

/**
 * 广告行动按钮的基类
 */
public abstract class ActionButtonBaseController implements DownloadStateManager.AppStateListener {

    private ActionData adAction;
    private AdActionTitle actionTitle;
    /**
     * Null unless adAction is a download or open-app action that carries a download payload. Every
     * listener below and queryDownloadState return early while it is null, so such buttons never
     * react to download events.
     */
    private AdDownloadAction downloadAction;
    private Context context;
    // 普通状态下显示的图标
    private int normalIconRes;
    // 下载状态下显示的图标
    private int downloadIconRes;

    /**
     * Last progress seen for this ad's package. onResult passes it along with each state and
     * resets it to 0 on state 12.
     */
    private float progress;
    /**
     * Last state delivered to onResult and returned by getDownloadState; it is 0 until the first
     * result arrives.
     */
    private volatile int downloadState;
    /**
     * Volatile, so listener callbacks and posted main-thread tasks see the latest value set by
     * setCallback.
     */
    private volatile ActionButtonCallback callback;

    /**
     * 默认构造器
     *
     * @param context        上下文.
     * @param adAction       广告行动数据.
     * @param actionTitle    标题.
     * @param normalIconRes  普通图标资源.
     * @param downloadIconRes 下载图标资源.
     */
    protected ActionButtonBaseController(Context context,
                                         ActionData adAction,
                                         AdActionTitle actionTitle,
                                         int normalIconRes,
                                         int downloadIconRes) {
        this.context = context;
        this.adAction = adAction;
        this.actionTitle = actionTitle;
        // Derived before updateButtonState, which reads it.
        this.downloadAction = AdActionUtils.getDownloadAction(adAction);
        this.normalIconRes = normalIconRes;
        this.downloadIconRes = downloadIconRes;
        // This only posts the update; the task runs later on the main thread. If no callback is
        // set by then, it sets nothing.
        updateButtonState();
    }

    /**
     * 设置回调
     *
     * @param callback 回调.
     */
    public void setCallback(ActionButtonCallback callback) {
        this.callback = callback;
    }

    /**
     * 启动，注册监听并更新状态
     */
    public void start() {
        // 注册下载以及包安装监听
        registerDownloadStateListener();
        // 注册动作管理器
        registerActionHandlerListener();
        // 初次查询下载状态
        queryDownloadState();
    }

    /**
     * 获取行动处理器
     *
     * @return 处理器.
     */
    private DownloadActionListener getActionHandler() {
        // May return null; both callers check for that before use.
        return AdSettings.getActionHandler();
    }

    /**
     * 注册下载行动监听器
     */
    private void registerActionHandlerListener() {
        DownloadActionListener handler = getActionHandler();
        if (handler != null) {
            // Events that reach downloadStateListener are filtered by package name inside it, so
            // this registration needs no per-task key.
            handler.onReport(downloadStateListener);
        }
    }

    /**
     * 查询下载状态
     */
    private void queryDownloadState() {
        if (downloadAction == null) {
            return;
        }

        DownloadActionListener handler = getActionHandler();
        if (handler != null) {
            // 查询当前的下载状态
            DownloadEventListener eventListener = new DownloadEventListener();
            // The package name, URL and version code identify the task whose state is queried.
            eventListener.packageName = downloadAction.package_name;
            eventListener.downloadUrl = downloadAction.download_url;
            eventListener.versionCode = PBParseUtils.read(downloadAction.version_code);
            // Replies go to downloadProgressListener.onStat, which drops them while no callback is
            // set. Calling setCallback before start() keeps the first state from being lost.
            handler.onStartWithStats(eventListener, downloadProgressListener);
        }
    }

    /**
     * 注册下载状态监听
     */
    private void registerDownloadStateListener() {
        DownloadStateManager.getInstance().addAppStateListener(this);
    }

    /**
     * 下载状态按钮监听.
     */
    private ProgressListener downloadStateListener = new ProgressListener() {

        // Always reports state 13. Unlike onResult, it stores the progress and calls the subclass
        // hook even when no callback is set; only the callback notification is skipped.
        @Override
        public void onProgress(String taskId, String packageName, float progress) {
            if (downloadAction == null) {
                return;
            }
            String currentPackageName = downloadAction.package_name;
            // An ad without a package name can never match an event, so all progress is ignored.
            if (TextUtils.isEmpty(currentPackageName)) {
                return;
            }

            // 下载中状态
            if (currentPackageName.equals(packageName)) {

                // Stored so that a later onResult carries the latest progress.
                ActionButtonBaseController.this.progress = progress;
                onDownloadStateChanged(13, progress);
                ActionButtonCallback callback = getCallback();
                if (callback != null) {
                    callback.onDownloadStateUpdate(packageName, 13, ActionButtonBaseController.this.progress);
                }
            }
        }

        @Override
        public void onResult(String taskId, String packageName, int state, int errcode, String message, String eventId) {
            // Any exception while updating is logged and swallowed, so a failing callback does not
            // propagate back into the download handler.
            try {
                ActionButtonCallback callback = getCallback();
                if (callback == null) {
                    return;
                }
                if (downloadAction == null) {
                    return;
                }

                String currentPackageName = downloadAction.package_name;
                downloadState = state;
                // 多个创意情况下，可能有其它任务的下载状态
                if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(packageName)) {
                    if (state == 12) {
                        // State 12 zeroes the stored progress, so the value passed on here and
                        // reused by later results starts again from 0.
                        progress = 0;
                    }
                    onDownloadStateChanged(state, progress);
                    callback.onDownloadStateUpdate(packageName, state, progress);
                }
            } catch (Exception e) {
                LogUtil.info("[QAd]QAdActButtonBaseController", "receiveDownloadStateChanged " + e);
            }
        }
    };

    /**
     * 下载状态统计监听器.
     */
    private StatListener downloadProgressListener = new StatListener() {
        // Handles replies to queryDownloadState. Unlike onProgress, it needs a callback, and it
        // notifies the callback before the subclass hook.
        @Override
        public void onStat(String taskId, String packageName, int state, float progress, String message) {
            ActionButtonCallback callback = getCallback();
            if (callback == null) {
                return;
            }
            if (downloadAction == null) {
                return;
            }

            String currentPackageName = downloadAction.package_name;

            // 查询的不是当前的下载任务，丢弃
            if (TextUtils.isEmpty(currentPackageName) || !currentPackageName.equals(packageName)) {
                return;
            }

            ActionButtonBaseController.this.progress = progress;
            // 更新状态，文案.
            callback.onDownloadStateUpdate(packageName, state, ActionButtonBaseController.this.progress);
            onDownloadStateChanged(state, progress);
        }
    };

    /**
     * The url argument is not examined: any install change resets the callback and re-evaluates
     * installed versus not installed. Nothing happens while no callback is set.
     */
    @Override
    public void onInstallStateChanged(String url) {
        if (callback != null) {
            callback.resetState();
            refreshButton();
        }
    }

    @Override
    public void onActionPackageChanged(String appName) {
    }

    /**
     * 刷新按钮.
     */
    private void refreshButton() {
        // Goes through the main-thread handler; updateButtonState then posts its own task as well.
        MainThreadHandler.post(new Runnable() {

            @Override
            public void run() {
                updateButtonState();
            }
        });
    }

    /**
     * 更新按钮状态.
     */
    protected void updateButtonState() {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // The installed branch needs all three: a download or open-app action, a download
                // payload, and AdUtils.canHandleAd for its package and open URL (the URL is "" for
                // plain download actions). For example, an open-app ad whose app canHandleAd
                // accepts shows the second title with the normal icon.
                if (AdActionUtils.isDownloadOrOpenAppAction(adAction) && downloadAction != null
                        && AdUtils.canHandleAd(context, downloadAction.package_name, AdActionUtils.getOpenUrl(adAction))) {
                    showInstalledButton();
                } else {
                    showNotInstalledButton();
                }
            }
        });
    }

    /**
     * 显示已安装的按钮.
     */
    private void showInstalledButton() {
        String title = AdActionUtils.getSecondTitle(actionTitle);
        updateTitleAndIcon(title, normalIconRes);
    }

    /**
     * 显示未安装的按钮.
     */
    private void showNotInstalledButton() {
        // A null actionTitle gives an empty title.
        String title = AdActionUtils.getFirstTitle(actionTitle);
        // 下载或拉起类行动使用下载图标
        if (AdActionUtils.isDownloadOrOpenAppAction(adAction) && downloadAction != null) {
            updateTitleAndIcon(title, downloadIconRes);
        } else {
            updateTitleAndIcon(title, normalIconRes);
        }
    }

    /**
     * 更新按钮的标题与图标.
     *
     * @param title         标题文案.
     * @param resourceResId 图标.
     */
    private void updateTitleAndIcon(String title, int resourceResId) {
        // Skips silently while no callback is set; no state is kept to replay the title later.
        if (callback != null) {
            LogUtil.warn("[QAd]QAdActButtonBaseController", "actionTitle = " + title + ", actionIcon = " + resourceResId);
            callback.setTitle(title);
            callback.setIcon(resourceResId);
        }
    }

    /**
     * 下载状态变化回调， 由子类实现
     * @param state 下载状态.
     * @param progress 下载进度.
     */
    protected abstract void onDownloadStateChanged(int state, float progress);

    protected ActionButtonCallback getCallback() {
        return this.callback;
    }

    /**
     * Last raw state from onResult, not filtered by package.
     */
    public int getDownloadState() {
        return downloadState;
    }

    /**
     * 按钮回调.
     */
    public interface ActionButtonCallback {

        /**
         * 设置标题.
         *
         * @param title 文案.
         */
        void setTitle(String title);

        /**
         * 设置图标.
         *
         * @param resourceResId 资源Id.
         */
        void setIcon(int resourceResId);

        /**
         * 重置状态
         */
        void resetState();

        /**
         * Receives the raw state code and the progress for this ad's package from onProgress,
         * onResult and onStat.
         */
        void onDownloadStateUpdate(String packageName, int state, float progress);
    }
}
