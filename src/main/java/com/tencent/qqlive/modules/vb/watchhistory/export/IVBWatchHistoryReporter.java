package com.tencent.qqlive.modules.vb.watchhistory.export;

/**
 * 观看记录上报监听接口，通过此接口回调可监听刷新云端观看记录、本地观看记录，以实现上报
 */
public interface IVBWatchHistoryReporter {

    /**
     * 上报事件
     *
     * @param event 事件名，见 {@link #EVENT_LOCAL_ADD} 等
     * @param param 上报参数
     */
    void report(String event, String param);

    /**
     * 本地新增观看记录事件
     */
    String EVENT_LOCAL_ADD = "local_add";

    /**
     * 本地移除记录事件
     */
    String EVENT_LOCAL_REMOVE = "local_remove";

    /**
     * 云端拉取事件
     */
    String EVENT_CLOUD_FETCH = "cloud_fetch";

    /**
     * 云端新增数据事件
     */
    String EVENT_CLOUD_ADD = "cloud_add";

    /**
     * 云端移除数据事件
     */
    String EVENT_CLOUD_REMOVE = "cloud_remove";
}
