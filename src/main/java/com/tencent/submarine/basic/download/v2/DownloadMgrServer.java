/*
 * Synchronized registry from DownloadParams class to its DownloadMgrApi. get throws
 * IllegalStateException for an unregistered class, register replaces an earlier entry for the same
 * class, and getAllMgr returns a snapshot list.
 */
package com.tencent.submarine.basic.download.v2;

import com.tencent.submarine.basic.download.v2.dl.meta.DownloadParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadMgrServer {

    private static HashMap<Class<? extends DownloadParams>, DownloadMgrApi> sMgrApiMap = new HashMap<>();

    public static synchronized DownloadMgrApi get(Class<? extends DownloadParams> clz) {
        DownloadMgrApi api = sMgrApiMap.get(clz);
        if (api == null) {
            throw new IllegalStateException("you must register first : " + clz);
        }
        return api;
    }

    public static synchronized List<DownloadMgrApi> getAllMgr() {
        return new ArrayList<>(sMgrApiMap.values());
    }

    /**
     * Returns only the manager registered under DownloadParams.class itself; a registration for a
     * subclass is not used as a fallback.
     */
    public static DownloadMgrApi getDefaultDownloadMgr() {
        return get(DownloadParams.class);
    }

    public static synchronized void register(Class<? extends DownloadParams> clz, DownloadMgrApi api) {
        sMgrApiMap.put(clz, api);
    }
}
