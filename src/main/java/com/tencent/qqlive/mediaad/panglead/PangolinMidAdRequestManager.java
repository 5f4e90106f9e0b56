/*
 * Requests video ads for a mid-roll slot from the ad provider registered as
 * pangle_video_ad_provider_name, using the posId of the given AdPangolinVideoInfo as the code id.
 * All inputs are fixed at construction, and requestPangolinAd starts the load. The provider's
 * callback routes to onLoadSuccess, which wraps the ad list with the video info and the response's
 * funnel info, or to onLoadError, which forwards the code and message. Both outcomes hand the
 * original response back to OnPangolinAdLoadListener so the caller can match the result to its
 * request.
 */
package com.tencent.qqlive.mediaad.panglead;

import ads.pangle.PangleVideoAd2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.callback.AdRequestListener;

import com.tencent.qqlive.ona.protocol.jce.AdPangolinVideoInfo;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.List;

import ads.provider.AdProvider;
import ads.provider.AdProviderRegistry;
import ads.provider.AdRequestAdapter;

public class PangolinMidAdRequestManager {
    private static final String TAG = "[Pangle]PangolinMidAdRequestManager";
    @NonNull
    private final OnPangolinAdLoadListener mListener;
    @NonNull
    private final QAdInsideDynamicResponseInfo mResponse;
    @NonNull
    private final AdPangolinVideoInfo mPangolinVideoInfo;
    @NonNull
    private final Context mContext;

    public PangolinMidAdRequestManager(@NonNull OnPangolinAdLoadListener listener,
                                       @NonNull QAdInsideDynamicResponseInfo response,
                                       @NonNull AdPangolinVideoInfo pangolinVideoInfo,
                                       @NonNull Context context
    ) {
        mListener = listener;
        mResponse = response;
        mPangolinVideoInfo = pangolinVideoInfo;
        mContext = context;
    }

    /**
     * 获取pangolin代码位上报id
     *
     * @return mPangolinVideoInfo.posId
     */
    @Nullable
    private String getCodeId() {
        // posId may be null; it is passed to the provider unchanged.
        return mPangolinVideoInfo.posId;
    }

    /**
     * 加载素材错误
     */
    private void onLoadError(int code, String message) {
        mListener.onLoadPangolinAdError(mResponse, code, message);
    }

    /**
     * @param mNativeAdsManager 素材信息
     */
    private void onLoadSuccess(@Nullable List<PangleVideoAd2> mNativeAdsManager) {
        QAdPangolinInfo adPangolinInfo = new QAdPangolinInfo();
        adPangolinInfo.setPangolinVideoInfo(mPangolinVideoInfo);
        // The list is stored as delivered, so a null or empty list still goes to the success
        // callback.
        adPangolinInfo.setFeedAdList(mNativeAdsManager);
        adPangolinInfo.setVideoFunnelInfo(mResponse.mFunnelInfo);
        mListener.onLoadPangolinAdSuc(adPangolinInfo, mResponse);
    }

    public void requestPangolinAd() {
        QAdLog.i(TAG, "requestPangolinAd");
        AdProvider adProvider = AdProviderRegistry.getInstance().getProvider("pangle_video_ad_provider_name");
        // If no provider is registered under that name, or it is not an AdRequestAdapter, the
        // method returns with neither callback invoked, so the listener never hears back.
        if (adProvider instanceof AdRequestAdapter) {
            ((AdRequestAdapter) adProvider).requestAd(mContext, getCodeId(), new AdRequestListener() {
                @Override
                public void onAdLoad(List<PangleVideoAd2> list) {
                    QAdLog.i(TAG, "onFeedAdLoad success");
                    onLoadSuccess(list);
                }

                @Override
                public void onError(int code, String message) {
                    QAdLog.i(TAG, "onError : " + code + ", " + message);
                    onLoadError(code, message);
                }
            });
        }
    }

    public interface OnPangolinAdLoadListener {

        void onLoadPangolinAdSuc(@NonNull QAdPangolinInfo adPangolinInfo, @NonNull QAdInsideDynamicResponseInfo response);

        void onLoadPangolinAdError(@NonNull QAdInsideDynamicResponseInfo response, int errorCode, @Nullable String errorMsg);
    }
}
