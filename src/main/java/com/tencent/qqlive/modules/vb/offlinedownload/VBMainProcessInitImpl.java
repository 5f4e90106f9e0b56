/*
 * Sets up offline download in the main process. It initialises Logger first; then, only when the
 * application context is available, it creates the download-service singleton, which starts
 * binding. It also switches the download proxy to service mode and hands it an ITVKUtils callback.
 * The callback supplies only the app key from the config and routes the proxy's log lines into
 * Logger; its other getters return null, 0 or false.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import android.content.Context;
import android.util.Log;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKUtils;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKTencentDownloadProxy;
import com.tencent.raft.raftframework.RAApplicationContext;

class VBMainProcessInitImpl {

    /**
     * serviceConfig may be null, in which case getAppKey returns null; a null context leaves only
     * the logger initialised.
     */
    public static void init(IVBOfflineDownloadServiceConfig serviceConfig) {
        Logger.init();
        Context appContext = RAApplicationContext.getInstance().getContext();
        if (appContext != null) {
            // Called only for its side effect of creating the singleton and starting the bind.
            VBDownloadServiceImpl.getInstance();
            // Service mode is switched on before initService is called with the context and
            // callback.
            TVKTencentDownloadProxy.setUseService(true);
            TVKTencentDownloadProxy.initService(appContext, new ITVKUtils() {
                @Override
                public String getPlatfrom() {
                    return null;
                }

                @Override
                public String getStaGuid() {
                    return null;
                }

                @Override
                public String getAppKey() {
                    return serviceConfig == null ? null : serviceConfig.getAppKey();
                }

                @Override
                public String getAppVer() {
                    return null;
                }

                @Override
                public int getEncryptVer() {
                    return 0;
                }

                @Override
                public String getPlayerVersion() {
                    return null;
                }

                @Override
                public boolean isAuthorized() {
                    return false;
                }

                @Override
                public void printLog(String filePath, int lineNumber, int priority, String tag, String msg) {
                    try {
                        msg = msg == null ? "" : msg;
                        // For filePath "A.java", line 12 and msg "x", this gives "[A.java:12] x".
                        // When filePath is null the path is left out, giving "[:12] x".
                        msg = "[" + (filePath == null ? "" : filePath) + ":" + lineNumber + "] " + msg;
                        // DEBUG, INFO and ERROR map to the matching Logger level; every other
                        // priority, such as VERBOSE or WARN, is logged at info level.
                        switch (priority) {
                            case Log.DEBUG:
                                Logger.d(tag, msg);
                                break;
                            case Log.INFO:
                                Logger.i(tag, msg);
                                break;
                            case Log.ERROR:
                                Logger.e(tag, msg);
                                break;
                            default:
                                Logger.i(tag, msg);
                                break;
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                @Override
                public String getHostConfig() {
                    return null;
                }

                @Override
                public String getOnlineSdtfrom() {
                    return null;
                }
            });
        }
    }
}
