package com.tencent.qqlive.modules.vb.loginservice;

/**
 * VB KV变化监听
 */
public interface IVBLoginKVListener {
    /**
     * 当值更新了
     */
    void onValueUpdateSuccess(String key, Object value);

    /**
     * 当值更新失败了
     */
    void onValueUpdateFailure(String requestKey);
}
