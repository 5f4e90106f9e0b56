package com.tencent.qqlive.modules.vb.domainnameipexchanger.export;

import java.util.Map;

/**
 * 请求结果上报回调
 */
public interface IRequestResultReport {

    /**
     * 可以添加必要的信息用于上报质量
     *
     * @param reports 上报的内容
     */
    void reportQualityEvent(Map<String, String> reports);

}
