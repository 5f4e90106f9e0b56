package com.tencent.qqlive.modules.vb.stabilityguard.impl.crash.fd;

import android.system.OsConstants;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardJniBridge;

/**
 * Guards against crashes from running out of file descriptors by raising the process's soft
 * limit on open files.
 */
public class FdCrashFix {
    private static final String TAG = "FdCrashFix";

    /**
     * Raises the soft RLIMIT_NOFILE limit to size when it is lower; a higher limit is kept.
     *
     * @return true when the limit is at least size afterwards
     */
    public static boolean enlargeFdCountLimit(int size) {
        int current = StabilityGuardJniBridge.getSoftLimit(OsConstants.RLIMIT_NOFILE);
        if (current < 0) {
            SGLogger.e(TAG, "get fd limit failed");
            return false;
        }
        if (current >= size) {
            return true;
        }
        int result = StabilityGuardJniBridge.setSoftLimit(OsConstants.RLIMIT_NOFILE, size);
        SGLogger.i(TAG, "enlarge fd limit from " + current + " to " + size + ", result = " + result);
        return StabilityGuardJniBridge.getSoftLimit(OsConstants.RLIMIT_NOFILE) >= size;
    }
}
