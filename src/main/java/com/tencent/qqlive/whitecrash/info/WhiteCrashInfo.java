package com.tencent.qqlive.whitecrash.info;

import java.util.List;

/**
 * One white-list rule: the crash it matches and how it is handled.
 */
public class WhiteCrashInfo {
    public String crashName;
    public String crashMessage;
    public List<String> stackTraceInfoList;
    public DeviceInfo deviceInfo;
    public StatusInfo statusInfo;

    @Override
    public String toString() {
        return "WhiteCrashInfo{crashName=" + crashName + ", crashMessage=" + crashMessage
                + ", stackTraceInfoList=" + stackTraceInfoList + ", deviceInfo=" + deviceInfo
                + ", statusInfo=" + statusInfo + "}";
    }
}
