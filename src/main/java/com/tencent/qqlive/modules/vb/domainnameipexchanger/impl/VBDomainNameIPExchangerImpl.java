/*
 * Public entry point for domain-to-IP exchange, created once through a holder class. Its
 * constructor builds the merged VBDomainNameIPExchangerCache and also gets the VBNacIPCache
 * instance so that cache exists early. Add, exchange, failure reports, refresh and listener
 * registration all go straight to the merged cache. As a net-state listener it acts only on
 * network switches: the NAC IP cache is told first, then the merged cache. Its two SIM callbacks
 * have empty bodies.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IPAddressInfo;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.service.IVBDomainNameIPExchanger;
import com.tencent.qqlive.modules.vb.netstate.export.IVBNetStateListener;

/**
 * 域名IP交换对外接口管理
 **/
public class VBDomainNameIPExchangerImpl implements IVBNetStateListener {

    private static final String TAG = "VBIPExchanger_Exchanger";

    public static VBDomainNameIPExchangerImpl getInstance() {
        return SingleInstance.sInstance;
    }

    public void addDomain(String domain) {
        mCache.addDomain(domain);
    }

    public boolean connectedFailedWithIPAddress(String ipAddress, String correspondingDomain, long versionStamp) {
        return mCache.connectedFailedWithIPAddress(ipAddress, correspondingDomain, versionStamp);
    }

    public IPAddressInfo exchange(String domain) {
        return mCache.exchange(domain);
    }

    @Override
    public void onNetStateChange(int currNetState, boolean isStateValidated, boolean isNetSwitch) {
        VBExchangerLog.i(TAG, "onNetStateChange currNetState:" + currNetState + " validated:" + isStateValidated + " isNetSwitch:" + isNetSwitch);
        // Changes that are not a switch, such as validation updates, are ignored.
        if (!isNetSwitch) {
            return;
        }
        VBNacIPCache.getInstance().onNetStateChange();
        mCache.onNetStateChange();
    }

    @Override
    public void onActiveSimChanged() {
    }

    @Override
    public void onActiveSimStateChanged(int simState) {
    }

    public void refreshExchanger() {
        mCache.refreshExchanger();
    }

    public void registerListener(IVBDomainNameIPExchanger.ExchangerChangeListener listener) {
        mCache.registerListener(listener);
    }

    /**
     * The instance is built when this holder class is first initialized, which the JVM does once,
     * on the first getInstance call.
     */
    public static final class SingleInstance {
        private static final VBDomainNameIPExchangerImpl sInstance = new VBDomainNameIPExchangerImpl();

        private SingleInstance() {
        }
    }

    private VBDomainNameIPExchangerCache mCache;

    private VBDomainNameIPExchangerImpl() {
        mCache = new VBDomainNameIPExchangerCache();
        // 提前初始化Nac IP缓存
        VBNacIPCache.getInstance();
    }
}
