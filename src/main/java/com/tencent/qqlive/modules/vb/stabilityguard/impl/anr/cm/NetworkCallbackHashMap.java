/*
 * A map from NetworkRequest to NetworkCallback whose put wraps every plain callback in a
 * NetworkCallbackWrapper, so values added through put are always wrappers.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.cm;

import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.HashMap;

class NetworkCallbackHashMap extends HashMap<NetworkRequest, ConnectivityManager.NetworkCallback> {
    public NetworkCallbackHashMap() {
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Nullable
    public ConnectivityManager.NetworkCallback put(NetworkRequest key, ConnectivityManager.NetworkCallback value) {
        // Values that are already wrappers are stored as they are, so a callback is never wrapped
        // twice.
        if (value instanceof NetworkCallbackWrapper) {
            return super.put(key, value);
        } else {
            NetworkCallbackWrapper wrapper = new NetworkCallbackWrapper(value);
            return super.put(key, wrapper);
        }
    }
}
