/*
 * Listens to batch results: it passes false for isListenAll and sets isListenBatch.
 */
package com.tencent.submarine.basic.download.v2.dl.callback;

/**
 * 批量下载的回调，针对一组下载的监听回调
 */
public class DownloadV2BatchCallback extends DownloadV2Callback {
    public DownloadV2BatchCallback() {
        super(false);
        isListenBatch = true;
    }
}
