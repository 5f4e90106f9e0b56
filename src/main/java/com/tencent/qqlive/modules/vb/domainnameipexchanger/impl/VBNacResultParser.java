/*
 * Turns a NAC response JSON string into a map from each domain key under "unitResults" to a
 * NacIPAddressList holding four address lists: IPv4 endpoints, IPv6 endpoints, IPv4 guarantees and
 * IPv6 guarantees. parseNacResponse checks the top-level code and structure, then for every domain
 * passes each of the four arrays to parseNacIPList. parseNacIPList filters entries by type and by
 * isIPParamValid, and places main addresses ahead of standby ones. A top-level failure returns
 * null, while a bad domain or a bad entry is skipped so the rest still parse.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.AddressInfo;
import com.tencent.qqlive.utils.IPAddressUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class VBNacResultParser {

    private static final String TAG = "VBIPExchanger_VBNacParser";
    private static final String NAC_RESULT_CODE = "code";
    private static final String NAC_RESULT_UNIT = "unitResults";
    private static final String NAC_RESULT_V4ENDPOINT = "endpoints";
    private static final String NAC_RESULT_V6ENDPOINT = "v6Endpoints";
    private static final String NAC_RESULT_V4GUARANTEES = "guarantees";
    private static final String NAC_RESULT_V6GUARANTEES = "v6Guarantees";
    private static final String NAC_RESULT_DOMAIN = "domains";
    private static final String NAC_RESULT_IP = "ip";
    private static final String NAC_RESULT_TYPE = "type";
    private static final int NAC_IP_TYPE_MAIN = 1;
    private static final int NAC_IP_TYPE_STANDBY = 2;
    /**
     * Returned for every null array, so all such results are this one instance rather than a new
     * list.
     */
    private final List<AddressInfo> mEmptyAddress = new ArrayList<>();

    public VBNacResultParser() {
    }

    /**
     * 判断IP是否是合法的
     */
    private boolean isIPParamValid(String address) {
        // Null or empty strings fail; otherwise the address passes when either the IPv4 or the
        // IPv6 literal check accepts it.
        boolean isIPParamValid = false;
        if (TextUtils.isEmpty(address)) {
            VBExchangerLog.e(TAG, "isIPParamValid address:" + address);
            return isIPParamValid;
        }
        if (IPAddressUtil.isIPv4LiteralAddress(address) || IPAddressUtil.isIPv6LiteralAddress(address)) {
            isIPParamValid = true;
        }
        return isIPParamValid;
    }

    /**
     * 解析IP列表
     */
    private List<AddressInfo> parseNacIPList(JSONArray ipJson, boolean isGuarantee) {
        if (ipJson == null) {
            VBExchangerLog.e(TAG, "parseNacIPList fail, ipJson empty");
            return mEmptyAddress;
        }

        List<AddressInfo> addressList = new ArrayList<>();
        for (int index = 0; index < ipJson.length(); index++) {
            JSONObject ipJsonObject = ipJson.optJSONObject(index);
            if (ipJsonObject == null) {
                VBExchangerLog.e(TAG, "parseNacIPList fail, ip Json empty");
                continue;
            }

            // A missing "ip" gives an empty string and a missing "type" gives 0, so the checks
            // below drop both.
            String ip = ipJsonObject.optString(NAC_RESULT_IP);
            int type = ipJsonObject.optInt(NAC_RESULT_TYPE);
            if (NAC_IP_TYPE_MAIN != type && NAC_IP_TYPE_STANDBY != type) {
                VBExchangerLog.e(TAG, "parseNacIPList continue, type:" + type + " error");
                continue;
            }

            boolean isIPValid = isIPParamValid(ip);
            if (!isIPValid) {
                VBExchangerLog.e(TAG, "parseNacIPList continue, ip address invalid");
                continue;
            }

            // IP来源：4 为保底IP，1 为NAC下发IP
            AddressInfo addressInfo;
            if (isGuarantee) {
                addressInfo = new AddressInfo(ip, 4);
            } else {
                addressInfo = new AddressInfo(ip, 1);
            }
            // Main entries go to the front and standby entries to the back, so mains end up in
            // reverse order ahead of all standbys; for example entries standby a, main b, main c,
            // standby d give c, b, a, d.
            if (NAC_IP_TYPE_MAIN == type) {
                addressList.add(0, addressInfo);
            } else if (NAC_IP_TYPE_STANDBY == type) {
                addressList.add(addressInfo);
                addressInfo.setIsStandBy(true);
            }
        }
        return addressList;
    }

    /**
     * 解析NAC回包
     */
    public Map<String, NacIPAddressList> parseNacResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            VBExchangerLog.e(TAG, "parseNacResponse fail, response empty");
            return null;
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
        } catch (Exception e) {
            VBExchangerLog.e(TAG, "parseNacResponse json exception:", e);
            return null;
        }

        VBExchangerLog.i(TAG, "NacResponse:" + response);

        // A missing code defaults to -1, so only an explicit 0 counts as success.
        int code = jsonObject.optInt(NAC_RESULT_CODE, -1);
        if (code != 0) {
            VBExchangerLog.e(TAG, "parseNacResponse fail, code not zero");
            return null;
        }

        JSONObject unitResults = jsonObject.optJSONObject(NAC_RESULT_UNIT);
        if (unitResults == null) {
            VBExchangerLog.e(TAG, "parseNacResponse fail, unitResults empty");
            return null;
        }

        // names() gives null for an object with no keys, so an empty unitResults also makes the
        // whole parse return null.
        JSONArray units = unitResults.names();
        if (units == null) {
            VBExchangerLog.e(TAG, "parseNacResponse fail, units empty");
            return null;
        }

        // One timestamp is taken per response and shared by every domain's list, so all entries
        // from the same response carry the same value.
        long requestTags = SystemClock.elapsedRealtime();
        // The map can come back empty but not null when every domain entry is skipped.
        Map<String, NacIPAddressList> nacIPInfoMap = new HashMap<>();
        for (int index = 0; index < units.length(); index++) {
            String domain = units.optString(index);
            if (TextUtils.isEmpty(domain)) {
                VBExchangerLog.e(TAG, "parseNacResponse continue, domain empty");
                continue;
            }

            JSONObject domainJson = unitResults.optJSONObject(domain);
            if (domainJson == null) {
                VBExchangerLog.e(TAG, "parseNacResponse continue, domainJson empty");
                continue;
            }

            JSONArray v4Endpoints = domainJson.optJSONArray(NAC_RESULT_V4ENDPOINT);
            JSONArray v6Endpoints = domainJson.optJSONArray(NAC_RESULT_V6ENDPOINT);
            JSONArray v4Guarantees = domainJson.optJSONArray(NAC_RESULT_V4GUARANTEES);
            JSONArray v6Guarantees = domainJson.optJSONArray(NAC_RESULT_V6GUARANTEES);

            // An absent array turns into the shared empty list rather than null, so
            // NacIPAddressList always receives four non-null lists.
            List<AddressInfo> mV4EndPointList = parseNacIPList(v4Endpoints, false);
            List<AddressInfo> mV6EndPointList = parseNacIPList(v6Endpoints, false);
            List<AddressInfo> mV4GuaranteeList = parseNacIPList(v4Guarantees, true);
            List<AddressInfo> mV6GuaranteeList = parseNacIPList(v6Guarantees, true);

            NacIPAddressList nacIPInfo = new NacIPAddressList(mV4EndPointList, mV6EndPointList, mV4GuaranteeList,
                    mV6GuaranteeList, requestTags, domain);
            nacIPInfoMap.put(domain, nacIPInfo);
        }
        return nacIPInfoMap;
    }

}
