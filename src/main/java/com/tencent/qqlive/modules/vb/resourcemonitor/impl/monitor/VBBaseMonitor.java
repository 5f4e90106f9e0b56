/*
 * Base for periodic resource sampling. open() flips the started flag, opens the capture and
 * schedules a poll, and each poll runs one collection and then schedules the next one
 * getTaskThreshold() milliseconds later, until close() clears the flag. Subclasses supply
 * getCollectData() and the interval. Each non-null result goes to dataUpdate(), which on the main
 * thread runs dataCalcEnd(), notifies the registered listeners and then passes the data to the
 * capture. Polling runs on the engine's shared scheduled executor unless needWorkThread() returns
 * false, in which case the main-thread Handler is used.
 */
package com.tencent.qqlive.modules.vb.resourcemonitor.impl.monitor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.resourcemonitor.impl.IVBMonitorProtocol;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.VBMonitorEngine;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.capture.IVBDataCapture;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.config.VBMonitorConfig;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class VBBaseMonitor<T> implements IVBMonitorProtocol {
    public static final float RATIO_MAX_VALUE = 1.0f;
    public static final float CPU_MAX_VALUE = 100;
    private final Handler mMainHandler;
    @NonNull
    private final IVBDataCapture<T> mDataCapture;
    @NonNull
    private final IDataCallbackProtocol<T> mDataCallback;
    @NonNull
    private final ScheduledExecutorService mScheduledExecutorService;
    @Nullable
    private ScheduledFuture<?> mPollingFuture;
    public AtomicBoolean mIsStart = new AtomicBoolean(false);
    /**
     * Self-rescheduling poll: once close() clears mIsStart, the next run returns without calling
     * addWork(), which ends the chain.
     */
    public Runnable mPollingTaskRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsStart.get()) {
                return;
            }
            mTaskRunnable.run();
            addWork();
        }
    };


    public Runnable mTaskRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsStart.get()) {
                return;
            }
            // Exceptions are swallowed here so that a failed sample still lets the polling
            // runnable go on to reschedule; a null sample is simply not delivered.
            try {
                T collectData = getCollectData();
                if (collectData != null) {
                    dataUpdate(collectData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    public VBBaseMonitor(@Nullable IVBDataCapture<T> dataCapture) {
        mDataCapture = dataCapture;
        mDataCallback = new DataCallback<>();
        mScheduledExecutorService = VBMonitorEngine.getScheduledExecutors();
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    private void notifyDataUpdate(T data) {
        mDataCallback.notifyDataUpdate(data);
    }

    /**
     * Synchronized, and cancels any pending future without interrupting one already running, so at
     * most one poll stays queued even if addWork() is called again while one is pending; the
     * Handler branch keeps the same rule by removing earlier posts.
     */
    public synchronized void addWork() {
        if(needWorkThread()) {
            if (mPollingFuture != null) {
                mPollingFuture.cancel(false);
            }
            mPollingFuture = mScheduledExecutorService.schedule(mPollingTaskRunnable, getTaskThreshold(), TimeUnit.MILLISECONDS);
        } else {
            mMainHandler.removeCallbacks(mPollingTaskRunnable);
            mMainHandler.postDelayed(mPollingTaskRunnable, getTaskThreshold());
        }
    }

    public boolean needWorkThread() {
        return true;
    }
    abstract public T getCollectData();

    /**
     * @return 轮询采集的间隔，单位毫秒
     */
    abstract public long getTaskThreshold();

    @Override
    public void beginScene() {
        // Runs one extra collection at once, outside the polling chain, so it does not reschedule
        // anything.
        if (needWorkThread()) {
            // 业务主要频率是获取，提供跟块获取
            mScheduledExecutorService.schedule(mTaskRunnable, 0, TimeUnit.MILLISECONDS);
        } else {
            mMainHandler.post(mTaskRunnable);
        }
    }

    @Override
    public void endScene() {
    }

    @Override
    public void close() {
        // compareAndSet makes repeated open() and close() calls harmless: the capture is opened or
        // closed only once per change of state.
        if (mIsStart.compareAndSet(true, false)) {
            mDataCapture.close();
        }
    }

    @Override
    public boolean isStarted() {
        return mIsStart.get();
    }

    @Override
    public void open(@Nullable Context context) {
       if( mIsStart.compareAndSet(false, true)) {
           mDataCapture.open();
           addWork();
           mIsStart.set(true);
       }
    }

    public void updateConfig(@NonNull VBMonitorConfig config) {

    }

    public void registerDataUpdate(OnDataUpdateListener<T> listener) {
        mDataCallback.registerDataUpdateListener(listener);
    }

    public void removeDataUpdate(OnDataUpdateListener<T> listener) {
        mDataCallback.unRegisterDataUpdateListener(listener);
    }

    /**
     * The three steps run in this order on the main thread: the subclass resets its per-period
     * state first, then the listeners and finally the capture receive the same data object.
     */
    public void dataUpdate(T data) {
        // 数据更新运行在主线程，防止上一层没有做好线程处理
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dataCalcEnd();
            notifyDataUpdate(data);
            mDataCapture.dataUpdate(data);
        } else {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dataCalcEnd();
                    notifyDataUpdate(data);
                    mDataCapture.dataUpdate(data);
                }
            });
        }
    }

    /**
     * 代表本次数据结果，并开始投递
     */
    public void dataCalcEnd() {

    }

    public interface OnDataUpdateListener<T> {
        void onDataUpdate(T data);
    }
}
