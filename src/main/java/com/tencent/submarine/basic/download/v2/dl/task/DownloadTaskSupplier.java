/*
 * Factory that builds a DownloadTaskV2 for a given client and download parameters.
 */
package com.tencent.submarine.basic.download.v2.dl.task;

import com.tencent.submarine.basic.download.v2.dl.client.DownloadClient;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadParams;

public interface DownloadTaskSupplier {
    DownloadTaskV2 get(DownloadClient client, DownloadParams params);
}
