package com.tencent.odk.client.repository;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.odk.OdkStatReportStrategy;
import com.tencent.odk.StatConfig;
import com.tencent.odk.client.repository.vo.EventHandleType;
import com.tencent.odk.client.repository.vo.SamplingConfig;
import com.tencent.odk.client.service.dispatch.StatService;
import com.tencent.odk.client.utils.Logger;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The report settings that the stored configuration (StatService.getConfigContent) may carry:
 * "rs", the ordinal of the report strategy, and "sampling", one rule an event id, such as
 * {"ev": {"type": "percent", "percent": 10}} or {"ev": {"type": "field", "field": "uid",
 * "endsWith": "7"}}. Without them the StatConfig settings apply and every event is reported.
 */
public class ReportStrategyStore {

    private ReportStrategyStore() {
    }

    public static OdkStatReportStrategy getReportStrategy(Context context) {
        JSONObject config = readConfig();
        OdkStatReportStrategy[] strategies = OdkStatReportStrategy.values();
        if (config != null && config.has("rs")) {
            int ordinal = config.optInt("rs", -1);
            if (ordinal >= 0 && ordinal < strategies.length) {
                return strategies[ordinal];
            }
        }
        return StatConfig.getReportStrategy(context);
    }

    /** Milliseconds until cached events are checked again while they cannot be sent. */
    public static long getResendDelay() {
        return StatConfig.getBatchSendCycle();
    }

    public static Map<String, SamplingConfig> getSamplingConfigs(Context context) {
        Map<String, SamplingConfig> configs = new HashMap<>();
        JSONObject config = readConfig();
        JSONObject sampling = config == null ? null : config.optJSONObject("sampling");
        if (sampling == null) {
            return configs;
        }
        Iterator<String> events = sampling.keys();
        while (events.hasNext()) {
            String event = events.next();
            JSONObject rule = sampling.optJSONObject(event);
            if (rule == null) {
                continue;
            }
            EventHandleType type = "field".equals(rule.optString("type"))
                    ? EventHandleType.FIELD : EventHandleType.PERCENT;
            configs.put(event, new SamplingConfig(type, rule.optInt("percent", 100),
                    rule.optString("field"), rule.optString("endsWith")));
        }
        return configs;
    }

    private static JSONObject readConfig() {
        try {
            String content = StatService.getInstance(StatService.getAppContext()).getConfigContent();
            return TextUtils.isEmpty(content) ? null : new JSONObject(content);
        } catch (Throwable e) {
            Logger.warn("read report config", e);
            return null;
        }
    }
}
