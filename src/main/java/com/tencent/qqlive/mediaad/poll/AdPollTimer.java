/*
 * Drives periodic polling: a java.util.Timer calls onTimeTick on every registered ITimerPoll every
 * 500 ms, starting at once. The timer starts only after both dataReady and playStart have been
 * called, in either order, and player events map to playStart, pause, resume and stop. Pausing
 * keeps the timer running but skips ticks. stop cancels the timer, drops every registered poller
 * and clears the data-ready flag.
 */
package com.tencent.qqlive.mediaad.poll;

import com.tencent.qqlive.qadcore.event.IQAdEvent;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ListenerMgr;

import java.util.Timer;
import java.util.TimerTask;

public class AdPollTimer implements IQAdEvent {
    private final static String TAG = "AdPollTimer";
    private Timer mTimer;
    private final static int period = 500;
    private boolean mIsDataReady;
    private boolean mIsPlayStart;
    private boolean mIsPause;
    private ListenerMgr<ITimerPoll> mTimerPollList = new ListenerMgr<>();

    private void startTimerTask() {
        mTimer = new Timer();
        TimerTask repeatedTask = new TimerTask() {

            // Runs on the Timer's own thread. The pause flag is read under the instance lock, but
            // pollers are notified after the lock is released, so their work does not block pause,
            // resume or stop.
            @Override
            public void run() {
                synchronized (AdPollTimer.this) {
                    if (mIsPause) {
                        return;
                    }
                }

                mTimerPollList.startNotify(new ListenerMgr.INotifyCallback<ITimerPoll>() {
                    @Override
                    public void onNotify(ITimerPoll pollListener) {
                        pollListener.onTimeTick();
                    }
                });
            }
        };
        // The period is in milliseconds, and an initial delay of 0 fires the first tick
        // immediately.
        mTimer.schedule(repeatedTask, 0, period);
    }

    public synchronized void dataReady() {
        QAdLog.i(TAG, "ready");
        mIsDataReady = true;
        start();
    }

    /**
     * Event codes 4, 5 and 6 all stop the timer; unknown codes are ignored.
     */
    @Override
    public void onEvent(int event, IQAdEventObject obj) {
        switch (event) {
            case 1:
                playStart();
                break;
            case 2:
                pause();
                break;
            case 3:
                resume();
                break;
            case 4:
            case 5:
            case 6:
                stop();
                break;

            default:
                break;
        }
    }

    public synchronized void pause() {
        QAdLog.i(TAG, "pause");
        mIsPause = true;
    }

    public synchronized void playStart() {
        QAdLog.i(TAG, "playStart");
        mIsPlayStart = true;
        start();
    }

    public void register(ITimerPoll pollListener) {
        mTimerPollList.register(pollListener);
    }

    public synchronized void resume() {
        QAdLog.i(TAG, "resume");
        mIsPause = false;
    }

    /**
     * If a timer already exists, start only clears the pause flag, so a second timer is never
     * scheduled.
     */
    public synchronized void start() {
        if (mIsDataReady && mIsPlayStart) {
            // 避免在中途切页面，之后再回来播放，既能够走到ready又能够到达playStart
            if (mTimer == null) {
                QAdLog.i(TAG, "start 2, ready to start");
                startTimerTask();
            } else {
                resume();
            }
        } else {
            QAdLog.i(TAG, "start 1, not ready");
        }
    }

    /**
     * mIsPlayStart is not reset, so after stop a later dataReady alone restarts the timer. Pollers
     * must register again, because the list is cleared.
     */
    public synchronized void stop() {
        QAdLog.i(TAG, "stop");
        mTimerPollList.clear();
        mIsDataReady = false;
        mIsPause = false;

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void unRegister(ITimerPoll pollListener) {
        mTimerPollList.unregister(pollListener);
    }

    public int getPeriodTime() {
        return period;
    }
}
