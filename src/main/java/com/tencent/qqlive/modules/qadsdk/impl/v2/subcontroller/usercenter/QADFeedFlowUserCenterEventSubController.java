/*
 * Extends the feed flow event handling for user-center banners. The parent handles every event
 * first, then types 1 and 2 close or hide the ad through the base listener when it is a
 * user-center banner listener.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.usercenter;

import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.flow.QADFeedFlowController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.flow.usercenter.IQADFeedUserCenterBannerListener;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.flow.QADFeedFlowEventSubController;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;

/**
 * 流内广告接收事件回调
 */
public class QADFeedFlowUserCenterEventSubController extends QADFeedFlowEventSubController {

    public QADFeedFlowUserCenterEventSubController(QADFeedFlowController controller) {
        super(controller);
    }

    @Override
    public void onEvent(int type, IQAdEventObject object) {
        // The parent runs first for all types, so types 1 and 2 get both the parent's handling and
        // the banner callback below.
        super.onEvent(type, object);
        switch (type) {
            // close ad card
            case 1:
                // Any other listener type, or null, makes close and hide do nothing here.
                if (mBaseListener instanceof IQADFeedUserCenterBannerListener) {
                    ((IQADFeedUserCenterBannerListener)mBaseListener).onAdClose();
                }
                break;
            // hide banner ad
            case 2:
                if (mBaseListener instanceof IQADFeedUserCenterBannerListener) {
                    ((IQADFeedUserCenterBannerListener)mBaseListener).onAdHide();
                }
                break;
            default:
                break;
        }
    }
}
