/*
 * Samples this process's memory on a Handler: PSS from Debug.getPss, VSS from the VmSize line of
 * /proc/self/status, and used Java heap as total minus free runtime memory. Each sample updates
 * the current values, a newest-first history of up to 30 entries per metric, run-wide peaks, and
 * foreground or background peaks. The peaks are written to SharedPreferences under per-process
 * keys, so the next run can load them as its "last" values. The constructor loads those previous
 * peaks before overwriting them with its first sample, and the sampling loop starts after a random
 * sampling check or when the first listener registers; listeners hear about each new run-wide
 * peak.
 */
package com.tencent.rmonitor.base.reporter.quantile;

import android.content.SharedPreferences;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.tencent.rmonitor.base.common.DelayIntervalDetector;
import com.tencent.submarine.basic.basicapi.utils.MD5Utils;
import com.tencent.rmonitor.base.meta.BaseInfo;
import com.tencent.rmonitor.common.logger.Logger;
import com.tencent.rmonitor.common.thread.ThreadManager;
import com.tencent.rmonitor.common.util.AppInfo;
import com.tencent.rmonitor.common.util.ProcessUtil;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.LinkedList;
import java.util.regex.Pattern;

/**
 * Singleton Handler bound to the monitor thread's looper, so handleMessage, update and listener
 * callbacks all run on that thread; the getters read plain fields without locking.
 */
@SuppressWarnings("UnusedDeclaration")
public class MemoryInfoCache extends Handler {
    private static final String      TAG                        = "RMonitor_MemoryInfoCache";
    /**
     * Intervals are in milliseconds; updateMaxInfo treats the detector's interval being equal to
     * FOREGROUND_INTERVAL as meaning the app is in the foreground.
     */
    private static final int         FOREGROUND_INTERVAL        = 10 * 1000;
    private static final int         BACKGROUND_INTERVAL        = 30 * 1000;
    /**
     * Prepended to the per-process keys, e.g. "fg_" + KEY_MAX_PSS gives "fg_max_pss_" followed by
     * the prefix.
     */
    private static final String      PREFIX_FOREGROUND          = "fg_";
    private static final String      PREFIX_BACKGROUND          = "bg_";

    private static final int         INIT_MSG                   = 1;
    private static final int         CHECK_MSG                  = 2;

    /**
     * Debug.getPss and VmSize report kilobytes; multiplying gives bytes, e.g. 2048 kB becomes
     * 2,097,152.
     */
    private static final int BYTES_PER_KILOBYTE = 1024;

    /**
     * Assigned in the static initializer below, because each key ends with a prefix derived from
     * the process name.
     */
    private static final String KEY_MAX_PSS;
    private static final String KEY_MAX_VSS;
    private static final String KEY_MAX_JAVA_HEAP;

    private static final String KEY_LAST_MAX_INFO_VALID;

    private static final String KEY_SAMPLE_RATIO;

    /**
     * History length cap: the 31st sample pushes the oldest entry out.
     */
    private static final int LIST_MAX_LEN = 30;
    /**
     * Sampling stops once consecutive VSS read failures exceed this, i.e. on the sixth failure in
     * a row.
     */
    private static final int ERROR_COUNT_MAX = 5;

    /**
     * Single editor shared by every write; it stays null when there are no SharedPreferences, and
     * the public setters then do nothing.
     */
    private SharedPreferences.Editor mEditor = null;

    /**
     * Counts consecutive VSS failures; a successful parse resets it to zero.
     */
    private int mErrorCount = 0;

    /**
     * Its getInterval value sets both the delay between checks and the foreground/background
     * choice.
     */
    private final DelayIntervalDetector mIntervalDetector =
            new DelayIntervalDetector(FOREGROUND_INTERVAL, FOREGROUND_INTERVAL,
                    BACKGROUND_INTERVAL);

    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance.
     */
    private static volatile MemoryInfoCache sInstance = null;

