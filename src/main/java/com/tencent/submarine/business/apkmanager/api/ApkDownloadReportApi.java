/*
 * Sends a user event by id, optionally with string key-value parameters.
 */
package com.tencent.submarine.business.apkmanager.api;

import java.util.HashMap;

public interface ApkDownloadReportApi {

    void reportUserEvent(String eventId);

    void reportUserEvent(String eventId, HashMap<String, String> params);
}
