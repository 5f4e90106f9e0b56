/*
 * Converts the remote-config protobuf messages, decoded with Wire, into TabConfigInfo items and
 * TabConfigControlInfo, and converts both back to bytes for persistence. A network response goes
 * through convertBytesResponseToConfigResponse first. Its control data, config item map and
 * version are then taken out separately by the three convertConfigResponseTo/convertConfigVersion
 * methods. The encode/decode pairs store and restore single items as raw message bytes. Every bad
 * input or decode exception gives null, or 0 for the version, instead of throwing.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import com.squareup.wire.Wire;
import com.tencent.tab.sdk.core.export.injector.network.response.TabNetworkBytesResponse;
import com.tencent.tab.sdk.pbdata.ControlData;
import com.tencent.tab.sdk.pbdata.GetTabRemoteConfigResponse;
import com.tencent.tab.sdk.pbdata.RconfigItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class TabConfigDataParser {

    /**
     * Maps the server's report interval to the one the client uses. A positive value passes
     * through, zero becomes 60 and a negative value becomes 0. For example, 300 gives 300, 0 gives
     * 60 and -5 gives 0.
     */
    public static int getReportTimeIntervalClient(int reportTimeIntervalServer) {
        if (reportTimeIntervalServer > 0) {
            return reportTimeIntervalServer;
        }
        if (reportTimeIntervalServer == 0) {
            return 60;
        }
        return 0;
    }

    public TabConfigDataParser() {
    }

    /**
     * Returns null for an empty key or a null item. The item, key, value and default value are
     * packed into an immutable-style TabConfigInfo built by its Builder.
     */
    public static TabConfigInfo buildConfigInfo(String key, RconfigItem data, Object defaultValue) {
        if (TextUtils.isEmpty(key) || data == null) {
            return null;
        }
        // Wire.get returns the given default when the field is null, so an unset value becomes an
        // empty string rather than null.
        String value = Wire.get(data.value, "");
        TabConfigInfo configInfo = new TabConfigInfo.Builder()
                .data(data).key(key).value(value).defaultValue(defaultValue)
                .build();
        return configInfo;
    }

    /**
     * Unset fields take defaults: reporting off, refresh duration 600, and the message's default
     * report interval. The report interval is then normalised by getReportTimeIntervalClient. The
     * raw ControlData is kept inside the result, which lets encodeTabConfigControlInfo write it
     * back later.
     */
    public static TabConfigControlInfo buildTabConfigControlInfo(ControlData data) {
        if (data == null) {
            return null;
        }
        boolean enableReport = Wire.get(data.enable_report, Boolean.FALSE);
        int rollInterval = Wire.get(data.refresh_duration, 600);
        int reportInterval = getReportTimeIntervalClient(Wire.get(data.report_time_interval, ControlData.DEFAULT_REPORT_TIME_INTERVAL));
        TabConfigControlInfo configControlInfo = new TabConfigControlInfo();
        configControlInfo.updatePropertyValue(data, enableReport, rollInterval, reportInterval);
        return configControlInfo;
    }

    /**
     * Takes Object so any response type can be passed. Anything other than a
     * TabNetworkBytesResponse with non-null bytes returns null, and a decode failure is swallowed
     * into null.
     */
    public static GetTabRemoteConfigResponse convertBytesResponseToConfigResponse(Object response) {
        if (!(response instanceof TabNetworkBytesResponse)) {
            return null;
        }
        byte[] responseData = ((TabNetworkBytesResponse) response).getData();
        if (responseData == null) {
            return null;
        }
        try {
            return GetTabRemoteConfigResponse.ADAPTER.decode(responseData);
        } catch (Exception ignore) {
        }
        return null;
    }

    public static TabConfigControlInfo convertConfigResponseToControlInfo(GetTabRemoteConfigResponse response) {
        if (response == null || response.control_data == null) {
            return null;
        }
        // Returns null when the response carries no control data, so callers can tell "no control
        // section" apart from default values.
        return buildTabConfigControlInfo(response.control_data);
    }

    /**
     * Builds a new map from the response's config items and skips null entries, empty keys and
     * null items. Each item gets the caller's default value under the same key, or null when no
     * defaults map is given. The result is null only when the response or its item map is null,
     * and an empty item map yields an empty map.
     */
    public static ConcurrentHashMap<String, TabConfigInfo> convertConfigResponseToDataMap(GetTabRemoteConfigResponse response, Map<String, Object> defaultConfigValues) {
        if (response == null || response.data == null) {
            return null;
        }
        ConcurrentHashMap<String, TabConfigInfo> dataMap = new ConcurrentHashMap<>();
        for (Map.Entry<String, RconfigItem> entry : response.data.entrySet()) {
            if (entry == null) {
                continue;
            }
            String configItemKey = entry.getKey();
            RconfigItem configItemValue = entry.getValue();
            if (TextUtils.isEmpty(configItemKey) || configItemValue == null) {
                continue;
            }
            Object defaultValue;
            if (defaultConfigValues == null) {
                defaultValue = null;
            } else {
                defaultValue = defaultConfigValues.get(configItemKey);
            }
            // buildConfigInfo can still return null, and ConcurrentHashMap rejects null values, so
            // the check below is needed before put.
            TabConfigInfo configInfo = buildConfigInfo(configItemKey, configItemValue, defaultValue);
            if (configInfo == null) {
                continue;
            }
            dataMap.put(configItemKey, configInfo);
        }
        return dataMap;
    }

    public static long convertConfigVersion(GetTabRemoteConfigResponse response) {
        if (response == null || response.version == null) {
            return 0L;
        }
        // An absent version reads as 0.
        return response.version;
    }

    /**
     * Only the stored ControlData is encoded. The derived flags and intervals are not saved and
     * are rebuilt on decode.
     */
    public static byte[] encodeTabConfigControlInfo(TabConfigControlInfo controlInfo) {
        if (controlInfo == null) {
            return null;
        }
        ControlData controlData = controlInfo.getData();
        if (controlData == null) {
            return null;
        }
        try {
            return controlData.encode();
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * Decoding goes through buildTabConfigControlInfo, so stored bytes get the same defaults and
     * interval mapping as fresh network data.
     */
    public static TabConfigControlInfo decodeTabConfigControlInfo(byte[] dataBytes) {
        if (dataBytes == null) {
            return null;
        }
        ControlData controlData;
        try {
            controlData = ControlData.ADAPTER.decode(dataBytes);
        } catch (Exception ignore) {
            controlData = null;
        }
        if (controlData == null) {
            return null;
        }
        return buildTabConfigControlInfo(controlData);
    }

    /**
     * Only the RconfigItem is encoded. The default value is not part of the bytes and has to be
     * passed again to decodeConfigInfo.
     */
    public static byte[] encodeConfigInfo(TabConfigInfo configInfo) {
        if (configInfo == null) {
            return null;
        }
        RconfigItem data = configInfo.getData();
        if (data == null) {
            return null;
        }
        try {
            return data.encode();
        } catch (Exception ignore) {
        }
        return null;
    }

    public static TabConfigInfo decodeConfigInfo(byte[] dataBytes, Object defaultValue) {
        if (dataBytes == null) {
            return null;
        }
        RconfigItem configItem = null;
        try {
            configItem = RconfigItem.ADAPTER.decode(dataBytes);
        } catch (Exception ignore) {
        }
        if (configItem == null) {
            return null;
        }
        // The key comes from the item's own key field, so a stored item with an empty key decodes
        // to null.
        return buildConfigInfo(configItem.key, configItem, defaultValue);
    }

}
