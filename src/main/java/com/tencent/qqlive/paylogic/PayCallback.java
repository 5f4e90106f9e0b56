/*
 * Contract for download-permission checks: checkDownloadState reports through a ResultListener as
 * either a result or an error code, and release ends any listening the check started.
 */
package com.tencent.qqlive.paylogic;

public interface PayCallback {
    interface ResultListener {
        void onResult(int downloadState, String tips, boolean cacheCheckVip);

        void onError(int errCode);
    }

    void checkDownloadState(String cid, String vid, String tipsInfo, ResultListener listener);

    void release();

}
