/*
 * Reads the module's tunable settings for IP expiry, retry count, retry delay and the
 * NAC-over-HttpDns switch from a replaceable IVBTabConfig. Each numeric value is bounded before it
 * is returned. Until setTabConfig installs an implementation, the built-in one returns whatever
 * default it is given, so each getter yields its default. Every getter logs the value it returns.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import org.json.JSONObject;

public class VBTabConfig {
    private static final String TAG = "VBIPExchanger_VBTabConfig";

    public static final String KEY_RETRY_TIMES = "domain_ip_exchange_request_retry_times"; //【NAC/HttpDns】域名IP NAC请求重试次数
    public static final String KEY_RETRY_DELAY_TIME = "domain_ip_exchange_request_retry_delay_time"; //【NAC/HttpDns】域名IP NAC请求重试延时时间
    public static final String KEY_ENABLE_NAC_USE_HTTPDNS = "domain_ip_exchange_enable_nac_hdns"; //【NAC】是否启用Nac使用Httpdns
    public static final String KEY_IP_EXPIRED_TIME = "ip_expired_time";

    private static final int IP_EXPIRED_DEFAULT_TIME = 10 * 60 * 1000; //IP过期时间默认10分钟
    private static final int IP_EXPIRED_MIN_TIME = 5 * 60 * 1000;      //IP过期时间最短
    private static final int DEFAULT_RETRY_TIMES = 2;
    private static final int MAX_RETRY_TIMES = 3;
    private static final int DEFAULT_RETRY_DELAY = 1000;               //默认1s后重试
    private static final int MIN_RETRY_DELAY = 1;                      //最小延时时间
    private static final int MAX_RETRY_DELAY = 5000;                   //最大延迟时间

    /**
     * This default implementation returns each default unchanged, and it is replaced only by a
     * non-null argument to setTabConfig.
     */
    private static IVBTabConfig sTabConfig = new IVBTabConfig() {
        @Override
        public int getConfigInt(String strGroupKey, int defaultValue) {
            return defaultValue;
        }

        @Override
        public String getConfigString(String strGroupKey, String defaultValue) {
            return defaultValue;
        }

        @Override
        public JSONObject getConfigJSONObject(String path, JSONObject defaultValue) {
            return defaultValue;
        }

        @Override
        public boolean getConfigBool(String strGroupKey, boolean defaultValue) {
            return defaultValue;
        }
    };

    /**
     * 用于业务设置 TabConfig 实例
     * @param tabConfig TabConfig 实例
     */
    public static void setTabConfig(IVBTabConfig tabConfig) {
        VBExchangerLog.i(TAG, "setTabConfig:" + tabConfig);
        // Null is ignored, so the held config can never become null.
        if (tabConfig == null) {
            return;
        }
        sTabConfig = tabConfig;
    }


    /**
     * 仅供内部模块使用，业务勿用
     * @return TabConfig
     */
    public static IVBTabConfig getTabConfigImpl() {
        return sTabConfig;
    }

    /**
     * IP过期时间配置
     *
     * @return 毫秒
     */
    public static int getIPExpiredTime() {
        int ipExpiredTime = sTabConfig.getConfigInt(KEY_IP_EXPIRED_TIME, IP_EXPIRED_DEFAULT_TIME);
        // Only a floor applies: a configured 60000 ms becomes 300000 ms, while values above five
        // minutes pass unchanged.
        if (ipExpiredTime < IP_EXPIRED_MIN_TIME) {
            ipExpiredTime = IP_EXPIRED_MIN_TIME;
        }
        VBExchangerLog.i(TAG, "getIPExpiredTime:" + ipExpiredTime);
        return ipExpiredTime;
    }

    /**
     * NAC/HDns 重试次数的配置，超出范围时使用默认值
     *
     * @return 重试次数
     */
    public static int getRetryTimes() {
        int retryTimes = sTabConfig.getConfigInt(KEY_RETRY_TIMES, DEFAULT_RETRY_TIMES);
        // Values outside 0..3 fall back to the default instead of being clamped: 5 or -1 becomes
        // 2, while 0 stays 0.
        if (retryTimes < 0 || retryTimes > MAX_RETRY_TIMES) {
            retryTimes = DEFAULT_RETRY_TIMES;
        }
        VBExchangerLog.i(TAG, "getRetryTimes:" + retryTimes);
        return retryTimes;
    }

    /**
     * 域名转换失败重试延时时间
     *
     * @return 时间
     */
    public static int getRetryDelay() {
        int retryDelayTime = sTabConfig.getConfigInt(KEY_RETRY_DELAY_TIME, DEFAULT_RETRY_DELAY);
        // The delay is clamped into 1..5000 ms: 0 or a negative value becomes 1, 8000 becomes
        // 5000, and 1000 passes through.
        if (retryDelayTime <= 0) {
            retryDelayTime = MIN_RETRY_DELAY;
        }
        if (retryDelayTime > MAX_RETRY_DELAY){
            retryDelayTime = MAX_RETRY_DELAY;
        }
        VBExchangerLog.i(TAG, "getRetryDelay:" + retryDelayTime);
        return retryDelayTime;
    }

    /**
     * 是否启用Nac使用Httpdns，默认是 false
     *
     * @return 开关值
     */
    public static boolean enableNacUseHDns() {
        boolean enable = sTabConfig.getConfigBool(KEY_ENABLE_NAC_USE_HTTPDNS, false);
        VBExchangerLog.i(TAG, "enableNacUseHDns:" + enable);
        return enable;
    }
}
