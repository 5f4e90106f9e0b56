/*
 * Runs an update check through the UpgradeManager SDK and turns its strategy into an
 * AppUpdateResponse and VBUpdateInfo. checkUpdate stores the request flags, stamps a start time
 * and calls initAndCheck, moving it off the main looper when needed; the SDK then answers through
 * upgradeListener. Each listener callback is re-posted, and most go through handleCallback, which
 * reports the result, copies the strategy into the response via parseApkInfo and lets
 * changeUpdateState choose a state code. Later, handleUpdate or homeCheckDialogInfo either shows a
 * dialog or starts the update. All steps share mAppUpdateResponse and the inherited mUpdateInfo.
 */
package com.tencent.qqlive.modules.vb.appupgrade.impl;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.qqlive.modules.vb.appupgrade.export.IVBGraySdkConfig;
import com.tencent.qqlive.modules.vb.appupgrade.export.VBDialogInfo;
import com.tencent.qqlive.modules.vb.appupgrade.export.VBUpdateInfo;
import com.tencent.qqlive.modules.vb.appupgrade.export.VBUpdateRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AppUpdateResponse;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.ThreadManager;
import com.tencent.qqlive.utils.Utils;
import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.upgrade.bean.ApkBasicInfo;
import com.tencent.upgrade.bean.UpgradeConfig;
import com.tencent.upgrade.bean.UpgradeStrategy;
import com.tencent.upgrade.callback.UpgradeCallback;
import com.tencent.upgrade.core.UpgradeManager;

import java.util.HashMap;
import java.util.Map;

public class GraySdkUpdate extends VBUpdateMethod {

    private static final String TAG = "GraySdkUpdate";
    /**
     * Built locally from the SDK strategy, not received from a server; created lazily in
     * handleCallback and reused across later callbacks.
     */
    private AppUpdateResponse mAppUpdateResponse = null;
    private VBDialogInfo mDialogInfo = null;
    private boolean mNeedHandleUpdate = true;
    private boolean mIsAutoMode;
    private boolean mIsDialogMode = true;
    /**
     * Local build number from the request; a strategy version code at or below it counts as no
     * update.
     */
    private int mCurrentCode = 0;
    /**
     * -1 means no timing is pending; reportUpdateResult adds the elapsed time only while this is
     * positive and then resets it.
     */
    private long mStartTime = -1;
    private UpgradeStrategy mUpgradeStrategy = null;
    private ApkBasicInfo mApkBasicInfo = null;
    /**
     * mUpdateContent and mVersionName are set only by onStrategyReceived and read by parseApkInfo,
     * so other callbacks reuse the last values, which are null before any strategy arrives.
     */
    private String mUpdateContent;
    private String mVersionName;

