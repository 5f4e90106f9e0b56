/*
 * Base for ad views that bind video-report data for exposure and clicks. An IVrProvider supplies
 * the ad view and order item. initVrReportParams stores the report params, merges in the common
 * params taken from the order item and binds the whole ad view. After that, the exposure reports,
 * click registration and feedback-dialog binding use those params. Subclasses map a view id to an
 * element id, action info and show layer type, and they can adjust each click's params through the
 * interceptor hook.
 */
package com.tencent.qqlive.qadreport.advrreport;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.adclick.AdClickActionInfo;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class QAdBaseVrHelper {

    public Map<Integer, AdClickActionInfo> mClickActionInfoMap = new HashMap<>();
    public QAdVrReportParams mVrReportParams;
    private IVrProvider mVrProvider;
    public Map<String, Object> mPageParams;
    /**
     * Passes each click's params builder to interceptBuildVrReportParams, so a subclass override
     * takes effect in registerClickVrReport without touching the handler.
     */
    private QAdVrReportHandler.QAdVrReportParamsBuilderInterceptor mReportInterceptor =
            new QAdVrReportHandler.QAdVrReportParamsBuilderInterceptor() {
                @Override
                public QAdVrReportParams.Builder intercept(int elementId, @NonNull AdClickActionInfo adClickActionInfo,
                                                           @NonNull QAdVrReportParams.Builder builder) {
                    return QAdBaseVrHelper.this.interceptBuildVrReportParams(elementId, adClickActionInfo, builder);
                }
            };

    public QAdBaseVrHelper(@NonNull IVrProvider vrProvider) {
        mVrProvider = vrProvider;
    }

    /**
     * Binds the "whole_ad" element with type 0 on the provider's ad view, using null params when
     * none were set.
     */
    private void initVrReport() {
        View view = getAdView();
        QAdVrReport.bindVrReport(0,
                view,
                "whole_ad",
                mVrReportParams != null ? mVrReportParams.getReportParams() : null);
    }

    public abstract int convertShowLayerType(int elementId);

    public abstract int createClickField(int clickId);

    /**
     * Does nothing without an ad view; mPageParams stays null until setPageParams is called.
     */
    public void doVrEffectReport() {
        View view = getAdView();
        if (view == null) {
            return;
        }
        QAdVrReport.reportEffectExposure(getAdView(), mVrReportParams, mPageParams);
    }

    public void doVrOriginReport() {
        View view = getAdView();
        if (view == null) {
            return;
        }
        QAdVrReport.reportOriginExposure(getAdView(), mVrReportParams, mPageParams);
    }

    public abstract AdClickActionInfo getAdClickActionInfo(int elementId);

    public AdOrderItem getAdOrderItem() {
        return mVrProvider.getAdOrderItem();
    }

    public View getAdView() {
        return mVrProvider.getAdView();
    }

    public Map<String, String> getCommonVrReportParams() {
        return QAdVrReport.getCommonExposureClickParams(getAdOrderItem());
    }

    public QAdVrReportParams getDefaultParams() {
        return null;
    }

    /**
     * A view id of 0 or a missing ad view gives null; otherwise the subview lookup result is
     * passed on as-is, together with getDefaultParams, which is null unless a subclass overrides
     * it.
     */
    public VideoReportInfo getVRClickReportInfo(int viewId) {
        if (viewId != 0 && getAdView() != null) {
            View clickView = getAdView().findViewById(viewId);
            return QAdVrReportHandler.getVRClickReportInfo(clickView, getDefaultParams());
        }
        return null;
    }

    public abstract void initCommonClickActionInfo();

    /**
     * Sets the dialog's decor view to report under view as its logical parent. Then, for each item
     * with a target view, it merges the base params with view's page params and binds them with
     * type 1 under that item's element id.
     */
    public void initFeedBackVrReport(Dialog dialog, View view, FeedBackItem... items) {
        if (dialog == null || view == null || items == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null && window.getDecorView() != null) {
            QAdVideoReportUtils.setLogicParent(window.getDecorView(), view);
        }
        for (FeedBackItem item : items) {
            View targetView = item.targetView;
            if (targetView == null) {
                continue;
            }
            QAdVrReportParams.Builder builder = new QAdVrReportParams.Builder();
            builder.addParams(mVrReportParams);
            builder.addViewPageParams(QAdVideoReportUtils.paramsForView(view));
            QAdVrReport.bindVrReport(1,
                    targetView,
                    item.elementId,
                    builder.build().getReportParams());
        }

    }

    /**
     * The default returns the builder unchanged, so clicks use the params as the handler built
     * them.
     */
    public QAdVrReportParams.Builder interceptBuildVrReportParams(int elementId, @NonNull AdClickActionInfo adClickActionInfo, @NonNull QAdVrReportParams.Builder builder) {
        return builder;
    }

    /**
     * Must run before registerClickVrReport, which returns early while mVrReportParams is null. A
     * null argument starts from empty params, and the common params are added to the given object
     * itself.
     */
    public void initVrReportParams(QAdVrReportParams qAdVrReportParams) {
        mVrReportParams = qAdVrReportParams == null ? new QAdVrReportParams() : qAdVrReportParams;
        Map<String, String> commonParams = getCommonVrReportParams();
        mVrReportParams.addReportParams(commonParams);
        initVrReport();
    }

    /**
     * Skips the registration when the ad view, params, order item or view is missing. Otherwise,
     * the view id passes through createClickField to give the element id that picks the action
     * info and the show layer type.
     */
    public void registerClickVrReport(View view) {
        if (getAdView() == null) {
            return;
        }
        if (mVrReportParams == null) {
            return;
        }
        if (getAdOrderItem() == null) {
            return;
        }
        if (view == null) {
            return;
        }
        int elementId = createClickField(view.getId());
        AdClickActionInfo actionInfo = getAdClickActionInfo(elementId);
        int showLayerType = convertShowLayerType(elementId);
        QAdVrReportHandler.registerClickVrReport(view,
                getAdOrderItem(),
                mVrReportParams,
                actionInfo,
                elementId,
                showLayerType,
                mReportInterceptor);
    }

    public void setPageParams(Map<String, Object> params) {
        this.mPageParams = params;
    }

    /**
     * Pairs a view inside the feedback dialog with the element id it is reported under.
     */
    public static class FeedBackItem {

        private String elementId;
        private View targetView;

        public FeedBackItem(View targetView, String elementId) {
            this.targetView = targetView;
            this.elementId = elementId;
        }
    }
}
