/*
 * Snapshot of resolved IPv4 and IPv6 AddressInfo lists for one domain, with a timestamp readable
 * only within the library. Its fields are set only by the constructor, but the lists are stored as
 * passed, so anyone holding them sees later changes.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.export;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.List;

/**
 * IP地址列表，分别包含IPv4与IPv6地址，以及对应的域名
 */
public class IPAddressList {

    private List<AddressInfo> mIPv4List;

    private List<AddressInfo> mIPv6List;

    private long mTimeStamp;

    private String mCorrespondingDomain;

    public IPAddressList(@NonNull List<AddressInfo> IPv4List,
            @NonNull List<AddressInfo> IPv6List, long timeStamp,
            String correspondingDomain) {
        mIPv4List = IPv4List;
        mIPv6List = IPv6List;
        mTimeStamp = timeStamp;
        mCorrespondingDomain = correspondingDomain;
    }

    public String getCorrespondingDomain() {
        return mCorrespondingDomain;
    }

    /**
     * 获取IPv4地址列表
     */
    @NonNull
    public List<AddressInfo> getIPv4List() {
        return mIPv4List;
    }

    /**
     * 获取IPv6地址列表
     */
    @NonNull
    public List<AddressInfo> getIPv6List() {
        return mIPv6List;
    }

    /**
     * RestrictTo keeps this timestamp getter to the library's own code.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public long getTimeStamp() {
        return mTimeStamp;
    }
}
