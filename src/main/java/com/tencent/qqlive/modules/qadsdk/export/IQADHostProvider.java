package com.tencent.qqlive.modules.qadsdk.export;

/**
 * 动态获取业务层数据。
 */
public interface IQADHostProvider {
    /**
     * 获取服务。
     * @param name 服务名称
     * @return 服务接口
     * @param <P> 实现类
     */
    <P> P getService(String name);
}
