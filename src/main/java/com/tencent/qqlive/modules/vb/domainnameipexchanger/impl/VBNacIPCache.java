package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.AddressInfo;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IPAddressList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Rotating list of IPv4 addresses for NAC_HOST, taken from HTTP DNS results. Requests use the
 * active address, and a connect failure advances to the next one.
 */
class VBNacIPCache implements VBHttpDnsExchanger.CacheListener {

    private static final String TAG = "VBIPExchanger_VBNacIPCache";

    public static class NacIPAddressInfo {

        public String mAddress;
        public long mVersionStamp;
    }

    private final ReentrantReadWriteLock mReadWriteLock = new ReentrantReadWriteLock();

    private List<AddressInfo> mNacCache;
    private int mActiveIndex;
    private AddressInfo mActiveAddress;
    private long mVersionStamp;

    public static VBNacIPCache getInstance() {
        return VBNacIPCache.SingleInstance.sInstance;
    }

    private VBNacIPCache() {
        mNacCache = new ArrayList<>();
        VBHttpDnsExchanger.getInstance().registerListener(this);
    }

    /**
     * Ignored when the stamp is older than the current version, e.g. stamp 3 reported after a
     * network change raised it to 4. Also ignored when ip is not the active address, so repeated
     * reports of one failure advance only once.
     */
    public void connectFailWithIP(String ip, long stamp) {
        mReadWriteLock.writeLock().lock();
        try {
            if (stamp < mVersionStamp || TextUtils.isEmpty(ip)) {
                VBExchangerLog.e(TAG,
                        "updateHttpDnsCache null, address:"
                                + ip
                                + " versionStamp:"
                                + stamp
                                + " mVersionStamp:"
                                + mVersionStamp);
                return;
            }

            if (mActiveAddress != null
                    && ip.equals(mActiveAddress.getAddress())) {
                mActiveIndex += 1;
                // Wraps around: with three addresses, a failure at index 2 goes back to index 0.
                if (mActiveIndex >= mNacCache.size()) {
                    mActiveIndex = 0;
                }
                mActiveAddress = mNacCache.get(mActiveIndex);
            }
        } finally {
            mReadWriteLock.writeLock().unlock();
        }
    }

    /**
     * Returns null until HTTP DNS has supplied addresses. The stamp travels with the address so a
     * later failure report can be matched to this version.
     */
    public NacIPAddressInfo exchange() {
        mReadWriteLock.readLock().lock();
        try {
            if (mActiveAddress == null) {
                VBExchangerLog.e(TAG, "exchange mActiveAddress empty");
                return null;
            }
            NacIPAddressInfo addressInfo = new NacIPAddressInfo();
            addressInfo.mVersionStamp = mVersionStamp;
            addressInfo.mAddress = mActiveAddress.getAddress();
            return addressInfo;
        } finally {
            mReadWriteLock.readLock().unlock();
        }
    }

    @Override
    public void updateHttpDnsCache(Map<String, IPAddressList> address) {
        if (address == null || address.isEmpty()) {
            VBExchangerLog.e(TAG, "updateHttpDnsCache hdns address empty");
            return;
        }

        IPAddressList ipAddressList =  address.get(VBNacRequestParam.NAC_HOST);
        if(ipAddressList == null) {
            VBExchangerLog.e(TAG, "updateHttpDnsCache "+VBNacRequestParam.NAC_HOST+" address map empty");
            return;
        }

        List<AddressInfo> v4AddressList = ipAddressList.getIPv4List();
        if (v4AddressList == null || v4AddressList.isEmpty()) {
            VBExchangerLog.e(TAG, "updateHttpDnsCache hdns v4List empty");
            return;
        }

        VBExchangerLog.i(TAG, "updateHttpDnsCache success");
        mReadWriteLock.writeLock().lock();
        try {
            mNacCache.clear();
            mNacCache.addAll(v4AddressList);
            mActiveIndex = 0;
            // Index 0 exists because the list was checked non-empty above.
            mActiveAddress = mNacCache.get(0);
        } finally {
            mReadWriteLock.writeLock().unlock();
        }
    }

    public void onNetStateChange() {
        mReadWriteLock.writeLock().lock();
        try {
            // Bumping the version voids failure reports for addresses handed out before the
            // change.
            mVersionStamp++;
            mNacCache.clear();
            mActiveIndex = 0;
            mActiveAddress = null;
        } finally {
            mReadWriteLock.writeLock().unlock();
        }
    }

    public static final class SingleInstance {

        private static final VBNacIPCache sInstance = new VBNacIPCache();

        private SingleInstance() {}
    }
}
