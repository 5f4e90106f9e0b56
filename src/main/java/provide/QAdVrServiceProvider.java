/*
 * Adapts the ad module's video-report interface to VideoReportUtils, the app's element and page
 * reporting helper. Most methods forward their arguments unchanged; the page methods skip a null
 * activity, and reporting policies are mapped to the matching per-element setter.
 */
package provide;

import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qqlive.qadcore.service.IQAdVRServiceHandler;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.submarine.business.report.VideoReportUtils;

import java.util.Map;

public class QAdVrServiceProvider implements IQAdVRServiceHandler {

    /**
     * Links view to jalmeRex as its logical parent in the report tree.
     */
    @Override
    public void setLogicParent(View view, View jalmeRex) {
        VideoReportUtils.setLogicParent(view, jalmeRex);
    }

    @Override
    public void setPageEventListener(Object activity, IPageEventListener listener) {
        // The ad listener is wrapped in the report library's listener type, and a null listener
        // turns the page-in callback into a no-op.
        VideoReportUtils.setPageEventListener(activity, new com.tencent.qqlive.module.videoreport.page.IPageEventListener() {
            @Override
            public void afterPageIn(Object obj) {
                if (listener != null) {
                    listener.afterPageIn(obj);
                }
            }
        });
    }

    @Override
    public void vrReportEvent(String eventId, Map<String, ?> param) {
        QAdLog.d("QAdVRServiceProvider", "vrReportEvent, eventId=" + eventId + ";params=" + param);
        VideoReportUtils.reportUserEvent(eventId, param);
    }

    /**
     * Both exposure and click reporting are switched on, so any earlier vrSetReportPolicy setting
     * for this view is overridden.
     */
    @Override
    public void vrSetElementData(@Nullable Object view, @Nullable String elementId, @Nullable Map<String, ?> param) {
        VideoReportUtils.setElementId(view, elementId);
        VideoReportUtils.setElementImpClckReportAll(view);
        VideoReportUtils.setElementParams(view, param);
    }

    @Override
    public Map<String, Object> vrParamsForView(View view) {
        return VideoReportUtils.paramsForView(view);
    }

    @Override
    public Map<String, Object> vrGetPublicParams() {
        return VideoReportUtils.getPublicParams();
    }

    /**
     * Policy 0 disables reporting, 1 enables clicks only, 2 exposure only, 3 both; any other value
     * changes nothing.
     */
    @Override
    public void vrSetReportPolicy(Object view, @QAdVrReport.ReportPolicy int policy) {
        if (policy == 0) {
            VideoReportUtils.setElementImpClckNoReport(view);
        } else if (policy == 3) {
            VideoReportUtils.setElementImpClckReportAll(view);
        } else if (policy == 1) {
            VideoReportUtils.setElementClickReportAll(view);
        } else if (policy == 2) {
            VideoReportUtils.setElementExposureReportAll(view);
        }
    }

    @Override
    public void setPageId(Object activity, @Nullable String pageId) {
        if (activity == null) {
            return;
        }
        VideoReportUtils.setPageId(activity, pageId);
    }

    /**
     * A null activity or null params leaves the page's parameters unchanged.
     */
    @Override
    public void setPageParams(Object activity, @Nullable Map<String, ?> params) {
        if (activity == null) {
            return;
        }
        if (params == null) {
            return;
        }
        VideoReportUtils.setPageParams(activity, params);
    }

    @Override
    public void vrPutElementData(@Nullable Object view, @Nullable String key, @Nullable Object value) {
        VideoReportUtils.setElementParam(view, key, value);
    }

    /**
     * Left empty, so privacy reports go nowhere.
     */
    @Override
    public void vrReportUserPrivacy(String s, Map<String, String> map) {

    }
}
