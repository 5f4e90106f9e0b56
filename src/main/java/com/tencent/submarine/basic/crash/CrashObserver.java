/*
 * Fans crash-reporting callbacks out to registered ICrashListener observers and combines what they
 * return. Extra data byte arrays are concatenated, and extra messages are joined line by line.
 * SubmarineCrashHandle sends each library callback to the one shared instance from getInstance.
 * Every method walks the observer list from its last entry to its first.
 */
package com.tencent.submarine.basic.crash;

import android.util.Log;

import com.tencent.submarine.basic.injector.struct.Observable;
import com.tencent.submarine.basic.injector.struct.Singleton;

import java.util.ArrayList;
import java.util.List;

public class CrashObserver extends Observable<CrashObserver.ICrashListener> {
    private static final String TAG = "CrashObserver";
    /**
     * The Singleton holder calls create to build the instance; the private constructor leaves
     * getInstance as the only way to reach it.
     */
    private static Singleton<CrashObserver> sInstance = new Singleton<CrashObserver>() {
        @Override
        public CrashObserver create(Object... params) {
            return new CrashObserver();
        }

    };

    /**
     * Sums the lengths first, then copies each array at its running offset. For example, [1,2] and
     * [3] give a total of 3 and the result [1,2,3].
     */
    private static byte[] mergeBytes(List<byte[]> byteArrays) {
        int totalLength = 0;
        for (byte[] byteArray : byteArrays) {
            totalLength += byteArray.length;
        }

        byte[] mergedArray = new byte[totalLength];
        int currentIndex = 0;

        for (byte[] byteArray : byteArrays) {
            System.arraycopy(byteArray, 0, mergedArray, currentIndex, byteArray.length);
            currentIndex += byteArray.length;
        }
        return mergedArray;
    }

    private CrashObserver() {

    }

    public interface ICrashListener {
        void onCrashHandleStart();

        void onCrashHandleEnd();

        byte[] getCrashExtraData(boolean isNativeCrash, String version, String crashType, long crashTime);

        String getCrashExtraMessage(boolean isNativeCrash, String version, String crashType, long crashTime);

        void onCrashSaving(boolean isNativeCrash, String version, String crashType, int crashCode,
                long crashTime, String exceptionMessage, String exceptionStack, String logPath,
                String extraMessage);
    }

    public static CrashObserver getInstance() {
        return sInstance.get();
    }

    public byte[] getCrashExtraData(boolean isNativeCrash, String version, String crashType,
            long crashTime) {
        List<ICrashListener> listeners = getObservers();
        // With no observers there is no extra data, so null is returned.
        if (listeners == null || listeners.isEmpty()) {
            return null;
        }
        List<byte[]> result = new ArrayList<>();
        try {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                ICrashListener listener = listeners.get(i);
                // The merged bytes follow this loop order, so the last observer's data comes
                // first.
                result.add(listener.getCrashExtraData(isNativeCrash, version, crashType, crashTime));
            }
            if (result.size() > 0) {
                return mergeBytes(result);
            }
        } catch (Exception e) {
            // Any exception is logged and null is returned. This includes the one raised when
            // mergeBytes measures a null array returned by a listener.
            Log.e(TAG, e.getMessage());
        }
        return null;
    }

    public String getCrashExtraMessage(boolean isNativeCrash, String version, String crashType,
            long crashTime) {
        List<ICrashListener> listeners = getObservers();
        StringBuilder sb = new StringBuilder();
        // Each message is followed by a newline. A null message appends the text "null", and no
        // observers gives an empty string.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            ICrashListener listener = listeners.get(i);
            sb.append(
                    listener.getCrashExtraMessage(isNativeCrash, version, crashType, crashTime));
            sb.append("\n");
        }
        return sb.toString();
    }

    public void onCrashHandleEnd() {
        List<ICrashListener> listeners = getObservers();
        for (int i = listeners.size() - 1; i >= 0; i--) {
            ICrashListener listener = listeners.get(i);
            // Null entries are skipped here and in onCrashHandleStart.
            if (listener != null) {
                listener.onCrashHandleEnd();
            }
        }
    }

    public void onCrashHandleStart() {
        List<ICrashListener> listeners = getObservers();
        for (int i = listeners.size() - 1; i >= 0; i--) {
            ICrashListener listener = listeners.get(i);
            if (listener != null) {
                listener.onCrashHandleStart();
            }
        }
    }

    public void onCrashSaving(boolean isNativeCrash, String version, String crashDetail, String crashType,
            int crashCode, long crashTime, String exceptionMessage, String exceptionStack, String logPath,
            String extraMessage) {
        List<ICrashListener> listeners = getObservers();
        // Observers are called from the end of the list, and each gets the same arguments.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            ICrashListener listener = listeners.get(i);
            listener
                    .onCrashSaving(isNativeCrash, version, crashType, crashCode, crashTime, exceptionMessage, exceptionStack,
                            logPath, extraMessage);
        }
    }
}
