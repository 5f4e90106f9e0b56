package com.tencent.qqlive.modules.qadsdk.impl;

import com.tencent.qqlive.modules.qadsdk.export.IQADFocusHostService;

/**
 * Host层Feed流广告对外的Service Provider
 */
public abstract class QADFocusHostProvider extends QADBaseHostProvider {

    /**
     * 获取FocusHostService
     *
     * @return S extends IQADFocusHostService
     */
    public abstract <S extends IQADFocusHostService> S getFocusHostService();

}
