/*
 * Keeps, for one domain, an ordered IPv4 list and an ordered IPv6 list of connection candidates,
 * plus a cursor into each that marks the address callers should use. Each list is rebuilt in this
 * order: nac results, then hdns results not already in nac, then the domain itself, then bgp
 * addresses. The bgp addresses are the init task's defaults plus any extra from the nac response.
 * updateNacIPList and updateHttpDnsIPList each trigger a rebuild and store their input so the
 * other update can merge against it later. connectedFailedWithIPv4/IPv6 advance the cursor,
 * wrapping to the start, only when the failed address is the current one and the caller's stamp is
 * not older than the one reset bumps. All state is shared under one read-write lock: rebuilds,
 * failures and reset write, while getIPAddressInfo and getIPAddressList read.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.AddressInfo;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.AddressList;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IPAddressInfo;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IPAddressList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantReadWriteLock;

class IPAddressListManager {
    private final static String TAG = "VBIPExchanger_IPAddressListManager";
    private final AddressInfo mDomainAddressInfo;
    /**
     * nac实时切换
     */
    private final List<AddressInfo> mNacExchangerIPv4List;
    /**
     * Address strings of the nac entries, one list per family, used for the contains checks that
     * keep an hdns entry out of the merged list when nac already has that address.
     */
    private final List<String> mNacIPv4;
    private final List<String> mNacIPv6;
    private final List<AddressInfo> mNacExchangerIPv6List;
    /**
     * hdns实时切换
     */
    private final List<AddressInfo> mHdnsExchangerIPv4List;
    /**
     * Address strings of the nac and hdns segments of the merged IPv4 list, with no domain or bgp
     * entries; this is what getIPAddressList hands out.
     */
    private final List<String> mMergeNacAndHdnsIPv4;
    private final List<AddressInfo> mHdnsExchangerIPv6List;
    private final List<String> mMergeNacAndHdnsIPv6;
    /**
     * 总排序时，附加至列表末端
     */
    private final List<AddressInfo> mBgpIPv4List;
    private final List<AddressInfo> mBgpIPv6List;
    /**
     * 业务请求实际使用
     * 1.order => nac > hdns > domain > bgp
     * 2.exchange active ip => mMergeActiveIPv4OrDomain
     */
    private final List<AddressInfo> mMergeIPv4List;
    /**
     * Like mMergeIPv4List, it always ends with the domain entry followed by bgp entries after any
     * rebuild or reset, so neither merged list is ever empty outside a locked rebuild.
     */
    private final List<AddressInfo> mMergeIPv6List;
    /**
     * Position of the active entry in the merged list; getIPAddressInfo reads from this index,
     * while failure reports compare against the matching mMergeActive field.
     */
    private int mMergeIPv4ActiveIndex;
    private int mMergeIPv6ActiveIndex;
    /**
     * The current candidate per family. It starts as the domain, and a failure report's ip must
     * equal its address for the cursor to advance.
     */
    private AddressInfo mMergeActiveIPv4OrDomain;
    private AddressInfo mMergeActiveIPv6OrDomain;
    /**
     * Bumped only by resetMergeList. Callers get it from getIPAddressInfo and pass it back with
     * failure reports, so reports issued before a reset are ignored.
     */
    private final AtomicLong mVersionStamp;
    /**
     * One AddressList instance returned by every getIPAddressList call and refilled with the
     * nac-and-hdns address lists each time.
     */
    private final AddressList mMergeAddress;
    /**
     * Guards every list, index and active field above.
     */
    private final ReentrantReadWriteLock mReadWriteLock = new ReentrantReadWriteLock();

    public IPAddressListManager(@NonNull String domain) {
        mDomainAddressInfo = new AddressInfo(domain, 0);
        mNacExchangerIPv4List = new ArrayList<>();
        mNacIPv4 = new ArrayList<>();
        mNacIPv6 = new ArrayList<>();
        mNacExchangerIPv6List = new ArrayList<>();
        mHdnsExchangerIPv4List = new ArrayList<>();
        mMergeNacAndHdnsIPv4 = new ArrayList<>();
        mHdnsExchangerIPv6List = new ArrayList<>();
        mMergeNacAndHdnsIPv6 = new ArrayList<>();
        mBgpIPv4List = new ArrayList<>();
        mBgpIPv6List = new ArrayList<>();
        mMergeIPv4List = new ArrayList<>();
        mMergeIPv6List = new ArrayList<>();
        mMergeActiveIPv4OrDomain = mDomainAddressInfo;
        mMergeActiveIPv6OrDomain = mDomainAddressInfo;
        mVersionStamp = new AtomicLong();
        mMergeAddress = new AddressList(mMergeNacAndHdnsIPv4, mMergeNacAndHdnsIPv6);
        // Seeds both merged lists with the domain plus default bgp addresses and moves the stamp
        // from 0 to 1; it runs without the lock because it is called from the constructor.
        resetMergeList();
    }

    /**
     * Maps entries to their address strings in order and returns null for a null list, which the
     * nac merge then treats as an empty nac result.
     */
    private List<String> getIPList(List<AddressInfo> list) {
        if (list == null) {
            return null;
        }
        List<String> ipList = new ArrayList<>();
        for (AddressInfo item : list) {
            ipList.add(item.getAddress());
        }
        return ipList;
    }

    /**
     * Rebuilds the IPv4 bgp list from the init task's default bgp entries, then adds each non-null
     * entry of the given list whose address is not already a default; duplicates within the given
     * list are kept. For example, defaults [a, b] and input [b, c] give [a, b, c]. It is only
     * called while the write lock is held.
     */
    private void mergeDefaultBgpIPv4Lock(List<AddressInfo> list) {
        mBgpIPv4List.clear();
        List<String> defaultBgpIPv4 = VBDomainNameIPExchangerInnerInitTask.sBgpIPv4;
        mBgpIPv4List.addAll(VBDomainNameIPExchangerInnerInitTask.sBgpIPv4AddressInfo);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                AddressInfo item = list.get(i);
                if (item == null) {
                    continue;
                }
                // 初始化bgp ip不存在时，则添加至bgp列表
                if (!defaultBgpIPv4.contains(item.getAddress())) {
                    mBgpIPv4List.add(item);
                }
            }
        }
    }

    /**
     * IPv6 twin of mergeDefaultBgpIPv4Lock, with the same order and filtering.
     */
    private void mergeDefaultBgpIPv6Lock(List<AddressInfo> list) {
        mBgpIPv6List.clear();
        List<String> defaultBgpIPv6 = VBDomainNameIPExchangerInnerInitTask.sBgpIPv6;
        mBgpIPv6List.addAll(VBDomainNameIPExchangerInnerInitTask.sBgpIPv6AddressInfo);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                AddressInfo item = list.get(i);
                if (item == null) {
                    continue;
                }
                // 初始化bgp ip不存在时，则添加至bgp列表
                if (!defaultBgpIPv6.contains(item.getAddress())) {
                    mBgpIPv6List.add(item);
                }
            }
        }
    }

    /**
     * Rebuilds the merged IPv4 list after an hdns result. The order is the current nac entries,
     * then each non-null hdns entry whose address nac lacks, then the domain, then the bgp list
     * left by the last nac merge. The full hdns list, including nulls and nac duplicates, is
     * stored for later nac merges; a null or empty list leaves the stored one cleared. For
     * example, nac [n1] and hdns [n1, h1] give [n1, h1, domain, bgp...].
     */
    private void mergeHdnsRequestIPv4List(List<AddressInfo> hdnsIPv4List) {
        // Timing starts before the lock is taken, so the logged time includes any wait for the
        // lock.
        long spentTime = SystemClock.elapsedRealtime();
        mReadWriteLock.writeLock().lock();
        try {
            mMergeIPv4List.clear();
            mHdnsExchangerIPv4List.clear();
            mMergeNacAndHdnsIPv4.clear();
            mMergeIPv4List.addAll(mNacExchangerIPv4List);
            mMergeNacAndHdnsIPv4.addAll(mNacIPv4);
            List<String> nacIPList = mNacIPv4;
            if (hdnsIPv4List != null && !hdnsIPv4List.isEmpty()) {
                for (AddressInfo item : hdnsIPv4List) {
                    if (item == null) {
                        continue;
                    }
                    // nac ip不包含时，才添加此hdns ip；hdns ip优先级要比bgp ip高
                    if (!nacIPList.contains(item.getAddress())) {
                        mMergeIPv4List.add(item);
                        mMergeNacAndHdnsIPv4.add(item.getAddress());
                    }
                }
                mHdnsExchangerIPv4List.addAll(hdnsIPv4List);
            }
            mMergeIPv4List.add(mDomainAddressInfo);
            mMergeIPv4List.addAll(mBgpIPv4List);
            // false keeps the cursor only if the active entry is still inside the nac segment.
            updateMergeActiveIPv4(false);
        } finally {
            mReadWriteLock.writeLock().unlock();
            spentTime = SystemClock.elapsedRealtime() - spentTime;
            VBExchangerLog.i(TAG, "mergeHdnsRequestIPv4List spent time:" + spentTime);
        }
    }

    /**
     * IPv6 twin of mergeHdnsRequestIPv4List; here timing starts after the lock is taken.
     */
    private void mergeHdnsRequestIPv6List(List<AddressInfo> hdnsIPv6List) {
        mReadWriteLock.writeLock().lock();
        long startTime = SystemClock.elapsedRealtime();
        try {
            mMergeIPv6List.clear();
            mHdnsExchangerIPv6List.clear();
            mMergeNacAndHdnsIPv6.clear();
            mMergeIPv6List.addAll(mNacExchangerIPv6List);
            mMergeNacAndHdnsIPv6.addAll(mNacIPv6);
            List<String> nacIPList = mNacIPv6;
            if (hdnsIPv6List != null && !hdnsIPv6List.isEmpty()) {
                for (AddressInfo item : hdnsIPv6List) {
                    if (item == null) {
                        continue;
                    }
                    // nac ip不包含时，才添加此hdns ip；hdns ip优先级要比bgp ip高
                    if (!nacIPList.contains(item.getAddress())) {
                        mMergeIPv6List.add(item);
                        mMergeNacAndHdnsIPv6.add(item.getAddress());
                    }
                }
                mHdnsExchangerIPv6List.addAll(hdnsIPv6List);
            }
            mMergeIPv6List.add(mDomainAddressInfo);
            mMergeIPv6List.addAll(mBgpIPv6List);
            updateMergeActiveIPv6(false);
        } finally {
            mReadWriteLock.writeLock().unlock();
            startTime = SystemClock.elapsedRealtime() - startTime;
            VBExchangerLog.i(TAG, "mergeHdnsRequestIPv6List spent time:" + startTime);
        }
    }

    /**
     * Rebuilds the merged IPv4 list after a nac result. With a non-empty nacIPv4, the nac entries
     * come first, followed by stored hdns entries not in nac. With a null or empty nacIPv4, the
     * nac lists stay cleared and the whole stored hdns list is used. The domain and a bgp list
     * rebuilt from bgpIPv4List follow. nacIPv4 must hold the addresses of nacIPv4List in the same
     * order, since one drives the checks and the other supplies the entries.
     */
    private void mergeNacRequestIPv4List(List<AddressInfo> bgpIPv4List, List<String> nacIPv4, List<AddressInfo> nacIPv4List) {
        mReadWriteLock.writeLock().lock();
        long startTime = SystemClock.elapsedRealtime();
        try {
            mMergeIPv4List.clear();
            mNacExchangerIPv4List.clear();
            mMergeNacAndHdnsIPv4.clear();
            mNacIPv4.clear();
            // Emptiness is judged on the string list alone; nacIPv4List is read only in this
            // branch.
            if (nacIPv4 != null && !nacIPv4.isEmpty()) {
                mMergeIPv4List.addAll(nacIPv4List);
                mNacExchangerIPv4List.addAll(nacIPv4List);
                mMergeNacAndHdnsIPv4.addAll(nacIPv4);
                mNacIPv4.addAll(nacIPv4);
                for (int i = 0; i < mHdnsExchangerIPv4List.size(); i++) {
                    AddressInfo item = mHdnsExchangerIPv4List.get(i);
                    if (item == null) {
                        continue;
                    }
                    // nac ip不包含，则添加此hdns ip列表
                    if (!nacIPv4.contains(item.getAddress())) {
                        mMergeIPv4List.add(item);
                        mMergeNacAndHdnsIPv4.add(item.getAddress());
                    }
                }
            } else {
                // The raw stored hdns list can carry null entries into the merged list while the
                // address list skips them. connectedFailedWithIPv4 makes the domain active when it
                // lands on such an entry.
                mMergeIPv4List.addAll(mHdnsExchangerIPv4List);
                for (AddressInfo item : mHdnsExchangerIPv4List) {
                    if (item != null) {
                        mMergeNacAndHdnsIPv4.add(item.getAddress());
                    }
                }
            }
            mMergeIPv4List.add(mDomainAddressInfo);
            // A null bgpIPv4List leaves only the default bgp entries.
            mergeDefaultBgpIPv4Lock(bgpIPv4List);
            mMergeIPv4List.addAll(mBgpIPv4List);
            // true keeps the cursor only if the active entry now sits in the hdns segment.
            updateMergeActiveIPv4(true);
        } finally {
            mReadWriteLock.writeLock().unlock();
            startTime = SystemClock.elapsedRealtime() - startTime;
            VBExchangerLog.i(TAG, "mergeNacRequestIPv4List spent time:" + startTime);
        }
    }

    /**
     * IPv6 twin of mergeNacRequestIPv4List.
     */
    private void mergeNacRequestIPv6List(List<AddressInfo> bgpIPv6List, List<String> nacIPv6, List<AddressInfo> nacIPv6List) {
        mReadWriteLock.writeLock().lock();
        long startTime = SystemClock.elapsedRealtime();
        try {
            mMergeIPv6List.clear();
            mNacExchangerIPv6List.clear();
            mMergeNacAndHdnsIPv6.clear();
            mNacIPv6.clear();
            if (nacIPv6 != null && !nacIPv6.isEmpty()) {
                mMergeIPv6List.addAll(nacIPv6List);
                mMergeNacAndHdnsIPv6.addAll(nacIPv6);
                mNacExchangerIPv6List.addAll(nacIPv6List);
                mNacIPv6.addAll(nacIPv6);
                for (int i = 0; i < mHdnsExchangerIPv6List.size(); i++) {
                    AddressInfo item = mHdnsExchangerIPv6List.get(i);
                    if (item == null) {
                        continue;
                    }
                    // nac ip不包含，则添加此hdns ip列表
                    if (!nacIPv6.contains(item.getAddress())) {
                        mMergeIPv6List.add(item);
                        mMergeNacAndHdnsIPv6.add(item.getAddress());
                    }
                }
            } else {
                mMergeIPv6List.addAll(mHdnsExchangerIPv6List);
                for (AddressInfo item : mHdnsExchangerIPv6List) {
                    if (item != null) {
                        mMergeNacAndHdnsIPv6.add(item.getAddress());
                    }
                }
            }
            mMergeIPv6List.add(mDomainAddressInfo);
            mergeDefaultBgpIPv6Lock(bgpIPv6List);
            mMergeIPv6List.addAll(mBgpIPv6List);
            updateMergeActiveIPv6(true);
        } finally {
            mReadWriteLock.writeLock().unlock();
            startTime = SystemClock.elapsedRealtime() - startTime;
            VBExchangerLog.i(TAG, "mergeNacRequestIPv6List spent time:" + startTime);
        }
    }

    /**
     * Drops every nac, hdns and extra bgp entry, so each merged list becomes [domain, default
     * bgp...]. It points both cursors at the domain at index 0 and bumps the version stamp so
     * earlier failure reports are rejected. Callers other than the constructor must hold the write
     * lock.
     */
    private void resetMergeList() {
        long startTime = SystemClock.elapsedRealtime();
        mVersionStamp.incrementAndGet();
        mMergeIPv4List.clear();
        mMergeIPv6List.clear();
        mNacExchangerIPv4List.clear();
        mNacIPv4.clear();
        mNacExchangerIPv6List.clear();
        mNacIPv6.clear();
        mHdnsExchangerIPv4List.clear();
        mMergeNacAndHdnsIPv4.clear();
        mHdnsExchangerIPv6List.clear();
        mMergeNacAndHdnsIPv6.clear();
        mBgpIPv4List.clear();
        mBgpIPv6List.clear();

        // 更新原始address内容
        mMergeAddress.setIPv4List(mMergeNacAndHdnsIPv4);
        mMergeAddress.setIPv6List(mMergeNacAndHdnsIPv6);
        mMergeIPv4List.add(mDomainAddressInfo);
        mMergeIPv6List.add(mDomainAddressInfo);
        List<AddressInfo> defaultBgpIPv4List = VBDomainNameIPExchangerInnerInitTask.sBgpIPv4AddressInfo;
        mBgpIPv4List.addAll(defaultBgpIPv4List);
        mMergeIPv4List.addAll(defaultBgpIPv4List);
        List<AddressInfo> defaultBgpIPv6List = VBDomainNameIPExchangerInnerInitTask.sBgpIPv6AddressInfo;
        mBgpIPv6List.addAll(defaultBgpIPv6List);
        mMergeIPv6List.addAll(defaultBgpIPv6List);
        mMergeIPv4ActiveIndex = 0;
        mMergeIPv6ActiveIndex = 0;
        mMergeActiveIPv4OrDomain = mDomainAddressInfo;
        mMergeActiveIPv6OrDomain = mDomainAddressInfo;
        startTime = SystemClock.elapsedRealtime() - startTime;
        VBExchangerLog.i(TAG, mDomainAddressInfo.getAddress() + " reset spent time:" + startTime);
    }

    /**
     * Places the IPv4 cursor after a rebuild. With isNac true, the current entry survives only if
     * it sits at or after the nac entries and before the domain, i.e. in the hdns segment. With
     * isNac false, it survives only if it sits in the nac segment. Otherwise the cursor goes to
     * index 0: the first nac entry, else the first hdns entry, else the domain. Example: with 2
     * nac, 3 hdns and the domain at 5, a nac update keeps an entry found at 3, but one at 1, at 5
     * or not found (-1) moves to 0.
     */
    private void updateMergeActiveIPv4(boolean isNac) {
        // 排序时，未知ip存在时，优先使用nac列表
        int domainIndex = mMergeIPv4List.indexOf(mDomainAddressInfo);
        // indexOf finds the active entry's new position by AddressInfo.equals, since the rebuild
        // may have moved it.
        int actionIndex = mMergeIPv4List.indexOf(mMergeActiveIPv4OrDomain);
        int nacListSize = mNacExchangerIPv4List.size();
        if (isNac) {
            // exchange 排序为nac可控范围 【分层切换算法】
            if (actionIndex >= nacListSize && actionIndex < domainIndex) {
                mMergeIPv4ActiveIndex = actionIndex;
            } else {
                mMergeIPv4ActiveIndex = 0;
                // get(0) always exists because every rebuild appends the domain.
                mMergeActiveIPv4OrDomain = mMergeIPv4List.get(0);
            }
        } else {
            // 非nac请求结果处置时，保持当前ip地址不变
            if (actionIndex >= 0 && actionIndex < nacListSize) {
                mMergeIPv4ActiveIndex = actionIndex;
            } else {
                // 需要重新定位至nac首项，或初始化三者之一首项
                mMergeIPv4ActiveIndex = 0;
                mMergeActiveIPv4OrDomain = mMergeIPv4List.get(0);
            }
        }
        String ip = mMergeActiveIPv4OrDomain != null ? mMergeActiveIPv4OrDomain.getAddress() : "";
        VBExchangerLog.i(TAG, "updateMergeActiveIPv4 mMergeIPv4ActiveIndex:" + mMergeIPv4ActiveIndex
                + " mMergeActiveIPv4OrDomain:" + ip
                + " size:" + mMergeIPv4List.size());
    }

    /**
     * IPv6 twin of updateMergeActiveIPv4, with the same segment rules.
     */
    private void updateMergeActiveIPv6(boolean isNac) {
        // 排序时，未知ip存在时，优先使用nac列表
        int domainIndex = mMergeIPv6List.indexOf(mDomainAddressInfo);
        int actionIndex = mMergeIPv6List.indexOf(mMergeActiveIPv6OrDomain);
        int nacListSize = mNacExchangerIPv6List.size();
        if (isNac) {   // exchange 排序为nac可控范围 【分层切换算法】
            if (actionIndex >= nacListSize && actionIndex < domainIndex) {
                mMergeIPv6ActiveIndex = actionIndex;
            } else {
                mMergeIPv6ActiveIndex = 0;
                mMergeActiveIPv6OrDomain = mMergeIPv6List.get(0);
            }
        } else {    // 非nac请求结果处置时，保持当前ip地址不变
            if (actionIndex >= 0 && actionIndex < nacListSize) {
                mMergeIPv6ActiveIndex = actionIndex;
            } else {
                // 需要重新定位至nac首项，或初始化三者之一首项
                mMergeIPv6ActiveIndex = 0;
                mMergeActiveIPv6OrDomain = mMergeIPv6List.get(0);
            }
        }
        String ip = mMergeActiveIPv6OrDomain != null ? mMergeActiveIPv6OrDomain.getAddress() : "";
        VBExchangerLog.i(TAG, "updateMergeActiveIPv6 mMergeIPv6ActiveIndex:" + mMergeIPv6ActiveIndex
                + " mMergeActiveIPv6OrDomain:" + ip
                + " size:" + mMergeIPv6List.size());
    }

    /**
     * Handles a failed IPv4 connection. It returns false without change when the caller's stamp
     * predates the last reset or when ip is no longer the active address, so repeated reports for
     * one address advance the cursor once. Otherwise it moves to the next entry, wrapping to 0,
     * and returns true; a null entry there makes the domain active. Example: with size 4, index 3
     * becomes index 0.
     */
    public boolean connectedFailedWithIPv4(String ip, long versionStamp) {
        mReadWriteLock.writeLock().lock();
        long startTime = SystemClock.elapsedRealtime();
        try {
            // net event 异步执行，需要校验互斥状态
            if (versionStamp < mVersionStamp.get()) {
                VBExchangerLog.i(TAG, "connectedFailedWithIPv4 doNothing versionStamp:"
                        + versionStamp + " mVersionStamp:" + mVersionStamp.get());
                return false;
            }
            VBExchangerLog.i(TAG, "connectedFailedWithIPv4 mMergeActiveIPv4OrDomain:" + mMergeActiveIPv4OrDomain.getAddress() + " feedback ip:" + ip);
            if (!mMergeActiveIPv4OrDomain.getAddress().equals(ip)) {
                return false;
            }
            mMergeIPv4ActiveIndex++;
            if (mMergeIPv4ActiveIndex >= mMergeIPv4List.size()) {
                mMergeIPv4ActiveIndex = 0;
            }
            AddressInfo target = mMergeIPv4List.get(mMergeIPv4ActiveIndex);
            mMergeActiveIPv4OrDomain = mDomainAddressInfo;
            if (target != null) {
                mMergeActiveIPv4OrDomain = target;
            }
        } finally {
            mReadWriteLock.writeLock().unlock();
            startTime = SystemClock.elapsedRealtime() - startTime;
            VBExchangerLog.i(TAG, "connectedFailedWithIPv4 spent time:" + startTime);
        }
        return true;
    }

    /**
     * IPv6 twin of connectedFailedWithIPv4; the stale-stamp case is not logged here.
     */
    public boolean connectedFailedWithIPv6(String ip, long versionStamp) {
        mReadWriteLock.writeLock().lock();
        long startTime = SystemClock.elapsedRealtime();
        try {
            // net event 异步执行，需要校验互斥状态
            if (versionStamp < mVersionStamp.get()) {
                return false;
            }
            VBExchangerLog.i(TAG, "connectedFailedWithIPv6 mMergeActiveIPv6OrDomain:" + mMergeActiveIPv6OrDomain.getAddress() + " feedback ip:" + ip);
            if (!mMergeActiveIPv6OrDomain.getAddress().equals(ip)) {
                return false;
            }
            mMergeIPv6ActiveIndex++;
            if (mMergeIPv6ActiveIndex >= mMergeIPv6List.size()) {
                mMergeIPv6ActiveIndex = 0;
            }
            AddressInfo target = mMergeIPv6List.get(mMergeIPv6ActiveIndex);
            mMergeActiveIPv6OrDomain = mDomainAddressInfo;
            if (target != null) {
                mMergeActiveIPv6OrDomain = target;
            }
        } finally {
            mReadWriteLock.writeLock().unlock();
            startTime = SystemClock.elapsedRealtime() - startTime;
            VBExchangerLog.i(TAG, "connectedFailedWithIPv6 spent time:" + startTime);
        }
        return true;
    }

    /**
     * Builds a snapshot under the read lock. It holds the stamp to pass back with failure reports,
     * the entries at both cursors (the domain when a cursor is out of range) and the nac and hdns
     * counts. The hdns counts cover the whole stored hdns list, including addresses also in nac,
     * so they can exceed the hdns segment of the merged list.
     */
    public IPAddressInfo getIPAddressInfo() {
        mReadWriteLock.readLock().lock();
        long startTime = SystemClock.elapsedRealtime();
        try {
            IPAddressInfo ipAddressInfo = new IPAddressInfo();
            ipAddressInfo.setVersionStamp(mVersionStamp.get());
            ipAddressInfo.setIPv4OrDomainAddress(mDomainAddressInfo);
            ipAddressInfo.setIPv6OrDomainAddress(mDomainAddressInfo);
            if (mMergeIPv4ActiveIndex >= 0 && mMergeIPv4ActiveIndex < mMergeIPv4List.size()) {
                ipAddressInfo.setIPv4OrDomainAddress(mMergeIPv4List.get(mMergeIPv4ActiveIndex));
            }
            if (mMergeIPv6ActiveIndex >= 0 && mMergeIPv6ActiveIndex < mMergeIPv6List.size()) {
                ipAddressInfo.setIPv6OrDomainAddress(mMergeIPv6List.get(mMergeIPv6ActiveIndex));
            }
            ipAddressInfo.setNacIPv4Count(mNacExchangerIPv4List.size());
            ipAddressInfo.setNacIPv6Count(mNacExchangerIPv6List.size());
            ipAddressInfo.setHttpDnsIPv4Count(mHdnsExchangerIPv4List.size());
            ipAddressInfo.setHttpDnsIPv6Count(mHdnsExchangerIPv6List.size());
            return ipAddressInfo;
        } finally {
            mReadWriteLock.readLock().unlock();
            startTime = SystemClock.elapsedRealtime() - startTime;
            VBExchangerLog.i(TAG, "getIPAddressInfo spent time:" + startTime);
        }
    }

    /**
     * Returns the same mMergeAddress object on every call; it holds only nac and hdns address
     * strings, with no domain or bgp addresses.
     */
    public AddressList getIPAddressList() {
        mReadWriteLock.readLock().lock();
        try {
            mMergeAddress.setIPv4List(mMergeNacAndHdnsIPv4);
            mMergeAddress.setIPv6List(mMergeNacAndHdnsIPv6);
            VBExchangerLog.i(TAG, "getIPAddressList " + mMergeAddress);
            return mMergeAddress;
        } finally {
            mReadWriteLock.readLock().unlock();
        }
    }

    /**
     * Write-locked entry point to resetMergeList, so any stamp handed out earlier becomes stale.
     */
    public void reset() {
        mReadWriteLock.writeLock().lock();
        try {
            resetMergeList();
        } finally {
            mReadWriteLock.writeLock().unlock();
        }
    }

    /**
     * Merges an hdns result into both families; a null argument leaves all state as it is, unlike
     * a null nac result. Each family is merged under its own lock acquisition, so a reader between
     * the two calls can see the new IPv4 list with the old IPv6 one.
     */
    public void updateHttpDnsIPList(IPAddressList httpDnsIPAddressList) {
        VBExchangerLog.i(TAG, "updateHttpDnsIPList mergeHttpDnsIPList mDomainAddress:" + mDomainAddressInfo.getAddress());
        if (httpDnsIPAddressList == null) {
            VBExchangerLog.e(TAG, "updateHttpDnsIPList hdns list empty");
            return;
        }
        List<AddressInfo> hdnsIPv4List = httpDnsIPAddressList.getIPv4List();
        List<AddressInfo> hdnsIPv6List = httpDnsIPAddressList.getIPv6List();
        mergeHdnsRequestIPv4List(hdnsIPv4List);
        mergeHdnsRequestIPv6List(hdnsIPv6List);
    }

    /**
     * Merges a nac result into both families. A null argument drops the nac entries and extra bgp
     * addresses, leaving hdns, domain and default bgp entries.
     */
    public void updateNacIPList(NacIPAddressList nacIPAddressList) {
        VBExchangerLog.w(TAG, "updateNacIPList mergeNacIPList mDomainAddress:" + mDomainAddressInfo.getAddress());
        if (nacIPAddressList == null) {
            VBExchangerLog.w(TAG, "updateNacIPList nacIPAddressList empty");
            // nac请求失败时，清除之前nac ip列表，改用hdns及默认bgp ip列表
            mergeNacRequestIPv4List(null, null, null);
            mergeNacRequestIPv6List(null, null, null);
            return;
        }
        List<AddressInfo> ipv4List = nacIPAddressList.getIPv4List();
        List<AddressInfo> ipv6List = nacIPAddressList.getIPv6List();
        List<AddressInfo> bgpIPv4List = nacIPAddressList.getBgpIPv4();
        List<AddressInfo> bgpIPv6List = nacIPAddressList.getBgpIPv6();
        // The address strings drive the contains checks in the merges; a null family list yields
        // null and is merged as an empty nac result for that family.
        List<String> ipv4 = this.getIPList(ipv4List);
        List<String> ipv6 = this.getIPList(ipv6List);
        mergeNacRequestIPv4List(bgpIPv4List, ipv4, ipv4List);
        mergeNacRequestIPv6List(bgpIPv6List, ipv6, ipv6List);
    }
}
