/*
 * Merges IP lists from the NAC and HttpDns exchangers into one IPAddressListManager per domain. It
 * keeps a domain-to-AddressList snapshot that is pushed to a single registered
 * ExchangerChangeListener. The constructor registers itself as cache listener with both exchangers
 * and creates managers for the domains configured in the init task; addDomain adds more later.
 * Updates from either exchanger are applied only to domains that already have a manager. Lookups
 * and failure reports go to that manager. On a network switch, every manager is reset, and the
 * snapshot may be cleared depending on the carrier type. Both exchangers are then told of the
 * switch.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.AddressList;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IPAddressInfo;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IPAddressList;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.service.IVBDomainNameIPExchanger;
import com.tencent.qqlive.modules.vb.netstate.service.IVBNetStateService;
import com.tencent.qqlive.utils.IPAddressUtil;
import com.tencent.raft.raftframework.RAFT;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * VBDomainNameIPExchangerImpl cache、event处理
 **/
class VBDomainNameIPExchangerCache implements VBHttpDnsExchanger.CacheListener, VBNacExchanger.CacheListener {

    private static final String TAG = "VBIPExchanger_MergeCache";
    private IVBNetStateService mNetStateService;
    /**
     * Snapshot sent to the listener; it is filled from manager results on each exchanger update
     * and cleared in onNetStateChange when isResetCache returns true.
     */
    private Map<String, AddressList> mDomainNameIPCache;//IP list map
    /**
     * Only domains with an entry here can be exchanged, updated or reported; no shown code removes
     * entries.
     */
    private Map<String, IPAddressListManager> mDomainNameIPManager;//IP全列表及IP生效逻辑判断
    private VBNacExchanger mVBNacExchanger;
    private IVBDomainNameIPExchanger.ExchangerChangeListener mExchangerChangeListener;
    /**
     * Last recorded carrier type; isResetCache changes it only when the old and new types are both
     * outside 0 and 1 and differ.
     */
    private AtomicInteger mOperator;
    private VBHttpDnsExchanger mVBHttpDnsExchanger;
    /**
     * Starts true; compareAndSet(true, false) lets exactly the first listener notification from
     * either update path pass true, and every later one passes false.
     */
    private final AtomicBoolean mDualRace;

    public VBDomainNameIPExchangerCache() {
        mNetStateService = RAFT.get(IVBNetStateService.class);
        mOperator = new AtomicInteger(mNetStateService.getActiveMobileNetOperatorType());
        mVBNacExchanger = VBNacExchanger.getInstance();
        mVBHttpDnsExchanger = VBHttpDnsExchanger.getInstance();
        mVBNacExchanger.setExchangerCacheListener(this);
        mVBHttpDnsExchanger.registerListener(this);

        mDomainNameIPCache = new ConcurrentHashMap<>();
        mDomainNameIPManager = new ConcurrentHashMap<>();

        mDualRace = new AtomicBoolean(true);
        // Runs after both maps exist, because initNacAndHttpDnsDomain writes into
        // mDomainNameIPManager.
        init();
    }

    private void init(){
        initNacAndHttpDnsDomain(VBDomainNameIPExchangerInnerInitTask.sNacDomains);
        initNacAndHttpDnsDomain(VBDomainNameIPExchangerInnerInitTask.sHttpDnsDomains);
    }

    /**
     * 初始化配置好的域名的IPManager
     * @param domains 域名
     **/
    private void initNacAndHttpDnsDomain(List<String> domains){
        // Null or empty lists are skipped.
        if (domains == null || domains.isEmpty()) {
            return;
        }
        // A domain already present, for example one listed as both NAC and HttpDns, keeps its
        // first manager.
        for (String domain :domains){
            IPAddressListManager addressListManager = mDomainNameIPManager.get(domain);
            if (addressListManager != null){
                continue;
            }
            addressListManager = new IPAddressListManager(domain);
            mDomainNameIPManager.put(domain, addressListManager);
        }
    }

    public void refreshExchanger(){
        mVBNacExchanger.refreshExchanger();
        mVBHttpDnsExchanger.refreshExchanger();
    }

