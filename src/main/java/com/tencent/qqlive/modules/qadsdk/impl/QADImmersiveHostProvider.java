package com.tencent.qqlive.modules.qadsdk.impl;

import com.tencent.qqlive.modules.qadsdk.export.IQADImmersiveHostService;
import com.tencent.qqlive.modules.qadsdk.export.IQADPraiseHostService;

/**
 * Host层Feed流广告对外的Service Provider
 */
public abstract class QADImmersiveHostProvider extends QADBaseHostProvider {

    /**
     * 获取沉浸式的HostService
     *
     * @return S extends IQADImmersiveHostService
     */
    public abstract <S extends IQADImmersiveHostService> S getImmersiveHostService();

    /**
     * 获取赞评的HostService
     *
     * @return S extends IQADPraiseHostService
     */
    public abstract <S extends IQADPraiseHostService> S getHostPraiseService();

}
