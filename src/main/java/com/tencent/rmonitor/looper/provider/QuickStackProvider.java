/*
 * Samples the Java stack of one monitored thread through QuickJavaThreadTrace and reports it when
 * a looper message runs longer than the lag threshold. prepare must succeed first: it builds the
 * trace, sets its interval and stack limit, starts sampling and creates a handler on the monitor
 * thread, and only then does mPrepared let dispatchStart and dispatchEnd act. dispatchStart
 * records the message start and starts the trace. For a slow message, dispatchEnd requests samples
 * between that start and its request time, stops the trace and hands the samples to report. report
 * then merges consecutive identical stacks on the monitor thread and passes a MonitorInfo to the
 * callback.
 */
package com.tencent.rmonitor.looper.provider;

import android.os.Handler;

import com.tencent.rmonitor.base.config.ConfigProxy;
import com.tencent.rmonitor.base.config.data.LooperPluginConfig;
import com.tencent.rmonitor.base.config.data.RPluginConfig;
import com.tencent.rmonitor.base.thread.trace.QuickJavaThreadTrace;
import com.tencent.rmonitor.base.thread.trace.ThreadStackInfo;
import com.tencent.rmonitor.common.lifecycle.ActivityInfo;
import com.tencent.rmonitor.common.thread.ThreadManager;
import com.tencent.rmonitor.looper.MonitorInfo;
import com.tencent.rmonitor.looper.listener.IMonitorCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickStackProvider implements LooperStackProvider {
    /**
     * Set only after a successful prepare; until then both dispatch methods do nothing.
     */
    private boolean mPrepared = false;

    private LagParam mLagParam;
    private QuickJavaThreadTrace mTrace;
    private IMonitorCallback mCallBack;
    private Handler mMonitorHandler;
    private Thread mThread;
    /**
     * Start timestamp of the current message, used as the lower bound when fetching samples and as
     * the reported request time.
     */
    private long mMsgStartTime;

    // 单次采栈操作最多允许采栈条数
    private static final int MAX_STACK_NUM = 100;

    /**
     * One run of consecutive identical samples: its first and last sample times, the shared stack
     * text, how many samples it covers and its position among the runs.
     */
    public class ReportItem {
        public long start;
        public long end;
        public String stacks;
        public int repeatCount;
        public int frameIndex;
    }

    /**
     * Collapses only adjacent equal stacks, so A,A,B,A gives three items: A with repeatCount 2 and
     * index 0, B with index 1, and A with index 2. Returns null for an empty list.
     */
    private ArrayList<ReportItem> mergeStackInfo(
            final ArrayList<ThreadStackInfo> list) {
        if (list.size() > 0) {
            ReportItem prev = new ReportItem();
            prev.start = list.get(0).mTimeStamp;
            // The end time adds the sample's suspend cost, divided by 1000 with integer division,
            // to its timestamp; a cost of 1500 adds 1.
            prev.end = list.get(0).mTimeStamp
                    + list.get(0).mSuspendTimeCost / 1000;
            prev.repeatCount = 1;
            prev.stacks = list.get(0).mStacks;
            prev.frameIndex = 0;

            ArrayList<ReportItem> mergeResult = new ArrayList<ReportItem>();
            mergeResult.add(prev);

            for (int i = 1; i < list.size(); i++) {
                if (list.get(i).mStacks.equals(prev.stacks)) {
                    prev.repeatCount++;
                    prev.end = list.get(i).mTimeStamp
                            + list.get(i).mSuspendTimeCost / 1000;
                } else {
                    ReportItem now = new ReportItem();
                    now.start = list.get(i).mTimeStamp;
                    now.end = list.get(i).mTimeStamp
                            + list.get(i).mSuspendTimeCost / 1000;
                    now.repeatCount = 1;
                    now.stacks = list.get(i).mStacks;
                    now.frameIndex = prev.frameIndex + 1;
                    mergeResult.add(now);
                    prev = now;
                }
            }
            return mergeResult;
        } else {
            return null;
        }
    }

    private void report(
            final long requestTimeStamp,
            final ArrayList<ThreadStackInfo> list,
            final long duration) {
        // Posting to the monitor thread keeps merging, JSON building and the callback off the
        // monitored thread.
        mMonitorHandler.post(new Runnable() {
            @Override
            public void run() {
                MonitorInfo info = new MonitorInfo();
                info.setCollectStackMsgCount(list.size());

                info.setQuickTraceFlag(true);

                // 确定延迟时间
                info.setCollectStackMsgDelayInMs(0);

                // 确定采栈时间
                long costInUs = 0;
                if (list.size() > 0) {
                    // Total suspend cost over all samples, in the same units as each
                    // mSuspendTimeCost.
                    for (ThreadStackInfo item : list) {
                        costInUs += item.mSuspendTimeCost;
                    }
                }
                info.setCollectStackMsgCostInUs(costInUs);

                info.setLastStackRequestTime(requestTimeStamp);
                info.setThreadId(String.valueOf(mThread.getId()));
                info.setThreadName(mThread.getName());
                info.getLagParam().copyFrom(mLagParam);
                info.setScene(ActivityInfo.getCurrentScene());
                info.setDuration(duration);

                if (null != mTrace) {
                    JSONObject fullStack = new JSONObject();
                    JSONArray stacks = new JSONArray();

                    try {
                        ArrayList<ReportItem> mergeResult =
                                mergeStackInfo(list);
                        if (mergeResult != null && mergeResult.size() > 0) {
                            for (ReportItem item : mergeResult) {
                                JSONObject now = new JSONObject();
                                now.put("type", "normal");
                                now.put("thread_name", info.getThreadName());
                                now.put("thread_id", info.getThreadId());
                                now.put("index", item.frameIndex);
                                now.put("repeat_count", item.repeatCount);
                                now.put("timestamp", item.start);
                                now.put("end_time", item.end);
                                now.put("call_stack", item.stacks);
                                stacks.put(now);
                            }
                        }

                        fullStack.put("stacks", stacks);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Set even after a JSONException, in which case fullStack may lack the stacks
                    // key.
                    info.setFullStack(fullStack);
                    mCallBack.onAfterStack(info);
                }
            }
        });
    }

    /**
     * Releases the trace if prepare ever created one.
     */
    public void destroy() {
        if (null != mTrace) {
            mTrace.destroy();
        }
    }

    @Override
    public void dispatchEnd(long requestTimeStamp, long duration) {
        // Only strictly longer messages are reported: with a threshold of 200, a 200 ms message is
        // skipped and a 201 ms one is reported.
        if (mPrepared && duration > mLagParam.threshold) {
            long start = mMsgStartTime;
            // Fetches the samples before stopping the trace, passing the message start and the
            // request time as bounds.
            ArrayList<ThreadStackInfo> list = mTrace.getStackTrace(start, requestTimeStamp);
            mTrace.stop();
            report(start, list, duration);
        }
    }

    @Override
    public void dispatchStart(long requestTimeStamp) {
        if (mPrepared) {
            mMsgStartTime = requestTimeStamp;
            mTrace.start();
        }
    }

    public boolean isNativeSupport() {
        return QuickJavaThreadTrace.nativeSupport();
    }

    @Override
    public boolean prepare(Thread thread, LagParam lagParam,
                           IMonitorCallback callback) {
        // The trace is built once per provider; later prepare calls reuse it.
        if (null == mTrace) {
            boolean recordTime = true;
            boolean enableProtect = false;
            // 102: looper plugin id
            RPluginConfig config = ConfigProxy.INSTANCE.getConfig().getPluginConfig(102).config;
            // Without a LooperPluginConfig the defaults stay: time recording on, protection off.
            if (config instanceof LooperPluginConfig) {
                recordTime = ((LooperPluginConfig) config).getRecordTime();
                enableProtect = ((LooperPluginConfig) config).getEnableProtect();
            }

            mTrace = new QuickJavaThreadTrace(thread, recordTime, enableProtect);
        }
        // An invalid trace fails prepare and leaves mPrepared false, so dispatch calls stay
        // no-ops.
        if (!mTrace.isValid()) {
            return false;
        }

        mLagParam = lagParam;
        mCallBack = callback;
        mThread = thread;

        // The cast applies before the multiplication, so the default 52 ms interval is passed to
        // the trace as 52000.
        mTrace.prepare((int) mLagParam.collectStackIntervalInMs * 1000,
                MAX_STACK_NUM);
        // 立即开始采栈
        mTrace.start();

        // A new handler is created on each successful prepare.
        mMonitorHandler = new Handler(ThreadManager.getMonitorThreadLooper());

        mPrepared = true;
        return true;
    }

    @Override
    public void stop() {
        if (null != mTrace) {
            mTrace.stop();
        }
    }
}
