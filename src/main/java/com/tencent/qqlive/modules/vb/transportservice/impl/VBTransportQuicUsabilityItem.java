/*
 * Holds the QUIC usability state for one host: the reachability flag, whether that result may be
 * reported, the probe option bits, a consecutive-failure counter with its allowed maximum, and an
 * attached prober. The first constructor sets both flags and leaves the prober null. The second
 * attaches a prober and leaves both flags at false. Only the reachability flag, the maximum and
 * the counter reference are volatile; the other fields carry no such visibility guarantee across
 * threads.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicInteger;

class VBTransportQuicUsabilityItem {

    private String mHost; // 域名

    private volatile boolean mIsQUICReachable; // 是否可用

    private boolean mIsValidQuicReachable; // 探测的结果是否有效可反馈

    private volatile int mAllowContinuousFailureMaxCount; // 允许连续访问失败最大次数

    private int mProbeOptions; // 何时开关探测

    /**
     * Starts at zero; setContinueFailCount can swap the object, so a reference got earlier from
     * getContinueFailCount keeps updating the old counter.
     */
    private volatile AtomicInteger mContinuousFailCount = new AtomicInteger(0); // 连续访问失败计数

    private VBTransportQuicReachabilityProber mReachabilityProber; // 可达性探测器

    public VBTransportQuicUsabilityItem(String host,
                                        boolean isQUICReachable,
                                        boolean isValidQuicReachable,
                                        int allowMaxContinuousFailureCount,
                                        int probeOptions) {
        mHost = host;
        mIsQUICReachable = isQUICReachable;
        mIsValidQuicReachable = isValidQuicReachable;
        mAllowContinuousFailureMaxCount = allowMaxContinuousFailureCount;
        mProbeOptions = probeOptions;
    }

    /**
     * Both reachability flags stay false here until the setters change them.
     */
    public VBTransportQuicUsabilityItem(String host,
                                        int allowMaxContinuousFailureCount,
                                        int probeOptions,
                                        VBTransportQuicReachabilityProber prober) {
        mHost = host;
        mAllowContinuousFailureMaxCount = allowMaxContinuousFailureCount;
        mProbeOptions = probeOptions;
        mReachabilityProber = prober;
    }

    /**
     * Every bit of option must be set: with options 3, checking 2 gives true; with options 1,
     * checking 3 gives false since 1 & 3 = 1. An option of 0 always gives true.
     */
    public boolean checkHasProbeOption(int option) {
        return (mProbeOptions & option) == option;
    }

    public String getHost() {
        return mHost;
    }

    public boolean isQUICReachable() {
        return mIsQUICReachable;
    }

    public boolean isValidQuicReachable() {
        return mIsValidQuicReachable;
    }

    public int getAllowContinuousFailureMaxCount() {
        return mAllowContinuousFailureMaxCount;
    }

    public AtomicInteger getContinueFailCount() {
        return mContinuousFailCount;
    }

    public VBTransportQuicReachabilityProber getReachabilityProber() {
        return mReachabilityProber;
    }

    /**
     * Returns this so it can be chained, e.g. straight after a constructor.
     */
    public VBTransportQuicUsabilityItem setContinueFailCount(AtomicInteger count) {
        mContinuousFailCount = count;
        return this;
    }

    public void setHost(String host) {
        this.mHost = host;
    }

    public void setIsQUICReachable(boolean isQUICReachable) {
        this.mIsQUICReachable = isQUICReachable;
    }

    public void setIsValidQuicReachable(boolean isValidQuicReachable) {
        this.mIsValidQuicReachable = isValidQuicReachable;
    }

    public void setReachabilityProber(VBTransportQuicReachabilityProber prober) {
        mReachabilityProber = prober;
    }

    /**
     * 获取实例对象信息
     *
     * @return 对象信息
     */
    @NonNull
    @Override
    public String toString() {
        // The failure counter, the allowed maximum and the prober are left out of this text.
        return "host:" + mHost + ",mIsQUICReachable:" + mIsQUICReachable + ",mIsValidQuicReachable:" + mIsValidQuicReachable + ",probeOptions:" + mProbeOptions;
    }
}
