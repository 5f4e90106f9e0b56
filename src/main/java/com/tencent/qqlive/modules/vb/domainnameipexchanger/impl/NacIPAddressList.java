/*
 * An IPAddressList that also carries two BGP address lists, one for IPv4 and one for IPv6, passed
 * in at construction and exposed by getters.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.AddressInfo;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IPAddressList;

import java.util.List;

public class NacIPAddressList extends IPAddressList {
    private List<AddressInfo> mBGPIPv4;
    private List<AddressInfo> mBgpIPv6;

    public NacIPAddressList(@NonNull List<AddressInfo> v4,
                            @NonNull List<AddressInfo> v6,
                            @NonNull List<AddressInfo> bgpV4,
                            @NonNull List<AddressInfo> bgpV6,
                            long expiredOffsetTime,
                            String extra) {
        super(v4, v6, expiredOffsetTime, extra);
        // The lists are stored as given, not copied, and the NonNull annotations are not checked
        // here, so the getters return the caller's own lists.
        this.mBGPIPv4 = bgpV4;
        this.mBgpIPv6 = bgpV6;
    }

    public List<AddressInfo> getBgpIPv4() {
        return mBGPIPv4;
    }

    public List<AddressInfo> getBgpIPv6() {
        return mBgpIPv6;
    }
}
