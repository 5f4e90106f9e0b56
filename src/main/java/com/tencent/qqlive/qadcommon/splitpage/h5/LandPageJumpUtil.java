package com.tencent.qqlive.qadcommon.splitpage.h5;

import com.tencent.qqlive.protocol.pb.AdPageType;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;

/**
 * Which landing page an ad action opens.
 */
public class LandPageJumpUtil {

    /**
     * True when the action opens its landing page as the split screen half page.
     */
    public static boolean isSplitScreenHalfPage(QADCoreActionInfo info) {
        return info != null && info.pageType == AdPageType.AD_PAGE_TYPE_SPLIT.getValue();
    }

    /**
     * True when the half page the action opens by itself is the split screen half page.
     */
    public static boolean isAutoSplitScreenHalfPage(QADCoreActionInfo info) {
        return info != null && info.autoPageType == AdPageType.AD_PAGE_TYPE_SPLIT.getValue();
    }
}
