/*
 * Placeholder play manager that answers every query with an empty or negative default and ignores
 * events and user data.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKPlayManager;

import java.util.Map;

public class TVKSimplePlayManagerImpl implements ITVKPlayManager {

    @Override
    public String getCurrentVersion() {
        // Unlike the other string getter this returns null, not "", so callers must handle null.
        return null;
    }

    @Override
    public String getOfflineRecordVinfo(String strVid, String strTypeId) {
        return "";
    }

    @Override
    public int getRecordDuration(String vid, String typeid) {
        return 0;
    }

    @Override
    public boolean isOfflineRecord(String vid, String typeid) {
        return false;
    }

    @Override
    public void pushEvent(int event) {

    }

    @Override
    public void setUserData(Map<String, Object> map) {

    }
}
