package com.tencent.qqlive.modules.vb.kv.store;

/**
 * All KvLog output goes here, so it must be set before any store logs.
 */
public interface Logger {

    /**
     * 打印VBMMKV内部日志
     *
     * @param tag TAG
     * @param msg message
     */
    void log(String tag, String msg);
}
