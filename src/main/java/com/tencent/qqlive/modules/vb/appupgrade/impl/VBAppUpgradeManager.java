/*
 * Runs the app-upgrade state machine as a single shared instance: an update state and a download
 * state, both volatile and mirrored into one VBStateInfo, with registered listeners told of every
 * update-state change. checkUpdate runs only while the update state is 0, sets it to 1, lazily
 * picks a VBUpdateMethod from the app id and hands the request to it. Each later state passes
 * through setUpdateStateChanged, which stores it, notifies listeners and then dispatches: states
 * 2, 3 and 4 report the check result, and 8 or 9 call release, which puts the update state back to
 * 0 after 500 ms so another check can start. Download states are translated into update states by
 * setDownloadStateChanged.
 */
package com.tencent.qqlive.modules.vb.appupgrade.impl;

import android.os.Handler;
import android.os.Message;

import com.tencent.qqlive.modules.vb.appupgrade.export.IVBUpdateListener;
import com.tencent.qqlive.modules.vb.appupgrade.export.VBStateInfo;
import com.tencent.qqlive.modules.vb.appupgrade.export.VBUpdateInfo;
import com.tencent.qqlive.modules.vb.appupgrade.export.VBUpdateRequestInfo;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.ListenerMgr;

public class VBAppUpgradeManager {

    private static final String TAG = "VBAppUpgradeManager";

    // 更新状态
    private volatile int mUpdateState = 0;

    // 下载状态
    private volatile int mDownloadState = -1;

    /**
     * Built from the initial 0 and -1. Every write to mUpdateState or mDownloadState in this class
     * is followed by the matching setter here, so this object always holds the latest pair.
     */
    private VBStateInfo mStateInfo = new VBStateInfo(mUpdateState, mDownloadState);

    private final ListenerMgr<IVBUpdateListener> mListenerMgr = new ListenerMgr<>();

    /**
     * Stays null until initMethod or setUpdateMethod runs; getUpdateInfo, hasUpdate and
     * homeCheckDialogInfo fall back to null, false or a log line while it is null.
     */
    private VBUpdateMethod mUpdateMethod;

    /**
     * The instance is created when Holder is first touched, which the JVM's class initialisation
     * makes happen exactly once.
     */
    public static final class Holder {
        public static final VBAppUpgradeManager INSTANCE =
                new VBAppUpgradeManager();

        private Holder() {
        }
    }

    /**
     * Any app id other than the two listed falls back to GraySdkUpdate; for example 1200018 yields
     * VBTrunkUpdate. Each call builds a new object.
     */
    private VBUpdateMethod chooseUpdateMethod() {
        int appId = VBUpgradeInjectManager.getAppId();
        UpgradeLog.i(TAG, "appId = " + appId);
        if (appId == 1000005) {
            // 体验版App ID
            return new GraySdkUpdate();
        } else if (appId == 1200018) {
            // 主干版App ID
            return new VBTrunkUpdate();
        }
        return new GraySdkUpdate();
    }

    public static VBAppUpgradeManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Maps download states onto update states: 2, 7 and 9 lead to 8, 3 leads to 6, and 8 runs
     * downloadComplete before moving to 8. Other values only change the stored download state.
     */
    private void handleDownloadState(int downloadState) {
        switch (downloadState) {
            case 2:
            case 7:
            case 9: {
                setUpdateStateChanged(8);
                break;
            }

            case 3: {
                setUpdateStateChanged(6);
                break;
            }

            case 8: {
                // 下载安装完成后，需要做的操作
                initMethod();
                mUpdateMethod.downloadComplete();
                setUpdateStateChanged(8);
                break;
            }
        }
    }

    /**
     * With no method it goes straight to 8. Otherwise listeners get the check result;
     * GraySdkUpdate and VBTrunkUpdateByJce keep state 4, while any other method type moves on to
     * 8, which releases it.
     */
    private void handleHasUpdate() {
        if (this.mUpdateMethod == null) {
            setUpdateStateChanged(8);
            return;
        }
        this.mUpdateMethod.handleUpdate();
        getInstance().notifyShouldHandleUpdate(getUpdateInfo());
        if (this.mUpdateMethod instanceof VBTrunkUpdateByJce) {
            return;
        }
        if (this.mUpdateMethod instanceof GraySdkUpdate) {
            return;
        }
        setUpdateStateChanged(8);
    }

    /**
     * Both outcomes report the result and then move to 8, which in turn runs release.
     */
    private void handleNoUpdate() {
        notifyShouldHandleUpdate(getUpdateInfo());
        setUpdateStateChanged(8);
    }

    private void handleNotShowUpdate() {
        notifyShouldHandleUpdate(getUpdateInfo());
        setUpdateStateChanged(8);
    }

    /**
     * States with no case here, such as 1, 5, 6 and 7, only reach listeners.
     */
    private void handleUpdateState(int updateState) {
        switch (updateState) {
            case 3: {
                handleNotShowUpdate();
                break;
            }

            case 2: {
                handleNoUpdate();
                break;
            }

            case 4: {
                handleHasUpdate();
                break;
            }

            case 8:
            case 9: {
                release();
                break;
            }
        }
    }

    private void initMethod() {
        if (mUpdateMethod == null) {
            mUpdateMethod = chooseUpdateMethod();
        }
    }

