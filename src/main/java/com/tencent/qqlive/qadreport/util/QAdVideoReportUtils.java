package com.tencent.qqlive.qadreport.util;

import android.view.View;

import com.tencent.qqlive.module.videoreport.IPublicParamInterface;
import com.tencent.qqlive.module.videoreport.PageParams;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.constants.ClickPolicy;
import com.tencent.qqlive.module.videoreport.constants.ExposurePolicy;
import com.tencent.qqlive.module.videoreport.constants.ReportPolicy;
import com.tencent.qqlive.module.videoreport.page.IPageEventListener;
import com.tencent.qqlive.qadcore.service.IQAdVRServiceHandler;
import com.tencent.qqlive.utils.ThreadManager;

import java.util.Map;

/**
 * Ad side entry to the VR (video report) SDK.
 */
public class QAdVideoReportUtils {

    /**
     * Reports an event that belongs to no element.
     */
    public static void reportEvent(String eventKey, Map<String, ?> params) {
        VideoReport.reportEvent(eventKey, params);
    }

    /**
     * Reports an event that belongs to no element, on an IO thread when inNewThread is set, else on
     * the caller's thread.
     */
    public static void reportEvent(final String eventKey, final Map<String, ?> params, boolean inNewThread) {
        if (inNewThread) {
            ThreadManager.getInstance().execIo(() -> reportEvent(eventKey, params));
        } else {
            reportEvent(eventKey, params);
        }
    }

    /**
     * The report parameters of the view and its page.
     */
    public static Map<String, Object> paramsForView(View view) {
        return VideoReport.paramsForView(view);
    }

    /**
     * Makes the view a reported element (clicks and exposures) with the id and parameters.
     */
    public static void setElementData(Object view, String elementId, Map<String, ?> params) {
        VideoReport.setElementId(view, elementId);
        VideoReport.setReportPolicy(view, ReportPolicy.REPORT_POLICY_ALL);
        VideoReport.setElementParams(view, params);
    }

    public static void putElementData(Object view, String key, Object value) {
        VideoReport.setElementParam(view, key, value);
    }

    /**
     * 0 reports nothing, 1 clicks, 2 exposures, 3 both; other values change nothing.
     */
    public static void setReportPolicy(Object view, int policy) {
        if (policy == 0) {
            VideoReport.setReportPolicy(view, ReportPolicy.REPORT_POLICY_NONE);
        } else if (policy == 3) {
            VideoReport.setReportPolicy(view, ReportPolicy.REPORT_POLICY_ALL);
        } else if (policy == 1) {
            VideoReport.setElementClickPolicy(view, ClickPolicy.REPORT_ALL);
            VideoReport.setElementExposePolicy(view, ExposurePolicy.REPORT_NONE);
        } else if (policy == 2) {
            VideoReport.setElementClickPolicy(view, ClickPolicy.REPORT_NONE);
            VideoReport.setElementExposePolicy(view, ExposurePolicy.REPORT_ALL);
        }
    }

    public static void setVrPageId(Object page, String pageId) {
        if (page != null) {
            VideoReport.setPageId(page, pageId);
        }
    }

    public static void setVrPageParams(Object page, Map<String, ?> pageParams) {
        if (page != null && pageParams != null) {
            VideoReport.setPageParams(page, new PageParams(pageParams));
        }
    }

    /**
     * Tells the listener when the page has come in; a null listener stops that.
     */
    public static void setPageEventListener(Object page, final IQAdVRServiceHandler.IPageEventListener listener) {
        VideoReport.setPageEventListener(page, listener == null ? null : new IPageEventListener() {
            @Override
            public void afterPageIn(Object object) {
                listener.afterPageIn(object);
            }
        });
    }

    /**
     * Reports the view's elements as if they were inside the logic parent.
     */
    public static void setLogicParent(View view, View logicParent) {
        VideoReport.setLogicParent(view, logicParent);
    }

    /**
     * The public parameters every report carries; null when the host set none.
     */
    public static Map<String, Object> getPublicParams() {
        IPublicParamInterface publicParams = VideoReport.getPublicParamInterface();
        return publicParams == null ? null : publicParams.getPublicParams();
    }

    /**
     * The "media" public parameter as text; null when the host set none.
     */
    public static String getMedia() {
        Map<String, Object> publicParams = getPublicParams();
        Object media = publicParams == null ? null : publicParams.get("media");
        return media == null ? null : String.valueOf(media);
    }

    /**
     * Adds the public parameters to the map, keeping the map's own values on equal keys, and
     * returns it.
     */
    public static Map<String, Object> addCommonVrParams(Map<String, Object> params) {
        Map<String, Object> publicParams = getPublicParams();
        if (params == null || publicParams == null) {
            return params;
        }
        for (Map.Entry<String, Object> entry : publicParams.entrySet()) {
            if (!params.containsKey(entry.getKey())) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        return params;
    }
}
