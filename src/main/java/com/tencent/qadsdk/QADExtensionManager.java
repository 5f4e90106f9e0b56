/*
 * Keeps one IQADExtension per int id on top of QADManagerBase. Each access locks the map itself,
 * so registration, removal and lookup are serialized across threads.
 */
package com.tencent.qadsdk;

import java.util.HashMap;

public class QADExtensionManager extends QADManagerBase<IQADExtensionManagerListener> {
    private HashMap<Integer, IQADExtension> mMapID2Extensions = new HashMap<Integer, IQADExtension>();

    public final boolean registerExtension(int id, IQADExtension obj) {
        synchronized (mMapID2Extensions) {
            // The first registration wins: a second call with the same id returns false and keeps
            // the old extension, so call unregisterExtension first to replace it.
            if (mMapID2Extensions.containsKey(id)) {
                return false;
            } else {
                mMapID2Extensions.put(id, obj);
                return true;
            }
        }
    }

    public final void unregisterExtension(int id) {
        synchronized (mMapID2Extensions) {
            mMapID2Extensions.remove(id);
        }
    }

    /**
     * Returns null when no extension is registered under the id.
     */
    public IQADExtension getExtension(int id) {
        synchronized (mMapID2Extensions) {
            return mMapID2Extensions.get(id);
        }
    }
}
