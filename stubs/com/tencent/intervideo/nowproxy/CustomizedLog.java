package com.tencent.intervideo.nowproxy;

/** Plain stand-in for the NOW live SDK's log hook (the SDK is not in the tree). */
public interface CustomizedLog {

    void onLog(int logLevel, String tag, String message);

    void onUploadLogs();

    void onFlushLogs();
}
