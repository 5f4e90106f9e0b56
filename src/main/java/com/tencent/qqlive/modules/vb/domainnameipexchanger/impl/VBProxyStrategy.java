/*
 * Builds the HTTP proxy for the OkHttp client from the system's default proxy host and port, but
 * only when the net-state service reports one of the network types treated as mobile. In every
 * other case it returns null, including a missing host, a port that is not positive, or a failure
 * while building the address.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.netstate.service.IVBNetStateService;
import com.tencent.raft.raftframework.RAFT;

import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * 代理相关
 */
class VBProxyStrategy {

    public VBProxyStrategy() {
    }

    public Proxy getProxy() {
        Proxy proxy = null;
        if (isMobileNetwork(RAFT.get(IVBNetStateService.class).getActiveNetTypeState().getNetType())) {
            String host = android.net.Proxy.getDefaultHost();
            int port = android.net.Proxy.getDefaultPort();
            try {
                if (!TextUtils.isEmpty(host) && port > 0) {
                    proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return proxy;
    }

    // 移动网络类型取值
    private boolean isMobileNetwork(int netType) {
        // Any value outside this set makes getProxy return null without reading the system proxy
        // settings.
        if (netType == 2 ||
                netType == 3 ||
                netType == 4 ||
                netType == 5 ||
                netType == 6 ||
                netType == -3) {
            return true;
        }
        return false;
    }
}
