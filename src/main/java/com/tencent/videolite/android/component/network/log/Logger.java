/*
 * Contract for debug logging with a tag, message and throwable.
 */
package com.tencent.videolite.android.component.network.log;

public interface Logger {
    void debug(String tag, String msg, Throwable e);
}
