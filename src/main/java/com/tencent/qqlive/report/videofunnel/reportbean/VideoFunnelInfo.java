/*
 * Holds the per-request data for video ad funnel reports and builds the common parameter map that
 * goes with every funnel event. getCommonParams fills a fresh map in a fixed order: the business
 * tag and request id, then the launch, post-source and preload statuses, then video-info fields,
 * then view fields, and last the extras added through addCommonParam. Each later putAll overwrites
 * earlier keys with the same name. View fields are looked up first in the ad request map of the
 * video info, and the view is used only when that yields nothing. The bidding fields (Pangle flag,
 * both eCPMs, position id and ad source) are read directly by reporters and are not part of the
 * common map.
 */
package com.tencent.qqlive.report.videofunnel.reportbean;

import android.annotation.SuppressLint;
import android.view.View;

import com.tencent.qqlive.mediaad.impl.QAdVideoHelper;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.report.videofunnel.QAdVideoFunnelUtil;
import com.tencent.qqlive.report.videofunnel.funnelconstants.VideoFunnelConstant;
import com.tencent.qqlive.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Description：视频漏斗上报数据结构，存储上报差异化字段
 */
public class VideoFunnelInfo {
    /**
     * ConcurrentHashMap rejects null values, so addCommonParam drops them before the put. These
     * entries are copied last in getCommonParams, so they override any common key with the same
     * name.
     */
    private final Map<String, Object> mExtraCommonParams = new ConcurrentHashMap<>();
    /**
     * Feeds the video-info params, and its ad request map is the first place getViewParams looks
     * for page info.
     */
    private QAdVideoInfo mQAdVideoInfo;
    private String mRequestId;
    private View mView;
    private String mVideoFormat;

    /**
     * Cache written by getViewParams and by setViewParams; getViewParams may replace a value set
     * through setViewParams, as described there.
     */
    private Map<String, Object> mViewParams;
    private int mAdType;

    /*
     * 是否穿山甲竞价
     */
    private boolean mIsPangleExp = false;
    /*
     * 穿山甲的ecpm
     */
    private double mPangleEcpm;
    /*
     * ams拉取到的ecpm
     */
    private double mAmsEcpm;
    /*
     * 穿山甲的广告位id
     */
    private String mPanglePosId;

    /*
     * 广告返回时间
     */
    private long mAdReturnTime;
    /*
     * 广告来源平台类型
     */
    @VideoFunnelConstant.AdSourceType
    private String mAdSource = "ams";

    /*
     * 是否是第一次调用pageDetail
     */
    @VideoFunnelConstant.LaunchStatus
    private int mLaunchStatus = 0;

    /**
     * Sent as ad_post_source; stays 0 unless setPostSourceStatus is called.
     */
    @VideoFunnelConstant.AdPostSourceStatus
    private int adPostSource = 0;

    /**
     * Sent as if_pre_load; it keeps the int default of 0 until setPreLoadAdStatus is called.
     */
    @VideoFunnelConstant.AdIsPreloadStatus
    private int preLoadAdStatus;

    //广告预加载开始时间
    private long mPreLoadStartTime;

    /**
     * Leaves every field unset so callers can fill it through setters; PauseFunnelReporter builds
     * its info this way.
     */
    public VideoFunnelInfo() {
    }

    public VideoFunnelInfo(QAdVideoInfo qAdVideoInfo, String requestId, View view) {
        mQAdVideoInfo = qAdVideoInfo;
        mRequestId = requestId;
        mView = view;
    }

    /**
     * Leaves request id and video info null, so getCommonParams puts ad_request_id with a null
     * value, which HashMap accepts.
     */
    public VideoFunnelInfo(int adType) {
        mAdType = adType;
    }

    /**
     * The possibly null video info goes straight to QAdVideoFunnelUtil; a result that
     * Utils.isEmpty reports as empty adds nothing.
     */
    private void addVideoInfoParams(Map<String, Object> commonParams) {
        Map<String, Object> videoInfoParams = QAdVideoFunnelUtil.getFunnelVideoInfoParams(mQAdVideoInfo);
        if (!Utils.isEmpty(videoInfoParams)) {
            commonParams.putAll(videoInfoParams);
        }
    }

    /**
     * Goes through getViewParams, so this call can also refresh the mViewParams cache.
     */
    private void addViewParams(Map<String, Object> commonParams) {
        Map<String, Object> viewParams = getViewParams();
        if (!Utils.isEmpty(viewParams)) {
            commonParams.putAll(viewParams);
        }
    }

    @SuppressLint("ThreadSafeCheck")
    public void addCommonParam(String key, Object value) {
        if (value == null) {
            return;
        }
        mExtraCommonParams.put(key, value);
    }

