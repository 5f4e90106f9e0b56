/*
 * Returns the shared VBOfflineDownloadService singleton.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

public class VBOfflineDownloadServiceFactory {
    public static IVBOfflineDownloadService create() {
        return VBOfflineDownloadService.getServiceInstance();
    }
}
