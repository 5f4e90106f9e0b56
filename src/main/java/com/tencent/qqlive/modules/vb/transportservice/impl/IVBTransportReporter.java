/*
 * Sends one named event with a map of parameters of any value type.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import java.util.Map;

public interface IVBTransportReporter {
    void reportEvent(String eventId, Map<String, ?> params);
}
