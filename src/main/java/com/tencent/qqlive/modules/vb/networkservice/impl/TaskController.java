/*
 * Sends transport requests onward with a callback and extras, cancels one by an integer key, and
 * offers release().
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import com.tencent.qqlive.modules.vb.transportservice.api.TransportCallback;
import com.tencent.qqlive.modules.vb.transportservice.api.TransportRequest;

import java.util.Map;

public interface TaskController {

    void onTransportResult(TransportRequest request, TransportCallback callback, Map<String, Object> extra);

    /**
     * NetworkTask passes its requestId value here.
     */
    void cancelTask(int hashCode);

    void release();
}
