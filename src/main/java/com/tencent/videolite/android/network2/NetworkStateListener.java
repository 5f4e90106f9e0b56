/*
 * Receives the new connectivity value, sent by NetworkStateMonitor only when it flips.
 */
package com.tencent.videolite.android.network2;

public interface NetworkStateListener {
    void onConnectionChanged(boolean connected);
}
