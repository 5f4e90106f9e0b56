package com.tencent.qqlive.modules.vb.stabilityguard.export;

import java.util.Map;

/**
 * Event reporting of the stability guard, supplied by the host app through
 * StabilityGuardInitializer.setDataReporter.
 */
public interface IStabilityGuardReporter {
    void reportEvent(String eventName, Map<String, String> params);

    /** sampleRate is the share of events to send, from 0 to 100. */
    void reportEvent(String eventName, Map<String, Object> params, float sampleRate);
}
