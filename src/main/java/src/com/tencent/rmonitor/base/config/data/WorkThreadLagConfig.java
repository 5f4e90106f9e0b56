package com.tencent.rmonitor.base.config.data;

import androidx.annotation.NonNull;

public class WorkThreadLagConfig extends RPluginConfig {

    private static final String TAG = "RMonitor_config";

    /**
     * Lag thresholds for one message weight. The outer setters never store zero or negative
     * values.
     */
    public static class WorkThreadTypeConfig {

        public WorkThreadTypeConfig(long lagThreshold, long stackInterval, long maxStackDuration) {
            this.lagThreshold = lagThreshold;
            this.stackInterval = stackInterval;
            this.maxStackDuration = maxStackDuration;
        }

        private long lagThreshold; // 卡顿阈值
        private long stackInterval; // 堆栈采集间隔
        private long maxStackDuration; // 最多采集卡顿的时长

        public void update(WorkThreadTypeConfig config) {
            // A null source leaves the current values unchanged.
            if (config == null) {
                return;
            }
            lagThreshold = config.lagThreshold;
            stackInterval = config.stackInterval;
            maxStackDuration = config.maxStackDuration;
        }
    }

    public interface WorkThreadType {
        int LIGHT = 0; // 轻量级消息
        int NORMAL = 1; // 普通消息
        int HEAVY = 2; // 重量级消息
    }

    /**
     * Heavier message types get a higher threshold, a longer stack interval and a longer
     * collection cap.
     */
    private final WorkThreadTypeConfig light = new WorkThreadTypeConfig(300, 100, 10000);
    private final WorkThreadTypeConfig normal = new WorkThreadTypeConfig(400, 200, 15000);
    private final WorkThreadTypeConfig heavy = new WorkThreadTypeConfig(500, 300, 20000);

    /**
     * Unknown types give null, so the getters return 0 and the setters do nothing.
     */
    private WorkThreadTypeConfig getItemConfig(int type) {
        switch (type) {
            case WorkThreadType.LIGHT:
                return light;

            case WorkThreadType.NORMAL:
                return normal;

            case WorkThreadType.HEAVY:
                return heavy;

            default:
                return null;
        }
    }

    public long getLagThreshold(int type) {
        WorkThreadTypeConfig config = getItemConfig(type);
        return (config != null) ? config.lagThreshold : 0;
    }

    public void setLagThreshold(int type, long value) {
        // Zero or negative values are ignored, keeping the previous setting.
        if (value <= 0) {
            return;
        }
        WorkThreadTypeConfig config = getItemConfig(type);
        if (config != null) {
            config.lagThreshold = value;
        }
    }

    public long getStackInterval(int type) {
        WorkThreadTypeConfig config = getItemConfig(type);
        return (config != null) ? config.stackInterval : 0;
    }

    public void setStackInterval(int type, long value) {
        if (value <= 0) {
            return;
        }
        WorkThreadTypeConfig config = getItemConfig(type);
        if (config != null) {
            config.stackInterval = value;
        }
    }

    public long getMaxStackDuration(int type) {
        WorkThreadTypeConfig config = getItemConfig(type);
        return (config != null) ? config.maxStackDuration : 0;
    }

    public void setMaxStackDuration(int type, long value) {
        if (value <= 0) {
            return;
        }
        WorkThreadTypeConfig config = getItemConfig(type);
        if (config != null) {
            config.maxStackDuration = value;
        }
    }

    public WorkThreadLagConfig() {
        super(
                "work_thread_lag",
                158,
                32,
                false,
                10,
                0.1f
        );
    }

    public WorkThreadLagConfig(@NonNull WorkThreadLagConfig config) {
        super(config);
        // The tier fields are initialised by now, so this call copies the source's tier values.
        this.update(config);
    }

    @Override
    public void update(RPluginConfig config) {
        super.update(config);
        // Field initializers run only after the superclass constructor returns. If update() is
        // reached from there, the tiers are still null and are skipped; the constructor's own
        // update() call then copies them.
        if (config instanceof WorkThreadLagConfig && light != null && normal != null && heavy != null) {
            WorkThreadLagConfig workThreadLagConfig = (WorkThreadLagConfig) config;
            // Values are copied into this object's own tier instances, so a clone does not share
            // them with its source.
            light.update(workThreadLagConfig.light);
            normal.update(workThreadLagConfig.normal);
            heavy.update(workThreadLagConfig.heavy);
        }
    }

    @NonNull
    @Override
    public WorkThreadLagConfig clone() {
        return new WorkThreadLagConfig(this);
    }

}
