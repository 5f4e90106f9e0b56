package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
 * @desc: VBNXNetworkTab 使用接口，网络tab由接入网络tab的业务实现
 */
public interface IVBTransportTab {
    /**
     * 获取Tab配置字符串
     */
    String getConfigString(String type, String defaultValue);

    /**
     * 获取Tab配置并转换为int值
     */
    int getConfigInt(String type, int defaultValue);

    /**
     * 获取Tab配置并转换为boolean值
     */
    boolean getConfigBool(String type, boolean defaultValue);


}
