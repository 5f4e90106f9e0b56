/*
 * Runs the main- or child-process initialisation chosen by isMainProcess, then makes the service
 * singleton recompute its process routing.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

public class VBOfflineDownloadServiceInitTask {

    public static void init(IVBOfflineDownloadServiceConfig offlineDownloadServiceConfig, boolean isMainProcess) {
        if (isMainProcess) {
            VBMainProcessInitImpl.init(offlineDownloadServiceConfig);
        } else {
            VBChildProcessInitImpl.init(offlineDownloadServiceConfig);
        }
        // This must come after the process-specific init, so that any sPid it assigns is seen by
        // onInit.
        VBOfflineDownloadService.getServiceInstance().onInit();
    }
}
