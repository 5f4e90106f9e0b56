/*
 * Pluggable sink for the warnings this executor package writes via LogUtil.
 */
package com.tencent.qqlive.modules.vb.threadservice.executor;

public interface Logger {
    void warn(String tag, String message);
}
