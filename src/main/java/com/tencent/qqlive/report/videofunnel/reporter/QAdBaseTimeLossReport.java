/*
 * Stores one timestamp per ad play status and derives durations as the difference between two
 * stored statuses. It returns -1 when either timestamp is missing. Writes and reads are
 * synchronized on the instance, and stamping a status again overwrites its earlier timestamp.
 */
package com.tencent.qqlive.report.videofunnel.reporter;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.videofunnel.funnelconstants.VideoFunnelConstant;

import java.util.HashMap;

public class QAdBaseTimeLossReport implements IQAdTimeLossReport {
    public static final int INVALID_TIME = -1;
    // 各播放状态对应的时间戳
    private final HashMap<Integer, Long> mTimeLossMap = new HashMap<>();
    private static final String TAG = "QAdBaseTimeLossReport";

    public synchronized long calculateMinusTime(@VideoFunnelConstant.AdPlayStatus int newStatesType, @VideoFunnelConstant.AdPlayStatus int oldStatesType) {
        // Both statuses must be present; for example, status 2 at 1500 and status 1 at 1200 give
        // 300.
        if (mTimeLossMap.containsKey(newStatesType) && mTimeLossMap.containsKey(oldStatesType)) {
            long minus = mTimeLossMap.get(newStatesType) - mTimeLossMap.get(oldStatesType);
            QAdLog.i(TAG, "newStatus = " + newStatesType + ", oldStatus = " + oldStatesType + ",minus = " + minus);
            return minus;
        }
        QAdLog.i(TAG, "newStatus = " + newStatesType + ", oldStatus = " + oldStatesType);
        return INVALID_TIME;
    }

    @Override
    public long getRequestLossTime() {
        return calculateMinusTime(2, 1);
    }

    @Override
    public long getTimeoutLossTime() {
        // The timeout wait runs from status 1 to 9, and the user-back wait from status 1 to 10.
        return calculateMinusTime(9, 1);
    }

    @Override
    public long getUserBackLossTime() {
        return calculateMinusTime(10, 1);
    }

    public synchronized void putLossTimeWithStatus(@VideoFunnelConstant.AdPlayStatus int status, long timeMills) {
        mTimeLossMap.put(status, timeMills);
    }
}
