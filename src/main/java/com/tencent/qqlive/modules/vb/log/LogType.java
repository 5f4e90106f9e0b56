package com.tencent.qqlive.modules.vb.log;

/**
 * Whether a log line comes from a base module or from business code.
 */
public enum LogType {
    Base,
    Business
}
