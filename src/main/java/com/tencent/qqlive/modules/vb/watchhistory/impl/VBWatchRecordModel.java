/*
 * Keeps watch records behind a WatchRecordSyncCenter that is given the looper of one dedicated
 * handler thread, and turns app events into pull and push requests. Reads, deletes and edits go
 * straight to the sync center. Uploads go through RecordPushStrategy, which either sends a push at
 * once or gathers edits into one delayed push per interval. State events from the sync center
 * return through CenterStateListener to a single attached receiver. Foreground switches pull only
 * after the refresh interval has passed, while background switches always push immediately.
 */
package com.tencent.qqlive.modules.vb.watchhistory.impl;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBCloudDataMergeMonitor;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchRecordDeleteCallback;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchRecordStateCallback;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchRecordUpdateCallback;
import com.tencent.qqlive.modules.vb.watchhistory.export.VBWatchRecord;

import java.lang.ref.WeakReference;
import java.util.Comparator;
import java.util.List;

class VBWatchRecordModel {
    private static final String TAG = "VBWatchRecordModel";

    /**
     * Set at construction and updated only by notifyBringToFront, so a foreground switch within
     * one refresh interval of creation does not pull.
     */
    private long mLastPullTime = System.currentTimeMillis();
    private final WatchRecordSyncCenter mSyncCenter;
    private final RecordPushStrategy mPushStrategy;

    private final CenterStateListener mCenterMonitor = new CenterStateListener();

    public VBWatchRecordModel() {
        super();
        // The same looper feeds the sync center and the push scheduler, so scheduled pushes are
        // handled on this thread.
        HandlerThread position = new HandlerThread("VBWatchRecord");
        // The thread must be running before getLooper, which returns null for an unstarted thread;
        // start is called directly only when both ThreadHooker attempts return false.
        if (!ThreadHooker.startHandlerThread(position)) {
            if (!ThreadHooker.startThread(position)) {
                position.start();
            }
        }

        Looper looper = position.getLooper();
        this.mSyncCenter = new WatchRecordSyncCenter(looper, this.mCenterMonitor);
        this.mPushStrategy = new VBWatchRecordModel.RecordPushStrategy(looper);
    }

    public void attachStateReceiver(IVBWatchRecordStateCallback callback) {
        this.mCenterMonitor.attach(callback);
    }

    public void deleteRecords(List<VBWatchRecord> records, boolean clearAll
            , IVBWatchRecordDeleteCallback callback) {
        // clearAll takes precedence and records is not examined.
        if (clearAll) {
            this.mSyncCenter.callClearAllRecords(callback);
        } else {
            this.mSyncCenter.callDeleteRecords(records, callback);
        }
    }

    public void eraseLocalData() {
        this.mSyncCenter.callEraseLocalDatabase();
    }

    public List<VBWatchRecord> getSortedWatchRecords() {
        // Orders newest first by viewDate: o1 at 100 and o2 at 200 gives 1, so o1 is placed after
        // o2.
        Comparator<VBWatchRecord> sorter = new Comparator<VBWatchRecord>() {
            @Override
            public int compare(VBWatchRecord o1, VBWatchRecord o2) {
                if (o2.viewDate > o1.viewDate) {
                    return 1;
                } else {
                    return o2.viewDate < o1.viewDate ? -1 : 0;
                }
            }
        };
        return mSyncCenter.readAllWatchRecord(sorter);
    }

    public VBWatchRecord getWatchRecord(String vID, String attachInfo
            , String biz, String type) {
        String keyId = VBWatchRecord.genKeyId(vID, attachInfo, biz, type);
        return this.mSyncCenter.readWatchRecord(keyId);
    }

    public int getWatchRecordTotalCount() {
        return this.mSyncCenter.readWatchRecordTotalCount();
    }

    public void notifyBringToFront() {
        long cur = System.currentTimeMillis();
        long dur = ConfigHolder.getConfig().getRefreshIntervalMillis();
        // With a 600000 ms interval, returning to the front 300000 ms after the last foreground
        // pull does nothing; after 700000 ms it pulls and resets the timer.
        if(cur-mLastPullTime > dur) {
            mLastPullTime = cur;
            pullRecords();
            // Pending edits are pushed right away together with the pull, not left to the push
            // interval.
            pushUpdatedRecords(true);
        }
    }

    /**
     * 通知登录状态变更为已登录
     */
    public void notifyLogin() {
        mSyncCenter.notifyLoginStateChanged(1);
    }

    /**
     * 通知登录状态变更为已退出
     */
    public void notifyLogout() {
        mSyncCenter.notifyLoginStateChanged(0);
    }

    public void notifyThrowToBack() {
        pushUpdatedRecords(true);
    }

    /**
     * 从远端拉取记录，此处不更新刷新时间
     */
    public void pullRecords() {
        mSyncCenter.callPull();
    }

