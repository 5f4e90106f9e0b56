/*
 * Constants for building report funnels: PAGE_KEYS lists the key names that page reports use, and
 * each nested annotation type is empty, declaring no members, values or retention.
 */
package com.tencent.qqlive.report.videofunnel.funnelconstants;

/**
 * 该类用于存放报表构建漏斗需要的常量
 */
public class VideoFunnelConstant {
    /**
     * Like the other annotation types in this class, this is a bare marker annotation with no
     * elements.
     */
    public @interface AnchorRequestType {
    }
    /**
     * 页面上报使用的pg_key
     */
    public static final String[] PAGE_KEYS = new String[]{
            "pgid",
            "ztid",
            "pg_vid",
            "pg_cid",
            "pg_lid",
            "pg_type",
            "pg_type_id",
            "cre_pg",
            "ref_pg"
    };
    public @interface RequestFailReason {
    }
    public @interface AdPlayStatus {
    }
    public @interface AdSourceType {
    }
    public @interface LaunchStatus {
    }
    public @interface AdIsPreloadStatus {
    }
    public @interface AdPostSourceStatus {
    }
    public @interface ReportStatus {
    }
}
