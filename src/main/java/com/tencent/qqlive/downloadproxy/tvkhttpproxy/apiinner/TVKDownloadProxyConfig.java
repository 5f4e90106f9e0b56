/*
 * Lazily created, process-wide singleton holding the use-service switch, which starts as true.
 * Only getInstance is synchronized; the flag's getter and setter are not.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner;

/**
 * DownloadProxy配置类
 *
 */
public class TVKDownloadProxyConfig {
    private static TVKDownloadProxyConfig mClientInfo;
    private boolean mIsUseService = true;

    private TVKDownloadProxyConfig() {

    }

    public synchronized static TVKDownloadProxyConfig getInstance() {
        if (mClientInfo == null) {
            mClientInfo = new TVKDownloadProxyConfig();
        }
        return mClientInfo;
    }

    public boolean getIsUseService() {
        return mIsUseService;
    }

    public void setUseService(boolean isUseService) {
        mIsUseService = isUseService;
    }


    public void setServerConfig(final String serverConfig) {
    }


}
