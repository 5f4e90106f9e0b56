/*
 * Turns per-frame durations from a Choreographer-based frame monitor into periodic frame-rate
 * statistics. While the monitor is started, each frame duration in nanoseconds is appended to a
 * list. On each poll the list is copied and reduced to an average frame rate, a busy ratio, two
 * levels of skipped-frame loss and smooth-frame totals. After delivery, dataCalcEnd() clears the
 * list so that each sample covers one polling period. All thresholds are multiples of the standard
 * frame time taken from the monitor config.
 */
package com.tencent.qqlive.modules.vb.resourcemonitor.impl.monitor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBFpsCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBFpsFrameData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBFpsSkippedFrameData;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.VBMonitorEngine;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.capture.IVBDataCapture;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.config.VBMonitorConfig;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.core.VBChoreographerFrameMonitor;

import java.util.ArrayList;
import java.util.List;

public class VBFPSMonitor extends VBBaseMonitor<VBFpsCollectData> implements VBChoreographerFrameMonitor.OnFrameUpdateListener {
    /**
     * Nanoseconds per second, used to turn a frame duration into a rate.
     */
    private final static float ONE_SECOND = 1_000_000_000;
    /** 频幕的刷新间隔 */
    private long mStandardFrameTime;
    /** 掉帧层级*/
    private long mSkippedFrameLevelOne;
    private long mSkippedFrameLevelTwo;
    /** 流畅帧的阀值 */
    private long mSmoothFrameLevel;
    @NonNull
    private final VBChoreographerFrameMonitor mChoreographerFrameMonitor;
    /** 用于fps帧率的计算 */
    @NonNull
    private final List<Long> mFrameTimeList;
    private long mFrameCalcThreshold;
    public VBFPSMonitor(@NonNull IVBDataCapture<VBFpsCollectData> dataCapture) {
        super(dataCapture);
        mChoreographerFrameMonitor = new VBChoreographerFrameMonitor();
        mChoreographerFrameMonitor.setOnFrameUpdateListener(this);
        VBMonitorConfig currentConfig = VBMonitorEngine.getMonitorConfig();
        mFrameCalcThreshold = currentConfig.getFrameCalcThreshold();
        mStandardFrameTime = currentConfig.getStandardFrameNs();
        // Each threshold is a config factor times the standard frame time, truncated to long: a
        // factor of 3 with a 16,666,667 ns frame gives 50,000,001 ns.
        mSkippedFrameLevelOne = (long) (currentConfig.getSkippedFrameLevelOne() * mStandardFrameTime);
        mSkippedFrameLevelTwo = (long) (currentConfig.getSkippedFrameLevelTwo()  * mStandardFrameTime);
        mSmoothFrameLevel = (long)(currentConfig.getSmoothFrameLevel() * mStandardFrameTime);

        // 按每秒60帧预分配容量，至少90
        int size = (int) Math.max(60 * (mFrameCalcThreshold / 1000) + (2 * 15), 90);
        // Capacity assumes 60 frames for each whole second of the interval plus 30 spare, with a
        // floor of 90; the division is integer, so 1500 ms gives 60 + 30 = 90, and 5000 ms gives
        // 330.
        mFrameTimeList = new ArrayList<>(size);
    }

    /**
     * A non-positive threshold switches its category off; otherwise only frames strictly longer
     * than the threshold count.
     */
    private boolean checkThreshold(Long frameTime, long threshold) {
        // 如果小于0，则代表不使用此数据
        return frameTime > threshold && threshold > 0;
    }

