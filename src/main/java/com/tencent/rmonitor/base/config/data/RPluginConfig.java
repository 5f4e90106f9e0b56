/*
 * Holds one plugin's settings: name, id and mode are fixed at construction, while the other fields
 * can be overwritten in place by update or copied whole by the copy constructor and clone. The
 * eight-argument constructor chains to the six-argument one, so a config built with six arguments
 * keeps eventSampleRatio at 1.0 and dailyReportLimit at 0.
 */
package com.tencent.rmonitor.base.config.data;

import androidx.annotation.NonNull;

/**
 * Settings of one monitor plugin: its id and mode bit, whether it is on, its threshold, sampling
 * ratios and daily report limit.
 */
public class RPluginConfig implements Cloneable {

    public final String name;

    public final int pluginId;

    public final int pluginMode;

    public boolean enabled;

    public int threshold;

    public float sampleRatio;

    /**
     * Stays 1.0 for configs built with the six-argument constructor; the eight-argument
     * constructor overwrites it after chaining.
     */
    public float eventSampleRatio = 1.0f;

    public int dailyReportLimit;

    public RPluginConfig(String name, int pluginId, int pluginMode, boolean enabled, int threshold,
            float sampleRatio) {
        this.name = name;
        this.pluginId = pluginId;
        this.pluginMode = pluginMode;
        this.enabled = enabled;
        this.threshold = threshold;
        this.sampleRatio = sampleRatio;
    }

    public RPluginConfig(String name, int pluginId, int pluginMode, boolean enabled, int threshold,
            float sampleRatio, float eventSampleRatio, int dailyReportLimit) {
        this(name, pluginId, pluginMode, enabled, threshold, sampleRatio);
        this.eventSampleRatio = eventSampleRatio;
        this.dailyReportLimit = dailyReportLimit;
    }

    /**
     * Copies every field, including eventSampleRatio and dailyReportLimit, by passing them all to
     * the eight-argument constructor.
     */
    public RPluginConfig(@NonNull RPluginConfig config) {
        this(config.name, config.pluginId, config.pluginMode, config.enabled, config.threshold,
                config.sampleRatio, config.eventSampleRatio, config.dailyReportLimit);
    }

    /**
     * Copies the changeable fields (not name, id or mode) from config.
     */
    public void update(RPluginConfig config) {
        // A null config leaves this one unchanged instead of throwing.
        if (config == null) {
            return;
        }
        this.enabled = config.enabled;
        this.threshold = config.threshold;
        this.sampleRatio = config.sampleRatio;
        this.eventSampleRatio = config.eventSampleRatio;
        this.dailyReportLimit = config.dailyReportLimit;
    }

    @NonNull
    @Override
    public RPluginConfig clone() {
        // Goes through the copy constructor instead of super.clone(), so no
        // CloneNotSupportedException has to be handled and every field is set by the same path as
        // a normal construction.
        return new RPluginConfig(this);
    }

    @NonNull
    @Override
    public String toString() {
        return "RPluginConfig{name=" + name + ", pluginId=" + pluginId + ", pluginMode=" + pluginMode
                + ", enabled=" + enabled + ", threshold=" + threshold + ", sampleRatio=" + sampleRatio
                + ", eventSampleRatio=" + eventSampleRatio + ", dailyReportLimit=" + dailyReportLimit + '}';
    }
}
