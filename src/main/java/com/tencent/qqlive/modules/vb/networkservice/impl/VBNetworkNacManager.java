/*
 * Keeps, for one domain, an ordered list of IPv4 probe addresses and an ordered list of IPv6 probe
 * addresses, each with a cursor, so callers can read the current address and step to the next one.
 * setNacListOfDomain rebuilds both lists under the write lock. It clears them and rewinds the
 * cursors, appends the supplied nac addresses, then appends the configured default address if it
 * is not already there, and tells the callback whether any address exists. Readers take the read
 * lock and turn a cursor into an address, getting null once the cursor passes the end of its list.
 * The cursors are AtomicIntegers, so several readers can advance them under the shared read lock
 * without losing steps.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkNacListInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * nac管理类
 * 提供v4和v6的动态探测ip管理器（保存v6或v4的当前使用探测ip列表index）
 */

class VBNetworkNacManager{
    // 读写锁
    private final ReentrantReadWriteLock mReadWriteLock = new ReentrantReadWriteLock();

    // 域名
    private final String mDomain;

    // v4地址列表迭代器
    private AtomicInteger mV4IpListIndex;
    // v6地址列表迭代器
    private AtomicInteger mV6IpListIndex;

    // v4地址列表
    private List<String> mV4IpList;
    // v6地址列表
    private List<String> mV6IpList;

    /**
     * Binds the manager to the domain that VBNetworkConfig.getServerDomain() returns at
     * construction; the value is stored in a final field, so later config changes don't reach this
     * instance.
     */
    public VBNetworkNacManager() {
        this(VBNetworkConfig.getServerDomain());
    }

    public VBNetworkNacManager(String domain) {
        mDomain = domain;

        // Both cursors start at 0, so the first read after filling returns each list's first
        // entry; while the lists are empty every read yields null.
        mV4IpListIndex = new AtomicInteger(0);
        mV6IpListIndex = new AtomicInteger(0);

        mV4IpList = new ArrayList<>();
        mV6IpList = new ArrayList<>();
    }

    /**
     * 根据索引获取对应的v4地址，越界返回null
     */
    private String getV4Ip(int index) {
        // Only the upper bound is checked. With 3 entries, index 2 returns the third address and
        // index 3 returns null, which is how callers learn that the list is exhausted.
        if (index > mV4IpList.size() - 1) {
            return null;
        }
        return mV4IpList.get(index);
    }

    /**
     * 根据索引获取对应的v6地址，越界返回null
     */
    private String getV6Ip(int index) {
        // Same bound rule as the v4 lookup, applied to the v6 list.
        if (index > mV6IpList.size() - 1) {
            return null;
        }
        return mV6IpList.get(index);
    }

