package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
 * Parses textual IPv4/IPv6 literals into network-order bytes. Malformed input always yields null
 * rather than an exception; only a null string throws.
 */
class IpAddressUtils {
    public static byte[] parseIpv4(String ip) {
        if (ip.length() == 0) {
            return null;
        }

        byte[] bytes = new byte[4];
        long v;
        // Limit -1 keeps empty trailing parts, so "1.2.3." becomes four parts and fails on the
        // empty one instead of parsing as "1.2.3".
        String[] parts = ip.split("\\.", -1/* keep trailing empty segments */);
        try {
            switch(parts.length) {
                case 1:
                    /*
                     * When only one part is given, the value is stored directly in
                     * the network address without any byte rearrangement.
                     */

                    v = Long.parseLong(parts[0]);
                    // A single part is parsed as long because it may reach 0xFFFFFFFF, beyond
                    // int's range.
                    if (v < 0L || v > 0xFFFFFFFFL)
                        return null;
                    bytes[0] = (byte) ((v >> 24) & 0xFF);
                    bytes[1] = (byte) (((v & 0xFFFFFF) >> 16) & 0xFF);
                    bytes[2] = (byte) (((v & 0xFFFF) >> 8) & 0xFF);
                    bytes[3] = (byte) (v & 0xFF);
                    break;
                case 2:
                    /*
                     * When there are two parts, the first part is assigned to the
                     * leftmost (high order) byte of the network address and the
                     * second part is assigned to the right-most three
                     * bytes of the network address.
                     */

                    v = Integer.parseInt(parts[0]);
                    if (v < 0L || v > 0xFFL)
                        return null;
                    bytes[0] = (byte) (v & 0xFF);
                    // getting the last three bytes.
                    v = Integer.parseInt(parts[1]);
                    if (v < 0L || v > 0xFFFFFFL)
                        return null;
                    bytes[1] = (byte) ((v >> 16) & 0xFF);
                    bytes[2] = (byte) (((v & 0xFFFF) >> 8) & 0xFF);
                    bytes[3] = (byte) (v & 0xFF);
                    break;
                case 3:
                    /*
                     * When there are three parts, the first two parts are
                     * assigned to the leftmost two bytes of the network address
                     * and the remaining part is assigned to the right-most two
                     * bytes of the network address.
                     */
                    for (int i = 0; i < 2; i++) {
                        v = Integer.parseInt(parts[i]);
                        if (v < 0L || v > 0xFFL)
                            return null;
                        bytes[i] = (byte) (v & 0xFF);
                    }
                    // getting the last two bytes.
                    v = Integer.parseInt(parts[2]);
                    if (v < 0L || v > 0xFFFFL)
                        return null;
                    bytes[2] = (byte) ((v >> 8) & 0xFF);
                    bytes[3] = (byte) (v & 0xFF);
                    break;
                case 4:
                    for (int i = 0; i < 4; i++) {
                        v = Integer.parseInt(parts[i]);
                        if (v < 0L || v > 0xFFL)
                            return null;
                        bytes[i] = (byte) (v & 0xFF);
                    }
                    break;
                default:
                    return null;
            }
        } catch (NumberFormatException e) {
            // Non-digit, empty and int-overflowing parts all end here as null.
            return null;
        }

        return bytes;
    }

