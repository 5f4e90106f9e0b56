/*
 * Keeps one process-wide list of crash listeners, built lazily on the first getInstance call. The
 * crash callback calls notifyCrash while a crash is being saved and getCrashInfo when the report
 * asks for extra text. Both walk the list from getListeners starting at its last element and
 * ending at index 0, so the listener at the end of that list is handled first.
 */
package com.tencent.videolite.android.component.crash;

import com.tencent.videolite.android.util.common.LazyValue;
import com.tencent.videolite.android.util.common.ListenerRegistry;

import java.util.List;

public class CrashListenerManager extends ListenerRegistry<CrashListenerManager.CrashListener> {
    private CrashListenerManager() {

    }

    private static LazyValue<CrashListenerManager> instanceHolder = new LazyValue<CrashListenerManager>() {

        @Override
        protected CrashListenerManager create(Object... params) {
            return new CrashListenerManager();
        }
    };

    public static CrashListenerManager getInstance() {
        return instanceHolder.get();
    }

    public void notifyCrash(boolean bIsJava, String type, String e, String threadName, int pid, long tId, String signalInfo, String sourceLogPath, String ts, String stackInfo) {
        List<CrashListener> listenerList = getListeners();
        for (int i = listenerList.size() - 1; i >= 0; i--) {
            CrashListener crashListener = listenerList.get(i);
            crashListener.onCrash(bIsJava, type, e, threadName, pid, tId, signalInfo, sourceLogPath, ts, stackInfo);
        }
    }

    public String getCrashInfo() {
        List<CrashListener> listenerList = getListeners();
        StringBuilder sb = new StringBuilder();
        for (int i = listenerList.size() - 1; i >= 0; i--) {
            CrashListener crashListener = listenerList.get(i);
            // Each getInfo result gets its own trailing newline, so listeners returning "a" then
            // "b" in list order yield "b\na\n". A null result appends "null\n", and an empty list
            // yields an empty string.
            sb.append(crashListener.getInfo() + "\n");
        }
        return sb.toString();
    }

    public interface CrashListener {
        String getInfo();

        void onCrash(boolean bIsJava, String type, String e, String threadName, int pid, long tId, String signalInfo, String sourceLogPath, String ts, String stackInfo);
    }
}
