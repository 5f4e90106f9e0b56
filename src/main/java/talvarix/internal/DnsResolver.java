/*
 * Chooses the server address lists for the network client by IP stack, combining cached DNS
 * results for the current network with addresses stored in SharkManager. The constructor adds a
 * foreground listener that clears the fallback state. It also hooks one DnsResponseListener to
 * commands 10162 and 10171, whose replies fill the IpCacheStore and call scheduleDnsRefresh.
 * fillHostLists reads cache entries under buildDefaultKey, drops expired ones, and falls back to
 * the manager's key lists when no usable entry exists. computeIpStack stores its result in
 * cachedIpStack, which getIpStack reuses.
 */
package talvarix.internal;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public final class DnsResolver implements PermissionGroup {
    public Context context;
    public NetworkContext client;
    public Handler handler;
    public IpCacheStore cache;
    /**
     * Wall-clock millis of the last request 993; 0 means none has been sent, which lets the next
     * refresh through at once.
     */
    public long lastQueryTime = 0;
    /**
     * Minimum seconds between refresh requests; 0 means not loaded yet, so the next refresh reads
     * it from the settings store.
     */
    public int retryInterval = 0;
    public long lastSyncTime = 0;
    public int failureCount = 0;
    /**
     * When true, computeIpStack forces stack 4; the foreground listener clears it along with
     * failureCount.
     */
    public boolean fallbackActive = false;
    /**
     * Last value produced by computeIpStack; 0 until it has run once.
     */
    public int cachedIpStack = 0;

    public DnsResolver(Context context, IpCacheStore cache, NetworkContext client) {
        this.context = context;
        this.cache = cache;
        this.client = client;
        // The handler shares the manager's looper, so work posted by scheduleDnsRefresh runs on
        // that thread.
        this.handler = new Handler(client.manager.getLooper());
        ForegroundMonitor monitor = ForegroundMonitor.getInstance();
        ForegroundMonitor.ForegroundListener listener = new ForegroundMonitor.ForegroundListener() {
            @Override // talvarix.internal.ForegroundMonitor.ForegroundListener
            public final void onForeground() {
                DnsResolver.this.fallbackActive = false;
                DnsResolver.this.failureCount = 0;
            }

            @Override // talvarix.internal.ForegroundMonitor.ForegroundListener
            public final void onBackground() {
            }
        };
        synchronized (monitor.lock) {
            if (!monitor.listeners.contains(listener)) {
                monitor.listeners.add(listener);
            }
        }
        // One listener instance serves both command ids and branches on cmdId inside
        // transformStruct.
        DnsResponseListener responseListener = new DnsResponseListener(this);
        client.manager.reportResult(10162, new IpResponse(), responseListener);
        client.manager.reportResult(10171, new Revision(), responseListener);
    }

    /**
     * Returns 2 when proxyMode is 4 or the SIM carrier is unknown (-1); otherwise the carrier
     * index 0, 1 or 2 from SimCarrierUtil.
     */
    public static int resolveCarrierType() {
        int simCarrier = 2;
        int proxyMode = NetworkStateHelper.proxyMode;
        if (4 != proxyMode) {
            int simCarrier2 = SimCarrierUtil.getSimCarrier(AppHolder.appContext);
            simCarrier = -1 == simCarrier2 ? 2 : simCarrier2;
        }
        return simCarrier;
    }

    @Override // talvarix.internal.PermissionGroup
    public final int getIpStack() {
        int ipStack;
        ipStack = this.cachedIpStack;
        // 0 means never computed; after the first computation the cached stack is returned without
        // detecting again.
        if (ipStack == 0) {
            ipStack = computeIpStack();
        }
        return ipStack;
    }

    @Override // talvarix.internal.PermissionGroup
    public final boolean fillHostLists(List<String> list, List<String> list2) {
        boolean cacheValid = false;
        SharkManager sharkClient = this.client.manager;
        // Detects the stack afresh on every call, which also updates cachedIpStack.
        int computeIpStack = computeIpStack();
        String buildDefaultKey = buildDefaultKey();
        // Both lookups remove an expired entry from the cache as a side effect.
        DnsCacheEntry validCache = getValidCache(buildDefaultKey);
        DnsCacheEntry validCache2 = getValidCache(buildDefaultKey + "_ipv6");
        // Stack 4 needs only a valid IPv4 entry, stack 3 only IPv6, any other stack both. For
        // example, stack 1 with a valid IPv4 entry but an expired IPv6 one falls through to the
        // manager's key lists.
        if (computeIpStack == 4) {
            if (validCache != null && validCache.isValid()) {
                cacheValid = true;
            }
        } else if (computeIpStack == 3) {
            if (validCache2 != null && validCache2.isValid()) {
                cacheValid = true;
            }
        } else if (validCache != null && validCache.isValid() && validCache2 != null && validCache2.isValid()) {
            cacheValid = true;
        }
        if (cacheValid) {
            // Stack 1 puts IPv6 addresses in the first list and IPv4 in the second, stack 2 does
            // the reverse, and stacks 3 and 4 fill only the first list.
            if (computeIpStack == 1) {
                list.addAll(mergeDnsList(validCache2.ips, true));
                list2.addAll(mergeDnsList(validCache.ips, false));
            } else if (computeIpStack != 2) {
                list.addAll(computeIpStack == 3 ? mergeDnsList(validCache2.ips, true) : mergeDnsList(validCache.ips, false));
            } else {
                list.addAll(mergeDnsList(validCache.ips, false));
                list2.addAll(mergeDnsList(validCache2.ips, true));
            }
            // true means the lists came from the DNS cache; the false return below means they came
            // from the manager's stored keys.
            return true;
        }
        if (computeIpStack == 1) {
            list.addAll(sharkClient.getKeychainKeys());
            list.addAll(sharkClient.getFilteredKeys());
            list2.addAll(sharkClient.getRegularKeys());
            list2.addAll(sharkClient.getPrimaryKeys());
        } else if (computeIpStack == 2) {
            list.addAll(sharkClient.getRegularKeys());
            list.addAll(sharkClient.getPrimaryKeys());
            list2.addAll(sharkClient.getKeychainKeys());
            list2.addAll(sharkClient.getFilteredKeys());
        } else if (computeIpStack != 3) {
            list.addAll(sharkClient.getRegularKeys());
            list.addAll(sharkClient.getPrimaryKeys());
        } else {
            list.addAll(sharkClient.getKeychainKeys());
            list.addAll(sharkClient.getFilteredKeys());
        }
        return false;
    }

    /**
     * Key format is sharkPackage_st<stackType>_ followed by wifi_ for network type 1 or apn_<type>
     * otherwise; e.g. package p, stack 0 and type 5 give p_st0_apn_5. The IPv6 entry uses the same
     * key plus _ipv6.
     */
    public final String buildDnsKey(int networkType) {
        String sharkPackage = "" + this.client.manager.config.sharkPackage;
        String key = (sharkPackage + "_st" + this.client.manager.config.stackType) + "_";
        if (networkType == 1) {
            key = key + "wifi_";
        } else {
            key = key + "apn_" + String.valueOf(networkType);
        }
        return key;
    }

    public final String buildDefaultKey() {
        return buildDnsKey(NetworkConfig.getNetworkType(this.context));
    }

    /**
     * A null or empty list counts as no resolved IPs. With fewer than two resolved IPs the stored
     * keys are appended. Otherwise they are inserted after the first resolved IP, so [a, b] with
     * stored [x] becomes [a, x, b].
     */
    public final List<String> mergeDnsList(List<String> list, boolean ipv6) {
        ArrayList arrayList = new ArrayList();
        if (list != null && list.size() > 0) {
            arrayList.addAll(list);
        }
        SharkManager sharkClient = this.client.manager;
        List<String> storedKeys = ipv6 ? sharkClient.getKeychainKeys() : sharkClient.getRegularKeys();
        int size = arrayList.size();
        List<String> buildIpList = DnsCacheEntry.buildIpList(storedKeys, true);
        if (size < 2) {
            arrayList.addAll(buildIpList);
        } else {
            arrayList.addAll(1, buildIpList);
        }
        return arrayList;
    }

    public final DnsCacheEntry getValidCache(String key) {
        DnsCacheEntry entry = this.cache.getEntry(key);
        if (entry != null) {
            if (entry.isValid()) {
                return entry;
            }
            // An expired entry is overwritten with expiry 0 and no IPs, and the caller gets null
            // as on a miss.
            this.cache.putEntry(key, 0L, null);
        }
        return null;
    }

    public final int computeIpStack() {
        int ipStack;
        // Fallback or a disabled policy forces 4; otherwise detector result 2 maps to 3, 3 maps to
        // 1, and anything else maps to 4.
        if (this.fallbackActive) {
            ipStack = 4;
        } else if (!this.client.manager.config.policy.getPolicy().isEnabled()) {
            ipStack = 4;
        } else {
            int detect = IpStackDetector.detect();
            ipStack = detect == 2 ? 3 : detect == 3 ? 1 : 4;
        }
        this.cachedIpStack = ipStack;
        return ipStack;
    }

    public final void scheduleDnsRefresh() {
        this.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // Exits early when the policy is disabled or the manager holds no backup keys.
                if (!DnsResolver.this.client.manager.config.policy.getPolicy().isEnabled()) {
                    return;
                }
                List<String> recentKeys = DnsResolver.this.client.manager.getBackupKeys();
                if (recentKeys == null || recentKeys.size() == 0) {
                    return;
                }
                if (DnsResolver.this.retryInterval == 0) {
                    DnsResolver.this.retryInterval = DnsResolver.this.cache.settings.store.getIntValue("key_i_r_f_l");
                }
                int retryInterval = DnsResolver.this.retryInterval;
                long currentTimeMillis = System.currentTimeMillis();
                // Rate limit: with an interval of 60 and a last query 30 s ago the refresh
                // returns, and at exactly 60 s it still returns because the check is <=.
                if (DnsResolver.this.lastQueryTime != 0 && currentTimeMillis - DnsResolver.this.lastQueryTime <= retryInterval * 1000) {
                    return;
                }
                int detect = IpStackDetector.detect();
                // Detector results 1 and 2 send nothing and leave lastQueryTime unchanged, so the
                // next refresh checks again.
                if (detect != 1 && detect != 2) {
                    DnsResolver.this.lastQueryTime = currentTimeMillis;
                    CodedMessage codedMessage = new CodedMessage();
                    codedMessage.code = DnsResolver.this.computeIpStack();
                    codedMessage.message = "localIPStack=" + String.valueOf(detect);
                    // The request carries the computed stack as code and the raw detector value in
                    // the message; the reply callback ignores the result.
                    DnsResolver.this.client.manager.sendRequest(993, codedMessage, new CodedReply(), 2560, new ResultCallback() {
                        @Override // talvarix.internal.ResultCallback
                        public final void onResult(int i3, int i4, int i5, JceStruct2 jceStruct2) {
                        }
                    });
                }
            }
        });
    }
}
