/*
 * Wraps an address string, classifying it as IPv4, IPv6 or invalid once at construction and
 * keeping the parsed InetAddress; isStandBy is only stored for callers to read.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl.newclient

import com.tencent.qqlive.utils.IPAddressUtil
import java.net.Inet6Address
import java.net.InetAddress

/**
 * @param ipStr 传输ip
 * @param isStandBy 是否作为备用ip
 */
class VBHttpEngineIp (val ipStr : String?, val isStandBy : Boolean = false) {

    private var ipType = VBHttpEngineIpType.INVALID

    private var inetAddress: InetAddress? = null

    init {
        // Null or empty input, and any string that is neither an IPv4 nor an IPv6 literal, such as
        // a host name, stays INVALID with no address.
        if (!ipStr.isNullOrEmpty()) {
            try {
                if (IPAddressUtil.isIPv4LiteralAddress(ipStr)) {
                    ipType = VBHttpEngineIpType.IPV4
                    inetAddress = InetAddress.getByName(ipStr);
                } else if (IPAddressUtil.isIPv6LiteralAddress(ipStr)) {
                    ipType = VBHttpEngineIpType.IPV6
                    inetAddress = Inet6Address.getByName(ipStr);
                }
            } catch (e: Throwable) {
                // A parse failure resets both fields, so isValidIp is false exactly when
                // getAddress returns null.
                ipType = VBHttpEngineIpType.INVALID
                inetAddress = null
            }
        }
    }

    fun getAddress() : InetAddress? {
        return this.inetAddress
    }

    fun getIpType() : VBHttpEngineIpType {
        return this.ipType
    }

    fun isIpV4() : Boolean {
        return getIpType() == VBHttpEngineIpType.IPV4
    }

    fun isIpV6() : Boolean {
        return getIpType() == VBHttpEngineIpType.IPV6
    }

    fun isValidIp() : Boolean {
        return getIpType() != VBHttpEngineIpType.INVALID
    }

    override fun toString(): String {
        return inetAddress.toString()
    }
}
