package com.tencent.vectorlayout.imagelib.imagecache;

/**
 * Progress of a batch download: index is the list position of the url that just finished (-1
 * when none has), finishedCount how many urls of the batch have finished so far.
 */
public interface ThumbnailListDownloadListener {
    void onProgress(int index, int finishedCount);
}
