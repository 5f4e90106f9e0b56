package com.tencent.baseability.jsbridge;

import android.net.Uri;

import java.util.Map;

/**
 * Handles one jsbridge:// call from a page: host and path name the call, params are its query.
 */
public interface JsBridgeHandler {
    /**
     * @return true when the call has been fully handled
     */
    boolean handle(String host, String path, Map<String, String> params, Uri uri);
}
