/*
 * Holds the sampling policy for successful PB requests. A per-100 sample size read from the tab
 * config decides, by random draw, whether a clean request is reported (checkSample), and also
 * gives the matching rate recorded in the event (getSampleRate).
 */
package com.tencent.submarine.business.pb;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.pb.export.VBPBReportInfo;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

import java.util.Random;

/**
 * PB请求质量数据上报相关配置
 */
public class PBServiceQualityReportConfig {
    private static final String TAG = PBServiceQualityReportConfig.class.getSimpleName();

    /**
     * 未重试时的重试次数
     */
    public static final int NO_RETRY = 0;
    /**
     * max sample size
     */
    public static final int MAX_SAMPLE_SIZE = 100;

    /**
     * Read once at construction from the tab config key pb_success_sample_size, as a count out of
     * MAX_SAMPLE_SIZE. It is not clamped, so 100 or more always hits and 0 or less never hits.
     */
    private int mTabSampleSize;
    private Random mSampleRandom;

    public PBServiceQualityReportConfig() {
        mTabSampleSize = TabManagerHelper.getConfigInt("pb_success_sample_size");
    }

    /**
     * 判断是否命中采样
     */
    public boolean checkSample() {
        // The Random is created on first use.
        if (mSampleRandom == null) {
            mSampleRandom = new Random();
        }
        // nextInt returns 0..99, so a size of 25 hits on 25 of the 100 values.
        boolean isHit = mSampleRandom.nextInt(MAX_SAMPLE_SIZE) < mTabSampleSize;
        QQLiveLog.i(TAG, "mTabSampleSize " + mTabSampleSize);
        return isHit;
    }

    public float getSampleRate() {
        // Clamped to the range 0..1: a size of 150 gives 1.5, reported as 1; a size of -5 gives
        // -0.05, reported as 0.
        float rate = mTabSampleSize / (float) MAX_SAMPLE_SIZE;
        if (rate > 1) {
            rate = 1;
        } else if (rate < 0) {
            rate = 0;
        }
        return rate;
    }

    /**
     * 判断数据是否需要采样
     */
    public boolean isNeedSample(@NonNull VBPBReportInfo reportInfo) {
        return reportInfo.getErrorCode() == 0
                && reportInfo.getRetryTimes() == NO_RETRY
                && reportInfo.getAutoRetryFlag() == 0;
    }
}