    public void pushUpdatedRecords(boolean immediately) {
        mPushStrategy.schedulePushCommittedUpdatedRecords(immediately);
    }

    /**
     * 设置合并监听
     * @param monitor 监听者
     */
    public void setCloudDataMergeActionMonitor(IVBCloudDataMergeMonitor monitor) {
        // A null monitor is ignored and any listener set earlier stays in place.
        if (monitor == null) {
            return;
        }
        // The listener holds the monitor only weakly, so once the monitor is garbage-collected,
        // merge events are silently dropped.
        final WeakReference<IVBCloudDataMergeMonitor> ref = new WeakReference<>(monitor);
        mSyncCenter.setCloudDataMergeListener(new WatchRecordSyncCenter.CloudDataMergeActionListener() {
            @Override
            public void onCloudDataMerge(String scheme, boolean succ, long costMs
                    , List<VBWatchRecord> localRecords, List<VBWatchRecord> mergedRecords) {
                IVBCloudDataMergeMonitor monitor = ref.get();
                if(monitor != null) {
                    monitor.onCloudDataMerge(scheme, succ, costMs, localRecords, mergedRecords);
                }
            }
        });
    }

    public void updatedRecord(VBWatchRecord record, IVBWatchRecordUpdateCallback callbackReceiver) {
        // A null or invalid record is neither committed nor scheduled, and callbackReceiver is not
        // called.
        if (record != null && record.isValid()) {
            mSyncCenter.callCommitUpdatedRecord(record, callbackReceiver);
            // Passing false joins an already scheduled push instead of pushing on every edit.
            pushUpdatedRecords(false);
        }
    }

    /**
     * 仅仅是本模块内使用的，状态变动的监听器
     */
    public class CenterStateListener implements WatchRecordSyncCenter.DataStateChangedListener {
        /**
         * Only one receiver is kept; attach replaces the previous one.
         */
        private IVBWatchRecordStateCallback stateReceiver;

        private CenterStateListener() {
            super();
        }

        public void attach(IVBWatchRecordStateCallback callback) {
            this.stateReceiver = callback;
        }

        @Override
        public void onDataPrepared() {
            if (stateReceiver != null) {
                stateReceiver.onDataReady();
            }
        }

        @Override
        public void onDataSetChanged() {
            if (stateReceiver != null) {
                stateReceiver.onDataChange();
            }
        }

        @Override
        public void onPullEnd(boolean dataChanged) {
            if (stateReceiver != null) {
                // When a pull changed data, onDataChange fires before onDataRefreshed, so
                // listeners see the change before the refresh completes.
                if (dataChanged) {
                    stateReceiver.onDataChange();
                }
                stateReceiver.onDataRefreshed();
            }
        }
    }

    /**
     * 上传更新记录的调度策略
     */
    public class RecordPushStrategy {
        private static final int TASK_WHAT = 1;
        private final Runnable task;
        private final Handler scheduler;
        /**
         * -1 marks the value as not yet loaded; it is read from config on the first delayed
         * schedule and never reloaded.
         */
        private long interval;
        /**
         * Starts at 0 in the SystemClock.uptimeMillis time base, so the first delayed push is due
         * at uptime equal to the interval, normally already passed, and runs at once.
         */
        private long lastExecTime;

        public void schedulePushCommittedUpdatedRecords(boolean immediately) {
            // Locking on the handler makes the check for a pending message and the send one step
            // across calling threads.
            synchronized (this.scheduler) {
                long triggerTime;
                if (immediately) {
                    // An immediate request cancels any waiting delayed push so only one push
                    // message is queued.
                    if (this.scheduler.hasMessages(TASK_WHAT)) {
                        this.scheduler.removeMessages(TASK_WHAT);
                    }
                    Message msg = this.scheduler.obtainMessage(TASK_WHAT);
                    msg.sendToTarget();
                } else if (!this.scheduler.hasMessages(TASK_WHAT)) {
                    if (this.interval < 0L) {
                        this.interval = ConfigHolder.getConfig().getPushIntervalMillis();
                    }

                    // With lastExecTime 10000 and interval 30000 the message is due at uptime
                    // 40000; a time already past is delivered right away.
                    triggerTime = this.lastExecTime + this.interval;
                    this.scheduler.sendEmptyMessageAtTime(TASK_WHAT, triggerTime);
                }
            }
        }

        private RecordPushStrategy(Looper looper) {
            super();
            this.interval = -1L;
            this.task = () -> {
                // The run time is recorded on the handler thread before pushing, and that value is
                // the base for the next delayed trigger.
                lastExecTime = SystemClock.uptimeMillis();
                mSyncCenter.callPushUpdatedRecords();
            };
            this.scheduler = new Handler(looper) {
                @Override
                public void handleMessage(Message msg) {
                    // Every message runs the push task, whatever its what value.
                    task.run();
                }
            };
        }
    }
}
