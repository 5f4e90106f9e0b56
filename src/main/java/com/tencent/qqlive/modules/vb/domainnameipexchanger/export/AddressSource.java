/*
 * Int constants 0 to 4 naming where an address came from; SOURCE retention means the IntDef only
 * guides lint checks and adds no runtime type.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.export;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * IP地址来源
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({AddressSource.SOURCE_DOMAIN, AddressSource.SOURCE_NAC, AddressSource.SOURCE_HTTPDNS,
        AddressSource.SOURCE_CONFIG_BGP, AddressSource.SOURCE_NAC_REQUEST_BGP})
public @interface AddressSource {
    int SOURCE_DOMAIN = 0;

    int SOURCE_NAC = 1;

    int SOURCE_HTTPDNS = 2;

    /**
     * 通过配置拿到的 BGP ip
     */
    int SOURCE_CONFIG_BGP = 3;

    int SOURCE_NAC_REQUEST_BGP = 4;
}
