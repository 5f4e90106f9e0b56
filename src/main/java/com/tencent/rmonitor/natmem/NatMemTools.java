/*
 * Forwards manual memory-dump requests to the NatMemMonitor singleton, and sends native-memory
 * monitor events (memory ceiling, start failure, start success) to registered listeners. Each
 * notify method walks the natMemListener list in order and calls only the entries that implement
 * INatMemListener.
 */
package com.tencent.rmonitor.natmem;

import com.tencent.rmonitor.base.plugin.listener.IBaseListener;
import com.tencent.rmonitor.base.plugin.listener.ListenerManager;

public class NatMemTools {

    /**
     * 手动dump内存泄漏情况
     */
    private static void dumpMemoryLeakManual(String path) {
        NatMemMonitor.getInstance().dumpNatMemLeakInfo(path);
    }

    /**
     * 手动dump内存使用情况
     */
    public static void dumpMemoryUsageManual(String path) {
        // The dump goes to the path the caller supplies.
        NatMemMonitor.getInstance().dumpNatMemUsageInfo(path);
    }

    // 通知内存水位告警
    public static void notifyNativeMemoryCeiling(String path, int level) {
        // path and level are passed on unchanged, and this class does not interpret the level.
        for (IBaseListener listener : ListenerManager.natMemListener.getListenerList()) {
            if (listener instanceof INatMemListener) {
                ((INatMemListener) listener).onNativeMemoryCeil(path, level);
            }
        }
    }

    // 通知启动失败
    public static void notifyStartFail(int code) {
        for (IBaseListener listener : ListenerManager.natMemListener.getListenerList()) {
            // The cast is guarded because the list holds base listeners, so other listener types
            // are skipped without error.
            if (listener instanceof INatMemListener) {
                ((INatMemListener) listener).onFail(code);
            }
        }
    }

    // 通知启动成功
    public static void notifyStartSuccess() {
        for (IBaseListener listener : ListenerManager.natMemListener.getListenerList()) {
            if (listener instanceof INatMemListener) {
                ((INatMemListener) listener).onSuccess();
            }
        }
    }
}
