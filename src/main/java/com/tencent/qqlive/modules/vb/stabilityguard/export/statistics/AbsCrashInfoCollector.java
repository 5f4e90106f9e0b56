package com.tencent.qqlive.modules.vb.stabilityguard.export.statistics;

/**
 * One part of the crash report: adds what it knows to the shared meta info and returns its own
 * params and extras, or null when it has nothing for this crash.
 */
public abstract class AbsCrashInfoCollector {
    public abstract CrashCollectInfo collect(CrashMetaInfo metaInfo, CrashInfoCollectRequest request);
}
