package com.tencent.qqlive.ovbsplash.convert;

import com.tencent.qqlive.ona.protocol.jce.SplashAdLinkInfo;
import com.tencent.qqlive.protocol.pb.SplashAdOrder;

/**
 * Converts the PB link info of a splash order (the linked focus ad) to its JCE form.
 */
public class OVBSplashLinkInfoConvert {

    /**
     * Null when the order carries no link info.
     */
    public static SplashAdLinkInfo getJceSplashAdLinkInfo(SplashAdOrder splashAdOrder) {
        if (splashAdOrder == null || splashAdOrder.layer_info == null || splashAdOrder.layer_info.ui_info == null
                || splashAdOrder.layer_info.ui_info.link_info == null) {
            return null;
        }
        com.tencent.qqlive.protocol.pb.SplashAdLinkInfo pbLinkInfo = splashAdOrder.layer_info.ui_info.link_info;
        SplashAdLinkInfo linkInfo = new SplashAdLinkInfo();
        linkInfo.linkId = pbLinkInfo.link_id;
        linkInfo.jointSort = pbLinkInfo.joint_sort;
        return linkInfo;
    }
}
