/*
 * Turns a packed stack string into ThreadStackInfo objects. Records are separated by '#', and each
 * record holds a timestamp, walk-stack cost, suspend cost and stack text separated by '%'.
 */
package com.tencent.rmonitor.base.thread.trace;

import com.tencent.rmonitor.common.logger.Logger;

import java.util.ArrayList;

public class ThreadStackInfoParser {
    public static final String TAG = "RMonitor_TStackInfoParser";

    public static ArrayList<ThreadStackInfo> parser(String stackInfo) {
        if (stackInfo == null) {
            return null;
        }
        ArrayList<ThreadStackInfo> stackInfoList = new ArrayList<>();
        for (String singleInfo : stackInfo.split("#")) {
            String[] singleInfoArray = singleInfo.split("%");
            // A record without exactly four fields is skipped silently, for example stack text
            // containing '%' or an empty last field that split drops.
            if (singleInfoArray != null && singleInfoArray.length == 4) {
                try {
                    ThreadStackInfo info = new ThreadStackInfo();
                    info.mTimeStamp = Long.parseLong(singleInfoArray[0]);
                    info.mWalkStackTimeCost = Long.parseLong(singleInfoArray[1]);
                    info.mSuspendTimeCost = Long.parseLong(singleInfoArray[2]);
                    info.mStacks = singleInfoArray[3];
                    stackInfoList.add(info);
                } catch (Throwable e) {
                    Logger.INSTANCE.exception(TAG, e);
                }
            }
        }
        return stackInfoList;
    }
}
