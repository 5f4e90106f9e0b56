/*
 * Classifies strings as IPv4, IPv6 or unknown, and checks a loose domain syntax, using only string
 * splitting and number parsing. isValidIpv6 first screens where "::" and single colons may appear.
 * It then strips the empty groups that a leading or trailing "::" leaves after splitting, and
 * innerCheckOctet walks the remaining groups and counts them. A dotted last group is handed to
 * isValidIpv4 and counts as two groups. The two-argument getIpType falls back to the second string
 * only when the first is unknown.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdIpType

/**
 * =================================================================================
 *
 *  Desc  tool for valid ip address
 *
 * =================================================================================
 */
internal object IpAddressUtil {
    private const val MAX_UNSIGNED_SHORT = 0xffff
    private const val BASE_16 = 16
    private const val IPV6_MAX_HEX_GROUPS: Int = 8
    private const val IPV6_MAX_HEX_DIGITS_PER_GROUP: Int = 4

    /**
     * An empty group marks the "::" gap, and two empty groups in a row fail. Example: "1::2"
     * splits to [1, "", 2], which is three groups; it is accepted only because
     * containsCompressedZeroes is true, since otherwise exactly eight groups are required.
     */
    private fun innerCheckOctet(octets: List<String>, containsCompressedZeroes: Boolean): Boolean {
        var zeroGroups = 0
        var groupCount = 0
        for (i in 0 until octets.size) {
            val value = octets[i]
            if (value.isNotEmpty()) {
                if (i == octets.size - 1 && value.contains(".")) {
                    // An IPv4 address can't occur in the middle of the ipv6 address
                    if (!isValidIpv4(value)) return false
                    groupCount += 2 // add two group
                    zeroGroups = 0
                    continue
                }
                // Four hex digits cap the value at 0xffff, so the range check below mainly rejects
                // negatives such as "-1", which toInt parses without error.
                if (value.length > IPV6_MAX_HEX_DIGITS_PER_GROUP) return false
                try {
                    val octet = value.toInt(BASE_16)
                    if (octet !in 0..MAX_UNSIGNED_SHORT) return false
                } catch (e: NumberFormatException) {
                    return false
                }
                zeroGroups = 0
            } else {
                zeroGroups++
                if (zeroGroups > 1) {
                    // not valid if has more than 1 zero groups
                    return false
                }
            }
            groupCount++
        }
        // At most eight groups are allowed, and exactly eight unless "::" was present.
        return groupCount <= IPV6_MAX_HEX_GROUPS &&
                (groupCount >= IPV6_MAX_HEX_GROUPS || containsCompressedZeroes)
    }

    /**
     * ip2 is consulted only when ip1 is null or is neither IPv4 nor IPv6.
     */
    fun getIpType(ip1: String?, ip2: String?): UniCmdIpType {
        val ipType = getIpType(ip1)
        if (ipType == UniCmdIpType.IP_TYPE_UNKNOWN) {
            return getIpType(ip2)
        }
        return ipType
    }

    fun getIpType(ip: String?): UniCmdIpType {
        if (ip == null) {
            return UniCmdIpType.IP_TYPE_UNKNOWN
        }
        // IPv4 is tested first, so a dotted quad is never reported as IPv6.
        if (isValidIpv4(ip)) {
            return UniCmdIpType.IP_TYPE_IPV4
        }
        if (isValidIpv6(ip)) {
            return UniCmdIpType.IP_TYPE_IPV6
        }
        return UniCmdIpType.IP_TYPE_UNKNOWN
    }

    fun isValidDomain(domain: String): Boolean {
        if (domain.isEmpty()) {
            return false
        }
        if (domain.contains(" ")) {
            return false
        }
        if (domain.contains("/")) {
            return false
        }
        val subStrings = domain.split("\\.".toRegex()).toTypedArray()
        if (subStrings.size <= 1) {
            return false
        }
        for (sub in subStrings) {
            if (sub.isEmpty()) {
                return false
            }
        }
        return true
    }

    fun isValidIpv4(ip: String): Boolean {
        if (ip.isEmpty()) {
            return false
        }
        val subStrings = ip.split("\\.".toRegex()).toTypedArray()
        if (subStrings.size != 4) {
            return false
        }

        for (sub in subStrings) {
            try {
                val num = sub.toInt()
                if (num < 0 || num > 255) {
                    return false
                }
            } catch (e: NumberFormatException) {
                return false
            }
        }
        return true
    }

    fun isValidIpv6(inet6Address: String): Boolean {
        val containsCompressedZeroes: Boolean = inet6Address.contains("::")
        if (containsCompressedZeroes
            && inet6Address.indexOf("::") != inet6Address.lastIndexOf("::")
        ) {
            // A compressed ipv6 has only one ::
            return false
        }

        // A colon at either end is valid only as part of "::".
        if (inet6Address.startsWith(":") && !inet6Address.startsWith("::") ||
            inet6Address.endsWith(":") && !inet6Address.endsWith("::")
        ) {
            return false
        }

        // Kotlin's split keeps empty strings, so "::" and its boundaries show up as empty groups.
        val octets: MutableList<String> = inet6Address.split(":".toRegex()).toMutableList()
        if (containsCompressedZeroes) {
            // Some corner cases
            if (inet6Address.endsWith("::")) {
                // trailing "::": drop the last empty group
                octets.removeAt(octets.size - 1)
            }
            // Example: "::" splits to ["", "", ""], the trailing step leaves ["", ""], and this
            // step leaves [""]. That is one empty group, which innerCheckOctet accepts.
            if (inet6Address.startsWith("::") && octets.isNotEmpty()) {
                // leading "::": drop the first empty group
                octets.removeAt(0)
            }
        }
        // Rejects over-long addresses before the per-group walk.
        if (octets.size > IPV6_MAX_HEX_GROUPS) {
            return false
        }

        return innerCheckOctet(octets, containsCompressedZeroes)
    }
}
