/*
 * Bridges two external listener types onto the shared download manager. Each incoming listener is
 * wrapped in one adapter, which is stored in a map keyed by that listener. The same adapter is
 * added to both the state and the progress observer lists. Keeping it lets unregistration pass the
 * identical object to the remove methods. Both maps are accessed under the listenerAdapters lock.
 */
package com.tencent.qqlive.apkdownload.listener;

import com.tencent.qqlive.qadcore.service.IQAdApkDownloadListener;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.videolite.android.ad.action.handler.download.ProgressListener;

import java.util.HashMap;
import java.util.Map;

public class DownloadListenerMgr {
    private static DownloadListenerMgr instance = new DownloadListenerMgr();

    /**
     * Keyed by the caller's object, so the listener's equals and hashCode decide whether two
     * registrations share an adapter.
     */
    private final Map<IQAdApkDownloadListener, QAdDownloadListenerAdapter> listenerAdapters = new HashMap<>();
    private final Map<ProgressListener, AdDownloadHandlerAdapter> handlerAdapters = new HashMap<>();

    public static DownloadListenerMgr getInstance() {
        return instance;
    }

    public void registerDownloadListener(IQAdApkDownloadListener iApkDownloadListener) {
        if (iApkDownloadListener == null) {
            QAdLog
                    .info("QAdDownloadListenerMgr", "registerDownloadListener , iApkDownloadListener is null");
            return;
        }
        synchronized (listenerAdapters) {
            // A repeated registration reuses the stored adapter, so the same instance is added
            // again rather than a new wrapper.
            if (!listenerAdapters.containsKey(iApkDownloadListener)) {
                listenerAdapters.put(iApkDownloadListener, new QAdDownloadListenerAdapter(iApkDownloadListener));
            }
            // The first getManager() call initializes DownloadManagerHolder, which constructs the
            // manager and its registrations.
            DownloadManagerHolder.getManager().addStateListener(listenerAdapters.get(iApkDownloadListener));
            DownloadManagerHolder.getManager().addListener(listenerAdapters.get(iApkDownloadListener));
        }
    }

    public void unregisterDownloadListener(IQAdApkDownloadListener iApkDownloadListener) {
        if (iApkDownloadListener == null) {
            QAdLog
                    .info("QAdDownloadListenerMgr", "unRegisterDownloadListener , iApkDownloadListener is null");
            return;
        }
        synchronized (listenerAdapters) {
            if (listenerAdapters.containsKey(iApkDownloadListener)) {
                // The adapter is removed from both lists before its map entry is dropped, because
                // the map is the only place it is reachable from.
                DownloadManagerHolder.getManager().removeStateListener(listenerAdapters.get(iApkDownloadListener));
                DownloadManagerHolder.getManager().removeProgressListener(listenerAdapters.get(iApkDownloadListener));
                listenerAdapters.remove(iApkDownloadListener);
            }
        }
    }

    /**
     * Same wrapping and double registration as registerDownloadListener, applied to
     * ProgressListener handlers.
     */
    public void registerAdDownloadHandler(ProgressListener handler) {
        if (handler == null) {
            QAdLog.info("QAdDownloadListenerMgr", "registerDownloadListener , iApkDownloadListener is null");
            return;
        }
        // handlerAdapters is also guarded by the listenerAdapters monitor, so both maps share one
        // lock.
        synchronized (listenerAdapters) {
            if (!handlerAdapters.containsKey(handler)) {
                handlerAdapters.put(handler, new AdDownloadHandlerAdapter(handler));
            }
            DownloadManagerHolder.getManager().addStateListener(handlerAdapters.get(handler));
            DownloadManagerHolder.getManager().addListener(handlerAdapters.get(handler));
        }
    }
}
