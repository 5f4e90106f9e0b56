package com.tencent.qqlive.modules.vb.kv.store;

/**
 * Receives the library path that MMKV hands over when it asks for its native library.
 */
public interface StringCallback {
    /**
     * 获取传入的字符串
     *
     * @param result 字符串结果
     */
    void accept(String result);
}
