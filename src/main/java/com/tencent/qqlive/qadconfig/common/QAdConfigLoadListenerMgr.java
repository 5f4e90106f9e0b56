package com.tencent.qqlive.qadconfig.common;

import com.tencent.qqlive.ona.protocol.jce.AdCommonConfigResponse;

import xo.ListenerList;

/**
 * Static listener registry shared by the whole process. Null entries are skipped on every notify.
 */
public class QAdConfigLoadListenerMgr {
    private static ListenerList<QAdCommonConfigModel.IConfigLoadListener> sListenerMgr =
            new ListenerList<>();

    public static void notifyFinish(int errCode, boolean isCache, AdCommonConfigResponse response) {
        sListenerMgr.forEach(l -> {
            if (l != null) {
                l.onConfigLoadFinish(errCode, isCache, response);
            }
        });
    }

    public static void notifyStart() {
        sListenerMgr.forEach(l -> {
            if (l != null) {
                l.onConfigLoadStart();
            }
        });
    }

    public static void register(QAdCommonConfigModel.IConfigLoadListener l) {
        sListenerMgr.register(l);
    }

    public static void unregister(QAdCommonConfigModel.IConfigLoadListener l) {
        sListenerMgr.remove(l);
    }
}
