/*
 * Records a request command seen while the omgId was empty, and once the omgId later becomes
 * available sends one "event_get_omgidinfo_fail" stat event carrying that command's value.
 * checkIsBadReport raises a failure flag in ConfigKeys and keeps the command in a static field.
 * register arms a listener that runs checkNeedReportBadReport on the next omgId change. The
 * hasReportGetOmgIdInfoFail flag in ConfigKeys stops repeat reports.
 */
package com.tencent.videolite.android.badreport;

import android.text.TextUtils;

import com.tencent.videolite.android.business.config.omgid.OmgIdConfigNotifier;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.stat.StatManager;
import com.tencent.videolite.android.component.stat.StatReporter;
import com.tencent.videolite.android.datamodel.litejce.QQVideoJCECmd;

import java.util.HashMap;
import java.util.Map;

public class BadReportHelper {

    /**
     * Last command seen with an empty omgId; a later failing command overwrites it, and it is held
     * only in memory.
     */
    private static QQVideoJCECmd pendingCmd;

    private static OmgIdConfigNotifier.OmgIdConfigListener reportListener = new OmgIdConfigNotifier.OmgIdConfigListener() {
        @Override
        public void onChanged() {
            // The listener removes itself before checking, so only the first omgId change after
            // register triggers a check.
            OmgIdConfigNotifier.getInstance().removeListener(reportListener);
            checkNeedReportBadReport();
        }
    };

    public static void register() {
        OmgIdConfigNotifier.getInstance().addListener(reportListener);
    }

    /**
     * jceCmd must be non-null, because its toString is logged on every call, whether or not the
     * omgId is empty.
     */
    public static void checkIsBadReport(QQVideoJCECmd jceCmd) {
        String omgId = StatManager.getInfoProvider().getOmgId();
        boolean isOmgIdInfoFail = TextUtils.isEmpty(omgId);
        if (isOmgIdInfoFail) {
            ConfigKeys.isGetOmgIdInfoFail.setValue(true);
            pendingCmd = jceCmd;
            LogUtil.info("BadReportHelper", "checkIsBadReport  is bad report");
        }
        LogUtil.warn("BadReportHelper", "checkIsBadReport: jceCmd=" + jceCmd.toString() + "  omgId=" + omgId);
    }

    public static void checkNeedReportBadReport() {
        LogUtil.warn("BadReportHelper", "checkNeedReportBadReport: omgId" + StatManager.getInfoProvider().getOmgId());
        // Returns early when no command has been remembered, since the event has nothing to carry.
        boolean isEmpty = pendingCmd == null;
        if (isEmpty) {
            return;
        }
        boolean hasReport = ConfigKeys.hasReportGetOmgIdInfoFail.get();
        if (hasReport) {
            return;
        }

        boolean isInFailStatus = ConfigKeys.isGetOmgIdInfoFail.get();
        if (!isInFailStatus) {
            return;
        }

        // report only once the omgId has become available
        String omgId = StatManager.getInfoProvider().getOmgId();
        boolean isOmgIdInfoFail = TextUtils.isEmpty(omgId);
        if (isOmgIdInfoFail) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("jce_cmd", "" + pendingCmd.value());
        StatReporter.report("event_get_omgidinfo_fail", params);

        // This flag is set only after the report is sent, so any later call returns at the
        // hasReport check.
        ConfigKeys.hasReportGetOmgIdInfoFail.setValue(true);
        LogUtil.info("BadReportHelper", "checkNeedReportBadReport  do report");
    }
}
