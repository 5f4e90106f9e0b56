/*
 * Checks the current process name against known daemon process names, using suffix matches for the
 * assist set and ProcHelper.isProcess for the xg_vip_service process.
 */
package com.tencent.submarine.watermelon;

import com.tencent.submarine.basic.basicapi.helper.ProcHelper;

/**
 * 守护进程相关的进程判断工具
 */
public class DaemonProcHelper {

    /**
     * alive 守护进程名后缀
     */
    public static final String ALIVE = ":alive";

    /**
     * assist 守护进程名后缀
     */
    public static final String ASSIST = ":assist";

    /**
     * Each entry is matched with endsWith on the full process name; for example, a process named
     * pkg:assist matches ASSIST.
     */
    private static final String[] ASSIST_PROCESSES = {ALIVE, ASSIST, ":xg_vip_service"};

    public static boolean isDaemonAssistProcess() {
        String curProc = ProcHelper.getProcName();
        for (String process : ASSIST_PROCESSES) {
            if (curProc.endsWith(process)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isXGVipServiceProcess() {
        return ProcHelper.isProcess(":xg_vip_service");
    }
}
