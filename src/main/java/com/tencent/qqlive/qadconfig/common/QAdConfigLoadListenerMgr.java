/*
 * Fans ad-config load start and finish events out to every registered listener through one static
 * ListenerMgr shared by all callers.
 */
package com.tencent.qqlive.qadconfig.common;

import com.tencent.qqlive.ona.protocol.jce.AdCommonConfigResponse;
import com.tencent.qqlive.utils.ListenerMgr;

public class QAdConfigLoadListenerMgr {
    /**
     * Static, so registrations persist for the class's lifetime until unregistered.
     */
    private static ListenerMgr<QAdCommonConfigModel.IConfigLoadListener> sListenerMgr =
            new ListenerMgr<>();

    public static void notifyFinish(int errCode, boolean isCache, AdCommonConfigResponse response) {
        // Each listener receives errCode, isCache and response unchanged; null entries are skipped
        // rather than called.
        sListenerMgr.startNotify(l -> {
            if (l != null) {
                l.onConfigLoadFinish(errCode, isCache, response);
            }
        });
    }

    public static void notifyStart() {
        sListenerMgr.startNotify(l -> {
            if (l != null) {
                l.onConfigLoadStart();
            }
        });
    }

    public static void register(QAdCommonConfigModel.IConfigLoadListener l) {
        sListenerMgr.register(l);
    }

    public static void unregister(QAdCommonConfigModel.IConfigLoadListener l) {
        sListenerMgr.unregister(l);
    }
}
