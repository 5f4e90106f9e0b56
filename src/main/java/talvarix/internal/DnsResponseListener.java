package talvarix.internal;

import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Handles the two pushes registered by DnsResolver: 10162 carries IP lists and 10171 carries a
 * retry interval.
 */
public final class DnsResponseListener implements CodecInterface {
    public final int requestCode;
    public final DnsResolver resolver;

    public DnsResponseListener(DnsResolver resolver) {
        this.resolver = resolver;
        this.requestCode = 10162;
    }

    @Override
    public final CodecResult<Long, Integer, JceStruct2> transformStruct(long l2, int i2, JceStruct2 jceStruct2) {
        // A null body gets no reply.
        if (jceStruct2 == null) {
            return null;
        }
        if (i2 == this.requestCode) {
            DnsResolver dnsResolver = this.resolver;
            IpResponse ipResponse = (IpResponse) jceStruct2;
            // A response with resultCode 0, ttl 0 and no IPs writes no cache and sends no
            // broadcast, but it is still acknowledged.
            if (ipResponse.resultCode != 0 || ipResponse.ttl != 0 || ((ipResponse.ipv4List != null && ipResponse.ipv4List.size() != 0) || (ipResponse.ipv6List != null && ipResponse.ipv6List.size() != 0))) {
                // ttl is in seconds. A ttl of 600 expires the entries 600000 ms from now.
                long currentTimeMillis = System.currentTimeMillis() + (ipResponse.ttl * 1000L);
                List<String> buildIpList = DnsCacheEntry.buildIpList(ipResponse.ipv4List, false);
                List<String> buildIpList2 = DnsCacheEntry.buildIpList(ipResponse.ipv6List, false);
                DnsCacheEntry dnsCacheEntry = new DnsCacheEntry(currentTimeMillis, buildIpList);
                DnsCacheEntry dnsCacheEntry2 = new DnsCacheEntry(currentTimeMillis, buildIpList2);
                int networkType = NetworkConfig2.getNetworkType(dnsResolver.context);
                int i4 = ipResponse.ipStack;
                // The ipStack field is used as the network type for the key. A match with the
                // current network uses the default key.
                if (i4 == networkType) {
                    String buildDefaultKey = dnsResolver.buildDefaultKey();
                    dnsResolver.cache.putEntry(buildDefaultKey, dnsCacheEntry.expireTime, dnsCacheEntry.ips);
                    IpCacheStore ipCacheStore = dnsResolver.cache;
                    StringBuilder sb = new StringBuilder();
                    sb.append(buildDefaultKey);
                    sb.append("_ipv6");
                    ipCacheStore.putEntry(sb.toString(), dnsCacheEntry2.expireTime, dnsCacheEntry2.ips);
                } else {
                    String buildDnsKey = dnsResolver.buildDnsKey(i4);
                    dnsResolver.cache.putEntry(buildDnsKey, dnsCacheEntry.expireTime, dnsCacheEntry.ips);
                    IpCacheStore ipCacheStore2 = dnsResolver.cache;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(buildDnsKey);
                    sb2.append("_ipv6");
                    ipCacheStore2.putEntry(sb2.toString(), dnsCacheEntry2.expireTime, dnsCacheEntry2.ips);
                }
                Context context = dnsResolver.context;
                // The broadcast is limited to this package and to the broadcast permission. Any
                // failure is swallowed so the ack below is still returned.
                try {
                    Intent intent = new Intent("a.ip.l.p");
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("sharkPkg", dnsResolver.client.manager.config.sharkPackage);
                    intent.putExtra("instanceName", dnsResolver.client.manager.config.instanceName);
                    context.sendBroadcast(intent, AppHolder.getBroadcastPermission());
                } catch (Throwable unused) {
                }
            }
            ResultCode2 ack = new ResultCode2();
            ack.code = ipResponse.resultCode;
            // The reply reuses the incoming sequence l2, carries code 161 and echoes resultCode.
            return new CodecResult<>(Long.valueOf(l2), Integer.valueOf(161), ack);
        }
        if (i2 == 10171) {
            DnsResolver dnsResolver2 = this.resolver;
            int i5 = ((Revision) jceStruct2).revision;
            // Only a positive value is kept and persisted. The refresh is scheduled either way.
            if (i5 > 0) {
                dnsResolver2.retryInterval = i5;
                dnsResolver2.cache.settings.store.putInt("key_i_r_f_l", i5);
            }
            dnsResolver2.scheduleDnsRefresh();
        }
        return null;
    }
}