    public void registerListener(IVBDomainNameIPExchanger.ExchangerChangeListener changeListener){
        mExchangerChangeListener = changeListener;
    }

    /**
     * 网络切换时Cache处理调用
     **/
    public void onNetStateChange(){
        VBOkHttpClient.getInstance().resetHttpClient();
        for (IPAddressListManager addressListManager : mDomainNameIPManager.values()){
            // Every manager is reset even when the snapshot is kept.
            addressListManager.reset();
        }
        boolean set = isResetCache();
        if (set) {
            mDomainNameIPCache.clear();
        }
        if (mExchangerChangeListener != null && set) {
            // On a reset the listener receives a null map and false, and only if one is
            // registered.
            mExchangerChangeListener.updateIPList(null, false);
        }
        mVBNacExchanger.onNetStateChange();
        mVBHttpDnsExchanger.onNetStateChange();
    }

    /**
     * 是否网络切换清除缓存
     **/
    private boolean isResetCache() {
        // Type 0 or 1, current or previous, always clears and leaves mOperator unchanged. E.g.
        // previous 2, current 1 gives true and mOperator stays 2; if it then switches back to 2,
        // the result is false. Previous 2 and current 3 stores 3 and returns true.
        int currentOperator = mNetStateService.getActiveMobileNetOperatorType();
        // 运营商类型为0或1时总是清除缓存
        if (currentOperator == 1
                || currentOperator == 0) {
            VBExchangerLog.i(TAG, "notifyChangeListener operatorType:" + currentOperator);
            return true;
        }
        int nowOperator = mOperator.get();
        if (nowOperator == 1
                || nowOperator == 0) {
            VBExchangerLog.i(TAG, "notifyChangeListener previousType:" + nowOperator);
            return true;
        }
        if (nowOperator == currentOperator) {
            VBExchangerLog.i(TAG, "notifyChangeListener same operator:" + currentOperator);
            return false;
        }
        mOperator.set(currentOperator);
        return true;
    }

    /**
     * 添加域名
     **/
    public void addDomain(String domain){
        // Both exchangers learn the domain even when a manager for it already exists.
        mVBHttpDnsExchanger.addDomain(domain);
        mVBNacExchanger.addDomain(domain);

        IPAddressListManager addressListManager = mDomainNameIPManager.get(domain);
        if (addressListManager != null){
            return;
        }
        addressListManager = new IPAddressListManager(domain);
        mDomainNameIPManager.put(domain, addressListManager);
    }

    /**
     * 上报IP连接失败
     * @param ipAddress ip or 域名
     * @param correspondingDomain domain
     * @param versionStamp versionStamp
     **/
    public boolean connectedFailedWithIPAddress(String ipAddress, String correspondingDomain, long versionStamp) {
        // A negative version stamp, or an empty address or domain, is rejected with false.
        if (TextUtils.isEmpty(correspondingDomain) || TextUtils.isEmpty(ipAddress) || versionStamp < 0) {
            VBExchangerLog.e(TAG, "connectedFailedWithIPAddress fail, ipAddress:" + ipAddress +
                    " correspondingDomain:" + correspondingDomain + " versionStamp:" + versionStamp);
            return false;
        }
        boolean isIPv4 = IPAddressUtil.isIPv4LiteralAddress(ipAddress);
        boolean isIPv6 = IPAddressUtil.isIPv6LiteralAddress(ipAddress);
        // An address equal to the domain itself counts as a valid report.
        boolean isDomain = ipAddress.equals(correspondingDomain);
        if (!isIPv4 && !isIPv6 && !isDomain) {
            VBExchangerLog.e(TAG, "connectedFailedWithIPAddress " + ipAddress + " is invalid address");
            return false;
        }
        // Reports for domains never added return false, even when the address is well formed.
        IPAddressListManager addressListManager = mDomainNameIPManager.get(correspondingDomain);
        if (addressListManager == null) {
            VBExchangerLog.e(TAG, "connectedFailedWithIPAddress IPAddressListManager empty");
            return false;
        }
        if (isIPv4) {
            addressListManager.connectedFailedWithIPv4(ipAddress, versionStamp);
        }else if (isIPv6) {
            addressListManager.connectedFailedWithIPv6(ipAddress, versionStamp);
        } else {
            // When the domain itself failed, both the IPv4 and IPv6 side of the manager are marked
            // failed with the same stamp.
            addressListManager.connectedFailedWithIPv4(ipAddress, versionStamp);
            addressListManager.connectedFailedWithIPv6(ipAddress, versionStamp);
        }
        return true;
    }

