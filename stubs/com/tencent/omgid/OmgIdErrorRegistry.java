package com.tencent.omgid;

import com.tencent.omgid.exception.OmgIdErrorListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in (OMG id SDK): keeps the listeners for rejected init parameters; the stand-in rejects none.
 */
public class OmgIdErrorRegistry {

    private static final CopyOnWriteArrayList<OmgIdErrorListener> listeners = new CopyOnWriteArrayList<>();

    public static void addErrorListener(OmgIdErrorListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }
}
