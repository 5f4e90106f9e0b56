package com.tencent.rdelivery.dependency;

/**
 * Log output of the SDK; each implementation writes a message at a level, with or without a
 * throwable.
 */
public abstract class AbsLog {

    public enum Level {
        VERBOSE, DEBUG, INFO, WARN, ERROR
    }

    public abstract void log(String tag, Level logLevel, String msg);

    public abstract void log(String tag, Level logLevel, String msg, Throwable throwable);
}
