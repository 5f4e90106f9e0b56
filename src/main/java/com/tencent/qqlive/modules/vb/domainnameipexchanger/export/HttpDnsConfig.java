/*
 * Bundles the HttpDns channel with the authorization ID and key or token. All three values are
 * fixed by the constructor and have no setters, so changing the channel or credentials means
 * building a new instance.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.export;

/**
 * HttpDns配置信息
 */
public class HttpDnsConfig {

    /**
     * 通道，见 {@link HttpDnsChannel}
     */
    private int mChannel;


    /**
     * httpDNS token对应的授权ID
     */
    private String mAuthorizationId;

    /**
     * 密钥或者token
     */
    private String mPrivateKeyOrToken;

    public HttpDnsConfig(int channel, String authorizationId,
            String privateKeyOrToken) {
        mChannel = channel;
        mAuthorizationId = authorizationId;
        mPrivateKeyOrToken = privateKeyOrToken;
    }

    public String getAuthorizationId() {
        return mAuthorizationId;
    }

    public int getChannel() {
        return mChannel;
    }

    public String getPrivateKeyOrToken() {
        return mPrivateKeyOrToken;
    }
}
