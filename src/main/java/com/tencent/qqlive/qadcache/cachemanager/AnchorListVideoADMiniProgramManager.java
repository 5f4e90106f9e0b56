/*
 * Handles anchor items of ad type 3. Each template's bytes are decoded by viewType into a video
 * item, and the order's action is kept with its report params when it opens a mini program.
 */
package com.tencent.qqlive.qadcache.cachemanager;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideInteractVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;

/**
 * @see com.tencent.qqlive.ona.protocol.jce.AdAnchorItem 广告锚点列表视频类型的小程序预加载的数据提供者
 */
public abstract class AnchorListVideoADMiniProgramManager<T> extends AnchorListADMiniProgramManager<T> {

    @Override
    public void parse(AdAnchorItem item) {
        AdOrderItem adOrderItem;
        AdAction adAction;
        // templetItemList is non-null here because parseAdAnchorItemList skips items whose list is
        // null.
        for (AdTempletItem templetItem : item.templetItemList) {
            if (templetItem == null || templetItem.data == null) {
                continue;
            }
            // Reset for each template so a value from the previous template is never reused.
            adAction = null;
            adOrderItem = null;
            // viewType 4 decodes an AdInsideVideoItem and viewType 12 decodes an
            // AdInsideInteractVideoItem. A null decode, orderItem or adAction moves on to the next
            // template.
            switch (templetItem.viewType) {
                case 4:
                    AdInsideVideoItem adInsideVideoItem = AdCoreUtils.safeBytesToJce(templetItem.data, new AdInsideVideoItem());
                    if (adInsideVideoItem != null && adInsideVideoItem.orderItem != null && adInsideVideoItem.orderItem.adAction != null) {
                        adAction = adInsideVideoItem.orderItem.adAction;
                        adOrderItem = adInsideVideoItem.orderItem;
                    } else {
                        continue;
                    }
                    break;
                case 12:
                    AdInsideInteractVideoItem adInsideInteractVideoItem = AdCoreUtils.safeBytesToJce(templetItem.data,
                            new AdInsideInteractVideoItem());
                    if (adInsideInteractVideoItem != null && adInsideInteractVideoItem.orderItem != null && adInsideInteractVideoItem.orderItem.adAction != null) {
                        adAction = adInsideInteractVideoItem.orderItem.adAction;
                        adOrderItem = adInsideInteractVideoItem.orderItem;
                    } else {
                        continue;
                    }
                    break;
                // Other view types leave adAction null, which isEffectMiniProgramOrder rejects, so
                // nothing is added.
                default:
                    break;
            }
            if (isEffectMiniProgramOrder(adAction)) {
                adActions.add(adAction);
                // Report params come from the same order item that held the action.
                reportParams.put(adAction, VRParamParseUtils.getCommonExposureClickParams(adOrderItem));
            }
        }
    }

    /**
     * Must equal AdAnchorItem.adType for parseAdAnchorItemList to hand an item to parse.
     */
    @Override
    public int getAdType() {
        return 3;
    }
}
