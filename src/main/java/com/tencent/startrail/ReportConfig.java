package com.tencent.startrail;

import com.tencent.startrail.device.E;

/**
 * The risk SDK's build settings that its device-info collector reads.
 */
public class ReportConfig {

    /** The SDK's version. */
    public static String ver = E.v;
}
