/*
 * Queues chain report entries until the report system is marked initialized, then sends each one
 * through QAdVideoReportUtils.reportEvent with its key and params. Callers pass entries to
 * doVRChainReport and mark readiness with setVrInit. Both methods hand their work to
 * ThreadManager2 tasks, and those tasks read and change the flag and the waiting list. When the
 * setVrInit task runs, entries queued before it are flushed in list order; entries handled after
 * that are sent at once.
 */
package com.tencent.qqlive.qadreport.funnelreport;

import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadsplash.report.chaininfo.IChainReportInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ThreadManager2;


import java.util.ArrayList;


/**
 * vr初始化之前的串联数据先放在wait list，vr初始化后再统一上报
 */
public enum ChainVrReporter {
    INSTANCE;

    private final static String TAG = "ChainVrReporter";
    private boolean mVrInitFlag = false;
    /**
     * Holds entries received before the flag is set, in add order; reportWaitList empties it after
     * sending them.
     */
    private ArrayList<IChainReportInfo> mWaitToReportData = new ArrayList<>();


    private void putWaitList(IChainReportInfo vrReportInfo) {
        if (this.mVrInitFlag) {
            realVrReport(vrReportInfo);
        } else {
            QAdLog.d(TAG, "putWaitList, vrReportKey = " + vrReportInfo.getReportKey() + ", vrReportParams" + vrReportInfo.getReportParams().toString());
            this.mWaitToReportData.add(vrReportInfo);
        }
    }

    private void realVrReport(IChainReportInfo vrReportInfo) {
        QAdLog.d(TAG, "realVrReport, vrReportKey = " + vrReportInfo.getReportKey() + ", vrReportParams = " + vrReportInfo.getReportParams().toString());
        QAdVideoReportUtils.reportEvent(vrReportInfo.getReportKey(), vrReportInfo.getReportParams());
    }

    private void reportWaitList() {
        // Skip when not yet initialized or when nothing is queued.
        if (!this.mVrInitFlag || this.mWaitToReportData.size() == 0) {
            return;
        }

        QAdLog.d(TAG, "vrReportWaitList");

        for(IChainReportInfo vrReportInfo : this.mWaitToReportData) {
            realVrReport(vrReportInfo);
        }

        this.mWaitToReportData.clear();
    }

    public void doVRChainReport(final IChainReportInfo... reportInfos) {
        // A null or empty argument list posts no task.
        if (reportInfos == null || reportInfos.length == 0) {
            return;
        }

        ThreadManager2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (IChainReportInfo reportInfo : reportInfos) {
                    ChainVrReporter.this.putWaitList(reportInfo);
                }
            }
        });
    }


    public void setVrInit() {
        ThreadManager2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                QAdLog.d(TAG, "setVrInit");
                // The flag is set before flushing, so entries handled afterwards bypass the queue.
                ChainVrReporter.this.mVrInitFlag = true;
                ChainVrReporter.this.reportWaitList();
            }
        });
    }
}