    /**
     * 获取fps统计数据
     */
    private VBFpsCollectData getFpsCollectData() {
        // An empty period returns null, which the base class treats as no sample to deliver.
        if (mFrameTimeList.isEmpty()) {
            return null;
        }
        float fps = 0.0f;

        // 帧数
        int frameNum = 0;
        float avgFrame = 0;

        // 掉帧+卡顿的总耗时
        long totalLostFrameTime = 0;
        // 掉帧的大级别耗时
        long skippedFrameOneLevelTotalLostTime = 0;
        long skippedFrameTwoLevelTotalLostTime = 0;
        int levelOneSkippedFrameTimes = 0;
        int levelTwoSkippedFrameTimes = 0;
        long totalFrameTime = 0;
        // 平滑帧耗费时间
        long smoothFrameTotalSpendTime = 0;
        int smoothFrameTimes = 0;
        // 忙耗时比例
        double busyRatio;
        double skippedFrameOneLevelLostRatio;
        double skippedFrameTwoLevelLostRatio;

        // 拷贝一份数据，进行计算
        List<Long> frameTimes = new ArrayList<>(mFrameTimeList);
        frameNum = frameTimes.size();
        for (Long frameTime : frameTimes) {
            // Frames shorter than the standard time are clamped to it, so a frame never adds more
            // than the display rate; a 33,333,333 ns frame adds about 30, and avgFrame later
            // averages these per-frame rates.
            fps += ONE_SECOND / Math.max(this.mStandardFrameTime, frameTime);
            totalFrameTime += frameTime;
            if (checkThreshold(frameTime, mSkippedFrameLevelTwo)) {
                // Only the part beyond each threshold counts as lost: a 60 ms frame over a 50 ms
                // level adds 10 ms.
                skippedFrameTwoLevelTotalLostTime += (frameTime - mSkippedFrameLevelTwo);
                ++levelTwoSkippedFrameTimes;
            }

            if (checkThreshold(frameTime, mSkippedFrameLevelOne)) {
                skippedFrameOneLevelTotalLostTime += (frameTime - mSkippedFrameLevelOne);
                ++levelOneSkippedFrameTimes;
            }
            // 计算平滑帧的总时间
            if (frameTime <= mSmoothFrameLevel ) {
                // Smooth frames add their whole duration rather than an excess, and the test
                // includes frames exactly at the level.
                smoothFrameTimes ++;
                smoothFrameTotalSpendTime += frameTime;
            }
            if (checkThreshold(frameTime, mStandardFrameTime)) {
                totalLostFrameTime += (frameTime - mStandardFrameTime);
            }
        }
        // 避免出现0项除法
        if (totalFrameTime <= 0) {
            // Guards the ratio divisions below; returning null skips delivery for this period.
            return null;
        }
        avgFrame = fps / frameNum;
        // Each ratio is lost time over total frame time, capped at 1: frames of 16.7 ms and 50 ms
        // lose 33.3 ms out of 66.7 ms, a busy ratio of 0.5.
        busyRatio = Math.min(RATIO_MAX_VALUE , 1.0 * totalLostFrameTime / totalFrameTime);
        skippedFrameOneLevelLostRatio = Math.min(RATIO_MAX_VALUE , 1.0 * skippedFrameOneLevelTotalLostTime / totalFrameTime);
        skippedFrameTwoLevelLostRatio = Math.min(RATIO_MAX_VALUE , 1.0 * skippedFrameTwoLevelTotalLostTime / totalFrameTime);

        VBFpsFrameData fpsFrameData = VBFpsFrameData.obtain(totalFrameTime, totalLostFrameTime, frameNum, avgFrame, busyRatio);
        VBFpsSkippedFrameData fpsSkippedFrameDataL1 = VBFpsSkippedFrameData.obtain(skippedFrameOneLevelTotalLostTime, levelOneSkippedFrameTimes, skippedFrameOneLevelLostRatio);
        VBFpsSkippedFrameData fpsSkippedFrameDataL2 = VBFpsSkippedFrameData.obtain(skippedFrameTwoLevelTotalLostTime, levelTwoSkippedFrameTimes, skippedFrameTwoLevelLostRatio);
        // The smooth ratio is smooth-frame time over total frame time and, unlike the others, is
        // not passed through a cap.
        VBFpsSkippedFrameData smoothFrameData = VBFpsSkippedFrameData.obtain(smoothFrameTotalSpendTime, smoothFrameTimes, smoothFrameTotalSpendTime * 1.0 / totalFrameTime);
        return VBFpsCollectData.obtain(System.currentTimeMillis(), fpsFrameData, fpsSkippedFrameDataL1, fpsSkippedFrameDataL2, smoothFrameData);
    }

    /*******************************以下为父类的实现*********************************************************/
    @Override
    public void close() {
        super.close();
        mChoreographerFrameMonitor.stopFrameMonitor();
    }

    @Override
    public void dataCalcEnd() {
        // Runs on the main thread after the sample is built and before listeners are notified, so
        // the next period starts empty.
        mFrameTimeList.clear();
    }

    @Override
    public VBFpsCollectData getCollectData() {
        return getFpsCollectData();
    }

    @Override
    public long getTaskThreshold() {
        return mFrameCalcThreshold;
    }

    @Override
    public void onFrameUpdate(long frameTimeNs) {
        // Frames arriving while stopped are dropped, so nothing builds up between close() and the
        // next open().
        if (!mIsStart.get()) {
            return;
        }
        // 加到这里即可
        mFrameTimeList.add(frameTimeNs);
    }

    @Override
    public void open(@Nullable Context context) {
        super.open(context);
        mChoreographerFrameMonitor.startFrameMonitor();
    }

    @Override
    public void updateConfig(@NonNull VBMonitorConfig config) {
        super.updateConfig(config);
        mFrameCalcThreshold = config.getFrameCalcThreshold();
        // Thresholds are recomputed from the new standard frame time; the list's capacity, set in
        // the constructor, is not resized.
        mStandardFrameTime = config.getStandardFrameNs();
        mSkippedFrameLevelOne = (long) (config.getSkippedFrameLevelOne()  * mStandardFrameTime);
        mSkippedFrameLevelTwo = (long) (config.getSkippedFrameLevelTwo()  * mStandardFrameTime);
        mSmoothFrameLevel = (long) (config.getSmoothFrameLevel() * mStandardFrameTime);
    }

    @Override
    public String getVBMonitorName() {
        return "FPS";
    }
}
