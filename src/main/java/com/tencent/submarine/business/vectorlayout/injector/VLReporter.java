/*
 * Applies the framework's report data to views through the VideoReport SDK and forwards report
 * events to VideoReportUtils. Page data sets the page id and parameters and controls page in/out
 * events. Element data sets the element id, reuse id, exposure and click policies and parameters,
 * then runs a quality check. The check raises a quality event when a search-page poster has no
 * usable query_txt.
 */
package com.tencent.submarine.business.vectorlayout.injector;

import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.module.videoreport.PageParams;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.constants.ClickPolicy;
import com.tencent.qqlive.module.videoreport.constants.EndExposurePolicy;
import com.tencent.qqlive.module.videoreport.constants.ExposurePolicy;
import com.tencent.submarine.basic.basicapi.helper.CollectionHelper;
import com.tencent.submarine.business.qualityreport.QualityReport;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.vectorlayout.css.report.VLElementReportPolicy;
import com.tencent.vectorlayout.vnutil.report.IVLReporter;
import com.tencent.vectorlayout.vnutil.report.VLReportData;

import java.util.HashMap;
import java.util.Map;

final class VLReporter implements IVLReporter {

    private static final String SEARCH = "search";
    private static final String FEEDS_PLAY_SOURCE = "feeds_play_source";

    /**
     * Sends a quality event only when all three checks pass. For example, elementParams
     * {feeds_play_source: "search"} with elementId "poster" and no query_txt triggers one report.
     * Null data or empty element params stop the check early.
     */
    private void checkQueryTxtForPoster(VLReportData reportData) {
        if (reportData == null || CollectionHelper.isEmpty(reportData.elementParams)) {
            return;
        }
        // 1: 范围为搜索页。
        if (!isFromSearchPage(reportData)) {
            return;
        }
        // 2: 范围为海报。
        if (!isPosterElement(reportData)) {
            return;
        }
        // 3: 范围为query_txt为空。
        if (!isQueryTxtEmpty(reportData)) {
            return;
        }

        // 产生上报，上报内容为字段：business_error，字段值：vl_search_query_txt_error
        Map<String, String> data = new HashMap<>(1);
        // Fixed key and value that mark this error in the quality report.
        data.put("business_error", "vl_search_query_txt_error");
        QualityReport.reportQualityEvent("business_error_report", data);
    }

    private boolean isFromSearchPage(VLReportData reportData) {
        // 1: 范围为搜索页。feeds_play_source 为 search。
        if (!reportData.elementParams.containsKey(FEEDS_PLAY_SOURCE)) {
            return false;
        }
        Object feedsPlaySource = reportData.elementParams.get(FEEDS_PLAY_SOURCE);
        // The value must be a String equal to "search". A non-string value, even one whose text
        // reads "search", does not count.
        if (!(feedsPlaySource instanceof String)) {
            return false;
        }
        boolean isFromSearchPage = TextUtils.equals(SEARCH, (String) feedsPlaySource);
        if (!isFromSearchPage) {
            return false;
        }
        return true;
    }

    private boolean isPosterElement(VLReportData reportData) {
        // 2: 范围为ElementId为海报。
        if (TextUtils.equals("poster", reportData.elementId)) {
            return true;
        }
        return false;
    }

    private boolean isQueryTxtEmpty(VLReportData reportData) {
        // 3: 范围为query_txt为空。查询不到 query_txt 或者 query_txt 为不是字符串类型都算空。
        if (!reportData.elementParams.containsKey("query_txt")) {
            return true;
        }
        Object queryTxt = reportData.elementParams.get("query_txt");
        if (!(queryTxt instanceof String)) {
            return true;
        }
        // An empty string counts as empty, but whitespace such as " " does not.
        boolean isEmpty = TextUtils.equals("", (String) queryTxt);
        if (!isEmpty) {
            return false;
        }
        return true;
    }


    /**
     * VLElementReportPolicy decodes the packed policy int, and only 1 (all) and 0 (none) map to a
     * VideoReport value.
     */
    public ClickPolicy getDTClickPolicy(int clickPolicy) {
        switch (VLElementReportPolicy.getClickPolicy(clickPolicy)) {
            case 1:
                return ClickPolicy.REPORT_ALL;
            case 0:
                return ClickPolicy.REPORT_NONE;
        }
        // Null means the caller leaves the view's click policy unset.
        return null;
    }

    public EndExposurePolicy getDTEndExposurePolicy(int endExposurePolicy) {
        switch (VLElementReportPolicy.getEndExposurePolicy(endExposurePolicy)) {
            case 1:
                return EndExposurePolicy.REPORT_ALL;
            case 0:
                return EndExposurePolicy.REPORT_NONE;
        }
        return null;
    }

    public ExposurePolicy getDTExposurePolicy(int exposurePolicy) {
        // Exposure has three levels: 2 reports all exposures, 1 only the first, and 0 none. Other
        // values give null.
        switch (VLElementReportPolicy.getExposurePolicy(exposurePolicy)) {
            case 2:
                return ExposurePolicy.REPORT_ALL;
            case 1:
                return ExposurePolicy.REPORT_FIRST;
            case 0:
                return ExposurePolicy.REPORT_NONE;
        }
        return null;
    }

    @Override
    public void reportEvent(String s, View view, Map<String, Object> map) {
        VideoReportUtils.reportEvent(s, view, map);
    }

    public void setElementData(View view, VLReportData data) {
        VideoReport.setElementId(view, data.elementId);
        VideoReport.setElementReuseIdentifier(view, data.elementReuseId);

        // The same elementPolicy int is passed to all three decoders, each of which extracts its
        // own policy from it.
        ExposurePolicy exposurePolicy = getDTExposurePolicy(data.elementPolicy);
        if (exposurePolicy != null) {
            VideoReport.setElementExposePolicy(view, exposurePolicy);
        }
        EndExposurePolicy endExposurePolicy = getDTEndExposurePolicy(data.elementPolicy);
        if (endExposurePolicy != null) {
            VideoReport.setElementEndExposePolicy(view, endExposurePolicy);
        }
        ClickPolicy clickPolicy = getDTClickPolicy(data.elementPolicy);
        if (clickPolicy != null) {
            VideoReport.setElementClickPolicy(view, clickPolicy);
        }

        // The element params are applied even when the quality check below later flags them.
        VideoReport.setElementParams(view, data.elementParams);
    }

    public void setPageData(View view, VLReportData data) {
        VideoReport.setPageId(view, data.pageId);
        // Page params are set only when non-empty, so an empty map leaves any existing page params
        // unchanged.
        if (!CollectionHelper.isEmpty(data.pageParams)) {
            PageParams params = new PageParams.Builder().setBasicParams(data.pageParams).build();
            VideoReport.setPageParams(view, params);
        }

        // A pagePolicy of 0 suppresses page in/out events, and any other value keeps them.
        VideoReport.ignorePageInOutEvent(view,
                data.pagePolicy == 0 ? true : false);
    }

    @Override
    public void setReportData(View view, VLReportData data) {
        // The checks are independent, so data that is both a page and an element gets both sets of
        // fields.
        if (data.isPage()) {
            setPageData(view, data);
        }
        if (data.isElement()) {
            setElementData(view, data);
            // Runs after the element data is applied and only affects quality reporting, not the
            // view.
            checkQueryTxtForPoster(data);
        }
    }

    @Override
    public void traverseExposure() {

    }

    @Override
    public Map<String, String> getExtraReportInfo(View view) {
        return null;
    }
}