    /**
     * 打印地址列表
     */
    private void logNacList(final Map<String, VBNetworkNacListInfo> nacMap) {
        // A null or empty map only produces an error log; otherwise each domain's entry goes
        // through the per-domain overload.
        if (nacMap == null) {
            VBNetworkLog.e("NXNetwork_Network_NacManager", "logNacList() set nac list is null");
        } else {
            if (nacMap.isEmpty()) {
                VBNetworkLog.e("NXNetwork_Network_NacManager", "logNacList() set nac list is empty");
            } else {
                for (Map.Entry<String, VBNetworkNacListInfo> entry : nacMap.entrySet()) {
                    logNacList(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /**
     * 打印地址列表
     */
    private void logNacList(final String domain, final VBNetworkNacListInfo nacResult) {
        if (nacResult == null) {
            VBNetworkLog.i("NXNetwork_Network_NacManager", "domain" + domain + "nac iplist is null");
            return;
        }
        List<String> v4IpList = nacResult.getV4NacList();
        List<String> v6IpList = nacResult.getV6NacList();
        // The lists are logged through their toString, so a null list appears as the text null.
        VBNetworkLog.i("NXNetwork_Network_NacManager", "logNacList() set nac list, domain:" + domain + ", v4 iplist :" + v4IpList);
        VBNetworkLog.i("NXNetwork_Network_NacManager", "logNacList() set nac list, domain:" + domain + ", v6 iplist :" + v6IpList);
    }

    /**
     * 更新v4的地址列表
     * @param nacResult nac返回的IP列表
     */
    private void updateV4IpList(final VBNetworkNacListInfo nacResult) {
        //1. 插入nac返回的地址列表
        if (nacResult != null) {
            // Nac addresses are appended first and in the order supplied, so they come before the
            // configured default; repeats inside the nac list are kept as given.
            List<String> v4NacList = nacResult.getV4NacList();
            if (v4NacList != null && !v4NacList.isEmpty()) {
                mV4IpList.addAll(v4NacList);
            }
        }
        //2. 插入域名指定的默认地址
        String v4Ip = VBNetworkConfig.getServerDefaultV4IP();
        //避免v4地址列表中已经存在域名的默认地址，再重复添加一次到列表中
        if (!TextUtils.isEmpty(v4Ip) && !mV4IpList.contains(v4Ip)) {
            // The default goes last, and the contains check stops it from appearing twice. Nac [a,
            // b] with default b stays [a, b], while default c gives [a, b, c]. With a null
            // nacResult the default alone can still make the list non-empty.
            mV4IpList.add(v4Ip);
        }
    }

    /**
     * 更新V6的地址列表
     * @param nacResult nac返回的IP列表
     */
    private void updateV6IpList(final VBNetworkNacListInfo nacResult) {
        //1. 插入nac返回的地址列表
        if (nacResult != null) {
            // Same ordering as the v4 path: nac addresses first, in their given order.
            List<String> v6NacList = nacResult.getV6NacList();
            if (v6NacList != null && !v6NacList.isEmpty()) {
                mV6IpList.addAll(v6NacList);
            }
        }
        //2. 插入域名指定的默认地址
        String v6Ip = VBNetworkConfig.getServerDefaultV6IP();
        //避免v6地址列表中已经存在域名的默认地址，再重复添加一次到列表中
        if (!TextUtils.isEmpty(v6Ip) && !mV6IpList.contains(v6Ip)) {
            // The v6 default is appended only when it is non-empty and not already present.
            mV6IpList.add(v6Ip);
        }
    }

    /**
     * 清空列表，并且索引值重置为0
     */
    public void clear() {
        // Both setNacListOfDomain overloads call this while holding the write lock, so readers
        // cannot observe the lists between clearing and refilling through those paths.
        VBNetworkLog.i("NXNetwork_Network_NacManager", "clear()");
        mV4IpList.clear();
        mV6IpList.clear();
        mV4IpListIndex.set(0);
        mV6IpListIndex.set(0);
    }

    /**
     * 获取当前v4地址
     */
    public String getCurrentV4Ip() {
        mReadWriteLock.readLock().lock();
        try {
            // Reads the cursor without moving it, so repeated calls return the same address until
            // a getNext call, increaseDualIpIndex or a rebuild changes it.
            int i = mV4IpListIndex.get();
            String ip = getV4Ip(i);
            VBNetworkLog.i("NXNetwork_Network_NacManager", "getCurrentV4Ip() :" + ip);
            return ip;
        } finally {
            mReadWriteLock.readLock().unlock();
        }
    }

    /**
     * 获取当前Ipv6地址
     */
    public String getCurrentV6Ip() {
        mReadWriteLock.readLock().lock();
        try {
            int i = mV6IpListIndex.get();
            String ip = getV6Ip(i);
            VBNetworkLog.i("NXNetwork_Network_NacManager", "getCurrentV6Ip() :" + ip);
            return ip;
        } finally {
            mReadWriteLock.readLock().unlock();
        }
    }

    /**
     * 获取当前v4和ipv6地址
     */
    public VBNetworkDualRaceIp getDualIp() {
        // Both cursors are read under one read lock, so the pair comes from the same list
        // contents. Each side becomes null on its own: a v4 list of 2 with cursor 2 and a v6 list
        // of 1 with cursor 0 give (null, v6[0]).
        mReadWriteLock.readLock().lock();
        try {
            int i = mV4IpListIndex.get();
            String v4Ip = null;
            if (i <= mV4IpList.size() - 1) {
                v4Ip = mV4IpList.get(i);
            }

            i = mV6IpListIndex.get();
            String v6Ip = null;
            if (i <= mV6IpList.size() - 1) {
                v6Ip = mV6IpList.get(i);
            }

            return new VBNetworkDualRaceIp(v4Ip, v6Ip);
        } finally {
            mReadWriteLock.readLock().unlock();
        }
    }

    /**
     * 获取下一个IPv4地址
     */
    public String getNextV4Ip() {
        mReadWriteLock.readLock().lock();
        try {
            // The cursor is advanced before reading, so the first call after a rebuild returns
            // index 1, the second address. The cursor keeps growing past the end, and every later
            // call returns null until the lists are rebuilt.
            int i = mV4IpListIndex.incrementAndGet();
            String ip = getV4Ip(i);
            VBNetworkLog.i("NXNetwork_Network_NacManager", "getNextV4Ip() :" + ip);
            return ip;
        } finally {
            mReadWriteLock.readLock().unlock();
        }
    }

    /**
     * 获取下一个IPv6地址
     */
    public String getNextV6Ip() {
        mReadWriteLock.readLock().lock();
        try {
            // Same advance-then-read order as getNextV4Ip; past the end it returns null until a
            // rebuild.
            int i = mV6IpListIndex.incrementAndGet();
            String ip = getV6Ip(i);
            VBNetworkLog.i("NXNetwork_Network_NacManager", "getNextV6Ip() :" + ip);
            return ip;
        } finally {
            mReadWriteLock.readLock().unlock();
        }
    }

    /**
     * 同时增加v4和v6的ip索引
     */
    public void increaseDualIpIndex() {
        VBNetworkLog.i("NXNetwork_Network_NacManager", "increaceDualIpIndex()");
        // Moves both cursors by one without reading, so the next getDualIp or getCurrent call
        // returns the following pair.
        mV4IpListIndex.incrementAndGet();
        mV6IpListIndex.incrementAndGet();
    }

    /**
     * 设置Nac地址列表
     * 取默认域名对应的地址列表，将v4地址和v6地址更新到各自的地址列表中
     */
    @Deprecated
    public void setNacList(Map<String, VBNetworkNacListInfo> nacMap, DualRaceStateCallback dualRaceListener) {
        // Every domain in the map is logged, but only the entry for the default server domain is
        // applied.
        logNacList(nacMap);

        String domain = VBNetworkConfig.getServerDomain();

        VBNetworkNacListInfo nacItem = null;
        // With a null map or an empty domain, nacItem stays null, so the rebuild leaves only the
        // configured default addresses.
        if (nacMap != null && !TextUtils.isEmpty(domain)) {
            //获取默认的域名地址列表
            nacItem = nacMap.get(domain);
        }

        setNacListOfDomain(nacItem, dualRaceListener);
    }

    /**
     * 设置Nac地址列表：将从nac获取到的探测ip保存起来
     *
     * @param nacItem Nac探测ip
     * @param dualRaceListener 双协议竞速状态监听器
     */
    public void  setNacListOfDomain(VBNetworkNacListInfo nacItem, DualRaceStateCallback dualRaceListener) {
        mReadWriteLock.writeLock().lock();
        try {
            // Becomes false only when both lists are still empty after the defaults are added; one
            // usable address family is enough.
            boolean canDualRace = true;
            //清空所保存的Nac探测ip，并将所有索引置为0
            clear();
            //更新ipv4探测ip地址列表
            updateV4IpList(nacItem);
            //更新ipv6探测ip地址列表
            updateV6IpList(nacItem);

            //判断Ipv4与ipv6探测ip是否均为空，如果两个为空，说明无法进行双协议竞速
            if (mV4IpList.isEmpty() && mV6IpList.isEmpty()) {
                canDualRace = false;
            }
            //listener不为null，则更新双协议竞速状态
            if (dualRaceListener != null) {
                // The callback runs while the write lock is held, so a read on this manager from
                // another thread waits until the callback returns.
                dualRaceListener.onStateChanged(canDualRace);
            }
        } finally {
            mReadWriteLock.writeLock().unlock();
        }
    }

    /**
     * Rebuilds the lists exactly as the two-argument overload does; needDualRace only decides
     * whether the listener hears the result.
     */
    public void setNacListOfDomain(VBNetworkNacListInfo nacItem, DualRaceStateCallback dualRaceListener, boolean needDualRace) {
        mReadWriteLock.writeLock().lock();
        try {
            boolean canDualRace = true;
            //清空所保存的Nac探测ip，并将所有索引置为0
            clear();
            //更新ipv4探测ip地址列表
            updateV4IpList(nacItem);
            //更新ipv6探测ip地址列表
            updateV6IpList(nacItem);

            //判断Ipv4与ipv6探测ip是否均为空，如果两个为空，说明无法进行双协议竞速
            if (mV4IpList.isEmpty() && mV6IpList.isEmpty()) {
                canDualRace = false;
            }
            //listener不为null且需要双协议竞速，则更新双协议竞速状态
            if (dualRaceListener != null && needDualRace) {
                // With needDualRace false the listener is not notified, even when both lists end
                // up empty.
                dualRaceListener.onStateChanged(canDualRace);
            }
        } finally {
            mReadWriteLock.writeLock().unlock();
        }
    }

}
