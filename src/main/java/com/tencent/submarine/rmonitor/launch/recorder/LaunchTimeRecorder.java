/*
 * Holds launch-phase timings for the launch reporters by giving the shared TimeRecorder logic a
 * static ConcurrentHashMap, so every instance reads and writes the same map; getInstance returns
 * the object from the Singleton holder, whose create builds it.
 */
package com.tencent.submarine.rmonitor.launch.recorder;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.injector.struct.Singleton;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LaunchTimeRecorder extends TimeRecorder {

    private static final Map<String, Long> sCalTimeMap = new ConcurrentHashMap<>();

    private static final Singleton<LaunchTimeRecorder> INSTANCE = new Singleton<LaunchTimeRecorder>() {
        @Override
        public LaunchTimeRecorder create(final Object... params) {
            return new LaunchTimeRecorder();
        }
    };

    private LaunchTimeRecorder() {

    }

    public static LaunchTimeRecorder getInstance() {
        return INSTANCE.get();
    }

    @NonNull
    @Override
    public Map<String, Long> getCollection() {
        // Returns the live map, not a copy, so callers such as BeaconLaunchReporter can rewrite
        // entries in place.
        return sCalTimeMap;
    }
}
