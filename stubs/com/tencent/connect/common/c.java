// plain stand-in for QQ Connect (sign-in/share): QQ is not here, so sign-in does not start and shares report an error.
package com.tencent.connect.common;

import com.tencent.tauth.IUiListener;

import java.util.HashMap;
import java.util.Map;

/** The listener manager under the name its callers use: keeps one listener per request code. */
public class c {
    private static final c INSTANCE = new c();

    private final Map<Integer, IUiListener> mListeners = new HashMap<>();

    public static c a() {
        return INSTANCE;
    }

    /** Sets (or, with null, clears) the listener of a request code and returns the one it replaces. */
    public synchronized IUiListener a(int requestCode, IUiListener listener) {
        if (listener == null) {
            return mListeners.remove(requestCode);
        }
        return mListeners.put(requestCode, listener);
    }
}
