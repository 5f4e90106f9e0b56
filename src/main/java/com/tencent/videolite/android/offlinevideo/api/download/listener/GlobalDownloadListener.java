/*
 * Listener with no ids and matchAll off, marked global for refresh-flagged events.
 */
package com.tencent.videolite.android.offlinevideo.api.download.listener;

/**
 * Description: 全局
 */
public class GlobalDownloadListener extends DownloadListener2 {

    public GlobalDownloadListener() {
        super(false);
        this.global = true;
    }

}
