/*
 * Holds the fields of one feed ad image load report and turns them into a parameter map under a
 * fixed report key. Setters return mThis typed as T, so a chain of calls keeps the concrete
 * subclass type. Subclasses only choose the report type passed to the constructor, and
 * setReportType can still change it afterwards.
 */
package com.tencent.qqlive.qadfeed.report;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.PosterPicType;
import com.tencent.qqlive.qadsplash.report.chaininfo.IChainReportInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The load report of one feed ad image, filled by {@link FeedImageRequestListener} from the image
 * pipeline's steps and sent as a VR chain report. A value never set is reported as its default.
 */
public abstract class BaseFeedImageReportInfo<T extends BaseFeedImageReportInfo<T>> implements IChainReportInfo {

    private static final String KEY = "ad_feed_image_load";

    /**
     * The unchecked cast matches only when T is the subclass itself, as the recursive bound
     * expects. A subclass declaring another T would fail with a ClassCastException where a chained
     * result is used.
     */
    protected T mThis = (T) this;
    private String mAdReportParam;
    private int mReportType;
    private String mImageUrl;
    private int mPosterType;
    private String mVid;
    private int mPicType;
    private long mImageSize;
    private long mCostTime;
    private int mResult;
    private int mWidth;
    private int mHeight;

    protected BaseFeedImageReportInfo(int reportType) {
        mReportType = reportType;
    }

    @NonNull
    @Override
    public String getReportKey() {
        return KEY;
    }

    @NonNull
    @Override
    public Map<String, Object> getReportParams() {
        // A new map is built on each call. String fields that are null are left out, while numeric
        // fields always appear, as 0 when never set. For example, a report with only the image URL
        // set gives business, image_url, report_type from the constructor, and seven other numeric
        // keys at 0.
        Map<String, Object> params = new HashMap<>();
        params.put("business", "ad");
        if (mAdReportParam != null) {
            params.put("ad_report_param", mAdReportParam);
        }
        params.put("report_type", mReportType);
        if (mImageUrl != null) {
            params.put("image_url", mImageUrl);
        }
        params.put("poster_type", mPosterType);
        if (mVid != null) {
            params.put("vid", mVid);
        }
        params.put("pic_type", mPicType);
        params.put("image_size", mImageSize);
        params.put("time_cost", mCostTime);
        params.put("result", mResult);
        params.put("width", mWidth);
        params.put("height", mHeight);
        return params;
    }

    public T setAdReportParam(String adReportParam) {
        mAdReportParam = adReportParam;
        return mThis;
    }

    public T setReportType(int reportType) {
        mReportType = reportType;
        return mThis;
    }

    public T setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        return mThis;
    }

    /**
     * @param posterType 1 image poster, 2 video poster
     */
    public T setPosterType(int posterType) {
        mPosterType = posterType;
        return mThis;
    }

    public T setVid(String vid) {
        mVid = vid;
        return mThis;
    }

    public T setPicType(PosterPicType picType) {
        // A null pic type is stored as 0, the same as never setting it.
        mPicType = picType != null ? picType.getValue() : 0;
        return mThis;
    }

    /**
     * @param imageSize in KB, -1 when the fetch failed
     */
    public T setImageSize(long imageSize) {
        mImageSize = imageSize;
        return mThis;
    }

    public T setCostTime(long costTime) {
        mCostTime = costTime;
        return mThis;
    }

    /**
     * @param result 1 success, 0 failure
     */
    public T setResult(int result) {
        mResult = result;
        return mThis;
    }

    public T setWidth(int width) {
        mWidth = width;
        return mThis;
    }

    public T setHeight(int height) {
        mHeight = height;
        return mThis;
    }
}