    /**
     * Newest sample first; each list is written only on the handler thread.
     */
    private LinkedList<MemHistoryItem> mPssList = new LinkedList<MemHistoryItem>();
    private LinkedList<MemHistoryItem> mVssList = new LinkedList<MemHistoryItem>();
    private LinkedList<MemHistoryItem> mJavaHeapList = new LinkedList<MemHistoryItem>();
    /**
     * Each listener list is also the lock for its own register and notify methods.
     */
    private LinkedList<IMaxPssUpdateListener> mMaxPssUpdateListener = new LinkedList<IMaxPssUpdateListener>();
    private LinkedList<IMaxVssUpdateListener> mMaxVssUpdateListener = new LinkedList<IMaxVssUpdateListener>();
    private LinkedList<IMaxJavaHeapUpdateListener> mMaxJavaHeapUpdateListener = new LinkedList<IMaxJavaHeapUpdateListener>();

    /**
     * Guarded by synchronized(this) in startLoop, so INIT_MSG is posted only once.
     */
    private boolean mStartLooped = false;

    /**
     * Persists the editor's pending changes: off the main thread it returns commit's result; on
     * the main thread it calls apply, which writes asynchronously, and returns true without
     * knowing the outcome.
     */
    @Skip({
            "com.tencent.submarine.aoputil.thread.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"
    })
    @ImplementedInterface(scope = Scope.ALL, value = "android.content.SharedPreferences$Editor")
    @HookCaller("commit")
    public static boolean INVOKEINTERFACE_com_tencent_rmonitor_base_reporter_quantile_MemoryInfoCache_com_tencent_submarine_aoputil_CommonWeaver_commit(SharedPreferences.Editor editor) {
        try {
            boolean isNotMainThread = Looper.myLooper() != Looper.getMainLooper();
            //非主线程使用commit，主线程使用apply
            if (isNotMainThread) {
                return editor.commit();
            }

            Log.d("CommonWeaver", "hookSPEditCommit success");
            editor.apply();
            return true;
        } catch (Exception e) {
            // After tracing, it falls back to a synchronous commit; an exception thrown by that
            // commit propagates to the caller.
            SimpleTracer.throwOrTrace("CommonWeaver", "hookSPEditCommit", "", e);
            return editor.commit();
        }
    }

    /**
     * Taken from BaseInfo when the instance is built; if it is null, the constructor skips
     * loading, persisting and starting the loop.
     */
    private SharedPreferences mSp = BaseInfo.sharePreference;

    // 上次启动过程中记录的最大PSS
    private long mLastMaxPss;

    // 上次启动过程中记录的最大VSS
    private long mLastMaxVss;

    // 上次启动过程中记录的最大JAVA HEAP
    private long mLastMaxJavaHeap;

    // 上次启动过程中前台记录的最大PSS
    private long mLastFgMaxPss;

    // 上次启动过程中前台记录的最大VSS
    private long mLastFgMaxVss;

    // 上次启动过程中前台记录的最大JAVA HEAP
    private long mLastFgMaxJavaHeap;

    // 上次启动过程中后台记录的最大PSS
    private long mLastBgMaxPss;

    // 上次启动过程中后台记录的最大VSS
    private long mLastBgMaxVss;

    // 上次启动过程中后台记录的最大JAVA HEAP
    private long mLastBgMaxJavaHeap;

    /** 当前PSS(Byte) */
    private long mCurrentPss;

    /** 启动到当前最大PSS(Byte) */
    private long mMaxPss;

    /** 当前VSS(Byte) */
    private long mCurrentVss;

    /** 启动到当前最大VSS(Byte) */
    private long mMaxVss;

    /** 当前JAVA HEAP */
    private long mCurrentTotalJavaHeap;

    /**
     * Free bytes within the current heap as of the last sample; total minus this is the "used
     * heap" value that update tracks.
     */
    private long mCurrentFreeJavaHeap;

