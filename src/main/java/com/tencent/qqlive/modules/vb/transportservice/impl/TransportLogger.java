/*
 * Logging sink with info, error and debug levels; error also carries the throwable.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
 * 网络自定义Logger
 */
public interface TransportLogger {

    void info(String tag, String msg);

    void error(String tag, String msg, Throwable throwable);

    void debug(String tag, String msg);

}
