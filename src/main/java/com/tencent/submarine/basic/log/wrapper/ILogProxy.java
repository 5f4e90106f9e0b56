/*
 * Backend contract that QQLiveLog forwards to: one method per level, each returning an int, plus a
 * flush bounded by a timeout.
 */
package com.tencent.submarine.basic.log.wrapper;

public interface ILogProxy {
    int loge(String tag, String msg);

    int logd(String tag, String msg);

    int logi(String tag, String msg);

    int logw(String tag, String msg);

    void syncFlush(long timeOutMills);
}