    /**
     * Assigned only in the constructor from Runtime.maxMemory.
     */
    private long mCurrentJavaHeapLimit;

    /** 启动到当前最大JAVA HEAP */
    private long mMaxJavaHeap;

    // 本次启动前台记录的最大PSS
    private long mFgMaxPss;

    // 本次启动前台记录的最大VSS
    private long mFgMaxVss;

    // 本次启动前台记录的最大JAVA HEAP
    private long mFgMaxJavaHeap;

    // 本次后台记录的最大PSS
    private long mBgMaxPss;

    // 本次后台记录的最大VSS
    private long mBgMaxVss;

    // 本次后台记录的最大JAVA HEAP
    private long mBgMaxJavaHeap;

    /**
     * The first call runs the constructor on the calling thread, which reads preferences, takes a
     * sample and may start the loop.
     */
    public static MemoryInfoCache getInstance() {
        if (sInstance == null) {
            synchronized (MemoryInfoCache.class) {
                if (sInstance == null) {
                    sInstance = new MemoryInfoCache();
                }
            }
        }

        return sInstance;
    }

    /**
     * Scans lines until one starts with "VmSize", deletes every non-digit and parses the rest as
     * kilobytes, e.g. "VmSize:  123456 kB" gives 123456. Returns 0 if no such line exists or
     * reading fails.
     */
    private long getVssFromProc() {
        String vssStr = null;
        String line = null;
        long vss = 0;
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new FileReader("/proc/self/status"));
            line = reader.readLine();
            while (line != null) {
                if (line.startsWith("VmSize")) {
                    Pattern pattern = Pattern.compile("[^0-9]");
                    vssStr = pattern.matcher(line).replaceAll("");
                    vssStr = vssStr.trim();
                    vss = Long.parseLong(vssStr);
                    mErrorCount = 0;
                    break;
                }
                line = reader.readLine();
            }
        } catch (Throwable e) {
            // On the sixth consecutive failure it reports the line being parsed and drops the
            // pending check; handleMessage then stops rescheduling.
            mErrorCount++;

            if (mErrorCount > ERROR_COUNT_MAX) {
                MemoryInfoAttaReporter.reportErrorInfo("vss_parser_error", line);
                removeMessages(CHECK_MSG);
            }

            Logger.INSTANCE.e(TAG, e.toString());
        } finally {
            // Closes the reader even when parsing throws; close errors are only printed.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return vss;
    }

    /**
     * Runs on the handler thread: starts the interval detector, then posts the first check with no
     * delay.
     */
    private void init() {
        mIntervalDetector.start();
        sendEmptyMessage(CHECK_MSG);
    }

    /**
     * Marks the stored peaks as valid and posts INIT_MSG only once; later calls from the register
     * methods or the constructor change nothing.
     */
    private void startLoop() {
        synchronized (this) {
            if (!mStartLooped) {
                setLastMaxInfoValid(true);
                sendEmptyMessage(INIT_MSG);
                mStartLooped = true;
            }
        }
    }

    /**
     * Used heap is total minus free, e.g. 64 MB total and 16 MB free give 48 MB. Peaks are updated
     * before history; both get the same three values.
     */
    private void update() {
        mCurrentPss = Debug.getPss() * BYTES_PER_KILOBYTE;
        mCurrentVss = getVssFromProc() * BYTES_PER_KILOBYTE;
        mCurrentTotalJavaHeap = Runtime.getRuntime().totalMemory();
        mCurrentFreeJavaHeap = Runtime.getRuntime().freeMemory();
        updateMaxInfo(mCurrentPss, mCurrentVss, (mCurrentTotalJavaHeap - mCurrentFreeJavaHeap));
        updateHistoryInfo(mCurrentPss, mCurrentVss, (mCurrentTotalJavaHeap - mCurrentFreeJavaHeap));
    }

    /**
     * Only stages values in the editor; updateMaxInfo commits them afterwards. Background peaks
     * start at zero each run, so the first background sample always becomes the peak.
     */
    private void updateBackgroundMaxInfo(long pss, long vss, long javaHeap) {
        if (pss > mBgMaxPss) {
            mBgMaxPss = pss;
            mEditor.putLong(PREFIX_BACKGROUND + KEY_MAX_PSS, mBgMaxPss);
        }

        if (vss > mBgMaxVss) {
            mBgMaxVss = vss;
            mEditor.putLong(PREFIX_BACKGROUND + KEY_MAX_VSS, mBgMaxVss);
        }

        if (javaHeap > mBgMaxJavaHeap) {
            mBgMaxJavaHeap = javaHeap;
            mEditor.putLong(PREFIX_BACKGROUND + KEY_MAX_JAVA_HEAP, mBgMaxJavaHeap);
        }
    }

    /**
     * Foreground peaks start from the constructor's sample, so they only move when a later
     * foreground sample is strictly larger.
     */
    private void updateForegroundMaxInfo(long pss, long vss, long javaHeap) {
        if (pss > mFgMaxPss) {
            mFgMaxPss = pss;
            mEditor.putLong(PREFIX_FOREGROUND + KEY_MAX_PSS, mFgMaxPss);
        }
        if (vss > mFgMaxVss) {
            mFgMaxVss = vss;
            mEditor.putLong(PREFIX_FOREGROUND + KEY_MAX_VSS, mFgMaxVss);
        }

        if (javaHeap > mFgMaxJavaHeap) {
            mFgMaxJavaHeap = javaHeap;
            mEditor.putLong(PREFIX_FOREGROUND + KEY_MAX_JAVA_HEAP, mFgMaxJavaHeap);
        }
    }

    /**
     * All three items share one timestamp; adding at the front and trimming the back keeps the 30
     * newest samples.
     */
    private void updateHistoryInfo(long pss, long vss, long javaHeap) {
        Long currentTime = System.currentTimeMillis();
        MemHistoryItem pssItem = new MemHistoryItem(currentTime, pss);
        MemHistoryItem vssItem = new MemHistoryItem(currentTime, vss);
        MemHistoryItem javaHeapItem = new MemHistoryItem(currentTime, javaHeap);

        mPssList.addFirst(pssItem);
        mVssList.addFirst(vssItem);
        mJavaHeapList.addFirst(javaHeapItem);
        if (mPssList.size() > LIST_MAX_LEN) {
            mPssList.removeLast();
        }
        if (mVssList.size() > LIST_MAX_LEN) {
            mVssList.removeLast();
        }
        if (mJavaHeapList.size() > LIST_MAX_LEN) {
            mJavaHeapList.removeLast();
        }
    }

    /**
     * Listeners hear only about strict increases, so a sample equal to the current peak triggers
     * nothing.
     */
    private void updateMaxInfo(long pss, long vss, long javaHeap) {

        // 如果当前处于前台
        if (mIntervalDetector.getInterval() == FOREGROUND_INTERVAL) {
            updateForegroundMaxInfo(pss, vss, javaHeap);
        }
        // 当前处于后台
        else {
            updateBackgroundMaxInfo(pss, vss, javaHeap);
        }

        if (pss > mMaxPss) {
            mMaxPss = pss;
            mEditor.putLong(KEY_MAX_PSS, mMaxPss);
            notifyMaxPssListener(mMaxPss);
        }
        if (vss > mMaxVss) {
            mMaxVss = vss;
            mEditor.putLong(KEY_MAX_VSS, mMaxVss);
            notifyMaxVssListener(mMaxVss);
        }
        if (javaHeap > mMaxJavaHeap) {
            mMaxJavaHeap = javaHeap;
            mEditor.putLong(KEY_MAX_JAVA_HEAP, mMaxJavaHeap);
            notifyrMaxJavaHeapListener(mMaxJavaHeap);
        }

        // One commit per sample persists every value staged above, including the foreground or
        // background peaks.
        INVOKEINTERFACE_com_tencent_rmonitor_base_reporter_quantile_MemoryInfoCache_com_tencent_submarine_aoputil_CommonWeaver_commit(mEditor);
    }

    public long getCurrentFreeJavaHeap() {
        return mCurrentFreeJavaHeap;
    }

    public long getCurrentJavaHeapLimit() {
        return mCurrentJavaHeapLimit;
    }

    public long getCurrentPss() {
        return mCurrentPss;
    }

    public long getCurrentTotalJavaHeap() {
        return mCurrentTotalJavaHeap;
    }

    public long getCurrentVss() {
        return mCurrentVss;
    }

    /**
     * Returns the live list, not a copy; the handler thread keeps adding to and trimming it.
     */
    public LinkedList<MemHistoryItem> getHistoryJavaHeap() {
        return mJavaHeapList;
    }

    public LinkedList<MemHistoryItem> getHistoryPss() {
        return mPssList;
    }

    public LinkedList<MemHistoryItem> getHistoryVss() {
        return mVssList;
    }

    public long getLastBgMaxJavaHeap() {
        return mLastBgMaxJavaHeap;
    }

    public long getLastBgMaxPss() {
        return mLastBgMaxPss;
    }

    public long getLastBgMaxVss() {
        return mLastBgMaxVss;
    }

    public long getLastFgMaxJavaHeap() {
        return mLastFgMaxJavaHeap;
    }

    public long getLastFgMaxPss() {
        return mLastFgMaxPss;
    }

    public long getLastFgMaxVss() {
        return mLastFgMaxVss;
    }

    /**
     * Read from preferences on each call and defaults to false when the key or the preferences are
     * absent.
     */
    public boolean getLastMaxInfoValid() {
        if (mSp != null) {
            return mSp.getBoolean(KEY_LAST_MAX_INFO_VALID, false);
        }
        return false;
    }

    public long getLastMaxJavaHeap() {
        return mLastMaxJavaHeap;
    }

    public long getLastMaxPss() {
        return mLastMaxPss;
    }

    public long getLastMaxVss() {
        return mLastMaxVss;
    }

    public long getMaxJavaHeap() {
        return mMaxJavaHeap;
    }

    public long getMaxPss() {
        return mMaxPss;
    }

    public long getMaxVss() {
        return mMaxVss;
    }

    /**
     * Returns the stored ratio, or 0 when it was never stored or there are no preferences.
     */
    public float getSampleData() {
        if (mSp != null) {
            return mSp.getFloat(KEY_SAMPLE_RATIO, 0.0f);
        }

        return 0.0f;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case INIT_MSG: {
            init();
            break;
        }
        // Each check reschedules itself, unless VSS reading keeps failing, using the detector's
        // current interval, so a change of interval takes effect from the next check.
        case CHECK_MSG: {
            update();
            if (mErrorCount <= ERROR_COUNT_MAX) {
                sendEmptyMessageDelayed(CHECK_MSG, mIntervalDetector.getInterval());
            }
            break;
        }
        }
    }

    /**
     * Callbacks run while holding the list lock, so a registration from another thread waits until
     * every listener has been called.
     */
    public void notifyMaxPssListener(long maxPss) {
        synchronized (mMaxPssUpdateListener) {
            for (IMaxPssUpdateListener listener : mMaxPssUpdateListener) {
                listener.onMaxPssUpdate(maxPss);
            }
        }
    }

    public void notifyMaxVssListener(long maxVss) {
        synchronized (mMaxVssUpdateListener) {
            for (IMaxVssUpdateListener listener : mMaxVssUpdateListener) {
                listener.onMaxVssUpdate(maxVss);
            }
        }
    }

    public void notifyrMaxJavaHeapListener(long maxJavaHeap) {
        synchronized (mMaxJavaHeapUpdateListener) {
            for (IMaxJavaHeapUpdateListener listener : mMaxJavaHeapUpdateListener) {
                listener.onMaxJavaHeapUpdate(maxJavaHeap);
            }
        }
    }

    /**
     * Duplicates are detected with contains, so re-registering an equal listener is ignored. Each
     * new registration calls startLoop, which only acts the first time.
     */
    public void registerMaxJavaHeapListener(IMaxJavaHeapUpdateListener listener) {
        synchronized (mMaxJavaHeapUpdateListener) {
            if (!mMaxJavaHeapUpdateListener.contains(listener)) {
                mMaxJavaHeapUpdateListener.addLast(listener);
                startLoop();
            }
        }
    }

    public void registerMaxPssListener(IMaxPssUpdateListener listener) {
        synchronized (mMaxPssUpdateListener) {
            if (!mMaxPssUpdateListener.contains(listener)) {
                mMaxPssUpdateListener.addLast(listener);
                startLoop();
            }
        }
    }

    public void registerMaxVssListener(IMaxVssUpdateListener listener) {
        synchronized (mMaxVssUpdateListener) {
            if (!mMaxVssUpdateListener.contains(listener)) {
                mMaxVssUpdateListener.addLast(listener);
                startLoop();
            }
        }
    }

    /**
     * Commits at once; without preferences or an editor the call is a no-op.
     */
    public void setLastMaxInfoValid(boolean isValid) {
        if (mSp != null && mEditor != null) {
            mEditor.putBoolean(KEY_LAST_MAX_INFO_VALID, isValid);
            INVOKEINTERFACE_com_tencent_rmonitor_base_reporter_quantile_MemoryInfoCache_com_tencent_submarine_aoputil_CommonWeaver_commit(mEditor);
        }
    }

    /**
     * The ratio is read only by the constructor's random check, so it affects the next instance,
     * not the running loop.
     */
    public void updateSampleData(float sampleRatio) {
        if (mSp != null && mEditor != null) {
            mEditor.putFloat(KEY_SAMPLE_RATIO, sampleRatio);
            INVOKEINTERFACE_com_tencent_rmonitor_base_reporter_quantile_MemoryInfoCache_com_tencent_submarine_aoputil_CommonWeaver_commit(mEditor);
        }
    }

    /**
     * Loads the previous run's peaks before this run's first sample replaces them in the commit
     * below.
     */
    private MemoryInfoCache() {
        super(ThreadManager.getMonitorThreadLooper());

        if (mSp != null) {
            mEditor = mSp.edit();

            mLastMaxPss = mSp.getLong(KEY_MAX_PSS, 0);
            mLastMaxVss = mSp.getLong(KEY_MAX_VSS, 0);
            mLastMaxJavaHeap = mSp.getLong(KEY_MAX_JAVA_HEAP, 0);

            mLastFgMaxPss = mSp.getLong(PREFIX_FOREGROUND + KEY_MAX_PSS, 0);
            mLastFgMaxVss = mSp.getLong(PREFIX_FOREGROUND + KEY_MAX_VSS, 0);
            mLastFgMaxJavaHeap = mSp.getLong(PREFIX_FOREGROUND + KEY_MAX_JAVA_HEAP, 0);

            mLastBgMaxPss = mSp.getLong(PREFIX_BACKGROUND + KEY_MAX_PSS, 0);
            mLastBgMaxVss = mSp.getLong(PREFIX_BACKGROUND + KEY_MAX_VSS, 0);
            mLastBgMaxJavaHeap = mSp.getLong(PREFIX_BACKGROUND + KEY_MAX_JAVA_HEAP, 0);

            // The first sample seeds the current values and the run-wide and foreground peaks.
            mMaxPss = mCurrentPss = Debug.getPss() * BYTES_PER_KILOBYTE;
            mMaxVss = mCurrentVss = getVssFromProc() * BYTES_PER_KILOBYTE;
            mCurrentTotalJavaHeap = Runtime.getRuntime().totalMemory();
            mCurrentFreeJavaHeap = Runtime.getRuntime().freeMemory();
            mCurrentJavaHeapLimit = Runtime.getRuntime().maxMemory();
            mMaxJavaHeap = mCurrentTotalJavaHeap - mCurrentFreeJavaHeap;

            mFgMaxPss = mMaxPss;
            mFgMaxVss = mMaxVss;
            mFgMaxJavaHeap = mMaxJavaHeap;

            mBgMaxPss = 0;
            mBgMaxVss = 0;
            mBgMaxJavaHeap = 0;

            mEditor.putLong(KEY_MAX_PSS, mMaxPss);
            mEditor.putLong(KEY_MAX_VSS, mMaxVss);
            mEditor.putLong(KEY_MAX_JAVA_HEAP, mMaxJavaHeap);

            mEditor.putLong(PREFIX_FOREGROUND + KEY_MAX_PSS, mFgMaxPss);
            mEditor.putLong(PREFIX_FOREGROUND + KEY_MAX_VSS, mFgMaxVss);
            mEditor.putLong(PREFIX_FOREGROUND + KEY_MAX_JAVA_HEAP, mFgMaxJavaHeap);

            mEditor.putLong(PREFIX_BACKGROUND + KEY_MAX_PSS, mBgMaxPss);
            mEditor.putLong(PREFIX_BACKGROUND + KEY_MAX_VSS, mBgMaxVss);
            mEditor.putLong(PREFIX_BACKGROUND + KEY_MAX_JAVA_HEAP, mBgMaxJavaHeap);
            INVOKEINTERFACE_com_tencent_rmonitor_base_reporter_quantile_MemoryInfoCache_com_tencent_submarine_aoputil_CommonWeaver_commit(mEditor);

            // Math.random returns a value in [0, 1), so a ratio of 1.0 always enables sampling,
            // 0.3 does so about 30% of the time, and 0.0 almost never does. An absent ratio counts
            // as 1.0 in the main process and 0.0 in others.
            boolean cacheEnabled = Math.random() <= (ProcessUtil.isMainProcess(BaseInfo.app) ?
                    mSp.getFloat(KEY_SAMPLE_RATIO, 1.0f) : mSp.getFloat(KEY_SAMPLE_RATIO, 0.0f));

            if (cacheEnabled) {
                startLoop();
            }
        }
    }

    static {
        // Runs when the class loads and needs BaseInfo.app. Prefix rule: characters 10 to 19 of
        // the MD5 string of the process name when it is non-null; otherwise the text after the
        // last colon; otherwise "main".
        String prefix = "main";
        try {
            String processName = AppInfo.obtainProcessName(BaseInfo.app);
            String md5 = MD5Utils.getMD5String(processName.getBytes());
            if (md5 != null) {
                prefix = md5.substring(10, 20);
            } else {
                if (processName.contains(":")) {
                    prefix = processName.substring(processName.lastIndexOf(":") + 1);
                }
            }
        } catch (Throwable throwable) {
            // On any failure the prefix keeps its last assigned value, which is "main" unless the
            // assignment itself completed.
            MemoryInfoAttaReporter.reportErrorInfo("name_parser_error", throwable.toString());
        }

        KEY_MAX_PSS = "max_pss_" + prefix;
        KEY_MAX_VSS = "max_vss_" + prefix;
        KEY_MAX_JAVA_HEAP = "max_java_heap_" + prefix;
        KEY_LAST_MAX_INFO_VALID = "last_mem_valid_" + prefix;
        KEY_SAMPLE_RATIO = "mem_cache_ratio_" + prefix;
    }

    /**
     * A non-static inner class, so each item holds a reference to the cache; time is in epoch
     * milliseconds and size in bytes.
     */
    public class MemHistoryItem {
        public Long time;
        public Long size;

        public MemHistoryItem(Long t, Long s) {
            time = t;
            size = s;
        }

        @Override
        public String toString() {
            // Formats the item as "time : size".
            return time + " : " + size;
        }
    }
}
