package com.tencent.qqlive.qaddefine;

import com.tencent.qqlive.qadsplash.dynamic.QAdTemplateAdType;

import java.util.Arrays;
import java.util.List;

/**
 * The dynamic template types the app requests, updates and reports: splash and feed.
 */
public class AdTemplateType {

    private static final List<String> ALL_TYPES = Arrays.asList(
            QAdTemplateAdType.DRAdType.TYPE_SPLASH, QAdTemplateAdType.DRAdType.TYPE_FEED);

    public static List<String> getAllTypes() {
        return ALL_TYPES;
    }
}