    /**
     * Parses colon-hex with at most one "::", an optional dotted IPv4 tail and an optional "%zone"
     * suffix, which is ignored. Returns 16 bytes, or just the last 4 when the result is
     * IPv4-mapped; null when malformed.
     */
    public static byte[] parseIpv6(String ip) {
        if (ip.length() < 2) {return null;}

        char[] chars = ip.toCharArray();
        byte[] bytes = new byte[16];
        int ipLen = chars.length;
        int index = ip.indexOf("%");
        // A "%" with nothing after it is rejected; otherwise parsing stops just before the zone.
        if (index == ipLen - 1) {
            return null;
        } else if (index != -1) {
            ipLen = index;
        }
        int i = 0;
        // For a leading "::", i stays on the second colon, so the loop sees a colon with no digits
        // before it and records the gap at byte 0.
        if (chars[i] == ':') {
            if (chars[++i] != ':') { // Must have two consecutive colons
                return null;
            }
        }

        // Also marks where the current group starts, which is where an embedded IPv4 tail is cut
        // from.
        int xb = i; // index of the last byte offset
        int b = 0;
        int q = 0;
        boolean saw_xdigit = false;
        int jj = -1;
        char ch;
        while (i < ipLen) {
            ch = chars[i++];
            final int oi;
            if ((oi = Character.digit(ch, 16)) != -1) {
                b <<= 4;
                b |= oi;

                // More than 16 bits in one group. Leading zeros add no bits, so "0001" passes.
                if (b > 0xffff) {
                    return null;
                }

                saw_xdigit = true; //current position is xdigit
                continue;
            }

            if (ch == ':') {
                if (!saw_xdigit) { //current position is ":" && last position is not xdigit
                    if (jj != -1) {
                        return null; // "::" can appear only once time
                    }
                    // jj is the byte offset where the zero run goes; a third colon in a row lands
                    // here again and fails.
                    jj = q;
                    xb = i;
                    saw_xdigit = false; //last position is ":"
                    continue;
                } else if (i == ipLen) {
                    return null; // the last char can not be ":"
                }

                // Rejects a ninth group.
                if (q + 2 > 16) {
                    return null;
                }
                bytes[q++] = (byte) ((b >> 8) & 0xff);
                bytes[q++] = (byte) (b & 0xff);
                xb = i;
                b = 0;
                saw_xdigit = false;
                continue;
            }

            // A dotted tail needs four free bytes and must run from the current group's start to
            // the end of the address.
            if (ch == '.' && q + 4 <= 16) {
                String ipv4String = ip.substring(xb, ipLen);
                int dotCount = 0;

                // Find the number of periods in this segment.
                int index1 = 0;
                while ((index1 = ipv4String.indexOf('.', index1)) != -1) {
                    dotCount++;
                    index1++;
                }

                // There were not 3 periods, therefore this is not an ipv4 address.
                if (dotCount != 3) {
                    return null;
                }

                byte[] ipv4Bytes = parseIpv4(ipv4String);
                if (ipv4Bytes == null) {
                    return null;
                }

                for (int k = 0; k < 4; k++) {
                    bytes[q++] = ipv4Bytes[k];
                }
                // The value gathered as hex from the tail's first digits is dropped, and the loop
                // ends because the tail consumed the rest.
                saw_xdigit = false;
                break;
            }
            return null;

        }

        if (saw_xdigit) {
            // the last group has no trailing ":", write it out here
            if (q + 2 > 16) {
                return null;
            }
            bytes[q++] = (byte) ((b >> 8) & 0xff);
            bytes[q++] = (byte) (b & 0xff);
        }

        if (jj != -1) {
            // expand "::" by moving the bytes written after it to the end of the array
            i = q - jj;
            // With all 16 bytes already written there is no room for the zeros that "::" stands
            // for.
            if (q == 16) {
                return null;
            }
            // Example "1::2": q=4, jj=2, i=2, so bytes 2..3 move to 14..15 and are zeroed. Copying
            // from the last byte down reads each byte before anything lands on it.
            for (int k = 1; k <= i; k++) {
                bytes[16 - k] = bytes[jj + i - k];
                bytes[jj + i - k] = 0;
            }
            q = 16;
        }
        if (q != 16) {
            return null;
        }
        // Callers get 4 bytes for "::ffff:a.b.c.d" style input and 16 otherwise, so the length
        // tells which.
        final byte[] ipv4Bytes = extractIpv4FromMapped(bytes);
        if (ipv4Bytes != null) {
            return ipv4Bytes;
        }
        return bytes;
    }

    /**
     * Also true for the shorter numeric forms such as "1.2" or "16909060".
     */
    public static boolean isIpv4(String ipAddress) {
        byte[] IpInBytes = parseIpv4(ipAddress);
        return IpInBytes != null;
    }

    /**
     * True for IPv4-mapped input too, although parseIpv6 then returns only 4 bytes.
     */
    public static boolean isIpv6(String ipAddress) {
        byte[] ipInBytes = parseIpv6(ipAddress);
        return ipInBytes != null;
    }

    /**
     * Returns the last four bytes when the array has the mapped layout, otherwise null; arrays
     * shorter than 16 give null.
     */
    public static byte[] extractIpv4FromMapped(byte[] bytes) {
        if (isIpv4MappedAddress(bytes)) {
            final byte[] ipv4 = new byte[4];
            System.arraycopy(bytes, 12, ipv4, 0, 4);
            return ipv4;
        }
        return null;
    }


    /**
     * ip  ::ffff:192.168.1.1 --->  [0, 0, 0, 0, 0, 0, 0, 0,0, 0,0xff,0xff,0xc0,0xa8,0x01,0x01]
     */
    private static boolean isIpv4MappedAddress(byte[] bytes) {
        if (bytes.length < 16) {
            return false;
        }
        //前10位字节为0，第11 12字节为0xFF
        return (bytes[0] == 0) &&
                (bytes[1] == 0) &&
                (bytes[2] == 0) &&
                (bytes[3] == 0) &&
                (bytes[4] == 0) &&
                (bytes[5] == 0) &&
                (bytes[6] == 0) &&
                (bytes[7] == 0) &&
                (bytes[8] == 0) &&
                (bytes[9] == 0) &&
                (bytes[10] == ((byte) 0xff)) &&
                (bytes[11] == ((byte) 0xff));
    }

}
