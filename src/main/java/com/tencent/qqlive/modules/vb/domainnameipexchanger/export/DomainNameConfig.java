/*
 * Describes one domain and whether NAC and HttpDns lookups are enabled for it; all three values
 * are set once in the constructor and have no setters.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.export;

import androidx.annotation.NonNull;

/**
 * 域名配置信息
 */
public class DomainNameConfig {

    private String mDomain;

    private boolean mIsSupportHttpDns;

    private boolean mIsSupportNac;

    public DomainNameConfig(@NonNull String domain, boolean isSupportNac, boolean isSupportHttpDns) {
        mDomain = domain;
        mIsSupportNac = isSupportNac;
        mIsSupportHttpDns = isSupportHttpDns;
    }

    public String getDomain() {
        return mDomain;
    }

    public boolean isSupportHttpDns() {
        return mIsSupportHttpDns;
    }

    public boolean isSupportNac() {
        return mIsSupportNac;
    }
}
