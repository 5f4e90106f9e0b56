/*
 * Turns the text of an HTTP DNS response into a map from host name to its IPv4 and IPv6 address
 * lists. Each line is matched as host, IPv4 part and IPv6 part; the parts are split on semicolons,
 * and only valid address literals are kept. All entries get one elapsedRealtime time stamp taken
 * before the loop, which the exchanger uses to judge expiry.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.AddressInfo;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IPAddressList;
import com.tencent.qqlive.utils.IPAddressUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class VBHttpDnsParser {
    private static final String TAG = "VBIPExchanger_VBHttpDnsParser";

    private static final String NEW_LINE_SYMBOL = "\n";
    private static final String IP_DELIMITER = ";";
    /**
     * Value marking that an address family has no address in a record.
     */
    private static final String IP_EMPTY = "0";
    private static final int RSP_GROUP_COUNT_BATCH = 3;
    private static final Pattern RSP_PATTERN_BATCH = Pattern.compile("(.*).:(.*)\\-(.*)");

    public VBHttpDnsParser() {}

    /**
     * Appends valid IPv4 literals to the caller's list; each invalid piece is skipped on its own,
     * so one bad address does not drop the rest.
     */
    private void saveToIPv4List(String ipV4Str, List<AddressInfo> v4IPList) {
        if (TextUtils.isEmpty(ipV4Str) || IP_EMPTY.equalsIgnoreCase(ipV4Str)) {
            VBExchangerLog.w(TAG, "saveToV4IPList fail, ip:" + ipV4Str);
            return;
        }

        String[] v4IPArray = ipV4Str.split(IP_DELIMITER);
        for (int i = 0; i < v4IPArray.length; i++) {
            String ip = v4IPArray[i];
            if (TextUtils.isEmpty(ip) || !IPAddressUtil.isIPv4LiteralAddress(ip)) {
                VBExchangerLog.e(TAG, "saveToV4IPList fail, ip:" + ip + " not v4 address");
                continue;
            }
            v4IPList.add(new AddressInfo(ip, 2));
        }
    }

    /**
     * Same as the IPv4 variant but validates IPv6 literals.
     */
    private void saveToIPv6List(String ipV6Str, List<AddressInfo> v6IPList) {
        if (TextUtils.isEmpty(ipV6Str) || IP_EMPTY.equalsIgnoreCase(ipV6Str)) {
            VBExchangerLog.e(TAG, "saveToV6IPList fail, ip:" + ipV6Str);
            return;
        }

        String[] v6IPArray = ipV6Str.split(IP_DELIMITER);
        for (int i = 0; i < v6IPArray.length; i++) {
            String ip = v6IPArray[i];
            if (TextUtils.isEmpty(ip) || !IPAddressUtil.isIPv6LiteralAddress(ip)) {
                VBExchangerLog.e(TAG, "saveToV6IPList fail, ip:" + ip + " not v6 address");
                continue;
            }
            v6IPList.add(new AddressInfo(ip, 2));
        }
    }

    /**
     * Returns null for empty input or any exception; lines that do not match are skipped, so a
     * response without a valid line gives an empty map. A repeated host keeps its last line.
     */
    public Map<String, IPAddressList> parseHttpDnsResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            VBExchangerLog.e(TAG, "parseHttpDnsResponse fail, httpDns response empty");
            return null;
        }
        Map<String, IPAddressList> hostToIPMapping = new HashMap<>();
        try {
            String[] responseRecords = response.split(NEW_LINE_SYMBOL);
            // One time stamp for the whole response, so all entries expire together.
            long ts = SystemClock.elapsedRealtime();
            for (String record : responseRecords) {
                Matcher rspMatcher = RSP_PATTERN_BATCH.matcher(record);
                if (!rspMatcher.matches() || RSP_GROUP_COUNT_BATCH != rspMatcher.groupCount()) {
                    // Record not recognized, skip record
                    VBExchangerLog.w(TAG, "parseHttpDnsResponse not match record:" + record);
                    continue;
                }
                String hostName = rspMatcher.group(1);
                VBExchangerLog.i(TAG, "parseHttpDnsResponse parse host:" + hostName);
                List<AddressInfo> v4IPList = new ArrayList<>();
                List<AddressInfo> v6IPList = new ArrayList<>();
                // The lists are created empty and filled after the entry is built.
                IPAddressList ipAddressInfo = new IPAddressList(v4IPList, v6IPList, ts, hostName);
                saveToIPv4List(rspMatcher.group(2), v4IPList);
                saveToIPv6List(rspMatcher.group(3), v6IPList);
                hostToIPMapping.put(hostName, ipAddressInfo);
            }
            return hostToIPMapping;
        } catch (Exception e) {
            VBExchangerLog.e(TAG, "parseHttpDnsResponse fail:", e);
            return null;
        }
    }
}
