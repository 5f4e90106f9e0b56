/*
 * Holds buffering settings read once from remote toggles and config when the single instance is
 * built: whether the delay is enabled, the delay time and the toast interval. Config values of
 * zero or less fall back to defaults. A mutable hasDownDefinition flag, false at first, is set and
 * read by callers through the same instance. Nothing is re-read after construction.
 */
package com.tencent.submarine.android.component.playerwithui.utils;

import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

public class BufferingDelayStrategy {
    private static final String TAG = "BufferingDelayStrategy";

    /**
     * Final, so the toggle state is fixed for the life of the process-wide instance.
     */
    private final boolean enableBufferingDelay;
    private boolean hasDownDefinition;
    private int bufferingDelayTime;
    private int bufferingToastIntervalTime;

    /**
     * Fallback values for config that is missing or not positive.
     */
    private static final int DEFAULT_BUFFERING_TIME = 2;
    private static final int DEFAULT_BUFFERING_TOAST_INTERVAL_TIME = 20;

    public static BufferingDelayStrategy getInstance() {
        return BufferingDelayStrategy.SingleInstance.getInstance();
    }

    /**
     * sInstance is created when this holder class is first initialized, on the first getInstance
     * call. The JVM class initialization rules make that creation happen once.
     */
    public static class SingleInstance {
        private static final BufferingDelayStrategy sInstance = new BufferingDelayStrategy();

        private SingleInstance() {}

        public static BufferingDelayStrategy getInstance() {
            return SingleInstance.sInstance;
        }
    }

    private BufferingDelayStrategy() {
        enableBufferingDelay = TabManagerHelper.isToggleOn("toggle_buffering_down_definition_enable");
        initBufferingDelayTime();
        initBufferingToastIntervalTime();
    }

    private void initBufferingDelayTime() {
        int configBufferingTime = TabManagerHelper.getConfigInt("config_weak_network_buffering_time");
        // Example: a config of 0 or -3 becomes 2, and a config of 5 is kept as 5.
        if (configBufferingTime <= 0) {
            configBufferingTime = DEFAULT_BUFFERING_TIME;
            QQLiveLog.i(TAG, "initBufferingDelayTime default");
        }
        bufferingDelayTime = configBufferingTime;
    }

    private void initBufferingToastIntervalTime() {
        int configBufferingToastIntervalTime = TabManagerHelper.getConfigInt("config_buffering_toast_interval_time");
        if (configBufferingToastIntervalTime <= 0) {
            configBufferingToastIntervalTime = DEFAULT_BUFFERING_TOAST_INTERVAL_TIME;
            QQLiveLog.i(TAG, "initBufferingToastIntervalTime default");
        }
        bufferingToastIntervalTime = configBufferingToastIntervalTime;
    }

    public boolean enableBufferingDelay() {
        return enableBufferingDelay;
    }

    /**
     * The int field is returned widened to long.
     */
    public long getBufferingDelayTime() {
        return bufferingDelayTime;
    }

    public int getBufferingToastIntervalTime() {
        return bufferingToastIntervalTime;
    }

    public boolean hasDownDefinition() {
        return hasDownDefinition;
    }

    /**
     * A plain field on the shared instance, so every caller sees the last value written.
     */
    public void setDownDefinition(boolean hasDownDefinition) {
        this.hasDownDefinition = hasDownDefinition;
    }
}
