/*
 * Singleton facade for domain-to-IP exchange. The constructor triggers the module's guarded init,
 * so the inner init has run with a config before any call is forwarded. Every other method passes
 * its arguments on unchanged: five go to the VBDomainNameIPExchangerImpl instance and the nac
 * lookup goes to VBNacExchanger.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.service;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IPAddressInfo;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IPAddressList;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.impl.VBDomainNameIPExchangerImpl;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.impl.VBNacExchanger;
import com.tencent.raft.raftannotation.RServiceImpl;

/**
 * 域名到IP地址转化相关的接口的实现类
 */
@RServiceImpl(bindInterface = IVBDomainNameIPExchanger.class)
public class VBDomainNameIPExchanger implements IVBDomainNameIPExchanger {

    public VBDomainNameIPExchanger() {
        // 确保初始化
        VBDomainNameIPExchangerServiceInitTask.ensureInit();
    }

    /**
     * Returns whatever the impl returns, and the interface marks that result as nullable.
     */
    @Override
    public IPAddressInfo exchange(String domain) {
        return VBDomainNameIPExchangerImpl.getInstance().exchange(domain);
    }

    @Override
    public void registerListener(ExchangerChangeListener listener) {
        VBDomainNameIPExchangerImpl.getInstance().registerListener(listener);
    }

    @Override
    public void addDomain(String domain) {
        VBDomainNameIPExchangerImpl.getInstance().addDomain(domain);
    }

    /**
     * The interface calls the first parameter domain; here it is named host but is passed on as
     * the same value.
     */
    @Override
    public boolean connectedFailedWithIPAddress(String host, String ipAddress, long timeMS) {
        return VBDomainNameIPExchangerImpl.getInstance().connectedFailedWithIPAddress(host, ipAddress, timeMS);
    }

    @Override
    public void refreshExchanger() {
        VBDomainNameIPExchangerImpl.getInstance().refreshExchanger();
    }

    /**
     * Unlike the other methods, this one skips the exchanger impl and returns the list from the
     * separate nac exchanger.
     */
    @Override
    public IPAddressList getNacAddressByHost(String host) {
        return VBNacExchanger.getInstance().exchange(host);
    }
}
