/*
 * Converts between Wire protobuf messages and the SDK's toggle objects. Network bytes are decoded
 * into a GetTabToggleResponse, from which the version, control info and a key-to-toggle map are
 * taken. Single ControlData and ToggleInfo messages are also turned into bytes and back. The
 * conversion methods return null, or 0 for the version, on missing input, and they swallow decode
 * and encode exceptions, so callers must treat null as "no data".
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import com.squareup.wire.Message;
import com.squareup.wire.Wire;
import com.tencent.tab.sdk.core.export.injector.network.response.TabNetworkBytesResponse;
import com.tencent.tab.sdk.pbdata.ControlData;
import com.tencent.tab.sdk.pbdata.GetTabToggleResponse;
import com.tencent.tab.sdk.pbdata.ToggleInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class TabToggleDataParser {

    public TabToggleDataParser() {
    }

    /**
     * 构建ControlInfo
     *
     * @param controlData controlData
     * @return controlInfo
     */
    public static TabToggleControlInfo buildTabToggleControlInfo(ControlData controlData) {
        if (controlData == null) {
            return null;
        }
        // Unset protobuf fields get defaults: reporting off, a roll interval of 600, and the
        // proto's own default report interval before it is normalized.
        boolean enableReport = Wire.get(controlData.enable_report, Boolean.FALSE);
        int rollInterval = Wire.get(controlData.refresh_duration, 600);
        // The server value is normalized: 0 becomes 60, -1 becomes 0 and 30 stays 30.
        int reportInterval = getReportTimeIntervalClient(Wire.get(controlData.report_time_interval, ControlData.DEFAULT_REPORT_TIME_INTERVAL));
        TabToggleControlInfo controlInfo = new TabToggleControlInfo();
        // The raw ControlData goes in with the derived values.
        controlInfo.updatePropertyValue(controlData, enableReport, rollInterval, reportInterval);
        return controlInfo;
    }

    /**
     * 构建ToggleInfo
     *
     * @param key        key
     * @param toggleInfo toggleInfo
     * @return toggleInfo
     */
    public static TabToggleInfo buildToggleInfo(String key, ToggleInfo toggleInfo) {
        if (TextUtils.isEmpty(key) || toggleInfo == null) {
            return null;
        }
        // The key is supplied separately from the message, and the status comes straight from it.
        return new TabToggleInfo.Builder()
                .data(toggleInfo)
                .key(key)
                .status(toggleInfo.status)
                .build();
    }

    /**
     * 从Bytes中获取toggleResponse
     *
     * @param obj Object
     * @return GetTabToggleResponse
     */
    public static GetTabToggleResponse convertBytesResponseToToggleResponse(Object obj) {
        if (!(obj instanceof TabNetworkBytesResponse)) {
            return null;
        }
        byte[] bytes = ((TabNetworkBytesResponse) obj).getData();
        if (bytes == null) {
            return null;
        }
        GetTabToggleResponse toggleResponse = null;
        try {
            // A decode failure is swallowed and gives null, the same result as a missing response.
            toggleResponse = GetTabToggleResponse.ADAPTER.decode(bytes);
        } catch (Exception e) {
        }
        return toggleResponse;
    }

    /**
     * 从GetToggleResponse获取ControlInfo
     *
     * @param toggleResponse GetTabToggleResponse
     * @return TabToggleControlInfo
     */
    public static TabToggleControlInfo convertToggleResponseToControlInfo(GetTabToggleResponse toggleResponse) {
        if (toggleResponse != null && toggleResponse.control_data != null) {
            return buildTabToggleControlInfo(toggleResponse.control_data);
        }
        return null;
    }

    /**
     * 从GetToggleResponse中获取version
     *
     * @param toggleResponse GetTabToggleResponse
     * @return long
     */
    public static long convertToggleVersion(GetTabToggleResponse toggleResponse) {
        if (toggleResponse == null || toggleResponse.version == null) {
            return 0;
        }
        return toggleResponse.version;
    }

    /**
     * 从GetToggleResponse获取ToggleInfo Map
     *
     * @param toggleResponse GetTabToggleResponse
     * @return ConcurrentHashMap
     */
    public static ConcurrentHashMap<String, TabToggleInfo> convertToggleResponseToDataMap(GetTabToggleResponse toggleResponse) {
        // Gives null only when there is no toggles field; if every entry is skipped, the result is
        // an empty map.
        if (toggleResponse == null || toggleResponse.toggles == null) {
            return null;
        }
        ConcurrentHashMap<String, TabToggleInfo> dataMaps = new ConcurrentHashMap<>();
        for (Map.Entry<String, ToggleInfo> entry : toggleResponse.toggles.entrySet()) {
            if (entry == null) {
                continue;
            }
            String key = entry.getKey();
            ToggleInfo toggleInfo = entry.getValue();
            if (TextUtils.isEmpty(key) || toggleInfo == null) {
                continue;
            }
            TabToggleInfo toggle = buildToggleInfo(key, toggleInfo);
            if (toggle == null) {
                continue;
            }
            // The map is keyed by the response map's key, not by any key field inside the message.
            dataMaps.put(key, toggle);
        }
        return dataMaps;
    }

    /**
     * 解码ControlInfo
     *
     * @param bytes byte[]
     * @return TabToggleControlInfo
     */
    public static TabToggleControlInfo decodeTabToggleControlInfo(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        ControlData controlData = null;
        try {
            controlData = ControlData.ADAPTER.decode(bytes);
        } catch (Exception e) {
        }
        if (controlData == null) {
            return null;
        }
        return buildTabToggleControlInfo(controlData);
    }

    /**
     * encode ControlInfo
     *
     * @param controlInfo TabToggleControlInfo
     * @return byte[]
     */
    public static byte[] encodeTabToggleControlInfo(TabToggleControlInfo controlInfo) {
        if (controlInfo == null) {
            return null;
        }
        // Encodes whatever message getData returns; null if there is none or encoding throws.
        Message data = controlInfo.getData();
        if (data == null) {
            return null;
        }
        byte[] bytes = null;
        try {
            bytes = data.encode();
        } catch (Exception e) {
        }
        return bytes;
    }

    /**
     * 解码
     *
     * @param bytes byte[]
     * @return TabToggleInfo
     */
    public static TabToggleInfo decodeToggleInfo(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        ToggleInfo toggleInfo = null;
        try {
            toggleInfo = ToggleInfo.ADAPTER.decode(bytes);
        } catch (Exception e) {
        }
        if (toggleInfo == null) {
            return null;
        }
        // Here the key comes from the message's own key field, so a message without one decodes to
        // null.
        return buildToggleInfo(toggleInfo.key, toggleInfo);
    }

    /**
     * encode ToggleInfo
     *
     * @param toggleInfo TabToggleInfo
     * @return byte[]
     */
    public static byte[] encodeToggleInfo(TabToggleInfo toggleInfo) {
        if (toggleInfo == null) {
            return null;
        }
        Message data = toggleInfo.getData();
        if (data == null) {
            return null;
        }
        byte[] bytes = null;
        try {
            bytes = data.encode();
        } catch (Exception e) {
        }
        return bytes;
    }

    /**
     * 获取上报时间间隔
     * 小于0：不上报
     * 等于0：默认60s
     * 大于0：上报间隔
     *
     * @param reportTimeInterval int
     * @return int
     */
    public static int getReportTimeIntervalClient(int reportTimeInterval) {
        // Positive values pass through, zero becomes 60 and negatives become 0, for example 45
        // gives 45 and -3 gives 0.
        if (reportTimeInterval > 0) {
            return reportTimeInterval;
        }
        if (reportTimeInterval == 0) {
            return 60;
        }
        return 0;
    }
}
