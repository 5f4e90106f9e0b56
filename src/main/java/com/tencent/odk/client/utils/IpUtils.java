/*
 * Goes through every network interface the platform reports and adds the text form of each
 * non-loopback IPv4 address to a new list. If any call throws, the error is logged as a warning
 * and the list comes back with whatever addresses were gathered up to that point.
 */
package com.tencent.odk.client.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * Addresses of this device's own network interfaces.
 */
public class IpUtils {

    /** IPv4 addresses of the interfaces, loopback left out; empty when they cannot be read. */
    public static List<String> getLocalIpAddresses() {
        List<String> result = new ArrayList<>();
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when no interface is found, so the null check
            // ends the loop without throwing.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addrs = interfaces.nextElement().getInetAddresses();
                while (addrs.hasMoreElements()) {
                    InetAddress addr = addrs.nextElement();
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        result.add(addr.getHostAddress());
                    }
                }
            }
        } catch (Throwable e) {
            Logger.warn("getLocalIpAddresses", e);
        }
        return result;
    }
}
