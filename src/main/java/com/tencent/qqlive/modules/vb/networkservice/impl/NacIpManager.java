/*
 * Keeps ordered IPv4 and IPv6 candidate lists for the configured default address, each with its
 * own cursor. setNacList rebuilds both lists from the matching NacConfig entry followed by the
 * stored default IP, resets the cursors, and reports through DualRaceStateCallback whether any
 * address exists. Callers read the current pair, or advance one or both cursors to move to later
 * candidates; past the end of a list the result is null. Every non-private method synchronizes on
 * the instance, so list contents and cursors change together.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.networkservice.export.NacConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

class NacIpManager {
    private NetworkConfigStore configStore;
    /**
     * These are AtomicInteger, but every update happens under the instance lock anyway.
     */
    private AtomicInteger v4Index;
    private AtomicInteger v6Index;
    private List<String> v4IpList;
    private List<String> v6IpList;

    NacIpManager(NetworkConfigStore configStore) {
        this.configStore = configStore;
        v4Index = new AtomicInteger(0);
        v6Index = new AtomicInteger(0);
        v4IpList = new ArrayList<>();
        v6IpList = new ArrayList<>();
    }

    synchronized void setNacList(Map<String, NacConfig> map, DualRaceStateCallback callback) {
        // Clearing first means a map without the domain still leaves only the stored default IPs
        // in the lists.
        clear();
        logNacList(map);
        NacConfig nacConfig = null;
        // Only the entry for the stored default address is used; other domains in the map are only
        // logged.
        String domain = configStore.getDefaultAddress();
        if (map != null && !TextUtils.isEmpty(domain)) {
            nacConfig = map.get(domain);
        }
        addV4Ips(nacConfig);
        addV6Ips(nacConfig);
        // 只要有任一 v4/v6 地址即可进行双栈竞速
        boolean hasIp = !(v4IpList.isEmpty() && v6IpList.isEmpty());
        // Example: the map lacks the domain, no default v4 is stored and a default v6 is. The v6
        // list then has one entry and hasIp is true.
        if (callback != null) {
            callback.onStateChanged(hasIp);
        }
    }

    synchronized void clear() {
        LoggerHolder.logInfo("NXNetwork_Network_NacManager", "clear()");
        v4IpList.clear();
        v6IpList.clear();
        v4Index.set(0);
        v6Index.set(0);
    }

    synchronized String getNextV6Ip() {
        // The cursor moves before the read, so the first call after setNacList returns index 1,
        // the second candidate. Example with v6 list [a, b]: the first call returns b, the second
        // returns null, and the cursor keeps growing.
        String ip = getV6Ip(v6Index.incrementAndGet());
        LoggerHolder.logInfo("NXNetwork_Network_NacManager", "getNextV6Ip() :" + ip);
        return ip;
    }

    synchronized String getCurrentV6Ip() {
        String ip = getV6Ip(v6Index.get());
        LoggerHolder.logInfo("NXNetwork_Network_NacManager", "getCurrentV6Ip() :" + ip);
        return ip;
    }

    private String getV6Ip(int index) {
        // Any index at or beyond the size gives null. On an empty list size - 1 is -1, so index 0
        // also returns null.
        if (index > v6IpList.size() - 1) {
            return null;
        }
        return v6IpList.get(index);
    }

    synchronized String getNextV4Ip() {
        String ip = getV4Ip(v4Index.incrementAndGet());
        LoggerHolder.logInfo("NXNetwork_Network_NacManager", "getNextV4Ip() :" + ip);
        return ip;
    }

    synchronized String getCurrentV4Ip() {
        String ip = getV4Ip(v4Index.get());
        LoggerHolder.logInfo("NXNetwork_Network_NacManager", "getCurrentV4Ip() :" + ip);
        return ip;
    }

    private String getV4Ip(int index) {
        if (index > v4IpList.size() - 1) {
            return null;
        }
        return v4IpList.get(index);
    }

    /**
     * Moves both cursors together to leave the current pair. The shorter list runs out first and
     * yields null on its side while the other list can still supply an address.
     */
    synchronized void increaseDualIpIndex() {
        LoggerHolder.logInfo("NXNetwork_Network_NacManager", "increaceDualIpIndex()");
        v4Index.incrementAndGet();
        v6Index.incrementAndGet();
    }

    /**
     * Reads without advancing. Example: v4 [p, q], v6 [r], both cursors at 1, returns (q, null).
     */
    synchronized DualIp getDualIp() {
        int currentV4Index = v4Index.get();
        String v4Ip = currentV4Index <= v4IpList.size() - 1 ? v4IpList.get(currentV4Index) : null;
        int currentV6Index = v6Index.get();
        String v6Ip = currentV6Index <= v6IpList.size() - 1 ? v6IpList.get(currentV6Index) : null;
        return new DualIp(v4Ip, v6Ip);
    }

    /**
     * NAC addresses are added first and the stored default v4 last, so the default comes after all
     * of them in cursor order.
     */
    private void addV4Ips(NacConfig nacConfig) {
        if (nacConfig != null) {
            List<String> list = nacConfig.getV4IpList();
            if (list != null && !list.isEmpty()) {
                v4IpList.addAll(list);
            }
        }
        String defaultV4Ip = configStore.getDefaultV4Ip();
        if (!TextUtils.isEmpty(defaultV4Ip)) {
            v4IpList.add(defaultV4Ip);
        }
    }

    private void addV6Ips(NacConfig nacConfig) {
        if (nacConfig != null) {
            List<String> list = nacConfig.getV6IpList();
            if (list != null && !list.isEmpty()) {
                v6IpList.addAll(list);
            }
        }
        String defaultV6Ip = configStore.getDefaultV6Ip();
        if (!TextUtils.isEmpty(defaultV6Ip)) {
            v6IpList.add(defaultV6Ip);
        }
    }

    /**
     * Removes the first equal entry, if there is one, and appends the new IP at the end. The
     * cursor is not adjusted, so removing an entry before it shifts which address it points at. If
     * newIp is already present it ends up listed twice.
     */
    synchronized void replaceV4Ip(String oldIp, String newIp) {
        if (!TextUtils.isEmpty(oldIp)) {
            v4IpList.remove(oldIp);
        }
        v4IpList.add(newIp);
    }

    synchronized void replaceV6Ip(String oldIp, String newIp) {
        if (!TextUtils.isEmpty(oldIp)) {
            v6IpList.remove(oldIp);
        }
        v6IpList.add(newIp);
    }

    /**
     * Logging only; it changes no state. A null map and an empty map each log a warning.
     */
    private void logNacList(Map<String, NacConfig> map) {
        if (map == null) {
            LoggerHolder.logWarning("NXNetwork_Network_NacManager", "logNacList() set nac list is null");
            return;
        }
        if (map.isEmpty()) {
            LoggerHolder.logWarning("NXNetwork_Network_NacManager", "logNacList() set nac list is empty");
            return;
        }
        for (Map.Entry<String, NacConfig> entry : map.entrySet()) {
            String domain = entry.getKey();
            NacConfig nacConfig = entry.getValue();
            if (nacConfig == null) {
                LoggerHolder.logInfo("NXNetwork_Network_NacManager", "domain" + domain + "nac iplist is null");
                continue;
            }
            List<String> v4List = nacConfig.getV4IpList();
            List<String> v6List = nacConfig.getV6IpList();
            LoggerHolder.logInfo("NXNetwork_Network_NacManager", "logNacList() set nac list, domain:" + domain + ", v4 iplist :" + v4List);
            LoggerHolder.logInfo("NXNetwork_Network_NacManager", "logNacList() set nac list, domain:" + domain + ", v6 iplist :" + v6List);
        }
    }
}
