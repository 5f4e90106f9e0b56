/*
 * Builds the HTTPDNS query URL for a list of domain names and undoes the response cipher, both
 * driven by the channel in the shared HttpDnsConfig. The channel picks the path: 0 uses DES, 1
 * uses AES, and 2 uses the HTTPS token form. getUrl is the entry point: it picks scheme and host,
 * then appends the dn value from encryptDnParam, which joins the names via generateHttpDnsDnParam
 * before encrypting. decryptIPParam is applied to the response with the same key and channel. A
 * missing config makes each method log and return null.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.HttpDnsConfig;

import java.util.List;

/**
 * HTTPDNS请求参数对象
 */
class VBHttpDnsRequestParam {
    private static final String TAG = "VBIPExchanger_VBHttpDnsRequestParam";

    /**
     * Separator placed between domain names in the dn value, giving "a.com,b.com" for two names.
     */
    private static final String COMMA = ",";

    private static final String HTTP_SCHEMA = "http://";
    private static final String HTTPS_SCHEMA = "https://";
    /**
     * Default primary and backup hosts for the plain HTTP path, and below for HTTPS; used only
     * when the system property is not set.
     */
    private static final String HTTP_IP = "119.29.29.98";
    private static final String HTTP_RESERVED_IP = "119.28.28.98";
    private static final String HTTPS_IP = "119.29.29.99";
    private static final String HTTPS_RESERVED_IP = "119.28.28.99";
    /**
     * 系统属性: HttpDns服务器地址(host[:port]), 设置后替代上面的默认IP
     */
    private static final String SERVER_PROPERTY = "vb.httpdns.server";


    /**
     * Query pieces appended by getUrl in this order: dn first, then id and alg (or token), then
     * query and type.
     */
    private static final String HTTPDNS_DN_PARAM = "/d?dn=";
    private static final String HTTPDNS_AUTHORIZATIONID_PARAM = "&id=";
    private static final String HTTPDNS_ALG_PARAM = "&alg=";
    private static final String HTTPDNS_ALG_DES = "des";
    private static final String HTTPDNS_ALG_AES = "aes";
    private static final String HTTPDNS_TOKEN_PARAM = "&token=";
    private static final String HTTPDNS_QUERY_PARAM = "&query=1";
    private static final String HTTPDNS_TYPE_PARAM = "&type=addrs";


    /**
     * Taken once at construction from the init task's static config; if it is null then, every
     * public method here returns null for this instance's lifetime.
     */
    private HttpDnsConfig mHttpDnsConfig;

    public VBHttpDnsRequestParam() {
        mHttpDnsConfig = VBDomainNameIPExchangerInnerInitTask.sHttpDnsConfig;
    }

    /**
     * 根据collection生成httpdns dn参数,并对此进行加密
     *
     * @param domainNames 域名集合
     * @return 加密内容
     */
    private String encryptDnParam(List<String> domainNames) {
         if (mHttpDnsConfig == null) {
             VBExchangerLog.e(TAG, "encrypt dn param fail, httpDnsConfig empty");
             return null;
         }
        // Null for a null or empty list, which is then reported as an empty dn.
        String dnContent = generateHttpDnsDnParam(domainNames);
        VBExchangerLog.i(TAG, "encrypt dn:" + dnContent);
        if (TextUtils.isEmpty(dnContent)) {
            VBExchangerLog.e(TAG, "encrypt dn param fail, dn empty");
            return null;
        }
        // 非DES/AES通道时不加密,直接使用原内容
        String des = dnContent;
        // The same key field serves as the DES or AES key; any other channel value, including 2,
        // sends the joined names unencrypted.
        if (mHttpDnsConfig.getChannel() == 0) {
            des = DesCipherUtils.encrypt(dnContent, mHttpDnsConfig.getPrivateKeyOrToken());
        } else if (mHttpDnsConfig.getChannel() == 1) {
            des = AesCipherUtils.encrypt(dnContent, mHttpDnsConfig.getPrivateKeyOrToken());
        }
        VBExchangerLog.i(TAG, "encrypt dn param:" + des);
        return des;
    }

    /**
     * 生成域名(Domain name)参数
     *
     * @param domainNames 域名集合
     * @return dn param
     */
    private String generateHttpDnsDnParam(List<String> domainNames) {
        if (domainNames == null || domainNames.isEmpty()) {
            VBExchangerLog.e(TAG, "generate httpdns dn param fail, domain list empty");
            return null;
        }
        StringBuilder builder = new StringBuilder();
        // The first name is appended without a comma so separators fall only between entries:
        // ["a.com", "b.com"] becomes "a.com,b.com", and a single name has no comma.
        builder.append(domainNames.get(0));
        for (int i = 1; i < domainNames.size(); i++) {
            builder.append(COMMA);
            builder.append(domainNames.get(i));
        }
        return builder.toString();
    }

