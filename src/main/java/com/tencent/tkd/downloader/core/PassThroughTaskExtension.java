package com.tencent.tkd.downloader.core;

import com.tencent.tkd.downloader.extension.DownloadTaskExtension;

/**
 * Task extension whose apply returns the given task unchanged, so applying it has no effect.
 */
final class PassThroughTaskExtension implements DownloadTaskExtension {
    public PassThroughTaskExtension() {
    }

    @Override // DownloadTaskExtension
    public final DownloadTask apply(DownloadTask task) {
        return task;
    }
}
