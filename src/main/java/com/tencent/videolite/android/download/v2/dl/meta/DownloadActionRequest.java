/*
 * Immutable request that pairs a download action with a download state and a force flag, all fixed
 * when the object is built.
 */
package com.tencent.videolite.android.download.v2.dl.meta;

/**
 * 请求
 */
public class DownloadActionRequest {
    public final DownloadV2Action action;
    public final DownloadStateV2 state;
    public final boolean force;

    public DownloadActionRequest(DownloadV2Action action, DownloadStateV2 state, boolean force) {
        this.action = action;
        this.state = state;
        this.force = force;
    }

}