    /**
     * Every callback re-posts its work through HandlerUtils.post, so state handling runs on that
     * handler rather than on the SDK's calling thread.
     */
    private UpgradeCallback upgradeListener = new UpgradeCallback() {

        @Override
        public void onUpgradeFailed(final boolean isManualUpgrade) {
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    handleCallback(GrayUpdateConstants.CALLBACK_UPGRADEFAILD);
                }
            });
        }

        @Override
        public void onUpgradeNoVersion(final boolean isManualUpgrade) {
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    handleCallback(GrayUpdateConstants.CALLBACK_UPGRADENOVERSION);
                }
            });
        }

        // Unlike the other outcomes, this skips handleCallback: it reports the failure flag and
        // sets state 2 without touching the response or parsing a strategy.
        @Override
        public void onUpgradeNoStrategy(boolean b) {
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    reportUpdateResult(GrayUpdateConstants.CALLBACK_UPGRADEFAILD);
                    setUpdateStateChanged(2);
                }
            });
        }

        @Override
        public void onUpgradeSuccess(boolean b) {
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    handleCallback(GrayUpdateConstants.CALLBACK_UPGRADESUCCESS);
                }
            });
        }

        @Override
        public void onActive(String s) {
        }

        // The text and version name are stored before handleCallback so that parseApkInfo can copy
        // them into the response.
        @Override
        public void onStrategyReceived(final String tips, final String updateContent, final String versionName) {
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    mUpdateContent = updateContent;
                    mVersionName = versionName;
                    handleCallback(GrayUpdateConstants.CALLBACK_STRATEGYRECEIVE);
                }
            });
        }
    };

    /**
     * Checks run in a fixed order: no new version gives 2, an old version gives 2, then
     * mUpdateInfo is filled, a non-forced update with no handling or no dialog gives 3, an
     * experience build gives 4, and anything else starts the injected check. For example, a
     * strategy version of 1200 with mCurrentCode 1200 stops at state 2.
     */
    private void changeUpdateState() {
        // 新版本检查
        if (Utils.isFalse(mAppUpdateResponse.iHasNewVersion)) {
            setUpdateStateChanged(2);
            return;
        }

        if (mAppUpdateResponse.iVersionCode <= mCurrentCode) {
            setUpdateStateChanged(2);
            return;// 后台下发的版本号小于等于本地，表明是旧版本。
        }

        setUpdateInfo(mAppUpdateResponse);

        // A forced update skips this gate, so it goes on even when the request asked not to handle
        // updates.
        if (!isForceUpdate()) {
            if (!mNeedHandleUpdate || Utils.isFalse(mAppUpdateResponse.iIsShow)) {
                setUpdateStateChanged(3);
                return;//不需要手动去处理升级,那么当前的升级都认为无升级;
            }
        }

        // Published before the experience check, so the injected manager holds the response on
        // both the experience path and the check path.
        VBUpgradeInjectManager.setAppUpdateResponse(mAppUpdateResponse);

        if (Utils.isTrue(mAppUpdateResponse.iInExperience)) {
            setUpdateStateChanged(4);
            return;//体验版
        }

        // 开始升级检测
        VBUpgradeInjectManager.startUpdateCheck(mIsAutoMode, this);
    }

    /**
     * Needs mUpdateInfo (otherwise state 8) and mDialogInfo (otherwise state 3); mDialogInfo comes
     * from getYYBCheckedInfo or from handleUpdate's experience branch.
     */
    private void displayDialog() {

        if (mUpdateInfo == null) {
            setUpdateStateChanged(8);
            return;
        }

        if (mDialogInfo == null) {
            setUpdateStateChanged(3);
            return;
        }

        VBUpgradeInjectManager.showUpdateResultAction(this, mDialogInfo, mUpdateInfo, mAppUpdateResponse);
    }

    @Override
    public void downloadComplete() {
    }

    @Override
    public void getYYBCheckedInfo(VBDialogInfo aInfo) {
        mDialogInfo = aInfo;
        // A total size of -1 turns the response into an experience build, so a later handleUpdate
        // in dialog mode takes the experience dialog path.
        if (aInfo.mTotalSize == -1L) {
            mAppUpdateResponse.iInExperience = 1;
        }
        setUpdateStateChanged(4);
    }

    /**
     * If the SDK has no strategy or no APK info, parseApkInfo is skipped and changeUpdateState
     * decides from whatever the response already holds.
     */
    private void getStrategy(int flag) {
        mUpgradeStrategy = UpgradeManager.getInstance().getStrategy();
        if (null != mUpgradeStrategy) {
            mApkBasicInfo = mUpgradeStrategy.getApkBasicInfo();
            if (null != mApkBasicInfo) {
                parseApkInfo(flag);
            }
        }
    }

    /**
     * Ensures both shared objects exist before reporting, parsing and deciding, because
     * parseApkInfo and changeUpdateState dereference them.
     */
    private void handleCallback(int flag) {
        if (mAppUpdateResponse == null) {
            mAppUpdateResponse = new AppUpdateResponse();
        }

        if (mUpdateInfo == null) {
            mUpdateInfo = new VBUpdateInfo();
        }
        reportUpdateResult(flag);
        getStrategy(flag);
        changeUpdateState();
    }

    /**
     * Three paths: an experience build in dialog mode shows a fixed dialog; a normal build in
     * dialog mode or under a forced update shows the saved dialog; anything else starts the update
     * (state 5). For example, an experience build with dialog mode off falls through to
     * startUpdate(false).
     */
    @Override
    public void handleUpdate() {
        if (mAppUpdateResponse == null) {
            setUpdateStateChanged(8);
            return;
        }

        if (Utils.isTrue(mAppUpdateResponse.iInExperience) && mIsDialogMode) {
            //如果是体验版本，只需要点弹窗就能进行升级
            mDialogInfo = new VBDialogInfo(0,
                    0,
                    false,
                    true,
                    false,
                    false);

            displayDialog();

        } else if (Utils.isFalse(mAppUpdateResponse.iInExperience) && (mIsDialogMode || isForceUpdate())) {
            displayDialog();
        } else {
            startUpdate(false);
        }
    }

    /**
     * Shows the dialog again only while the inherited mIsSaveInfo is set; release clears it.
     */
    @Override
    public void homeCheckDialogInfo() {
        if (mIsSaveInfo) {
            UpgradeLog.i(TAG, "resume display dialog");
            displayDialog();
        }
    }

    private void initAndCheck() {

        if (!UpgradeManager.getInstance().isInit()) {
            long start = SystemClock.uptimeMillis();
            initGraySdk(UtilsConfig.getAppContext());
            UpgradeLog.i(TAG, "init time: " + (SystemClock.uptimeMillis() - start));
            // Init is checked again because initGraySdk does nothing when RAFT supplies no config;
            // in that case the check ends with state 2.
            if (!UpgradeManager.getInstance().isInit()) {
                setUpdateStateChanged(2);
                return;
            }
        }
        UpgradeManager.getInstance().checkUpgrade(true, false, upgradeListener);
    }

    /**
     * Synchronized so two threads cannot run init at the same time; the config object must be an
     * UpgradeConfig, otherwise the cast throws ClassCastException.
     */
    private synchronized void initGraySdk(Context context) {
        IVBGraySdkConfig config = RAFT.get(IVBGraySdkConfig.class);
        if (config != null) {
            UpgradeConfig upgradeConfig = (UpgradeConfig) config.upgradeConfig();
            UpgradeManager.getInstance().init(context, upgradeConfig);
        }
    }

    /**
     * Lets checkUpdate keep SDK init and the network check off the main thread.
     */
    private boolean isMainLooper() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private void parseApkInfo(int flag) {

        // The failure and no-version flags force iHasNewVersion to 0, so changeUpdateState stops
        // at state 2 even when a cached strategy exists.
        if (flag == GrayUpdateConstants.CALLBACK_UPGRADEFAILD ||
                flag == GrayUpdateConstants.CALLBACK_UPGRADENOVERSION) {
            mAppUpdateResponse.iHasNewVersion = 0;
        } else {
            mAppUpdateResponse.iHasNewVersion = 1;
        }

        mUpgradeStrategy.getReceiveMoment();
        if (mUpgradeStrategy.getUpdateStrategy() == GrayUpdateConstants.UPDATE_TYPE_FORCE_UPDATE) {
            mAppUpdateResponse.iUpdateType = 1;
            mUpdateInfo.setIsForceUpdate(true);
        } else {
            //正常更新
            mAppUpdateResponse.iUpdateType = 0;
            mUpdateInfo.setIsForceUpdate(false);
        }

        int grayType = mUpgradeStrategy.getGrayType();
        if (grayType == 1) {
            mAppUpdateResponse.iInExperience = 1;
        } else {
            mAppUpdateResponse.iInExperience = 0;

        }

        int remindType = mUpgradeStrategy.getRemindType();
        UpgradeLog.i(TAG, "remindType:" + remindType);
        // Remind type 1 shows only a dialog; type 2 shows a red dot and, outside auto mode, a
        // dialog as well; any other value, including 3, shows both.
        if (remindType == GrayUpdateConstants.UPDATE_REMIND_DIALOG) {//弹窗提醒
            mAppUpdateResponse.iIsShow = 1;
            mUpdateInfo.setNeedShowDialog(true);
        } else if (remindType == GrayUpdateConstants.UPDATE_REMIND_REDDOT) {//红点提醒
            mAppUpdateResponse.iIsShowRedDot = 1;
            mUpdateInfo.setNeedShowRedDot(true);
            if (!mIsAutoMode) {
                mAppUpdateResponse.iIsShow = 1;
                mUpdateInfo.setNeedShowDialog(true);
            } else {
                mAppUpdateResponse.iIsShow = 0;
                mUpdateInfo.setNeedShowDialog(false);
            }
        } else { //弹窗、红点都需要提示
            mAppUpdateResponse.iIsShowRedDot = 1;
            mAppUpdateResponse.iIsShow = 1;
            mUpdateInfo.setNeedShowRedDot(true);
            mUpdateInfo.setNeedShowDialog(true);
        }

        mUpgradeStrategy.getPopTimes();//返回更新弹窗提示总次数
        mAppUpdateResponse.iNotificationInterval = (int) mUpgradeStrategy.getPopInterval();//返回更新弹窗提示间隔
        // Comes from the last onStrategyReceived call, and is null if none has arrived yet.
        mAppUpdateResponse.strAppVersionDesc = mUpdateContent;//应用版本描述
        mUpdateInfo.setUpdateDescription(mAppUpdateResponse.strAppVersionDesc);
        String packageName = mApkBasicInfo.getPackageName();
        mUpdateInfo.setApkName(packageName);
        mApkBasicInfo.getApkSize();
        mApkBasicInfo.getBuildNo();
        mApkBasicInfo.getBundleId();
        mAppUpdateResponse.strAppVersionName = mVersionName;
        mUpdateInfo.setVersionName(mAppUpdateResponse.strAppVersionName);
        UpgradeLog.i(TAG, "app_version_name" + mAppUpdateResponse.strAppVersionName);

        // This is the value that changeUpdateState compares with mCurrentCode.
        mAppUpdateResponse.iVersionCode = mApkBasicInfo.getVersionCode();
        mUpdateInfo.setVersionCode(mApkBasicInfo.getVersionCode());
        UpgradeLog.i(TAG, "app_version_code" + mAppUpdateResponse.iVersionCode);

        mAppUpdateResponse.strPackageUri = mApkBasicInfo.getDownloadUrl();
        UpgradeLog.i(TAG, "下载链接：" + mAppUpdateResponse.strPackageUri);

        mAppUpdateResponse.strPackageHash = mApkBasicInfo.getApkMd5();
        UpgradeLog.i(TAG, "apk md5：" + mAppUpdateResponse.strPackageHash);

        // The raw Map goes to parseExtraData, which treats each value as a String.
        Map map = mUpgradeStrategy.getExtra();
        if (null != map) {
            parseExtraData(map);
        }
    }

    /**
     * Each key sets its flag to 1 only when its value equals "true" exactly and case-sensitively;
     * any other value leaves the field as it was, and a non-String value makes the cast throw.
     */
    private void parseExtraData(Map<String, String> map) {
        Object isWantUseYyb = map.get("use_yingyongbao");
        UpgradeLog.i(TAG, "use_yingyongbao:" + isWantUseYyb);
        if (null != isWantUseYyb) {
            String isWantUseYybString = (String) isWantUseYyb;
            if (isWantUseYybString.equals("true")) {
                mAppUpdateResponse.iIsUseYingYongBao = 1;
            }
        }

        Object isWantDownloadYYB = map.get("download_yingyongbao");
        UpgradeLog.i(TAG, "download_yingyongbao:" + isWantDownloadYYB);
        if (null != isWantDownloadYYB) {
            String isWantDownloadYYBString = (String) isWantDownloadYYB;
            if (isWantDownloadYYBString.equals("true")) {
                mAppUpdateResponse.iIsDownloadYingYongBao = 1;
            }
        }

        Object isWantActivateYYB = map.get("active_yingyongbao");
        UpgradeLog.i(TAG, "active_yingyongbao:" + isWantActivateYYB);
        if (null != isWantActivateYYB) {
            String isWantActivateYYBString = (String) isWantActivateYYB;
            if (isWantActivateYYBString.equals("true")) {
                mAppUpdateResponse.iIsActivateYingYongBao = 1;
            }
        }

    }

    /**
     * mIsSaveInfo is cleared whatever the argument; the argument is only passed on to destroy. The
     * shared objects are marked as having no update.
     */
    @Override
    public void release(boolean isSaveInfo) {
        mIsSaveInfo = false;
        if (mUpdateInfo != null) {
            mUpdateInfo.setHasUpdate(false);
        }
        if (mAppUpdateResponse != null) {
            mAppUpdateResponse.iHasNewVersion = 0;
        }
        VBUpgradeInjectManager.destroy(isSaveInfo);
    }

    /**
     * Adds the check duration only once per check. For example, with a start of 5000 and a current
     * uptime of 5800, 800 ms is reported and mStartTime becomes -1, so later callbacks send only
     * the result flag.
     */
    private void reportUpdateResult(int flag) {
        long time = SystemClock.uptimeMillis() - mStartTime;
        Map<String, Object> map = new HashMap<>();
        map.put("update_gray_result", flag);
        if (mStartTime > 0 && time > 0) {
            map.put("update_check_time_gray", time);
            mStartTime = -1;
        }
        VBUpgradeReporter.reportGray(map);
    }

    /**
     * Copies the response into mUpdateInfo, marks an update as present and records auto mode from
     * the request.
     */
    private void setUpdateInfo(AppUpdateResponse appUpdateResponse) {
        mUpdateInfo.setIsForceUpdate(Utils.isTrue(appUpdateResponse.iUpdateType));
        mUpdateInfo.setHasUpdate(true);
        mUpdateInfo.setVersionCode(appUpdateResponse.iVersionCode);
        mUpdateInfo.setNeedShowRedDot(Utils.isTrue(appUpdateResponse.iIsShowRedDot));
        mUpdateInfo.setNeedShowDialog(Utils.isTrue(appUpdateResponse.iIsShow));
        mUpdateInfo.setUpdateDescription(appUpdateResponse.strAppVersionDesc);
        mUpdateInfo.setApkUrl(appUpdateResponse.strPackageUri);
        mUpdateInfo.setVersionName(appUpdateResponse.strAppVersionName);
        mUpdateInfo.setPackageHash(appUpdateResponse.strPackageHash);
        mUpdateInfo.setIsAutoMode(mIsAutoMode);
    }

    @Override
    public boolean checkUpdate(VBUpdateRequestInfo aInfo) {

        // A null request ends with state 2 and false; otherwise the method returns true at once,
        // and the result arrives later through upgradeListener.
        if (aInfo == null) {
            setUpdateStateChanged(2);
            UpgradeLog.e(TAG, "update request info is null ,just return");
            return false;
        }

        mIsAutoMode = aInfo.getIsAutoMode();
        mNeedHandleUpdate = aInfo.getNeedHandleUpdate();
        mIsDialogMode = aInfo.getIsDialogMode();
        mCurrentCode = aInfo.getAppVersionBuild();
        UpgradeLog.i(TAG, "isAutoMode = " + mIsAutoMode + ", needHandleUpdate = " + mNeedHandleUpdate + ", isDialogMode = " + mIsDialogMode);

        // Stamped before the check is dispatched, so the reported time includes SDK init.
        mStartTime = SystemClock.uptimeMillis();
        if (isMainLooper()) {
            ThreadManager.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    initAndCheck();
                }
            });
        } else {
            initAndCheck();
        }
        // The begin event is reported right after dispatch, without waiting for the check to
        // finish.
        Map<String, Object> map = new HashMap<>();
        map.put("update_gray_begin", Constants.GRAY_NORMAL_BEGIN);
        VBUpgradeReporter.reportGray(map);

        return true;
    }

    @Override
    public void startDownload() {
    }

    private void startUpdate(boolean hasExist) {
        VBUpgradeInjectManager.startUpdateAction(hasExist);
        // State 5 is set after the injected manager has started the update.
        setUpdateStateChanged(5);
    }

}
