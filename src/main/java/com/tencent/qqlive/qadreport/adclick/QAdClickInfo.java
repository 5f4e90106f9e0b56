/*
 * Holds the inputs of one ad click in one mutable object that only the nested Builder can create.
 * Each Builder setter writes straight into a single instance, and build(Context) adds the context
 * and returns that same instance. One Builder therefore yields one object, and calling build again
 * returns it with its context replaced. After build, the getters only read, except for reportType,
 * which setReportType may still change. Fields left unset keep Java defaults: null for objects, 0
 * for ints and false for flags.
 */
package com.tencent.qqlive.qadreport.adclick;

import android.content.Context;

import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdShareItem;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageParams;
import com.tencent.qqlive.qadcore.data.AdLandingPageRewardInfo;
import com.tencent.qqlive.qadcore.h5.info.QAdRetainDialogInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;

import java.util.Map;

/**
 * Everything one click on a PB ad needs for {@link QAdClickHandler#doClick}: the order and
 * action, the click's position and report parameters, and how the action may be carried out.
 * Built with {@link Builder}.
 */
public class QAdClickInfo {
    /**
     * Only build(Context) sets the context. It is not among the chainable setters, so it always
     * arrives last.
     */
    private Context context;
    private AdAction adAction;
    private AdOrderItem adOrderItem;
    private AdShareItem adShareItem;
    private String requestId;
    /**
     * adType, reportActionType and downloadState are plain ints with no range check in this class.
     * One that was never set reads as 0.
     */
    private int adType;
    private int reportActionType;
    private boolean needDownloadDirect;
    private int downloadState;
    private VideoReportInfo videoReportInfo;
    private AdSplitPageParams adSplitPageParams;
    /**
     * Like every boolean in this class, this is false unless the Builder sets it.
     */
    private boolean reportThirdParty;
    private String adRedirectContext;
    private boolean autoSilentDownload;
    private boolean canJumpMarket;
    private boolean useOpenFailedAction;
    private String jsApiName;
    private QAdRetainDialogInfo retainDialogInfo;
    private String vrPageId;
    private String rewardTaskId;
    private AdLandingPageRewardInfo landingPageRewardInfo;
    private QAdStandardClickReportInfo.ClickExtraInfo extraInfo;
    /**
     * Holds the same Map the caller passed in, not a copy, so later changes to that map show
     * through getOtherReportParams.
     */
    private Map<String, String> otherReportParams;
    private int uniAdType;
    /**
     * Written by Builder.setReportType and again by the public setReportType on the built object.
     * The getter returns whichever ran last.
     */
    private int reportType;
    /**
     * Null when the Builder never set one, so getAdClickListener can return null and a caller must
     * check before calling onFinish.
     */
    private AdClickListener adClickListener;

    /**
     * Private, so the Builder is the only way to get an instance.
     */
    private QAdClickInfo() {
    }

    public Context getContext() {
        return context;
    }

    public AdAction getAdAction() {
        return adAction;
    }

    public AdOrderItem getAdOrderItem() {
        return adOrderItem;
    }

