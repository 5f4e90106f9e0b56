package com.tencent.vectorlayout.scriptplugin;

import com.tencent.vectorlayout.scripting.ScriptValue;

/**
 * INetworkManager api 定义
 */
public interface INetworkManager {

    /**
     * 发起网络请求
     * @param options 请求参数
     * @return 请求 id
     */
    int request(ScriptValue options);

    /**
     * 取消一个网络请求
     * @param id 请求 id
     */
    void cancel(int id);
}
