/*
 * Holds the trace category strings given to the tracer, each built by appending a layer name to
 * one shared prefix.
 */
package com.tencent.submarine.basic.download.v2.dl.trace;

/**
 * tracer中统一的业务类型前缀
 */
public class DownloadTrace {
    /**
     * Changing this prefix renames all four categories below, since each is this prefix plus a
     * suffix.
     */
    public static final String DOWNLOAD_TRACE_PREFIX = "Download_";
    /**
     * 下载服务的api层
     */
    public static final String DOWNLOAD_API = DOWNLOAD_TRACE_PREFIX + "Api";
    /**
     * 下载任务的下载服务
     */
    public static final String TASK = DOWNLOAD_TRACE_PREFIX + "Task";
    /**
     * 下载任务调度服务
     */
    public static final String DISPATCHER = DOWNLOAD_TRACE_PREFIX + "Dispatcher";
    /**
     * 批量下载服务
     */
    public static final String BATCH = DOWNLOAD_TRACE_PREFIX + "Batch";
}
