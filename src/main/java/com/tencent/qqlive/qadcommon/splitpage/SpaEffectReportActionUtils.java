package com.tencent.qqlive.qadcommon.splitpage;

import com.tencent.qqlive.bridge.QADServiceManager;
import com.tencent.qqlive.bridge.service.QADConfigServiceBase;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the name of an SPA effect point to its report id: the host's config service decides when it
 * is registered, else the default ids below. A name without an id gives null.
 */
public class SpaEffectReportActionUtils {

    private static final Map<String, String> DEFAULT_REPORT_IDS = new HashMap<>();

    static {
        DEFAULT_REPORT_IDS.put(SpaEffectReportActionKey.ID_LAUNCH_FROM_APP, "187");
        DEFAULT_REPORT_IDS.put(SpaEffectReportActionKey.ID_LAUNCH_FROM_CONFIRM_SUCC, "191");
        DEFAULT_REPORT_IDS.put(SpaEffectReportActionKey.ID_LAUNCH_FROM_CONFIRM, "195");
        DEFAULT_REPORT_IDS.put(SpaEffectReportActionKey.ID_DISMISS_FROM_CONFIRM, "196");
        DEFAULT_REPORT_IDS.put(SpaEffectReportActionKey.ID_LAUNCH_FROM_APP_TRY_XS, "304");
        DEFAULT_REPORT_IDS.put(SpaEffectReportActionKey.ID_LAUNCH_FROM_APP_SUCC_XS, "305");
        DEFAULT_REPORT_IDS.put(SpaEffectReportActionKey.ID_LAUNCH_FROM_APP_FAIL_XS, "306");
    }

    public static String actionKeyToId(@SpaEffectReportActionKey String actionKey) {
        QADConfigServiceBase configService = QADServiceManager.shareInstance().getService(QADConfigServiceBase.class);
        if (configService != null) {
            return configService.getSpaEffectReportId(actionKey);
        }
        return getDefaultReportId(actionKey);
    }

    public static String getDefaultReportId(@SpaEffectReportActionKey String actionKey) {
        return actionKey == null ? null : DEFAULT_REPORT_IDS.get(actionKey);
    }
}
