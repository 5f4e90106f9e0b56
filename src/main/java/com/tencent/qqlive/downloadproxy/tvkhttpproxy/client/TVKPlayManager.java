/*
 * Forwards each play manager call to the binder proxy it was given. The two void calls only print
 * the stack trace on a RemoteException, and getCurrentVersion then answers an empty string.
 * Callers therefore cannot tell a failed call from a real empty answer.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.client;

import android.os.RemoteException;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKPlayManager;

import java.util.Map;

/**
 * The play manager of the service process, reached through its binder. A failed call answers
 * like an empty manager: no record, no vinfo, duration 0.
 */
public class TVKPlayManager implements ITVKPlayManager {
    /**
     * Set once in the constructor; nothing here checks it for null or replaces it, so every call
     * goes to the same binder.
     */
    private final ITVKPlayManagerAIDL remote;

    public TVKPlayManager(ITVKPlayManagerAIDL remote) {
        this.remote = remote;
    }

    @Override
    public void setUserData(Map<String, Object> userInfo) {
        // Only RemoteException is caught here and below; any other exception from the proxy
        // reaches the caller.
        try {
            remote.setUserData(userInfo);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pushEvent(int type) {
        try {
            remote.pushEvent(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isOfflineRecord(String vid, String format) {
        try {
            return remote.isOfflineRecord(vid, format);
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public String getOfflineRecordVinfo(String vid, String format) {
        try {
            return remote.getOfflineRecordVinfo(vid, format);
        } catch (RemoteException e) {
            // The same empty string comes back when a record has empty vinfo, so this fallback is
            // indistinguishable from a real answer.
            return "";
        }
    }

    @Override
    public int getRecordDuration(String vid, String format) {
        try {
            return remote.getRecordDuration(vid, format);
        } catch (RemoteException e) {
            return 0;
        }
    }

    @Override
    public String getCurrentVersion() {
        try {
            return remote.getCurrentVersion();
        } catch (RemoteException e) {
            return "";
        }
    }
}
