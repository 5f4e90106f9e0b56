/*
 * Trace tag constants for the download implementation. Each tag is "DownloadImpl_" plus a suffix,
 * so OBSERVER resolves to "DownloadImpl_Observer".
 */
package com.tencent.submarine.basic.downloadimpl.trace;

public final class DownloadTraceEvent {

    private static final String DOWNLOAD_PREFIX = "DownloadImpl_";

    /**
     * 下载API
     */
    public static final String API = DOWNLOAD_PREFIX + "Api";

    /**
     * 初始化
     */
    public static final String INIT = DOWNLOAD_PREFIX + "Init";

    public static final String OBSERVER = DOWNLOAD_PREFIX + "Observer";

    public static final String TASK_SYSTEM = DOWNLOAD_PREFIX + "Task_System";

    public static final String TASK_HTTP = DOWNLOAD_PREFIX + "Task_Http";

    public static final String TASK_P2P = DOWNLOAD_PREFIX + "Task_P2P";

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private DownloadTraceEvent() {

    }
}
