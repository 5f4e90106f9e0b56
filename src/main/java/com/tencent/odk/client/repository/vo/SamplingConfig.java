package com.tencent.odk.client.repository.vo;

/**
 * Sampling rule of one event: PERCENT keeps percent of every 100 events; FIELD keeps the events
 * whose samplingField ends with endsWith.
 */
public class SamplingConfig {
    private final EventHandleType handleType;
    private final int percent;
    private final String samplingField;
    private final String endsWith;

    public SamplingConfig(EventHandleType handleType, int percent, String samplingField, String endsWith) {
        this.handleType = handleType;
        this.percent = percent;
        this.samplingField = samplingField;
        this.endsWith = endsWith;
    }

    public EventHandleType getHandleType() {
        return handleType;
    }

    public int getPercent() {
        return percent;
    }

    public String getSamplingField() {
        return samplingField;
    }

    public String getEndsWith() {
        return endsWith;
    }
}
