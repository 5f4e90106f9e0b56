/*
 * No-op ILogProxy that QQLiveLog holds before init. Each level method ignores its arguments and
 * returns 0, and syncFlush returns immediately.
 */
package com.tencent.submarine.basic.log.wrapper;

public class EmptyLogger implements ILogProxy {
    @Override
    public int loge(String tag, String msg) {
        return 0;
    }

    @Override
    public int logd(String tag, String msg) {
        return 0;
    }

    @Override
    public int logi(String tag, String msg) {
        return 0;
    }

    @Override
    public int logw(String tag, String msg) {
        return 0;
    }

    @Override
    public void syncFlush(long timeOutMills) {

    }

}
