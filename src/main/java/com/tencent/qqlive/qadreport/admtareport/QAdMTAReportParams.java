/*
 * Defines string constants for ad MTA report events: four source-only annotation types group the
 * allowed values, and four EVENT_ keys name the fields they fill.
 */
package com.tencent.qqlive.qadreport.admtareport;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface QAdMTAReportParams {
    /**
     * SOURCE retention drops these annotations from class files, but their constants stay usable.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Category {
        String CATEGORY_FOCUS = "focus";
        String CATEGORY_FEED = "feed";
        String CATEGORY_IMMERSIVE = "immersive";
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface Type {
        String TYPE_NETWORK_FINISH = "network_finish";
        String TYPE_EXPOSURE = "exposure";
    }

    /**
     * Success and failure variants of the network_finish type.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SubType {
        String TYPE_NETWORK_FINISH_SUCC = "network_finish_succ";
        String TYPE_NETWORK_FINISH_FAIL = "network_finish_fail";
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface Stage {
        String STAGE_NONE = "none";
        String STAGE_START = "start";
        String STAGE_PROCESS = "process";
        String STAGE_END = "end";
    }

    /**
     * Implicitly public static final, so these are compile-time constants.
     */
    String EVENT_CATEGORY = "EventCategory";
    String EVENT_TYPE = "EventType";
    String EVENT_SUB_TYPE = "EventSubType";
    String EVENT_STAGE = "EventStage";
}
