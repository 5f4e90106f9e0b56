package com.tencent.qqlive.qadcore.service;

import java.util.HashMap;

/**
 * User-event reporting that the host app hands the ad SDK through getMTAServiceHandler.
 */
public interface IQAdMTAServiceHandler {
    void reportUserEvent(String eventCode, String... params);

    void reportUserEvent(String eventCode, HashMap<String, String> params);
}
