package com.tencent.qqlive.qadreport.advrreport;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.adclick.AdClickActionInfo;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;

import java.util.Map;

/**
 * Registers the VR click report of an ad's views and builds the VR info that a click hands on.
 */
public class QAdVrReportHandler {

    /**
     * Lets the caller change the click params of one element before they are built.
     */
    public interface QAdVrReportParamsBuilderInterceptor {
        QAdVrReportParams.Builder intercept(int elementId, @NonNull AdClickActionInfo adClickActionInfo,
                                            @NonNull QAdVrReportParams.Builder builder);
    }

    /**
     * Binds the element id and the order's click params of that element to a view.
     */
    public static void registerClickVrReport(View view, Object orderItem, @QAdVrReport.ElementID String elementId,
                                             @QAdVrReport.ReportPolicy int policy) {
        if (view == null || orderItem == null) {
            return;
        }
        QAdVrReportParams params = new QAdVrReportParams.Builder()
                .addParams(QAdVrExposedClickUtils.getClickVrReportParams(orderItem, elementId == null ? "" : elementId))
                .build();
        QAdVrReport.bindVrReport(policy, view, elementId, params.getReportParams());
    }

    /**
     * Binds a clickable view with the helper's params, the order's click params of the element,
     * the action layer and what the interceptor adds; the VR SDK reports its clicks.
     */
    public static void registerClickVrReport(View view, Object orderItem, QAdVrReportParams vrReportParams,
                                             AdClickActionInfo clickActionInfo, int clickSource, int actionLayer,
                                             @Nullable QAdVrReportParamsBuilderInterceptor interceptor) {
        if (view == null || clickActionInfo == null) {
            return;
        }
        QAdVrReportParams params = getClickVrReportParams(orderItem, vrReportParams, clickActionInfo, clickSource,
                actionLayer, interceptor);
        QAdVrReport.bindVrReport(QAdVrReport.ReportPolicy.REPORT_CLICK, view, clickActionInfo.mVrElementId,
                params.getReportParams());
    }

    @NonNull
    public static QAdVrReportParams getClickVrReportParams(Object orderItem, QAdVrReportParams vrReportParams,
                                                           AdClickActionInfo clickActionInfo, int clickSource,
                                                           int actionLayer,
                                                           @Nullable QAdVrReportParamsBuilderInterceptor interceptor) {
        QAdVrReportParams.Builder builder = new QAdVrReportParams.Builder().addParams(vrReportParams);
        String elementId = clickActionInfo != null ? clickActionInfo.mVrElementId : null;
        if (orderItem != null) {
            builder.addParams(QAdVrExposedClickUtils.getClickVrReportParams(orderItem, elementId == null ? "" : elementId));
        }
        builder.addAdActionLayer(actionLayer);
        if (interceptor != null && clickActionInfo != null) {
            QAdVrReportParams.Builder intercepted = interceptor.intercept(clickSource, clickActionInfo, builder);
            if (intercepted != null) {
                builder = intercepted;
            }
        }
        return builder.build();
    }

    /**
     * The VR info of a click on a view: the view's VR params overlaid with the given params.
     */
    @NonNull
    public static VideoReportInfo getVRClickReportInfo(View view, @Nullable QAdVrReportParams params) {
        QAdVrReportParams.Builder builder = new QAdVrReportParams.Builder();
        if (view != null) {
            Map<String, Object> viewParams = QAdVideoReportUtils.paramsForView(view);
            builder.addParams(viewParams);
        }
        builder.addParams(params);
        VideoReportInfo info = new VideoReportInfo();
        info.setClickReportParams(builder.build().getReportParams());
        return info;
    }
}
