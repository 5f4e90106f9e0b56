package com.tencent.qqlive.modules.vb.domainnameipexchanger.export;

import androidx.annotation.NonNull;

/**
 * 地址信息类
 */
public class AddressInfo {

    private String mAddress;

    /**
     * Holds one of the AddressSource constants, for example SOURCE_HTTPDNS (2).
     */
    private int mAddressSource;

    /**
     * Http-DNS超时短时间内，其他线程尝试请求，或者尝试请求的机器其他请求，则要返回备选结果，如果备选结果也为空，则直接用域名请求给接入系统
     */
    public boolean mIsStandBy;

    /**
     * 构造函数
     *
     * @param address 地址信息
     * @param addressSource 地址来源
     */
    public AddressInfo(@NonNull String address, @AddressSource int addressSource) {
        // Neither argument is checked at runtime. The NonNull and AddressSource annotations are
        // only lint hints.
        mAddressSource = addressSource;
        mAddress = address;
    }

    /**
     * 获取地址
     *
     * @return 不会为null
     */
    @NonNull
    public String getAddress() {
        return mAddress;
    }

    /**
     * 获取地址来源
     *
     * @return 地址来源，见 {@link AddressSource}
     */
    @AddressSource
    public int getAddressSource() {
        return mAddressSource;
    }

    /**
     * 是否是备选结果，详细说明见 {@link #mIsStandBy}
     *
     * @return 是否是备选结果
     */
    public boolean isStandBy() {
        return mIsStandBy;
    }

    /**
     * 设置是否是备选结果，详情见 {@link #mIsStandBy}
     *
     * @param standBy 传入true是备选结果，false是正常结果
     */
    public void setIsStandBy(boolean standBy) {
        // The flag defaults to false. The field is public, so it can also be written directly.
        mIsStandBy = standBy;
    }
}
