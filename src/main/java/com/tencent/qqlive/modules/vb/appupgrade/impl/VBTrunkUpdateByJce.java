/*
 * Runs an app-update check over a JCE request and turns the reply into the shared upgrade state.
 * checkUpdate copies the request flags, swaps in a fresh VBUpdateByJCEModel wired to
 * mIModeListener, and sends the request. The listener's onLoadFinish runs later through the
 * model's main-looper handler. It compares the reply with the local build and fills mUpdateInfo.
 * It then stops at NO_UPDATE or NOT_SHOW_UPDATE, reports HAS_UPDATE directly for experience
 * builds, or hands off to the injected manager. handleUpdate later chooses between showing a
 * dialog and starting the update, and release clears the result and detaches the listener.
 */
package com.tencent.qqlive.modules.vb.appupgrade.impl;

import android.os.SystemClock;

import com.tencent.qqlive.modules.vb.appupgrade.export.VBDialogInfo;
import com.tencent.qqlive.modules.vb.appupgrade.export.VBUpdateInfo;
import com.tencent.qqlive.modules.vb.appupgrade.export.VBUpdateRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AppUpdateResponse;
import com.tencent.qqlive.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class VBTrunkUpdateByJce extends VBUpdateMethod {

    private static final String TAG = "VBTrunkUpdateByJce";

    private AppUpdateResponse mAppUpdateResponse = null;
    public VBUpdateByJCEModel mUpdateModel;
    private VBDialogInfo mDialogInfo = null;
    /**
     * The four flags below are overwritten from the request on every checkUpdate; mCurrentCode is
     * the local build compared against the server's iVersionCode.
     */
    private boolean mNeedHandleUpdate = true;
    private boolean mIsDialogMode = true;
    private boolean mIsAutoMode;
    private int mCurrentCode = 0;
    /**
     * -1 means no timing is pending; checkUpdate sets it and reportResult resets it after
     * reporting.
     */
    private long mStartTime = -1;
    @Override
    public boolean checkUpdate(VBUpdateRequestInfo request) {
        if (null == request) {
            setUpdateStateChanged(VBUpdateStateConstants.NO_UPDATE);
            UpgradeLog.e(TAG, "update request info is null ,just return");
            return false;
        }

        mIsAutoMode = request.getIsAutoMode();
        mNeedHandleUpdate = request.getNeedHandleUpdate();
        mIsDialogMode = request.getIsDialogMode();
        mCurrentCode = request.getAppVersionBuild();

        UpgradeLog.i(TAG, "isAutoMode = " + mIsAutoMode + ", needHandleUpdate = " + mNeedHandleUpdate +
                ", isDialogMode = " + mIsDialogMode);
        // A new model is created for every check. The listener is unregistered from the previous
        // one first, so release only needs to unregister it from the latest one.
        if (mUpdateModel != null) {
            mUpdateModel.unregister(mIModeListener);
        }
        mUpdateModel = new VBUpdateByJCEModel();
        mUpdateModel.register(mIModeListener);
        // Taken just before sending, so the time reported by reportResult covers the whole round
        // trip.
        mStartTime = SystemClock.uptimeMillis();
        int requestId = mUpdateModel.sendRequest(request);
        Map<String, Object> params = new HashMap<>();
        // Protocol 1 marks this JCE path (VBUpdateModel reports 0); the begin entry carries the id
        // returned by the send.
        params.put("update_check_protocol", 1);
        params.put("update_check_begin", requestId);
        VBUpgradeReporter.report(params);
        return true;
    }


    private VBUpdateByJCEModel.IModelListener mIModeListener = new VBUpdateByJCEModel.IModelListener() {
        @Override
        public void onLoadFinish(AppUpdateResponse appUpdateResponse, int errCode) {
            UpgradeLog.i(TAG, "errCode:" + errCode);
            reportResult(errCode);
            // A transport failure, a nonzero server errCode or an empty body all end in NO_UPDATE,
            // and mAppUpdateResponse keeps whatever an earlier check stored.
            if (0 != errCode || null == appUpdateResponse) {
                setUpdateStateChanged(VBUpdateStateConstants.NO_UPDATE);
                return;
            }
            mAppUpdateResponse = appUpdateResponse;
            UpgradeLog.i(TAG, "iUpdateType:" + mAppUpdateResponse.iUpdateType);
            UpgradeLog.i(TAG, "iInExperience:" + mAppUpdateResponse.iInExperience);
            UpgradeLog.i(TAG, "iHasNewVersion:" + mAppUpdateResponse.iHasNewVersion);
            UpgradeLog.i(TAG, "iIsShow:" + mAppUpdateResponse.iIsShow);
            UpgradeLog.i(TAG, "iVersionCode:" + mAppUpdateResponse.iVersionCode);
            UpgradeLog.i(TAG, "iIsUseYingYongBao:" + mAppUpdateResponse.iIsUseYingYongBao);
            UpgradeLog.i(TAG, "iIsActivateYingYongBao:" + mAppUpdateResponse.iIsActivateYingYongBao);
            UpgradeLog.i(TAG, "iIsDownloadYingYongBao:" + mAppUpdateResponse.iIsDownloadYingYongBao);
            UpgradeLog.i(TAG, "iIsShowRedDot:" + mAppUpdateResponse.iIsShowRedDot);
            UpgradeLog.i(TAG, "iUpdateCount:" + mAppUpdateResponse.iUpdateCount);

            // Example: iHasNewVersion true, iVersionCode 120 and a local build of 120 gives
            // NO_UPDATE, because an equal code counts as up to date; only 121 or higher reaches
            // the else branch.
            if (Utils.isFalse(mAppUpdateResponse.iHasNewVersion)) {
                //后台告知无需更新
                setUpdateStateChanged(VBUpdateStateConstants.NO_UPDATE);
            } else if (mAppUpdateResponse.iVersionCode <= mCurrentCode) {
                //本地版本号不低于后台下发版本号
                setUpdateStateChanged(VBUpdateStateConstants.NO_UPDATE);
            } else {
                setUpdateInfo(mAppUpdateResponse);
                // isForceUpdate reads mUpdateInfo, so setUpdateInfo must run first. A forced
                // update continues even when the caller set needHandleUpdate false or the server
                // sent iIsShow 0.
                if (!isForceUpdate() && (!mNeedHandleUpdate || Utils.isFalse(mAppUpdateResponse.iIsShow))) {
                    setUpdateStateChanged(VBUpdateStateConstants.NOT_SHOW_UPDATE);
                } else {
                    VBUpgradeInjectManager.setAppUpdateResponse(mAppUpdateResponse);
                    if (Utils.isTrue(mAppUpdateResponse.iInExperience)) {
                        //体验版，不做yyb的checkUpdate，直接返回有更新信息
                        setUpdateStateChanged(VBUpdateStateConstants.HAS_UPDATE);
                    } else {
                        // No state is set on this branch; the outcome is left to the injected
                        // manager, which receives this object. With no manager registered, the
                        // call does nothing.
                        VBUpgradeInjectManager.startUpdateCheck(mIsAutoMode, VBTrunkUpdateByJce.this);
                    }
                }
            }
        }

        // Replaces mUpdateInfo on every reply that reaches this point; hasUpdate is always true
        // here, and release later clears it.
        private void setUpdateInfo(AppUpdateResponse response) {
            mUpdateInfo = new VBUpdateInfo();
            mUpdateInfo.setIsForceUpdate(Utils.isTrue(response.iUpdateType));
            mUpdateInfo.setHasUpdate(true);
            mUpdateInfo.setVersionCode(response.iVersionCode);
            mUpdateInfo.setNeedShowRedDot(Utils.isTrue(response.iIsShowRedDot));
            mUpdateInfo.setUpdateCount(response.iUpdateCount);
            mUpdateInfo.setUpdateDescription(response.strAppVersionDesc);
        }
    };

    /**
     * The time is added only when a start was recorded and the difference is positive. Example:
     * start 1000 and end 1350 report 350. mStartTime then returns to -1, so later results for the
     * same check carry no time.
     */
    private void reportResult(int errCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("update_check_result", errCode);
        long endTime = SystemClock.uptimeMillis();
        long updateCheckTime = endTime - mStartTime;
        if (mStartTime > 0 && updateCheckTime > 0) {
            params.put("update_check_time", updateCheckTime);
            mStartTime = -1;
        }
        VBUpgradeReporter.report(params);
    }


    @Override
    public void homeCheckDialogInfo() {
        // mIsSaveInfo is set through setIsSaveInfo in the base class and cleared by release.
        if (mIsSaveInfo) {
            // 回首页的时候自动拉起弹窗
            UpgradeLog.i(TAG, "resume display dialog");
            displayDialog();
        }
    }

    @Override
    public void getYYBCheckedInfo(VBDialogInfo info) {
        mDialogInfo = info;
        // With iInExperience forced on, a later handleUpdate in dialog mode takes the experience
        // branch and replaces this dialog info with a fixed one.
        if (mDialogInfo.mTotalSize == -1) {
            //总大小为-1时，直接修改iInExperience为1
            mAppUpdateResponse.iInExperience = 1;
        }
        setUpdateStateChanged(VBUpdateStateConstants.HAS_UPDATE);
    }

    /**
     * Publishes UPDATE_STATE_END when no check has produced update info, and NOT_SHOW_UPDATE when
     * no dialog info exists yet; otherwise it delegates the display to the injected manager.
     */
    private void displayDialog() {
        if (mUpdateInfo == null) {
            setUpdateStateChanged(VBUpdateStateConstants.UPDATE_STATE_END);
            return;
        }
        if (mDialogInfo == null) {
            setUpdateStateChanged(VBUpdateStateConstants.NOT_SHOW_UPDATE);
            return;
        }

        VBUpgradeInjectManager.showUpdateResultAction(this, mDialogInfo, mUpdateInfo, mAppUpdateResponse);
    }

    private void startUpdate(boolean isSilenceMode) {
        VBUpgradeInjectManager.startUpdateAction(isSilenceMode);
        // UPDATING is published even when no manager is registered to act on the start request.
        setUpdateStateChanged(VBUpdateStateConstants.UPDATE_STATE_UPDATING);
    }


    @Override
    public void handleUpdate() {
        //null 状态未初始化，直接退出
        if (mAppUpdateResponse == null) {
            setUpdateStateChanged(VBUpdateStateConstants.UPDATE_STATE_END);
            return;
        }
        if (Utils.isTrue(mAppUpdateResponse.iInExperience) && mIsDialogMode) {
            //体验版，不做yyb的checkUpdate，直接唤起弹窗。
            mDialogInfo = new VBDialogInfo(0, 0, false, true, false, false);
            displayDialog();
        } else if (Utils.isFalse(mAppUpdateResponse.iInExperience) && (mIsDialogMode || isForceUpdate())) {
            // 唤起弹窗
            displayDialog();
        } else {
            startUpdate(false);
        }
    }

    @Override
    public void startDownload() {

    }

    @Override
    public void downloadComplete() {

    }

    @Override
    public void release(boolean isClear) {
        mIsSaveInfo = false;
        if (mUpdateInfo != null) {
            mUpdateInfo.setHasUpdate(false);
        }
        if (null != mAppUpdateResponse) {
            mAppUpdateResponse.iHasNewVersion = 0;
        }
        if (mUpdateModel != null) {
            mUpdateModel.unregister(mIModeListener);
        }

        VBUpgradeInjectManager.destroy(isClear);
    }


}
