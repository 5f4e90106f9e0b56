/*
 * Singleton monitor that turns set-process-state transactions into foreground and background
 * callbacks. It learns the transaction code from reflected fields or from the saved JSON. On a
 * matching execTransact it checks the interface token, reads the state and notifies every
 * registered listener, treating a state above 6 as background.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common;

import android.os.Parcel;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ReflectionUtils;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 进程变化
 */


public class ProcessMonitor extends Monitor {
    /**
     * Threshold state: values up to and including it are reported as foreground.
     */
    private static final int PROCESS_STATE_IMPORTANT_FOREGROUND = 6;

    private static final String TAG = "ProcessMonitor";

    /**
     * Stays -1 until a code is found or restored. While it is -1, verifyATCode fails, so the
     * monitor cannot start.
     */
    private static int setProcessStateCode = -1;

    private static volatile ProcessMonitor instance;

    /**
     * Copy-on-write lets listeners register or unregister while a dispatch is iterating.
     */
    private List<ProcessMonitorListener> mListenerList = new CopyOnWriteArrayList<ProcessMonitorListener>();

    private ProcessMonitor() {

    }

    /**
     * Double-checked locking on the class; volatile on instance makes the fully built object
     * visible to threads that skip the lock.
     */
    public static ProcessMonitor get() {
        if (instance == null) {
            synchronized (ProcessMonitor.class) {
                if (instance == null) {
                    instance = new ProcessMonitor();
                }
            }
        }

        return instance;
    }

    private void handleSetProcessState(Parcel data) {
        // Read once before the loop, so every listener gets the same value. State 7 sends
        // onProcessBackground(7) to each listener, and state 6 sends onProcessForeground(6).
        int state = data.readInt();

        for (ProcessMonitorListener listener : mListenerList) {
            if (state > PROCESS_STATE_IMPORTANT_FOREGROUND) {
                listener.onProcessBackground(state);
            } else {
                listener.onProcessForeground(state);
            }
        }
    }

    @Override
    public void onATTransactCodeFieldGet(Class tClass, Field field) {
        super.onATTransactCodeFieldGet(tClass, field);
        // Either field name supplies the code; the superclass call first picks up the descriptor
        // from the same callback.
        if ("TRANSACTION_setProcessState".equals(field.getName()) || "SET_PROCESS_STATE_TRANSACTION".equals(field.getName())) {
            setProcessStateCode = ReflectionUtils.getFieldIntSafe(tClass, field);
        }
    }

    @Override
    public void execTransact(int code, Parcel data) {
        if (code == setProcessStateCode) {
            // Consumes the interface token at the head of the parcel and throws if it differs from
            // the descriptor, so the int read next is the state.
            data.enforceInterface(applicationThreadDESCRIPTOR);

            handleSetProcessState(data);
        }
    }

    @Override
    public void restoreAllFieldValue(JSONObject jsonObject) {
        super.restoreAllFieldValue(jsonObject);

        // Defaults to -1 when the key is missing, which fails verification.
        setProcessStateCode = jsonObject.optInt("setProcessStateCode", -1);
    }

    @Override
    public void saveAllFieldValue(JSONObject jsonObject) throws JSONException {
        super.saveAllFieldValue(jsonObject);

        jsonObject.put("setProcessStateCode", setProcessStateCode);
    }

    @Override
    public boolean verifyATCode() {
        if (setProcessStateCode == -1) {
            SGLogger.e(TAG, "ApplicationThread transact code get fail.");
            return false;
        }

        return true;
    }

    @Override
    public String getName() {
        return "process_monitor";
    }

    /**
     * 监听进程前后台切换
     *
     * @param listener 回调
     */
    public void registerListener(ProcessMonitorListener listener) {
        if (listener == null) {
            return;
        }
        mListenerList.add(listener);
    }

    /**
     * 取消监听进程前后太切换
     *
     * @param listener 回调
     */
    public void unregisterListener(ProcessMonitorListener listener) {
        if (listener == null) {
            return;
        }
        mListenerList.remove(listener);
    }
}