    public long getAdReturnTime() {
        return mAdReturnTime;
    }

    public String getAdSource() {
        return mAdSource;
    }

    public int getAdType() {
        return mAdType;
    }

    public double getAmsEcpm() {
        return mAmsEcpm;
    }

    public Map<String, Object> getCommonParams() {
        // Returns a new HashMap on each call, so callers may add to it freely. Example: if
        // addCommonParam("business", "x") was called, the result holds business=x, because the
        // extras are copied after the fixed entries.
        Map<String, Object> commonParams = new HashMap<>();
        commonParams.put("business", "ad");
        commonParams.put("ad_request_id", mRequestId);
        commonParams.put("is_first_call_page_detail", getLaunchStatus());
        commonParams.put("ad_post_source", getPostSourceStatus());
        commonParams.put("if_pre_load", getPreLoadAdStatus());
        addVideoInfoParams(commonParams);
        addViewParams(commonParams);
        commonParams.putAll(mExtraCommonParams);
        return commonParams;
    }

    /**
     * Returns the live map, not a copy, so changes made through it appear in every later
     * getCommonParams result.
     */
    public Map<String, Object> getExtraCommonParams() {
        return mExtraCommonParams;
    }

    @VideoFunnelConstant.LaunchStatus
    public int getLaunchStatus() {
        return mLaunchStatus;
    }

    public double getPangleEcpm() {
        return mPangleEcpm;
    }

    public String getPanglePosId() {
        return mPanglePosId;
    }

    @VideoFunnelConstant.AdPostSourceStatus
    public int getPostSourceStatus() {
        return adPostSource;
    }

    @VideoFunnelConstant.AdIsPreloadStatus
    public int getPreLoadAdStatus() {
        return preLoadAdStatus;
    }

    public long getPreLoadStartTime() {
        return mPreLoadStartTime;
    }

    public QAdVideoInfo getQAdVideoInfo() {
        return mQAdVideoInfo;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public String getVideoFormat() {
        return mVideoFormat;
    }

    public View getView() {
        return mView;
    }

    public Map<String, Object> getViewParams() {
        // When video info is set, the assignment inside the condition replaces mViewParams with
        // the request's page info even if that is empty. In that case the method falls through to
        // the view lookup, and a value from setViewParams survives only when no video info is
        // present.
        if (mQAdVideoInfo != null && !Utils.isEmpty(mViewParams
                = QAdVideoHelper.getAdPageInfoFromRequest(mQAdVideoInfo.getAdRequestParamMap()))) {
            return mViewParams;
        }
        Map<String, Object> viewParams = QAdVideoFunnelUtil.getFunnelViewParams(mView);
        // If the view also yields nothing, the method returns whatever the request lookup left in
        // mViewParams, which may be null or empty.
        if (!Utils.isEmpty(viewParams)) {
            mViewParams = viewParams;
        }
        return mViewParams;
    }

    public boolean isPangleExp() {
        return mIsPangleExp;
    }

    public void setAdReturnTime(long adReturnTime) {
        mAdReturnTime = adReturnTime;
    }

    public void setAdSource(String adSource) {
        mAdSource = adSource;
    }

    public void setAdType(int adType) {
        mAdType = adType;
    }

    public void setAmsEcpm(double amsEcpm) {
        mAmsEcpm = amsEcpm;
    }

    public void setIsPangleExp(boolean isPangleExp) {
        mIsPangleExp = isPangleExp;
    }

    public void setLaunchStatus(@VideoFunnelConstant.LaunchStatus int launchStatus) {
        mLaunchStatus = launchStatus;
    }

    public void setPangleEcpm(double pangleEcpm) {
        mPangleEcpm = pangleEcpm;
    }

    public void setPanglePosId(String panglePosId) {
        mPanglePosId = panglePosId;
    }

    public void setPostSourceStatus(@VideoFunnelConstant.AdPostSourceStatus int postSourceStatus) {
        this.adPostSource = postSourceStatus;
    }

    public void setPreLoadAdStatus(@VideoFunnelConstant.AdIsPreloadStatus int preLoadAdStatus) {
        this.preLoadAdStatus = preLoadAdStatus;
    }

    public void setPreLoadStartTime(long preLoadStartTime) {
        mPreLoadStartTime = preLoadStartTime;
    }

    public void setQAdVideoInfo(QAdVideoInfo qAdVideoInfo) {
        mQAdVideoInfo = qAdVideoInfo;
    }

    public void setRequestId(String requestId) {
        mRequestId = requestId;
    }

    public void setVideoFormat(String videoFormat) {
        mVideoFormat = videoFormat;
    }

    public void setView(View view) {
        mView = view;
    }

    public void setViewParams(Map<String, Object> viewParams) {
        mViewParams = viewParams;
    }
}
