package com.tencent.qqlive.route;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Resolves host names through one DNSLookupHandler per host, so concurrent lookups of a host share
 * one resolution, and records which IP families the last dual-stack lookup found (1 IPv4 only,
 * 2 both, 3 IPv6 only, 0 not known).
 */
public class DNSLookupManager {
    private static final ConcurrentHashMap<String, DNSLookupHandler> sHandlers = new ConcurrentHashMap<>();
    private static volatile int sIpState = 0;

    /**
     * Returns null for a null host or a failed lookup.
     */
    public static ArrayList<String> getAllIPByName(String hostName) {
        if (hostName == null) {
            return null;
        }
        DNSLookupHandler handler = sHandlers.get(hostName);
        if (handler == null) {
            DNSLookupHandler created = new DNSLookupHandler(hostName);
            handler = sHandlers.putIfAbsent(hostName, created);
            if (handler == null) {
                handler = created;
            }
        }
        return handler.getAllIP();
    }

    public static void setIpState(int ipState) {
        sIpState = ipState;
    }
}
