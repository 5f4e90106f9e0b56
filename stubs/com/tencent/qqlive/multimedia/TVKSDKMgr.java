// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.multimedia;

public class TVKSDKMgr {
    public interface OnLogReportListener {
    }

    public interface OnLogListener {
    }

    public interface NetworkUtilsListener {
    }
}
