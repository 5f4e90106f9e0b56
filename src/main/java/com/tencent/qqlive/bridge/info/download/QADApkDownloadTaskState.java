package com.tencent.qqlive.bridge.info.download;

/**
 * State of an APK download task as the host's download service reports it.
 */
public enum QADApkDownloadTaskState {
    STATE_TASK_UNKNOWN,
    TASK_WAITING,
    TASK_DOWNLOADING,
    TASK_YYB_DOWNLOADING,
    TASK_FAILED,
    TASK_SUCCEED,
    TASK_PAUSED,
    TASK_APK_INSTALLED,
    TASK_DELETE,
    TASK_NO_NETWORK,
    TASK_WAITING_WIFI,
    TASK_LAUNCH_INSTALL_SUCCESS,
    TASK_LAUNCH_INSTALL_FAILED
}
