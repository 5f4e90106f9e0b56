/*
 * Bridges OkHttp's call events to a VBDnsStrategy. When a call starts DNS, any NAC address info
 * tagged on its request is handed to the strategy before the lookup runs.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import okhttp3.Call;
import okhttp3.EventListener;

class VBEventListener extends EventListener {
    private VBDnsStrategy mVBDnsStrategy;

    public VBEventListener(VBDnsStrategy vbDnsStrategy) {
        this.mVBDnsStrategy = vbDnsStrategy;
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        // A request built without this tag yields null, and the strategy is left unchanged.
        VBNacIPCache.NacIPAddressInfo ipAddressInfo = call.request().tag(VBNacIPCache.NacIPAddressInfo.class);
        if (ipAddressInfo != null) {
            mVBDnsStrategy.setNacIPAddressInfo(ipAddressInfo);
        }
    }
}
