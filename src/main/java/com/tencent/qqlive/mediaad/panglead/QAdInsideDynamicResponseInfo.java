package com.tencent.qqlive.mediaad.panglead;

import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorUpdateResponse;
import com.tencent.qqlive.ona.protocol.jce.AdPangolinVideoInfo;
import com.tencent.qqlive.ona.protocol.jce.AdRewardConerItem;
import com.tencent.qqlive.report.videofunnel.reportbean.VideoFunnelInfo;

import java.util.List;

/**
 * One response of the dynamic mid-roll request and what was parsed from it: the ad type, its
 * video items or reward corner item, the Pangolin request info and the bidding prices.
 */
public class QAdInsideDynamicResponseInfo {
    public final int mResponseErrorCode;
    public final AdInsideAnchorUpdateResponse mResponse;
    public int mAdType;
    public List<AdVideoItemWrapper> mVideoItemWrappers;
    public AdRewardConerItem mAdRewardConerItem;
    public AdPangolinVideoInfo mPangolinVideoInfo;
    public VideoFunnelInfo mFunnelInfo;
    public double mPangleEcpm;
    public double mAmsEcpm;

    public QAdInsideDynamicResponseInfo(int responseErrorCode, AdInsideAnchorUpdateResponse response) {
        mResponseErrorCode = responseErrorCode;
        mResponse = response;
    }
}