    /**
     * 获取域名的IPv4和IPv6 IP地址以及版本号
     * @param domain 域名地址
     * @return IPAddressInfo
     **/
    public IPAddressInfo exchange(String domain){
        // Null for an empty domain or one with no manager; otherwise the manager's current
        // IPv4/IPv6 info and version.
        if (TextUtils.isEmpty(domain)){
            VBExchangerLog.e(TAG, "exchange domain empty");
            return null;
        }
        IPAddressListManager addressListManager = mDomainNameIPManager.get(domain);
        if (addressListManager == null){
            VBExchangerLog.e(TAG, "exchange addressListManager empty");
            return null;
        }
        return addressListManager.getIPAddressInfo();
    }

    @Override
    public void updateHttpDnsCache(Map<String, IPAddressList> addressMap) {
        VBExchangerLog.e(TAG, "updateHttpDnsCache");
        if (addressMap == null){
            VBExchangerLog.e(TAG, "updateHttpDnsCache addressMap empty");
            return;
        }
        Set<Map.Entry<String, IPAddressList>> set = addressMap.entrySet();
        for (Map.Entry<String, IPAddressList> entry : set){
            String domain = entry.getKey();
            if (TextUtils.isEmpty(domain)){
                VBExchangerLog.e(TAG, "updateHttpDnsCache domain empty");
                continue;
            }
            // Domains without a manager are skipped silently, so the exchanger can return more
            // hosts than this cache tracks.
            IPAddressListManager addressListManager = mDomainNameIPManager.get(domain);
            if (addressListManager == null) {
                continue;
            }
            IPAddressList addressList = entry.getValue();
            // The entry's value is passed on unchecked, and the snapshot then takes the manager's
            // merged list rather than the raw HttpDns list.
            addressListManager.updateHttpDnsIPList(addressList);
            mDomainNameIPCache.put(domain, addressListManager.getIPAddressList());
        }
        if (mExchangerChangeListener != null) {
            // The listener gets the whole snapshot map itself, including entries from earlier
            // updates, even when this call changed no entry.
            mExchangerChangeListener.updateIPList(mDomainNameIPCache, mDualRace.compareAndSet(true, false));
        }
    }

    @Override
    public void updateNacCache(Map<String, NacIPAddressList> addressMap) {
        VBExchangerLog.e(TAG, "updateNacCache");
        if (addressMap == null) {
            VBExchangerLog.e(TAG, "updateNacCache addressMap empty");
            return;
        }
        Set<Map.Entry<String, NacIPAddressList>> set = addressMap.entrySet();
        for (Map.Entry<String, NacIPAddressList> entry : set) {
            String domain = entry.getKey();
            if (TextUtils.isEmpty(domain)) {
                VBExchangerLog.e(TAG, "updateNacCache domain empty");
                continue;
            }
            IPAddressListManager addressListManager = mDomainNameIPManager.get(domain);
            if (addressListManager == null) {
                continue;
            }
            NacIPAddressList addressList = entry.getValue();
            // Same flow as the HttpDns path; the manager merges the NAC list with whatever HttpDns
            // data it already holds.
            addressListManager.updateNacIPList(addressList);
            mDomainNameIPCache.put(domain, addressListManager.getIPAddressList());
        }
        if (mExchangerChangeListener != null) {
            mExchangerChangeListener.updateIPList(mDomainNameIPCache, mDualRace.compareAndSet(true, false));
        }
    }
}
