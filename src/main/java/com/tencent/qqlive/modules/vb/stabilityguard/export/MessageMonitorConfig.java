package com.tencent.qqlive.modules.vb.stabilityguard.export;

/**
 * Settings of the main-thread message trace, handed in through
 * StabilityGuardInitializer.startMainThreadMessageTrace. Times are in milliseconds.
 */
public class MessageMonitorConfig {
    /** Nothing is traced unless this is on. */
    public boolean enableMonitor = false;
    /** A message running longer than this has its stack sampled. */
    public long msgExeLimit = 300L;
    /** How long finished messages are kept for a dump. */
    public long msgMonitorTimeLimit = 30 * 1000L;
    /** Each further stack sample waits this much longer than the one before. */
    public long stackTraceTimeIncStep = 100L;
    /** Dump only the stacks that were sampled more than once in a row. */
    public boolean onlyIncludeContinuesStack = false;
    /** Put the dump into the crash report's extra text instead of its byte data. */
    public boolean saveTraceToExtra = false;
}
