package com.tencent.qqlive.downloadproxy.tvkhttpproxy.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.TVKPlayManagerImpl;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL;

import java.util.Map;

/**
 * Serves the download process's play manager to other processes over ITVKPlayManagerAIDL.
 */
public class TVKPlayService extends Service {
    private final TVKPlayManagerImpl playManager = new TVKPlayManagerImpl();

    private final ITVKPlayManagerAIDL.Stub binder = new ITVKPlayManagerAIDL.Stub() {
        @Override
        @SuppressWarnings("unchecked")
        public void setUserData(Map userData) {
            playManager.setUserData(userData);
        }

        @Override
        public void pushEvent(int nEvent) {
            playManager.pushEvent(nEvent);
        }

        @Override
        public String getCurrentVersion() {
            return playManager.getCurrentVersion();
        }

        @Override
        public boolean isOfflineRecord(String vid, String format) {
            return playManager.isOfflineRecord(vid, format);
        }

        @Override
        public int getRecordDuration(String vid, String format) {
            return playManager.getRecordDuration(vid, format);
        }

        @Override
        public String getOfflineRecordVinfo(String vid, String format) {
            return playManager.getOfflineRecordVinfo(vid, format);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
