/*
 * Collects mini program ad actions from super corner ads in an inside-anchor response so the
 * inherited AnchorListADMiniProgramManager flow can use them. parseCacheParams hands the
 * response's anchor item list to the inherited parseAdAnchorItemList. parse keeps only view type 5
 * template items, decodes them into corner items, and stores each action that passes
 * isEffectMiniProgramOrder together with its report params.
 */
package com.tencent.qqlive.qadcache.cachemanager;

import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadconfig.adinfo.QAdInsideVideoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;

import java.util.List;

public class SuperCornerADMiniProgramManager extends AnchorListADMiniProgramManager<AdInsideAnchorResponse>{

    @Override
    public int getAdType() {
        return 11;
    }

    @Override
    public boolean isVrReportEnabled() {
        // VR reporting is on only when the inside-video config exists and its super corner flag is
        // set; a missing config gives false.
        QAdInsideVideoConfig config = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        return config != null && config.enableSuperCornerMiniProgramVrReport;
    }

    @Override
    public void parse(AdAnchorItem adAnchorItem) {
        for (AdTempletItem adTempletItem : adAnchorItem.templetItemList) {
            if (adTempletItem == null || adTempletItem.data == null) {
                continue;
            }
            // view type 5: super corner ad
            if (adTempletItem.viewType != 5) {
                continue;
            }
            // A decode that fails gives null here, and the item is skipped like one with no order
            // or action.
            AdInsideCornerItem item = AdCoreUtils.safeBytesToJce(adTempletItem.data, new AdInsideCornerItem());
            if (item == null || item.orderItem == null || item.orderItem.adAction == null) {
                continue;
            }
            if (isEffectMiniProgramOrder(item.orderItem.adAction)) {
                adActions.add(item.orderItem.adAction);
                // Report params are keyed by the action object itself, linking each collected
                // action to its order's exposure and click params.
                reportParams.put(item.orderItem.adAction, VRParamParseUtils.getCommonExposureClickParams(item.orderItem));
            }
        }
    }

    @Override
    public boolean parseCacheParams(AdInsideAnchorResponse response) {
        if (response == null) {
            return false;
        }
        List<AdAnchorItem> anchorItemList = response.anchorItemList;
        return parseAdAnchorItemList(anchorItemList);
    }
}
