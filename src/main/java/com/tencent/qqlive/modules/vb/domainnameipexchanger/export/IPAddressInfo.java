/*
 * Result holder pairing one IPv4 and one IPv6 AddressInfo with per-family counts from HttpDns and
 * NAC and a version stamp. Library code fills it through setters that RestrictTo limits to the
 * library scope, and callers read it through the getters. Each AddressInfo carries its own source,
 * so its getAddressSource tells whether it holds an IP or a domain.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.export;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

public class IPAddressInfo {

    private AddressInfo mIPv4;

    private AddressInfo mIPv6;

    /**
     * The four counts and the version stamp stay zero until their setters are called.
     */
    private int mHttpDnsIPv4Count;

    private int mHttpDnsIPv6Count;

    private int mNacIPv4Count;

    private int mNacIPv6Count;

    private long mVersionStamp;

    public int getHttpDnsIPv4Count() {
        return mHttpDnsIPv4Count;
    }

    public int getHttpDnsIPv6Count() {
        return mHttpDnsIPv6Count;
    }

    /**
     * Returns the stored object itself, so calling setIsStandBy on it also changes this result.
     */
    @NonNull
    public AddressInfo getIPv4OrDomainInfo() {
        return mIPv4;
    }

    @NonNull
    public AddressInfo getIPv6OrDomainInfo() {
        return mIPv6;
    }

    public int getNacIPv4Count() {
        return mNacIPv4Count;
    }

    public int getNacIPv6Count() {
        return mNacIPv6Count;
    }

    public long getVersionStamp() {
        return mVersionStamp;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setHttpDnsIPv4Count(int httpDnsIPv4Count) {
        mHttpDnsIPv4Count = httpDnsIPv4Count;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setHttpDnsIPv6Count(int httpDnsIPv6Count) {
        mHttpDnsIPv6Count = httpDnsIPv6Count;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setIPv4OrDomainAddress(AddressInfo IPv4) {
        mIPv4 = IPv4;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setIPv6OrDomainAddress(AddressInfo IPv6) {
        mIPv6 = IPv6;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setNacIPv4Count(int nacIPv4Count) {
        mNacIPv4Count = nacIPv4Count;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setNacIPv6Count(int nacIPv6Count) {
        mNacIPv6Count = nacIPv6Count;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setVersionStamp(long versionStamp) {
        mVersionStamp = versionStamp;
    }
}
