package com.tencent.qqlive.network.dns;

import com.tencent.qqlive.route.TaskAddress;

/**
 * Hands the address tag of the call whose DNS lookup starts to RouteTaskDns. OkHttp reports
 * dnsStart and then calls Dns.lookup on the same thread, so the tag is kept per thread; a call
 * without a tag clears it.
 */
public class RequestTagHelper {
    private static final ThreadLocal<TaskAddress> sCurrent = new ThreadLocal<>();

    public static void onDnsStart(TaskAddress address) {
        sCurrent.set(address);
    }

    public static TaskAddress getCurrentAddress() {
        return sCurrent.get();
    }
}
