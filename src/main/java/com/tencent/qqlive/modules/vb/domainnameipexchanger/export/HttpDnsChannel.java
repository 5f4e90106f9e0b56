/*
 * Int constants 0, 1 and 2 selecting the HttpDns request channel, checked only at compile time
 * through IntDef with SOURCE retention.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.export;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Http DNS 请求通道
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {HttpDnsChannel.CHANNEL_HTTP_DES, HttpDnsChannel.CHANNEL_HTTP_AES,
        HttpDnsChannel.CHANNEL_HTTPS})
public @interface HttpDnsChannel {

    int CHANNEL_HTTP_DES = 0;

    int CHANNEL_HTTP_AES = 1;

    int CHANNEL_HTTPS = 2;

}
