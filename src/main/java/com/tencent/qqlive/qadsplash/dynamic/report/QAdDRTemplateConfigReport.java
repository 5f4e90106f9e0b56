/*
 * Reports which templates the local cache holds and, when an update is due, which ad types need
 * one. Each getReportParams call rebuilds the local info. It reads each known template type's
 * stored last update time, encodes type and time as one entry through the splash report helper,
 * and joins the entries with "#". The update list is joined the same way when it is set, and it is
 * sent only under the should-update status.
 */
package com.tencent.qqlive.qadsplash.dynamic.report;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qaddefine.AdTemplateType;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;
import com.tencent.qqlive.qadstorage.QAdDRTemplateUpdateInfoStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:模板请求数据上报
 */
public class QAdDRTemplateConfigReport extends QAdDRTemplateBasicReport<QAdDRTemplateConfigReport> {

    private static final String REPORT_KEY = "adfunnel_dyn_template_config_info";
    private static final String UPDATE_TEMPLATE_INFO = "update_template_info";
    private static final String LOCAL_TEMPLATE_INFO = "local_template_info";
    private static final String AD_LAST_UPDATE_TIME = "ad_last_update_time";
    private static final String AD_TEMP_TYPE = "ad_temp_type";
    private String updateTemplateInfo;
    private int downloadID;

    public QAdDRTemplateConfigReport(int downloadID) {
        this.downloadID = downloadID;
    }

    @NonNull
    @Override
    public Map<String, Object> getReportParams() {
        Map<String, Object> params = super.getReportParams();
        params.put(QAdDRVRUtil.DOWNLOAD_ID_KEY, downloadID);
        params.put(LOCAL_TEMPLATE_INFO, getLocalTemplateInfo());
        // Under TEMPLATE_NOT_UPDATE the update_template_info key is absent entirely.
        if (reportStatus == QAdDRVRUtil.ReportStatus.TEMPLATE_SHOULD_UPDATE) {
            params.put(UPDATE_TEMPLATE_INFO, updateTemplateInfo);
        }
        return params;
    }

    private String getLocalTemplateInfo() {
        List<String> infoList = new ArrayList<>();
        for (String type : AdTemplateType.getAllTypes()) {
            HashMap<String, String> typeInfo = new HashMap<>();
            typeInfo.put(AD_TEMP_TYPE, type);
            // The default of -1 means a type with no stored update time reports the string "-1".
            typeInfo.put(AD_LAST_UPDATE_TIME, String.valueOf(QAdDRTemplateUpdateInfoStorage.getLong(type, -1L)));
            infoList.add(SplashChainReportHelper.getAdReportParams(typeInfo));
        }
        // For example, two template types give "entryA#entryB", where each entry is the helper's
        // encoding of one type map.
        return StringUtils.join(infoList, "#");
    }

    public QAdDRTemplateConfigReport setUpdateTemplateInfo(List<String> updateTemplateInfo) {
        // For example, a list of ["a", "b"] is stored as "a#b".
        this.updateTemplateInfo = StringUtils.join(updateTemplateInfo, "#");
        return this;
    }

    @NonNull
    @Override
    public String getReportKey() {
        return REPORT_KEY;
    }
}
