package com.tencent.qqlive.modules.vb.domainnameipexchanger.service;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.AddressList;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IPAddressInfo;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IPAddressList;
import com.tencent.raft.raftannotation.RService;

import java.util.Map;

/**
 * 域名到IP地址转化相关的接口
 */
@RService(process = "ALL", scope = "Singleton")
public interface IVBDomainNameIPExchanger {

    /**
     * 将域名转换为IP地址信息
     *
     * @param domain 需要转换的域名
     * @return IPAddressInfo
     */
    @Nullable
    IPAddressInfo exchange(String domain);

    /**
     * Registered through registerListener; nothing in this interface removes a listener.
     */
    interface ExchangerChangeListener {
        /**
         * The map is keyed by domain; ipv6Ready is delivered with each update rather than fetched
         * separately.
         */
        void updateIPList(Map<String, AddressList> map, boolean ipv6Ready);
    }

    /**
     * 注册ip信息发生变化监听器
     *
     * @param listener 监听器
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    void registerListener(ExchangerChangeListener listener);

    /**
     * 手动新增一个域名
     *
     * @param domain 域名
     */
    void addDomain(String domain);


    /**
     * 连接某个IP出错，用于标识该IP可能有问题了，在程序连接出错，如RPC调用、流量下载等场景下可以使用
     *
     * @param domain    域名
     * @param ipAddress IP地址
     * @param timeMS    连接IP到放弃等待连接的时间
     * @return true，表示操作成功
     */
    boolean connectedFailedWithIPAddress(String domain, String ipAddress, long timeMS);

    /**
     * 刷新
     */
    void refreshExchanger();

    /**
     * Goes through VBNacExchanger, not the impl behind exchange, and returns a list instead of one
     * address.
     */
    IPAddressList getNacAddressByHost(String host);
}
