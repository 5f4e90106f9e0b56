/*
 * Declares one hook, startKeepAlive, that receives an Android Service instance.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import android.app.Service;

public interface IVBDownloadServiceKeepAliveManager {
    void startKeepAlive(Service service);
}