    public AdShareItem getAdShareItem() {
        return adShareItem;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getAdType() {
        return adType;
    }

    public int getReportActionType() {
        return reportActionType;
    }

    public boolean isNeedDownloadDirect() {
        return needDownloadDirect;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public VideoReportInfo getVideoReportInfo() {
        return videoReportInfo;
    }

    public AdSplitPageParams getAdSplitPageParams() {
        return adSplitPageParams;
    }

    public boolean isReportThirdParty() {
        return reportThirdParty;
    }

    public String getAdRedirectContext() {
        return adRedirectContext;
    }

    public boolean isAutoSilentDownload() {
        return autoSilentDownload;
    }

    /**
     * canJumpMarket and useOpenFailedAction are read through methods named after the flags
     * themselves, with no get or is prefix.
     */
    public boolean canJumpMarket() {
        return canJumpMarket;
    }

    public boolean useOpenFailedAction() {
        return useOpenFailedAction;
    }

    public String getJsApiName() {
        return jsApiName;
    }

    public QAdRetainDialogInfo getRetainDialogInfo() {
        return retainDialogInfo;
    }

    public String getVrPageId() {
        return vrPageId;
    }

    public String getRewardTaskId() {
        return rewardTaskId;
    }

    public AdLandingPageRewardInfo getLandingPageRewardInfo() {
        return landingPageRewardInfo;
    }

    public QAdStandardClickReportInfo.ClickExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public Map<String, String> getOtherReportParams() {
        return otherReportParams;
    }

    public int getUniAdType() {
        return uniAdType;
    }

    public int getReportType() {
        return reportType;
    }

    public AdClickListener getAdClickListener() {
        return adClickListener;
    }

    /**
     * The report type of the third-party click; it may change after the click is built.
     */
    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    @Override
    public String toString() {
        // Shows six fields. A missing order or action prints as null instead of throwing; for
        // example, a click built without an order prints orderId=null.
        return "QAdClickInfo{orderId=" + (adOrderItem == null ? null : adOrderItem.order_id)
                + ", actionType=" + (adAction == null ? null : adAction.action_type)
                + ", reportActionType=" + reportActionType + ", adType=" + adType
                + ", requestId=" + requestId + ", downloadState=" + downloadState + "}";
    }

    /**
     * Told when the click's action handler has run, with the click report it was given.
     */
    public interface AdClickListener {
        void onFinish(QAdActionHandler actionHandler, QAdStandardClickReportInfo reportInfo);
    }

    public static class Builder {
        /**
         * The single instance every setter writes into. The Builder keeps its reference to it even
         * after build hands it out.
         */
        private final QAdClickInfo info = new QAdClickInfo();

        /**
         * Each setter stores its argument as is, with no null or range check, and returns this for
         * chaining.
         */
        public Builder setAdAction(AdAction adAction) {
            info.adAction = adAction;
            return this;
        }

        public Builder setAdOrderItem(AdOrderItem adOrderItem) {
            info.adOrderItem = adOrderItem;
            return this;
        }

        public Builder setAdShareItem(AdShareItem adShareItem) {
            info.adShareItem = adShareItem;
            return this;
        }

        public Builder setRequestId(String requestId) {
            info.requestId = requestId;
            return this;
        }

        public Builder setAdType(int adType) {
            info.adType = adType;
            return this;
        }

        public Builder setReportActionType(int reportActionType) {
            info.reportActionType = reportActionType;
            return this;
        }

        public Builder setNeedDownloadDirect(boolean needDownloadDirect) {
            info.needDownloadDirect = needDownloadDirect;
            return this;
        }

        public Builder setDownloadState(int downloadState) {
            info.downloadState = downloadState;
            return this;
        }

        public Builder setVideoReportInfo(VideoReportInfo videoReportInfo) {
            info.videoReportInfo = videoReportInfo;
            return this;
        }

        public Builder setAdSplitPageParams(AdSplitPageParams adSplitPageParams) {
            info.adSplitPageParams = adSplitPageParams;
            return this;
        }

        public Builder setReportThirdParty(boolean reportThirdParty) {
            info.reportThirdParty = reportThirdParty;
            return this;
        }

        public Builder setAdRedirectContext(String adRedirectContext) {
            info.adRedirectContext = adRedirectContext;
            return this;
        }

        public Builder setAutoSilentDownload(boolean autoSilentDownload) {
            info.autoSilentDownload = autoSilentDownload;
            return this;
        }

        public Builder setCanJumpMarket(boolean canJumpMarket) {
            info.canJumpMarket = canJumpMarket;
            return this;
        }

        public Builder setUseOpenFailedAction(boolean useOpenFailedAction) {
            info.useOpenFailedAction = useOpenFailedAction;
            return this;
        }

        public Builder setJsApiName(String jsApiName) {
            info.jsApiName = jsApiName;
            return this;
        }

        public Builder setRetainDialogInfo(QAdRetainDialogInfo retainDialogInfo) {
            info.retainDialogInfo = retainDialogInfo;
            return this;
        }

        public Builder setVrPageId(String vrPageId) {
            info.vrPageId = vrPageId;
            return this;
        }

        public Builder setRewardTaskId(String rewardTaskId) {
            info.rewardTaskId = rewardTaskId;
            return this;
        }

        public Builder setLandingPageRewardInfo(AdLandingPageRewardInfo landingPageRewardInfo) {
            info.landingPageRewardInfo = landingPageRewardInfo;
            return this;
        }

        public Builder setExtraInfo(QAdStandardClickReportInfo.ClickExtraInfo extraInfo) {
            info.extraInfo = extraInfo;
            return this;
        }

        public Builder setOtherReportParams(Map<String, String> otherReportParams) {
            info.otherReportParams = otherReportParams;
            return this;
        }

        public Builder setUniAdType(int uniAdType) {
            info.uniAdType = uniAdType;
            return this;
        }

        public Builder setReportType(int reportType) {
            info.reportType = reportType;
            return this;
        }

        public Builder setAdClickListener(AdClickListener adClickListener) {
            info.adClickListener = adClickListener;
            return this;
        }

        /**
         * Sets the context and hands out the shared instance. Any setter called after build
         * changes the object already returned, and a second build returns that same object. A null
         * context is stored as given.
         */
        public QAdClickInfo build(Context context) {
            info.context = context;
            return info;
        }
    }
}
