/*
 * Constants for a page-level report policy: off or default.
 */
package com.tencent.vectorlayout.css.report;

public class VLPageReportPolicy {

    public static final int NONE = 0;
    public static final int DEFAULT = 1;

}
