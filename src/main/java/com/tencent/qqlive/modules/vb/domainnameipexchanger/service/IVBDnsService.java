package com.tencent.qqlive.modules.vb.domainnameipexchanger.service;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IPAddressList;
import com.tencent.raft.raftannotation.RService;

/**
 * HttpDns相关的接口
 */
@RService(process = "ALL", scope = "Singleton")
public interface IVBDnsService {

    /**
     * 根据域名获取IP地址列表
     * @param host 域名
     * @param network 网络Id
     * @return IPAddressList
     */
    IPAddressList getAddressByHost(String host, int network);
}
