/*
 * Light-interaction controller for anchor (corner) ad material, reporting sub type 3. init
 * forwards the corner item's interaction, order, share and extra report data to the base
 * controller and keeps the anchor point item. getInteractionInfoJson builds gyroscope interaction
 * JSON from the point's time range; any other interaction kind yields an empty string.
 */
package com.tencent.qqlive.mediaad.controller.interaction;

import android.content.Context;

import com.tencent.qqlive.mediaad.view.anchor.baseview.QAdAnchorBaseView;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorPointItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCornerItem;
import com.tencent.qqlive.util.QAdInteractionHelper;

/**
 * desc   : 贴片物料的轻互动逻辑
 */

public class QAdAnchorLightInteractionController extends QAdInteractionController<QAdAnchorBaseView> {
    private AdAnchorPointItem mPointItem;                               // 贴片物料的时间信息

    public QAdAnchorLightInteractionController(Context context) {
        super(context);
    }


    @Override
    public int getAdSubType() {
        return 3;
    }

    @Override
    public String getInteractionInfoJson() {
        // Range bounds are multiplied by 1000, e.g. rangeBegin 5 and rangeEnd 8 give 5000 and
        // 8000; with no point item (before init or null) both are 0.
        long startPosition = mPointItem != null ? mPointItem.rangeBegin * 1000 : 0;
        long endPosition = mPointItem != null ? mPointItem.rangeEnd * 1000 : 0;
        if (QAdInteractionHelper.isGyrosLightInteraction(mInteractInfo)) {
            return QAdInteractionHelper.getGyrosInteractionInfoJson(startPosition, endPosition, mInteractInfo);
        } else {
            return "";
        }
    }

    /**
     * item is dereferenced and must be non-null; pointItem may be null and only affects the time
     * range. Base init runs before the point item is stored.
     */
    public void init(String requestId, AdAnchorPointItem pointItem, AdInsideCornerItem item) {
        super.init(requestId, item.interactionInfo, item.orderItem, item.shareItem, item.extraReportItem);
        this.mPointItem = pointItem;
    }
}
