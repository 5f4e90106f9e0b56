// plain stand-in for the canvas ad engine's resource loader: requests are kept and never loaded
package com.tencent.qqlive.qadcore.canvasad.legonative.loader;

import java.util.HashMap;
import java.util.Map;

public class ResourceLoader {
    private static final ResourceLoader INSTANCE = new ResourceLoader();
    private final Map<String, LoadListener> pending = new HashMap<>();

    public interface LoadListener {
        void onLoadStart(String url);

        void onLoadFinish(String url, Object result);

        void onLoadFailed(String url, String error);
    }

    public static ResourceLoader getInstance() {
        return INSTANCE;
    }

    public synchronized void loadImage(String url, LoadListener listener) {
        pending.put(url, listener);
    }

    public synchronized void abortLoad(String url, LoadListener listener) {
        if (pending.get(url) == listener) {
            pending.remove(url);
        }
    }
}
