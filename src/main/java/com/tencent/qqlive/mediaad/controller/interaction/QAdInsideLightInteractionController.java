/*
 * Light-interaction controller for inside (frame-fixed sticker) ad material. init forwards the
 * inside video item's interaction, order, share and extra report data to the base controller.
 * getInteractionInfoJson describes a shake interaction using the size and centre of the widget's
 * shake view, and returns an empty string for any other interaction kind or view type.
 */
package com.tencent.qqlive.mediaad.controller.interaction;

import android.content.Context;

import com.tencent.qqlive.mediaad.view.QAdBaseVideoView;
import com.tencent.qqlive.mediaad.view.widget.interaction.view.BaseShakeView;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.util.QAdInteractionHelper;

/**
 * desc   : 定帧贴纸物料的轻互动逻辑
 */
public class QAdInsideLightInteractionController extends QAdInteractionController<QAdBaseVideoView> {

    public QAdInsideLightInteractionController(Context context) {
        super(context);
    }

    @Override
    public String getInteractionInfoJson() {
        // All three checks are needed: the interaction must be a shake, the widget must exist (it
        // can be null after init), and its view must be a BaseShakeView for the cast below.
        if (QAdInteractionHelper.isShakeLightInteraction(mInteractInfo) && mInteractionWidget != null
                && mInteractionWidget.getInteractView() instanceof BaseShakeView) {
            BaseShakeView shakeView = (BaseShakeView) mInteractionWidget.getInteractView();
            // Centre is half the view size, e.g. a 300x200 view gives 150.0 and 100.0; a view not
            // yet laid out reports 0 for both.
            return QAdInteractionHelper.getShakeInteractionInfoJson(shakeView.getWidth(), shakeView.getHeight(),
                    shakeView.getWidth() / 2.0F, shakeView.getHeight() / 2.0F, mInteractInfo);
        }
        return "";
    }

    /**
     * item must be non-null because its fields are read directly.
     */
    public void init(String requestId, AdInsideVideoItem item) {
        super.init(requestId, item.interactionInfo, item.orderItem, item.shareItem, item.extraReportItem);
    }
}