    /**
     * 对返回的内容进行解密,解析IP List
     *
     * @param ipList ip list
     * @return 解密内容
     */
    public String decryptIPParam(String ipList) {
        if (mHttpDnsConfig == null) {
            VBExchangerLog.e(TAG, "decrypt dn param fail, httpDnsConfig empty");
            return null;
        }
        if (TextUtils.isEmpty(ipList)) {
            VBExchangerLog.e(TAG, "decrypt dn param fail, decrypt content empty");
            return null;
        }

        // 非DES/AES通道时不解密,直接返回原内容
        String des = ipList;
        // Mirrors the channel choice in encryptDnParam so a response is decrypted with the same
        // algorithm and key used for the request.
        if (mHttpDnsConfig.getChannel() == 0) {
            des = DesCipherUtils.decrypt(ipList, mHttpDnsConfig.getPrivateKeyOrToken());
        } else if (mHttpDnsConfig.getChannel() == 1) {
            des = AesCipherUtils.decrypt(ipList, mHttpDnsConfig.getPrivateKeyOrToken());
        }
        return des;
    }

    /**
     * 生成HttpDns的请求URL, 包含ip
     * http://119.29.29.98/d?dn=${DOMAIN-1}[,${DOMAIN-2}]&id=${AUTHORIZATION-ID}&alg=aes&query=1&type=addrs
     *
     * @param domainNames 域名集合
     * @return url
     */
    public String getUrl(boolean isBackup, List<String> domainNames) {
        if (mHttpDnsConfig == null) {
            VBExchangerLog.e(TAG, "get url fail, httpDnsConfig empty");
            return null;
        }
        if (domainNames == null || domainNames.isEmpty()) {
            VBExchangerLog.e(TAG, "get url fail, domain collection empty");
            return null;
        }
        VBExchangerLog.i(TAG, "getUrl isReserved:" + isBackup);
        StringBuilder urlBuilder = new StringBuilder();
        // 通道2为https token方式
        if (mHttpDnsConfig.getChannel() == 2) {
            urlBuilder.append(HTTPS_SCHEMA);
            // When the system property is set it replaces both the primary and the backup host, so
            // isBackup then has no effect.
            urlBuilder.append(System.getProperty(SERVER_PROPERTY, isBackup ? HTTPS_RESERVED_IP : HTTPS_IP));
            urlBuilder.append(HTTPDNS_DN_PARAM);
            // With channel 2, encryptDnParam skips encryption, so dn carries the plain
            // comma-joined names and the token goes in its own parameter.
            urlBuilder.append(encryptDnParam(domainNames));
            urlBuilder.append(HTTPDNS_TOKEN_PARAM);
            urlBuilder.append(mHttpDnsConfig.getPrivateKeyOrToken());
        } else {
            urlBuilder.append(HTTP_SCHEMA);
            urlBuilder.append(System.getProperty(SERVER_PROPERTY, isBackup ? HTTP_RESERVED_IP : HTTP_IP));
            urlBuilder.append(HTTPDNS_DN_PARAM);
            urlBuilder.append(encryptDnParam(domainNames));
            urlBuilder.append(HTTPDNS_AUTHORIZATIONID_PARAM);
            urlBuilder.append(mHttpDnsConfig.getAuthorizationId());
            urlBuilder.append(HTTPDNS_ALG_PARAM);
            // Channel 0 is labelled des; every other channel reaching this branch is labelled aes.
            urlBuilder.append(mHttpDnsConfig.getChannel() == 0 ? HTTPDNS_ALG_DES : HTTPDNS_ALG_AES);
        }
        urlBuilder.append(HTTPDNS_QUERY_PARAM);
        urlBuilder.append(HTTPDNS_TYPE_PARAM);
        String token = mHttpDnsConfig.getPrivateKeyOrToken();
        // The token is masked only in the logged copy; the returned URL still contains it.
        String logUrl = TextUtils.isEmpty(token) ? urlBuilder.toString() : urlBuilder.toString().replace(token, "***");
        VBExchangerLog.i(TAG, "get url:" + logUrl);
        return urlBuilder.toString();
    }
}
