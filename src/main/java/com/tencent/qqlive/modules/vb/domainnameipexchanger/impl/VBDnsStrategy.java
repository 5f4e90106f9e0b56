/*
 * OkHttp Dns that resolves IP literals locally, maps the NAC scheduling host to a stored address,
 * and hands every other name to the system resolver.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import android.text.TextUtils;

import com.tencent.qqlive.utils.IPAddressUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

import okhttp3.Dns;

class VBDnsStrategy implements Dns {

    private static final String TAG = "VBIPExchanger_VBDnsStrategy";

    private VBNacIPCache.NacIPAddressInfo mNacIPAddressInfo;


    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        VBExchangerLog.i(TAG, "lookup hostname:" + hostname + " mNacIPAddressInfo:" + mNacIPAddressInfo);

        //如果是ip,直接自己转换， 不再走dns
        if (!TextUtils.isEmpty(hostname) &&
                (IPAddressUtil.isIPv4LiteralAddress(hostname) || IPAddressUtil.isIPv6LiteralAddress(hostname))){
            // For an IP literal, getByName parses the text without a DNS query.
            return Collections.singletonList(InetAddress.getByName(hostname));
        }

        //如果是NAC调度域名，从NAC接口拿，如果没拿到，再从系统兜底
        if ("nac-gateway.example".equals(hostname) && mNacIPAddressInfo != null) {
            String nacIP = mNacIPAddressInfo.mAddress;
            VBExchangerLog.i(TAG, "lookup nac ip:" + nacIP);
            if (!TextUtils.isEmpty(nacIP)) {
                return Collections.singletonList(InetAddress.getByName(nacIP));
            }
        }
        return Dns.SYSTEM.lookup(hostname);
    }

    public void setNacIPAddressInfo(VBNacIPCache.NacIPAddressInfo nacIPAddressInfo) {
        // Replaces the address used for later lookups; null turns the NAC path off.
        this.mNacIPAddressInfo = nacIPAddressInfo;
    }
}
