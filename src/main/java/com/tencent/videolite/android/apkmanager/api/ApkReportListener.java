/*
 * Receives a status string together with a map of report fields.
 */
package com.tencent.videolite.android.apkmanager.api;

import java.util.HashMap;

public interface ApkReportListener {

    void reportEvent(String status, HashMap<String, String> map);
}
