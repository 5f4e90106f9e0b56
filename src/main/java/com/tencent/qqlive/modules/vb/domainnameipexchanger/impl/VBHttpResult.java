/*
 * Pairs a request result code with the per-domain address map, which may be null as in the abandon
 * result.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IPAddressList;

import java.util.Map;

/**
 * Http返回结果
 */
class VBHttpResult<T extends IPAddressList> {

    /**
     * 请求结果码
     */
    private int mResultCode;
    /**
     * Keyed by domain name; null when no addresses were produced.
     */
    private Map<String, T> mResultIP;

    public VBHttpResult(int resultCode, Map<String, T> resultIP) {
        mResultCode = resultCode;
        mResultIP = resultIP;
    }

    public Map<String, T> getDomainName2IP() {
        return mResultIP;
    }

    public int getResultCode() {
        return mResultCode;
    }
}
