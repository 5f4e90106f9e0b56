/*
 * Holds the settings for one development report event: the event name, the hosts it may be
 * reported from, a sampling switch and a sampling rate. The nested Builder gathers these through
 * chained setters, and build() copies them into a QAdDevEvent, which QAdDevReport later reads
 * through the getters to decide whether to send the event.
 */
package com.tencent.qqlive.qadutils.devreport.dev;

import java.util.ArrayList;

/**
 * 开发上报事件内容
 */
public class QAdDevEvent {

    /**
     * Compared by QAdDevReport against the build config's channel id; an empty list means the
     * event is never reported.
     */
    private final ArrayList<String> reportHostList;

    /**
     * 采样开关 默认true 需要采样
     */
    private boolean reportSample = true;

    /**
     * 采样率 默认值10
     */
    private int reportSampleRate = 10;

    /**
     * ad业务方的event，内容自拟，最好见名知意
     */
    private final String adEvent;

    /**
     * The host list is taken by reference from the builder, not copied.
     */
    public QAdDevEvent(Builder builder) {
        this.adEvent = builder.adEvent;
        this.reportHostList = builder.reportHostList;
        this.reportSample = builder.reportSample;
        this.reportSampleRate = builder.reportSampleRate;
    }

    public static class Builder {

        private final ArrayList<String> reportHostList = new ArrayList<>();

        /**
         * 采样开关 默认true 需要采样
         */
        private boolean reportSample = true;

        /**
         * 采样率 默认值10
         */
        private int reportSampleRate = 10;

        /**
         * ad业务方的event，内容自拟，最好见名知意
         */
        private String adEvent;

        public Builder adEvent(String adEvent) {
            this.adEvent = adEvent;
            return this;
        }

        public QAdDevEvent build() {
            return new QAdDevEvent(this);
        }

        /**
         * Null hosts and repeats are skipped, so calling reportHost("x") twice leaves one "x" in
         * the list.
         */
        public Builder reportHost(String host) {
            if (null != host && !reportHostList.contains(host)) {
                reportHostList.add(host);
            }
            return this;
        }

        public Builder reportSample(boolean reportSample) {
            this.reportSample = reportSample;
            return this;
        }

        /**
         * Used only while reportSample is true; otherwise the reporter passes 100 as the rate
         * instead.
         */
        public Builder reportSampleRate(int reportSampleRate) {
            this.reportSampleRate = reportSampleRate;
            return this;
        }

    }

    public String getAdEvent() {
        return adEvent;
    }

    public ArrayList<String> getReportHostList() {
        return reportHostList;
    }

    public int getReportSampleRate() {
        return reportSampleRate;
    }

    public boolean isReportSample() {
        return reportSample;
    }
}
