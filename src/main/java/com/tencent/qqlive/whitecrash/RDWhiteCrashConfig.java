/*
 * Turns a JSON array of rule objects into WhiteCrashInfo entries and hands the whole new list to
 * RDWhiteCrashManger. Each object yields a crash name and message, optional device limits, an
 * optional list of stack entries and status settings. Entries that are not JSON objects are
 * skipped. Any exception during parsing is logged and the list is then not handed on; a null array
 * is ignored.
 */
package com.tencent.qqlive.whitecrash;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.whitecrash.info.DeviceInfo;
import com.tencent.qqlive.whitecrash.info.StatusInfo;
import com.tencent.qqlive.whitecrash.info.WhiteCrashInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RDWhiteCrashConfig {
    private static final String TAG = "RDWhiteCrashConfig";

    private static final String CRASH_NAME = "crashName";
    private static final String CRASH_MESSAGE = "crashMessage";

    private static final String SAMPLE_RATE = "sampleRate";
    private static final String WAIT_TIME = "waitTime";
    private static final String CLOSEABLE = "closeable";
    private static final String PAGE_RESUME = "pageResume";

    private static final String MIN_APP_VERSION = "minAppVersion";
    private static final String MAX_APP_VERSION = "maxAppVersion";
    private static final String ANDROID_BUILD_VERSION = "androidBuildVersion";
    private static final String DEVICE_NAME = "deviceName";

    private static final String CRASH_STACKS = "crashStacks";


    /**
     * 解析单个白名单的数据
     *
     * @param whiteCrashInfos 默认为空白名单数据对象
     * @param JSONWhiteCrash  白名单数据
     */
    private static void parseWhiteCrashJsonObject(List<WhiteCrashInfo> whiteCrashInfos, JSONObject JSONWhiteCrash) {
        WhiteCrashInfo whiteCrashInfo = new WhiteCrashInfo();
        whiteCrashInfo.crashName = JSONWhiteCrash.optString(CRASH_NAME);
        whiteCrashInfo.crashMessage = JSONWhiteCrash.optString(CRASH_MESSAGE);

        String appMinVersion = JSONWhiteCrash.optString(MIN_APP_VERSION);
        String appMaxVersion = JSONWhiteCrash.optString(MAX_APP_VERSION);
        String androidOsVersion = JSONWhiteCrash.optString(ANDROID_BUILD_VERSION);
        String deviceName = JSONWhiteCrash.optString(DEVICE_NAME);
        // Missing keys read as empty strings through optString, so DeviceInfo is created only when
        // at least one of the four limits has text; otherwise deviceInfo stays unset.
        if (!TextUtils.isEmpty(appMinVersion) || !TextUtils.isEmpty(appMaxVersion) ||
                !TextUtils.isEmpty(androidOsVersion) || !TextUtils.isEmpty(deviceName)) {
            whiteCrashInfo.deviceInfo = new DeviceInfo();
            DeviceInfo deviceInfo = whiteCrashInfo.deviceInfo;
            deviceInfo.minAppVersion = appMinVersion;
            deviceInfo.maxAppVersion = appMaxVersion;
            deviceInfo.androidBuildVersion = androidOsVersion;
            // Unlike the other three fields, an empty device name is stored as null.
            deviceInfo.deviceName = deviceName.equals("") ? null : deviceName;
        }

        String stackInfoStr = JSONWhiteCrash.optString(CRASH_STACKS);
        if (!TextUtils.isEmpty(stackInfoStr)) {
            // Split on commas without trimming: "a, b" gives "a" and " b". The result is a
            // fixed-size list.
            whiteCrashInfo.stackTraceInfoList = Arrays.asList(stackInfoStr.split(","));
        }

        // StatusInfo is always created. Absent keys give a sample rate and wait time of 0 and
        // false flags.
        whiteCrashInfo.statusInfo = new StatusInfo();
        StatusInfo statusInfo = whiteCrashInfo.statusInfo;
        statusInfo.sampleRate = (float) JSONWhiteCrash.optDouble(SAMPLE_RATE, 0);
        statusInfo.waitTime = JSONWhiteCrash.optLong(WAIT_TIME, 0);
        statusInfo.closeable = JSONWhiteCrash.optBoolean(CLOSEABLE, false);
        statusInfo.pageResume = JSONWhiteCrash.optBoolean(PAGE_RESUME, false);

        whiteCrashInfos.add(whiteCrashInfo);
    }

    private static void parseAndUpdateWhiteCrash(JSONArray jsonArray) {
        ArrayList<WhiteCrashInfo> whiteCrashInfos = new ArrayList<>();
        // An empty array still produces an update, with an empty list.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject data = jsonArray.optJSONObject(i);
            if (data != null) {
                parseWhiteCrashJsonObject(whiteCrashInfos, data);
            }
        }
        // Called once with the complete list, and only after every entry has parsed.
        RDWhiteCrashManger.updateWhiteCrashList(whiteCrashInfos);
    }

    public static void updateWhiteCrashConfig(JSONArray jsonArray) {
        if (jsonArray == null) {
            return;
        }
        try {
            parseAndUpdateWhiteCrash(jsonArray);
        } catch (Exception e) {
            SGLogger.e(TAG, "e = " + e);
        }
    }
}
