/*
 * Carries resolved IPv4 and IPv6 address strings, and either list can be replaced after
 * construction.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.export;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 请求到的多ip地址列表
 */
public class AddressList {

    private List<String> mIPv4List;

    private List<String> mIPv6List;

    /**
     * Stores the passed lists themselves, so later changes the caller makes to them show through
     * the getters; null is stored as given.
     */
    public AddressList(List<String> ipv4List, List<String> ipv6List) {
        mIPv4List = ipv4List;
        mIPv6List = ipv6List;
    }

    /**
     * 获取IPv4地址列表
     *
     * @return 返回IP地址列表
     */
    @NonNull
    public List<String> getIPv4List() {
        return mIPv4List;
    }

    /**
     * 获取IPv6地址列表
     *
     * @return 返回IP地址列表
     */
    @NonNull
    public List<String> getIPv6List() {
        return mIPv6List;
    }

    /**
     * 设置 ipv4 地址列表
     */
    public void setIPv4List(List<String> ipv4List) {
        mIPv4List = ipv4List;
    }

    /**
     * 设置 ipv6 地址列表
     */
    public void setIPv6List(List<String> ipv6List) {
        mIPv6List = ipv6List;
    }

    @Override
    public String toString() {
        // Prints both lists through their own toString, for example AddressList{mIPv4List=[a],
        // mIPv6List=[]}.
        return "AddressList{" + "mIPv4List=" + mIPv4List + ", mIPv6List=" + mIPv6List + '}';
    }
}
