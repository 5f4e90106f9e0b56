/*
 * Static pass-throughs for two SensorManager calls. The manager comes first, the remaining
 * arguments go unchanged to the platform method of the same name, and its result is returned as
 * is. No state is kept.
 */
package com.tencent.qmethod.pandoraex.monitor;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

/**
 * Privacy-monitored sensor access: each call makes the Android call it names.
 */
public class SensorMonitor {

    public static Sensor getDefaultSensor(SensorManager manager, int type) {
        return manager.getDefaultSensor(type);
    }

    public static boolean registerListener(SensorManager manager, SensorEventListener listener, Sensor sensor,
            int samplingPeriodUs, Handler handler) {
        return manager.registerListener(listener, sensor, samplingPeriodUs, handler);
    }
}
