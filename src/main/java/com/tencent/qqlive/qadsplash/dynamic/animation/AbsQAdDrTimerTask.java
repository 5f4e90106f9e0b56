/*
 * Timer task for dynamic-render elements, configured from a parameter map. invokeTask parses the
 * delay, period and run count, binds the element, creates a timer unless setTimer injected one,
 * then schedules itself. run calls the subclass hook onRun, counts runs in mTime, and cancels the
 * task, along with a timer it owns, once the count passes the limit.
 */
package com.tencent.qqlive.qadsplash.dynamic.animation;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.vigx.dynamicrender.element.BaseElement;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public abstract class AbsQAdDrTimerTask extends TimerTask implements IQADDrTask{
    public static final String TAG = "QAdDrTimerTask";

    public static final String KEY_DELAY = "delay";              // 延时时间(ms)
    public static final String KEY_PERIOD = "period";            // 间隔周期(ms)
    public static final String KEY_PERIOD_TIME = "period_time";   // 定时间隔次数（到达次数时自动释放）

    public Timer mTimer;
    public BaseElement mElement;

    public float mDelay = 0;
    public float mPeriod;
    public float mPeriodTime;

    public int mTime = 0;

    /**
     * Records whether this task created mTimer, so a shared timer passed to setTimer is never
     * cancelled here.
     */
    private boolean mOwnsTimer = false;


    public void initElement(BaseElement element) {
        mElement = element;
    }

    public void initTimer() {
        if (mTimer == null) {
            mTimer = new Timer(TAG);
            mOwnsTimer = true;
        }
    }


    @Override
    public void invokeTask(BaseElement element, Map param, Map reduceData) {
        parseParams(param);
        initElement(element);
        initTimer();

        schedule();
    }

    /**
     * The values must be boxed Floats; a Double or Integer in the map makes the cast throw
     * ClassCastException.
     */
    public void parseParams(Map param) {
        if (param.containsKey(KEY_DELAY)) {
            mDelay = (float) param.get(KEY_DELAY);
        }
        if (param.containsKey(KEY_PERIOD)) {
            mPeriod = (float) param.get(KEY_PERIOD);
        }
        if (param.containsKey(KEY_PERIOD_TIME)) {
            mPeriodTime = (float) param.get(KEY_PERIOD_TIME);
        }
    }

    /***
     * 执行间隔任务
     */
    @Override
    public void run() {
        onRun();
        mTime++;
        // Example: with period_time 3, onRun sees mTime 0, 1, 2 and 3, and the task cancels after
        // the fourth run, when mTime reaches 4.
        if (mTime > mPeriodTime) {
            this.cancel();
            mElement = null;
            QAdLog.d(TAG, "cancel!");
        }
        if (mOwnsTimer && mTimer != null && (mTime > mPeriodTime || mPeriodTime <= 1)) {
            mTimer.cancel();
        }
    }

    public abstract void onRun();

    public boolean schedule() {
        if (mTimer == null) {
            return false;
        }

        QAdLog.d(TAG, "delay: " + mDelay + "; period: " + mPeriod + "; periodTime: " + mPeriodTime);
        // More than one run uses fixed-rate scheduling with mPeriod; otherwise a single delayed
        // run is scheduled and mPeriod is ignored.
        if (mPeriodTime > 1) {
            mTimer.scheduleAtFixedRate(this, (long)mDelay, (long)mPeriod);
        } else {
            mTimer.schedule(this, (long)mDelay);
        }

        return true;
    }


    public void setTimer(Timer timer) {
        mTimer = timer;
        mOwnsTimer = false;
    }

}
