/*
 * Contract for a play manager: it takes user data and event codes, answers offline-record queries
 * keyed by vid and format, and reports a version string.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner;

import java.util.Map;

public interface ITVKPlayManager {

    void setUserData(Map<String, Object> userInfo);

    void pushEvent(int type);

    boolean isOfflineRecord(String vid, String format);

    String getOfflineRecordVinfo(String vid, String format);

    int getRecordDuration(String vid, String format);

    String getCurrentVersion();
}
