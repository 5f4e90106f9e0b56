/*
 * Watches the offline download service for one group and asks the screen's DataRefreshPresenter to
 * reload when one of that group's records finishes. The listener is registered in the constructor
 * and stays active until release(). setRefreshManager must be called before a finished download is
 * reported, because the handler uses the presenter directly. Each event is moved to the main
 * thread, and the volatile released flag is checked again there.
 */
package com.tencent.videolite.android.offlinevideo.manage.album;

import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.DataRefreshPresenter;
import com.tencent.videolite.android.datamodel.model.OfflineConstants;
import com.tencent.videolite.android.offlinevideo.api.OfflineServiceLocator;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.offlinevideo.api.download.listener.DownloadListener2;

public class AlbumDownloadObserver {

    private String            albumId;
    private DataRefreshPresenter refreshManager;
    /**
     * Written by release() and read on the main thread inside posted runnables, so it is volatile.
     */
    private volatile boolean  released;

    public AlbumDownloadObserver(String albumId) {
        this.albumId = albumId;
        // Field initializers run before the constructor body, so downloadListener is already
        // assigned here even though it is declared below.
        OfflineServiceLocator.getService().addListener(downloadListener);
    }

    private DownloadListener2 downloadListener = new DownloadListener2(true) {
        @Override
        public void onStateChanged(final OfflineDownloadState state, final OfflineConstants.OfflineErrorCode errorCode,
                final OfflineRecord record) {
            // Events are moved to the main thread, and all checks happen there.
            ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // A runnable that was posted before release() does nothing once it runs.
                    if (released) {
                        return;
                    }
                    // Events for records of other groups are ignored.
                    if (!StringUtils.isEqual(albumId, record.groupId)) {
                        return;
                    }
                    if (OfflineDownloadState.isDownloadFinished(state)) {
                        // Only finished states trigger a reload, with load type 1004; progress and
                        // other state changes do nothing.
                        refreshManager.requestLoad(1004);
                    }
                }
            });
        }
    };

    public void setRefreshManager(DataRefreshPresenter dataRefreshPresenter) {
        this.refreshManager = dataRefreshPresenter;
    }

    public void release() {
        // The flag is set before the listener is removed, so events already queued on the main
        // thread are dropped.
        released = true;
        OfflineServiceLocator.getService().removeListener(downloadListener);
    }
}
