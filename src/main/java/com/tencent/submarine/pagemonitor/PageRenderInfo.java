/*
 * Holds one page's render timeline as elapsedRealtime stamps, plus a status that moves forward
 * CREATE, FIRST_DRAW, LOAD_FINISH, FINAL_DRAW. onCreate sets the baseline, and onStartLoad and
 * onLoadFinish stamp the data request. onDispatchDraw stamps the first frame after creation and
 * the first frame after load finish. Each cost getter subtracts the baseline and clamps at zero,
 * so a stamp left at 0 yields a cost of 0, not a negative one. It also carries the page's report
 * map, which setReportInfo copies in.
 */
package com.tencent.submarine.pagemonitor;

import android.os.SystemClock;

import androidx.annotation.IntDef;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面渲染基础数据
 */
public class PageRenderInfo {
    private static final String TAG = "PageRenderInfo";

    /**
     * The numeric order matters, because onStartLoad and onLoadFinish compare the status with >=.
     */
    @IntDef({PageStatus.PAGE_CREATE, PageStatus.PAGE_FIRST_DRAW, PageStatus.PAGE_LOAD_FINISH, PageStatus.PAGE_FINAL_DRAW})
    public @interface PageStatus {
        int PAGE_CREATE = 1;
        int PAGE_FIRST_DRAW = 2;
        int PAGE_LOAD_FINISH = 3;
        int PAGE_FINAL_DRAW = 4;
    }

    private final String mPageKey;

    /**
     * 页面VR信息
     */
    private final Map<String, Object> mReportInfo = new HashMap<>();

    /**
     * {@link PageStatus}
     */
    @PageStatus
    private int mStatus;

    /**
     * 页面渲染开始时间戳
     */
    private long mBeginTimeStamp = 0;

    /**
     * 第一次渲染时间戳
     */
    private long mFirstDrawTimeStamp = 0;

    /**
     * 开始加载时间戳
     */
    private long mStartLoadTimeStamp = 0;

    /**
     * 数据返回时间戳
     */
    private long mLoadFinishTimeStamp = 0;

    /**
     * 最后一次渲染时间戳
     */
    private long mFinalDrawTimeStamp = 0;

    /**
     * 统计渲染时间的附加值，如前一个页面的渲染耗时
     */
    private long mExtraRenderCost = 0;

    /**
     * PageLoad数据是否来自缓存
     */
    private boolean mIsCacheData;

    public PageRenderInfo(String pageKey) {
        mPageKey = pageKey;
    }

    public long getBeginTimeStamp() {
        return mBeginTimeStamp;
    }

    /**
     * Example: begin 1000, final draw 1800, extra 200 gives 1000. If final draw was never stamped,
     * 0 - 1000 clamps to 0 and only the extra 200 is returned.
     */
    public long getFinalRenderCost() {
        return Math.max(0, mFinalDrawTimeStamp - mBeginTimeStamp) + mExtraRenderCost;
    }

    public long getFirstDrawCost() {
        return Math.max(0, mFirstDrawTimeStamp - mBeginTimeStamp);
    }

    public long getLoadDataCost() {
        // Measured from the later of start-load and begin, so a missing start-load (0) falls back
        // to begin. Example: begin 1000, load finish 1500 gives 500; with start-load 1200 it gives
        // 300.
        return Math.max(0, mLoadFinishTimeStamp - Math.max(mStartLoadTimeStamp, mBeginTimeStamp));
    }

    public String getPageKey() {
        return mPageKey;
    }

    public Map<String, Object> getReportInfo() {
        return mReportInfo;
    }

    public long getStartLoadCost() {
        return Math.max(0, mStartLoadTimeStamp - mBeginTimeStamp);
    }

    @PageStatus
    public int getStatus() {
        return mStatus;
    }

    public boolean isCacheData() {
        return mIsCacheData;
    }

    public void onCreate() {
        this.mStatus = PageStatus.PAGE_CREATE;
        mBeginTimeStamp = SystemClock.elapsedRealtime();
    }

    public boolean onDispatchDraw() {
        // First draw counts only while still in PAGE_CREATE. If load finishes before any frame,
        // this branch is skipped, the final draw is stamped instead, and getFirstDrawCost stays 0.
        if (mFirstDrawTimeStamp == 0 && mStatus == PageStatus.PAGE_CREATE) {
            mStatus = PageStatus.PAGE_FIRST_DRAW;
            mFirstDrawTimeStamp = SystemClock.elapsedRealtime();
            return true;
        }

        // Frames between the first draw and load finish fall through both branches and return
        // false, so the caller prints nothing.
        if (mFinalDrawTimeStamp == 0 && mStatus == PageStatus.PAGE_LOAD_FINISH) {
            mStatus = PageStatus.PAGE_FINAL_DRAW;
            mFinalDrawTimeStamp = SystemClock.elapsedRealtime();
            return true;
        }
        return false;
    }

    public boolean onLoadFinish(boolean isCacheData) {
        // A load finish is accepted once, from CREATE or FIRST_DRAW. Later calls return false and
        // the caller skips invalidation.
        if (mStatus >= PageStatus.PAGE_LOAD_FINISH) {
            QQLiveLog.i(TAG, "[onLoadFinish] on Final Load but not draw first" + mPageKey);
            return false;
        }

        mStatus = PageStatus.PAGE_LOAD_FINISH;
        mIsCacheData = isCacheData;
        mLoadFinishTimeStamp = SystemClock.elapsedRealtime();
        return true;
    }

    public void onStartLoad() {
        // Keeps only the first start-load stamp, and none once loading has finished.
        if (mStatus >= PageStatus.PAGE_LOAD_FINISH || mStartLoadTimeStamp > 0) {
            QQLiveLog.i(TAG, "[onStartLoad] error status! start Load but not draw first" + mPageKey);
            return;
        }

        mStartLoadTimeStamp = SystemClock.elapsedRealtime();
    }

    public void setExtraRenderCost(long extraRenderCost) {
        mExtraRenderCost = extraRenderCost;
    }

    public void setReportInfo(Map<String, Object> reportInfo) {
        // Replaces the whole map instead of merging into it, so an empty input leaves no report
        // info.
        mReportInfo.clear();
        if (!Utils.isEmpty(reportInfo)) {
            mReportInfo.putAll(reportInfo);
        }
    }
}