    private void notifyListeners(final int updateState){
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IVBUpdateListener>() {
            @Override
            public void onNotify(IVBUpdateListener listener) {
                listener.onUpdateStateChanged(updateState);
            }
        });
    }

    /**
     * Refuses while the state is not 0, including the 500 ms after release. Setting 1 before
     * delegating makes a second caller fail the check. If the method throws, the state goes back
     * to 0 without notifying listeners, so they last saw 1.
     */
    public synchronized boolean checkUpdate(VBUpdateRequestInfo info) {
        if (this.mUpdateState != 0) {
            UpgradeLog.i(TAG, "update state is not release, state = " + mUpdateState);
            return false;
        }

        setUpdateStateChanged(1);
        initMethod();
        try {
            return this.mUpdateMethod.checkUpdate(info);
        } catch (Exception e) {
            UpgradeLog.e(TAG, "checkUpdate is fail, just return false " + e);
            this.mUpdateState = 0;
            mStateInfo.setUpdateState(mUpdateState);
        }
        return false;
    }

    /**
     * Returns the shared object itself, which later state changes update in place.
     */
    public VBStateInfo getStateInfo() {
        return mStateInfo;
    }

    public VBUpdateInfo getUpdateInfo() {
        if (this.mUpdateMethod == null) {
            return null;
        }
        return this.mUpdateMethod.getUpdateInfo();
    }

    /**
     * Unlike getUpdateInfo, this creates the method if it is still missing.
     */
    public VBUpdateMethod getUpdateMethod() {
        initMethod();
        return mUpdateMethod;
    }

    public boolean hasUpdate() {
        if (this.mUpdateMethod == null) {
            return false;
        }
        return this.mUpdateMethod.hasUpdate();
    }

    public void homeCheckDialogInfo() {
        if (this.mUpdateMethod == null) {
            UpgradeLog.e(TAG, "update method is null, just return");
            return;
        }
        this.mUpdateMethod.homeCheckDialogInfo();
    }

    public boolean isDownloading() {
        return mDownloadState == 1 ||
        mDownloadState == 5;
    }

    public boolean isUpdating() {
        return mUpdateState == 5 ||
        mUpdateState == 6 ||
        mUpdateState == 7;
    }

    public boolean isWaitingDestroy() {
        return mUpdateState == 8;
    }

    public boolean isYYBInstalling() {
        return mUpdateState == 6;
    }

    public boolean isYYBPreDownloading() {
        return mDownloadState == 0;
    }

    public void notifyShouldHandleUpdate(final VBUpdateInfo updateInfo){
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IVBUpdateListener>() {
            @Override
            public void onNotify(IVBUpdateListener listener) {
                listener.onUpdateCheckFinish(updateInfo);
            }
        });
    }

    public void registerListener(IVBUpdateListener listener) {
        mListenerMgr.register(listener);
    }

    /**
     * Shares the lock with checkUpdate. For a forced update it returns early unless the state is
     * 9, so nothing is reset and checkUpdate keeps refusing.
     */
    public synchronized void release() {
        UpgradeLog.i(TAG, "release");
        if (this.mUpdateMethod != null) {
            if (this.mUpdateMethod.isForceUpdate() && this.mUpdateState != 9) {
                return;
            }

            // The flag tells the method whether the state is 9.
            this.mUpdateMethod.release(mUpdateState == 9);
        }
        this.mDownloadState = -1;
        mStateInfo.setDownloadState(mDownloadState);
        // 延迟重置更新状态
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms later and overwrites any state set in between with 0.
                mUpdateState = 0;
                mStateInfo.setUpdateState(mUpdateState);
            }
        }, 500);
    }

    /**
     * Download state 6 moves to 8. Update state 7 also moves to 8 unless download state is 5.
     * Update state 6 schedules a check after 10 seconds that moves to 8 unless the state has
     * become 7 by then.
     */
    public void resume() {
        if (this.mDownloadState == 6) {
            setUpdateStateChanged(8);
        } else if (this.mUpdateState == 7 && this.mDownloadState != 5) {
            setUpdateStateChanged(8);
        }else if(this.mUpdateState == 6) {

            Message message = new Message();
            message.what = 1991;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (VBAppUpgradeManager.this.mUpdateState != 7) {
                        setUpdateStateChanged(8);
                    }
                }
            };
            message.obj = runnable;
            final android.os.Handler handler = HandlerUtils.sHandler;
            // Message code 1991 marks the pending check, so repeated resume calls do not queue a
            // second one.
            if (!handler.hasMessages(1991)) {
                handler.sendMessageDelayed(message, 10000);
            }

        }
    }

    public void setDownloadStateChanged(int downloadState) {
        UpgradeLog.i(TAG, "setDownloadStateChanged downloadState = " + downloadState);
        this.mDownloadState = downloadState;
        mStateInfo.setDownloadState(mDownloadState);
        handleDownloadState(downloadState);
    }

    /**
     * Null picks a method by app id. Any previous method is replaced without being released.
     */
    public void setUpdateMethod(VBUpdateMethod method) {
        if (method == null) {
            this.mUpdateMethod = chooseUpdateMethod();
        } else {
            this.mUpdateMethod = method;
        }
    }

    /**
     * Listeners are told before handleUpdateState runs. Handlers may call back into this method,
     * for example 4 then 8, so listeners can see several states from one call.
     */
    public void setUpdateStateChanged(int updateState) {
        UpgradeLog.i(TAG, "onUpdateStateChanged updateState = " + updateState);
        this.mUpdateState = updateState;
        mStateInfo.setUpdateState(mUpdateState);
        notifyListeners(updateState);
        handleUpdateState(updateState);
    }

    public void unRegisterListener(IVBUpdateListener listener) {
        mListenerMgr.unregister(listener);
    }

}
