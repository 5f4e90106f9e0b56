/*
 * Describes one state change of a download task, passed to
 * IQADApkDownloadListener.onDownloadTaskStateChanged and taken by both reporter interfaces. Url,
 * package name and task state are fixed at construction. Error details, save path, route, download
 * flags, install query type and two extra maps are filled through setters. getUiState maps the
 * task state onto integer UI codes, and toString gives a short form for logs.
 */
package com.tencent.qqlive.bridge.info.download;

import java.util.HashMap;
import java.util.Map;

/**
 * A download task's state change, handed from the host's download service to the ad listeners.
 */
public class QADStateInfo {
    private String mDownloadUrl;
    private String mPackageName;
    private QADApkDownloadTaskState mDownloadTaskState;
    private String mSavePath;
    private int mErrCode;
    private String mErrMsg;
    /**
     * Defaults to DOWNLOAD_TYPE_URL, so a state info whose route is never set reads as the URL
     * route.
     */
    @QADDownloadRoute
    private int mDownloadRoute = QADDownloadRoute.DOWNLOAD_TYPE_URL;
    private boolean mIsP2PDownload;
    private boolean mIsPreDownload;
    private boolean mIsFirstAddTask;
    /**
     * Both first-install flags start true and the first-add-task flag starts false; they stay so
     * until a setter changes them.
     */
    private boolean mIsFirstInstall = true;
    private boolean mIsFirstLaunchInstall = true;
    /**
     * Stays InstallQueryType.UNKONWN until setInstallQueryType is called.
     */
    @InstallQueryType
    private int mInstallQueryType = InstallQueryType.UNKONWN;
    /**
     * This map is never null: it starts empty and setExtraMTAMap swaps null for a new empty map,
     * so callers can put into it without a check. The VR map below has no such guard and starts
     * null.
     */
    private Map<String, String> mExtraMTAMap = new HashMap<>();
    private Map<String, Object> mExtraVrMap;

    public QADStateInfo(String downloadUrl, String packageName, QADApkDownloadTaskState downloadTaskState) {
        mDownloadUrl = downloadUrl;
        mPackageName = packageName;
        mDownloadTaskState = downloadTaskState;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public QADApkDownloadTaskState getDownloadTaskState() {
        return mDownloadTaskState;
    }

    /**
     * The task state in the UI-state codes of IApkDownloadListener.ApkDownloadUiState.
     */
    public int getUiState() {
        // A state info built with a null state gets -1, the same code as an unmapped state.
        if (mDownloadTaskState == null) {
            return -1;
        }
        // Several states share a code. For example, TASK_SUCCEED and both launch-install outcomes
        // give 11, TASK_PAUSED and TASK_NO_NETWORK give 14, and TASK_DELETE and TASK_FAILED give
        // 19.
        switch (mDownloadTaskState) {
            case TASK_APK_INSTALLED:
                return 10;
            case TASK_SUCCEED:
            case TASK_LAUNCH_INSTALL_SUCCESS:
            case TASK_LAUNCH_INSTALL_FAILED:
                return 11;
            case TASK_DOWNLOADING:
            case TASK_YYB_DOWNLOADING:
                return 13;
            case TASK_PAUSED:
            case TASK_NO_NETWORK:
                return 14;
            case TASK_WAITING:
                return 16;
            case TASK_WAITING_WIFI:
                return 18;
            case TASK_DELETE:
            case TASK_FAILED:
                return 19;
            // STATE_TASK_UNKNOWN reaches this branch and gives -1, as would any enum constant
            // without a case above.
            default:
                return -1;
        }
    }

    public String getSavePath() {
        return mSavePath;
    }

    public void setSavePath(String savePath) {
        mSavePath = savePath;
    }

    public int getErrCode() {
        return mErrCode;
    }

    public void setErrCode(int errCode) {
        mErrCode = errCode;
    }

    public String getErrMsg() {
        return mErrMsg;
    }

    public void setErrMsg(String errMsg) {
        mErrMsg = errMsg;
    }

    public int getDownloadRoute() {
        return mDownloadRoute;
    }

    public void setDownloadRoute(@QADDownloadRoute int downloadRoute) {
        mDownloadRoute = downloadRoute;
    }

    public boolean isP2PDownload() {
        return mIsP2PDownload;
    }

    public void setP2PDownload(boolean p2pDownload) {
        mIsP2PDownload = p2pDownload;
    }

    public boolean isPreDwonload() {
        return mIsPreDownload;
    }

    public void setPreDownload(boolean preDownload) {
        mIsPreDownload = preDownload;
    }

    public boolean isFirstAddTask() {
        return mIsFirstAddTask;
    }

    public void setFirstAddTask(boolean firstAddTask) {
        mIsFirstAddTask = firstAddTask;
    }

    public boolean isFirstInstall() {
        return mIsFirstInstall;
    }

    public void setFirstInstall(boolean firstInstall) {
        mIsFirstInstall = firstInstall;
    }

    public boolean isFirstLaunchInstall() {
        return mIsFirstLaunchInstall;
    }

    public void setFirstLaunchInstall(boolean firstLaunchInstall) {
        mIsFirstLaunchInstall = firstLaunchInstall;
    }

    public int getInstallQueryType() {
        return mInstallQueryType;
    }

    public void setInstallQueryType(@InstallQueryType int installQueryType) {
        mInstallQueryType = installQueryType;
    }

    public Map<String, String> getExtraMTAMap() {
        return mExtraMTAMap;
    }

    public void setExtraMTAMap(Map<String, String> extraMTAMap) {
        mExtraMTAMap = extraMTAMap != null ? extraMTAMap : new HashMap<String, String>();
    }

    public Map<String, Object> getExtraVrMap() {
        return mExtraVrMap;
    }

    public void setExtraVrMap(Map<String, Object> extraVrMap) {
        // Stored as given, null included, so readers of getExtraVrMap have to handle null.
        mExtraVrMap = extraVrMap;
    }

    @Override
    public String toString() {
        // Leaves out the save path, error message, route, flags and maps, so a log line shows only
        // the task's url, package, state and error code.
        return "QADStateInfo{url=" + mDownloadUrl + ", packageName=" + mPackageName
                + ", state=" + mDownloadTaskState + ", errCode=" + mErrCode + "}";
    }
}
