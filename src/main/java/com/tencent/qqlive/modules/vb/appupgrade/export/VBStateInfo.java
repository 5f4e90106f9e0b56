/*
 * Holds the current upgrade-flow and download-flow state codes. Both fields are volatile, so a
 * value set on one thread is visible to reads on another, but each accessor is a single read or
 * write with no combined update.
 */
package com.tencent.qqlive.modules.vb.appupgrade.export;

public class VBStateInfo {

    /**
     * Field initializers run before this body, so the passed values replace the 0 and -1 defaults.
     */
    public VBStateInfo(int UpdateState, int downloadState) {
        mUpdateState = UpdateState;
        mDownloadState = downloadState;
    }

    /**
     * 升级的流程状态
     */
    private volatile int mUpdateState = 0;

    /**
     * 下载流程状态
     */
    private volatile int mDownloadState = -1;

    /**
     * 获取升级流程状态
     *
     * @return 升级流程状态
     */
    public int getUpdateState() {
        return mUpdateState;
    }

    /**
     * 设置升级流程状态
     *
     * @param updateState 升级流程状态
     */
    public void setUpdateState(int updateState) {
        mUpdateState = updateState;
    }

    /**
     * 获取下载流程状态
     *
     * @return 返回下载流程状态的状态码
     */
    public int getDownloadState() {
        return mDownloadState;
    }

    /**
     * 设置下载流程状态
     *
     * @param downloadState 下载流程状态
     */
    public void setDownloadState(int downloadState) {
        mDownloadState = downloadState;
    }
}
