package com.tencent.qqlive.modules.vb.stabilityguard.export;

/**
 * Crash reporting of the stability guard, supplied by the host app through
 * StabilityGuardInitializer.setCrashReport: the errors the guard caught instead of crashing.
 */
public interface IStabilityGuardCrashReport {
    /** sampleRate is the share of errors to send, from 0 to 100; the host samples. */
    void reportCrash(Throwable throwable, String extras, float sampleRate);
}
