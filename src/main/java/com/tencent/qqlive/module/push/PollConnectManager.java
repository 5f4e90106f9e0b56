/*
 * Polls the push server over HTTP on a dedicated HandlerThread. start creates the thread when
 * missing and posts pollTask immediately when forced, or when not self-stopped and more than the
 * minimum interval has passed since the last poll. Each run either reschedules itself after the
 * minimum interval, or, after two failures in a row, reports onPollFailed and self-stops.
 * Self-stopping keeps the thread but blocks unforced starts. stop quits the thread and clears
 * every flag. setCallback must be called before polling starts, because the task calls mCallback
 * without a null check.
 */
package com.tencent.qqlive.module.push;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.qqlive.module.push.bean.PushContentMessage;

import java.util.HashMap;

class PollConnectManager {

    private static PollConnectManager sInstance = null;
    private HandlerThread mPollThread;
    private Handler mPollHandler;
    private Context mContext;
    private PollCallback mCallback;
    // 最近一次轮询的时间戳
    private long mLastPollTime = 0;
    // 连续轮询失败的次数
    private int mConnectFailTimes = 0;
    // 是否是模块内部请求的停止
    private boolean mStopBySelf = false;
    /**
     * Runs on the poll thread; each run ends by scheduling at most one next run, because pending
     * callbacks are cleared first.
     */
    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            PushLog.info("PollConnectMgr", "start polling request");
            // No network is not counted as a failure and does not update mLastPollTime; it just
            // retries after the minimum interval.
            if (!NetworkUtil.hasNetwork(mContext)) {
                PushLog.info("PollConnectMgr", "end polling request");
                if (mPollHandler != null) {
                    mPollHandler.removeCallbacksAndMessages(null);
                    // 调度下次轮询请求
                    mPollHandler.postDelayed(this, PushConfig.getMinInterval());
                }

                return;
            }
            mLastPollTime = System.currentTimeMillis();
            AlarmScheduler.onPollStart(mContext);
            PushUtils.checkNotEmpty(PushConfig.getPollAddress(), "Poll host is Null");
            String url = "http://" + PushConfig.getPollAddress() + "/push/conn?";
            HashMap<String, String> params = new HashMap<>();
            params.put("bid", PushConfig.getAppId());
            params.put("did", PushConfig.getDeviceId());
            params.put("auth", PushConfig.getAccessKey());
            params.put("wxid", "");
            String seq = PushUtils.getLastMsgSeq(mContext);
            params.put("seq", seq);
            PushUtils.StatusResult result = PushUtils.httpGet(url, params);
            PushLog.info("PollConnectMgr",
                         "request result:" + result.toString() + " mConnectFailTimes:" + mConnectFailTimes);
            PushContentMessage pushConn = null;
            // Success means any non-null response message, even if parsing then yields nothing to
            // dispatch.
            if (result.msg != null) {
                mConnectFailTimes = 0;
                mCallback.onPollSuccess();
                pushConn = BeanUtils.parsePollingResponse(result.msg);
            } else {
                // 请求失败，增加失败计数
                mConnectFailTimes++;
            }

            if (pushConn != null) {
                AlarmScheduler.onPushReceived(mContext);
                PushLog.info("PollConnectMgr", "PushConn: " + pushConn.toString());
                dispatchPushConn(pushConn);
            }

            AlarmScheduler.onPollFinish();

            // 连续失败2次，停止Polling
            if (mConnectFailTimes >= 2) {
                mCallback.onPollFailed();
                stopBySelf();
            } else {
                PushLog.info("PollConnectMgr", "end polling request");
                if (mPollHandler != null) {
                    mPollHandler.removeCallbacksAndMessages(null);
                    // 调度下次轮询请求
                    mPollHandler.postDelayed(this, PushConfig.getMinInterval());
                }
            }
        }
    };

    static PollConnectManager getInstance() {
        if (sInstance == null) {
            synchronized (PollConnectManager.class) {
                if (sInstance == null) {
                    sInstance = new PollConnectManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * mLastPollTime starts at 0, so the first start always polls. After stopBySelf only
     * forceRestart resumes polling; a pass that gets no response within the interval check is
     * skipped and leaves any queued run in place.
     */
    synchronized void start(Context context, boolean forceRestart) {
        PushLog.info("PollConnectMgr",
                     "start forceRestart:" + forceRestart + " mStopBySelf:" + mStopBySelf);
        mContext = context.getApplicationContext();
        if (mPollThread == null) {
            mPollThread = new HandlerThread("push_poll_thread");
            mPollThread.start();
            mPollHandler = new Handler(mPollThread.getLooper());
        }

        long now = System.currentTimeMillis();
        long delta = now - mLastPollTime;
        if ((!mStopBySelf && delta > PushConfig.getMinInterval()) || forceRestart) {
            // 清空已有的poll task
            mPollHandler.removeCallbacksAndMessages(null);
            // 立即运行poll task
            mPollHandler.post(pollTask);
        }
    }

    /**
     * Resetting mLastPollTime to 0 makes the next start poll at once, and the next start creates a
     * new thread and handler.
     */
    synchronized void stop() {
        mConnectFailTimes = 0;
        mLastPollTime = 0;
        // 完全关闭
        if (mPollThread != null) {
            PushLog.info("PollConnectMgr", "stop");
            if (mPollHandler != null) {
                mPollHandler.removeCallbacksAndMessages(null);
            }
            mPollThread.quit();
            mPollThread = null;
        }

        mStopBySelf = false;
    }

    /**
     * Unlike stop, the thread stays alive; the flag blocks unforced starts until stop or a forced
     * start.
     */
    private synchronized void stopBySelf() {
        PushLog.info("PollConnectMgr", "stopBySelf");
        mConnectFailTimes = 0;
        if (mPollHandler != null) {
            // 清空已有的poll task
            mPollHandler.removeCallbacksAndMessages(null);
        }

        mStopBySelf = true;
    }

    void setCallback(PollCallback callback) {
        mCallback = callback;
    }

    private void dispatchPushConn(PushContentMessage pushConn) {
        mCallback.onPushConn(pushConn);
    }

    interface PollCallback {
        void onPollSuccess();

        void onPushConn(PushContentMessage bean);

        void onPollFailed();
    }
}
