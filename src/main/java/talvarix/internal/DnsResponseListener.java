/*
 * Decodes pushed structs for a DnsResolver. For cmdId 10162 it caches the IPv4 and IPv6 lists of
 * an IpResponse with a shared expiry, broadcasts a notice within the app's own package, and
 * returns an acknowledgment. For 10171 it saves a positive revision as the refresh interval,
 * schedules a refresh and returns null. A null body or any other command id also yields null.
 */
package talvarix.internal;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public final class DnsResponseListener implements CodecInterface {
    /**
     * Set to 10162 in the constructor and compared against each incoming cmdId.
     */
    public final int requestCode;
    public final DnsResolver resolver;

    public DnsResponseListener(DnsResolver resolver) {
        this.resolver = resolver;
        this.requestCode = 10162;
    }

    @Override
    public final CodecResult<Long, Integer, JceStruct2> transformStruct(long seq, int cmdId, JceStruct2 body) {
        if (body == null) {
            return null;
        }
        if (cmdId == this.requestCode) {
            DnsResolver dnsResolver = this.resolver;
            IpResponse ipResponse = (IpResponse) body;
            // A response with result code 0, ttl 0 and both lists null or empty caches and
            // broadcasts nothing, but it is still acknowledged below.
            if (ipResponse.resultCode != 0 || ipResponse.ttl != 0 || ((ipResponse.ipv4List != null && ipResponse.ipv4List.size() != 0) || (ipResponse.ipv6List != null && ipResponse.ipv6List.size() != 0))) {
                // Expiry is now plus ttl seconds, so ttl 300 expires five minutes from now; both
                // entries share this time.
                long expireTime = System.currentTimeMillis() + (ipResponse.ttl * 1000L);
                List<String> ipv4Ips = DnsCacheEntry.buildIpList(ipResponse.ipv4List, false);
                List<String> ipv6Ips = DnsCacheEntry.buildIpList(ipResponse.ipv6List, false);
                DnsCacheEntry ipv4Entry = new DnsCacheEntry(expireTime, ipv4Ips);
                DnsCacheEntry ipv6Entry = new DnsCacheEntry(expireTime, ipv6Ips);
                int networkType = NetworkConfig.getNetworkType(dnsResolver.context);
                int ipStack = ipResponse.ipStack;
                // The response's ipStack is compared with the current network type. On a match the
                // entries go under the current default key; otherwise they go under the key built
                // from ipStack.
                if (ipStack == networkType) {
                    String buildDefaultKey = dnsResolver.buildDefaultKey();
                    dnsResolver.cache.putEntry(buildDefaultKey, ipv4Entry.expireTime, ipv4Entry.ips);
                    IpCacheStore ipCacheStore = dnsResolver.cache;
                    StringBuilder sb = new StringBuilder();
                    sb.append(buildDefaultKey);
                    sb.append("_ipv6");
                    ipCacheStore.putEntry(sb.toString(), ipv6Entry.expireTime, ipv6Entry.ips);
                } else {
                    String buildDnsKey = dnsResolver.buildDnsKey(ipStack);
                    dnsResolver.cache.putEntry(buildDnsKey, ipv4Entry.expireTime, ipv4Entry.ips);
                    IpCacheStore ipCacheStore = dnsResolver.cache;
                    StringBuilder sb = new StringBuilder();
                    sb.append(buildDnsKey);
                    sb.append("_ipv6");
                    ipCacheStore.putEntry(sb.toString(), ipv6Entry.expireTime, ipv6Entry.ips);
                }
                Context context = dnsResolver.context;
                try {
                    // setPackage limits delivery to this app, and the permission argument limits
                    // it to receivers holding AppHolder's broadcast permission. A failure to send
                    // is swallowed so the acknowledgment still goes out.
                    Intent intent = new Intent("a.ip.l.p");
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("sharkPkg", dnsResolver.client.manager.config.sharkPackage);
                    intent.putExtra("instanceName", dnsResolver.client.manager.config.instanceName);
                    context.sendBroadcast(intent, AppHolder.getBroadcastPermission());
                } catch (Throwable unused) {
                }
            }
            ResultCode ack = new ResultCode();
            ack.code = ipResponse.resultCode;
            // The reply reuses the incoming sequence seq, carries code 161 and echoes resultCode.
            return new CodecResult<>(Long.valueOf(seq), Integer.valueOf(161), ack);
        }
        if (cmdId == 10171) {
            DnsResolver dnsResolver = this.resolver;
            int retryInterval = ((Revision) body).revision;
            // Zero or negative revisions leave the interval and the stored value unchanged, but a
            // refresh is still scheduled.
            if (retryInterval > 0) {
                dnsResolver.retryInterval = retryInterval;
                dnsResolver.cache.settings.store.putInt("key_i_r_f_l", retryInterval);
            }
            dnsResolver.scheduleDnsRefresh();
        }
        return null;
    }
}
