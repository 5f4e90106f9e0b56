/*
 * Scans every network interface that is up and not loopback and returns a bitmask of the address
 * families found. Bit 1 marks an IPv4 address and bit 2 an IPv6 one; any exception during the scan
 * yields 0, the same as finding nothing.
 */
package talvarix.internal;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * Reads which IP versions the device's interfaces have: 0 none, 1 IPv4 only, 2 IPv6 only,
 * 3 both. Loopback, link-local and site-local IPv6 addresses do not count.
 */
public final class IpStackDetector {

    public static int detect() {
        boolean v4 = false;
        boolean v6 = false;
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when no interfaces are found, which counts as
            // neither family.
            while (interfaces != null && interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (address.isLoopbackAddress() || address.isLinkLocalAddress()) {
                        continue;
                    }
                    if (address instanceof Inet4Address) {
                        v4 = true;
                    } else if (address instanceof Inet6Address && !address.isSiteLocalAddress()) {
                        v6 = true;
                    }
                }
            }
        } catch (Throwable t) {
            return 0;
        }
        return (v4 ? 1 : 0) | (v6 ? 2 : 0);
    }
}
