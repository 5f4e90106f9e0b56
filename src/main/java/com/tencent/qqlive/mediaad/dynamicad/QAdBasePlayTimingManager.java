/*
 * Counts how long the main video plays and fires the subclass's timeUpToDo when the current
 * interval is used up. One private ticker is registered with the shared LongTimingManager while
 * counting; each call it receives advances the subclass-supplied TimingLogicHandler and adds one
 * second to the counted and total play times. startDynamicAdCountIfNeed enables counting and
 * starts it only if the video plays in the foreground; handleStartCount and handleStopCount
 * register and unregister the ticker, and release stops it and tells the listener to drop this
 * manager. The flags are volatile, and the counters and the handler swap are guarded by this
 * object's lock.
 */
package com.tencent.qqlive.mediaad.dynamicad;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.timer.LongTimingManager;
import com.tencent.qqlive.util.timer.TimingLogicHandler;

/**
 * 按正片播放时长计时的动态广告基类：视频播放时计时，计满间隔后执行 timeUpToDo
 */
public abstract class QAdBasePlayTimingManager extends QAdBaseFrameAd {

    /**
     * Public and non-final, so a subclass can log under its own tag.
     */
    public String tag = "QAdBasePlayTimingManager";

    /**
     * 正片是否在播放
     */
    public volatile boolean mIsVideoPlaying;

    /**
     * 是否在后台
     */
    public volatile boolean mIsInBackGround;

    /**
     * 动态请求功能是否开启，startDynamicAdCountIfNeed 后开启
     */
    public volatile boolean mEnableDynamicRequest;

    /**
     * 播放中是否计时，由 10017/10018 事件关闭、开启，切换视频时开启
     */
    public volatile boolean mIsSwitchCountWhenPlaying = true;

    /**
     * 当前计时逻辑，由子类提供
     */
    public volatile TimingLogicHandler mTimingLogicHandler;

    public final IDynamicAdListener mDynamicAdListener;

    /**
     * 本轮已计的时长，与 mTimingLogicHandler 的计数一致
     */
    private long mCountedTime;
    /**
     * 计时期间累计的播放时长
     */
    private long mTotalPlayTime;
    /**
     * Guards against registering the ticker twice and against unregistering a ticker that was
     * never registered.
     */
    private boolean mIsCounting;

    /**
     * 挂在长计时器上的节拍，每秒推进一次当前计时逻辑
     */
    private final TimingLogicHandler mTicker = new TimingLogicHandler() {
        @Override
        public void handleTimeUpLogic() {
            onTick();
        }
    };

    public QAdBasePlayTimingManager(IDynamicAdListener listener) {
        mDynamicAdListener = listener;
    }

    /**
     * @return 新的计时逻辑
     */
    public abstract TimingLogicHandler getTimingLogicHandler();

    /**
     * 计满间隔时执行
     */
    public abstract void timeUpToDo();

    private void onTick() {
        // The handler is read once, so a concurrent resetTimedCount can't swap it between the
        // advance and the left-time check.
        TimingLogicHandler handler = mTimingLogicHandler;
        if (handler == null) {
            return;
        }
        synchronized (this) {
            handler.handleTimeUpLogic();
            mCountedTime += 1000;
            mTotalPlayTime += 1000;
        }
        // Runs outside the lock, on every tick whose left time is zero or below, not just the
        // first.
        if (handler.getLeftTime() <= 0) {
            timeUpToDo();
        }
    }

    private synchronized TimingLogicHandler ensureTimingLogicHandler() {
        if (mTimingLogicHandler == null) {
            mTimingLogicHandler = getTimingLogicHandler();
            // A fresh handler has counted nothing, so mCountedTime restarts with it to stay in
            // step.
            mCountedTime = 0;
        }
        return mTimingLogicHandler;
    }

    /**
     * 开启动态请求，isSetFirstCount 时以 adFirstReqInt 作为首次间隔；视频在前台播放时开始计时
     */
    public synchronized void startDynamicAdCountIfNeed(boolean isSetFirstCount, long adFirstReqInt) {
        QAdLog.i(tag, "startDynamicAdCountIfNeed, isSetFirstCount = " + isSetFirstCount + ", interval = " + adFirstReqInt);
        mEnableDynamicRequest = true;
        if (isSetFirstCount) {
            // The reset runs before the new interval is set, so the first interval counts from
            // zero.
            resetTimedCount();
            setTimingInterval(adFirstReqInt);
        }
        if (mIsVideoPlaying && !mIsInBackGround) {
            handleStartCount();
        }
    }

    public void setTimingInterval(long timingInterval) {
        QAdLog.i(tag, "setTimingInterval : " + timingInterval);
        ensureTimingLogicHandler().setTimeInterval(timingInterval);
    }

    /**
     * 开始计时
     */
    public void handleStartCount() {
        // Creates the handler before the guard, so onTick has a handler once the ticker is
        // registered.
        ensureTimingLogicHandler();
        synchronized (this) {
            // Counting is refused while 10017 has switched it off, and a second start while
            // already counting does nothing.
            if (mIsCounting || !mIsSwitchCountWhenPlaying) {
                return;
            }
            mIsCounting = true;
        }
        QAdLog.i(tag, "handleStartCount");
        // Registration and start happen outside the lock.
        LongTimingManager.getInstance().registerTimingHandler(mTicker);
        LongTimingManager.getInstance().startTimingRunnable();
    }

    /**
     * 停止计时，已计时长保留
     */
    public void handleStopCount() {
        synchronized (this) {
            if (!mIsCounting) {
                return;
            }
            mIsCounting = false;
        }
        QAdLog.i(tag, "handleStopCount");
        // The handler is not replaced, so the next handleStartCount resumes from the count already
        // reached.
        LongTimingManager.getInstance().unRegisterTimingHandler(mTicker);
    }

    /**
     * 已计时长清零，间隔不变
     */
    public synchronized void resetTimedCount() {
        TimingLogicHandler old = mTimingLogicHandler;
        if (old == null) {
            return;
        }
        // The full interval is rebuilt from what is left plus what was counted: left 18000 and
        // counted 12000 give a new handler set to 30000.
        long interval = old.getLeftTime() + mCountedTime;
        mTimingLogicHandler = getTimingLogicHandler();
        mTimingLogicHandler.setTimeInterval(interval);
        mCountedTime = 0;
    }

    /**
     * 把剩余时长设为 leftTime，已计时长保留
     */
    public synchronized void setLeftTime(long leftTime) {
        // The counted part is added back, so counted 10000 and leftTime 5000 give an interval of
        // 15000 and 5000 remain to count.
        ensureTimingLogicHandler().setTimeInterval(mCountedTime + leftTime);
    }

    /**
     * @return 距下次计满的剩余时长（毫秒）
     */
    public long getLeftTime() {
        TimingLogicHandler handler = mTimingLogicHandler;
        // Returns 0 when no handler exists yet, the same as an interval already used up.
        return handler != null ? handler.getLeftTime() : 0;
    }

    /**
     * @return 计时期间累计的播放时长（毫秒），不随计时清零
     */
    public synchronized long getTotalPlayTime() {
        return mTotalPlayTime;
    }

    /**
     * 播放器事件，子类按事件处理计时
     */
    public void doPlayerEvent(int sdkEvent) {
        QAdLog.d(tag, "doPlayerEvent : " + sdkEvent);
    }

    @Override
    public synchronized void release() {
        // The listener runs last, after counting has stopped, and gets the type from getAdType.
        super.release();
        handleStopCount();
        if (mDynamicAdListener != null) {
            mDynamicAdListener.onRemoveDynamicAdManager(getAdType());
        }
    }
}
