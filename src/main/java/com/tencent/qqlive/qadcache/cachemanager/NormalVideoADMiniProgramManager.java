/*
 * Scans the template list of a video response and decodes each viewType 4 template into an
 * AdInsideVideoItem. Its order's action is recorded with report params when the action opens a
 * mini program.
 */
package com.tencent.qqlive.qadcache.cachemanager;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.Map;

/**
 * @see com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse 贴片广告类型的小程序预加载的数据提供者
 */
public class NormalVideoADMiniProgramManager extends AdActionMiniProgramManager<AdInsideVideoResponse> {

    private static final String TAG = "[QADCache]" + "NormalVideoADMiniProgramManager";

    @Override
    public boolean parseCacheParams(AdInsideVideoResponse response) {
        QAdLog.d(TAG, "cacheMiniProgram, parseCacheParams, normal video");
        // A null response or a null list returns false without touching the collected actions.
        if (response == null || response.videoAdItemList == null) {
            return false;
        }
        ArrayList<AdTempletItem> videoAdItemList = response.videoAdItemList;
        for (AdTempletItem item : videoAdItemList) {
            if (item == null) {
                continue;
            }
            // Templates of any other viewType are ignored.
            if (item.viewType == 4) {
                AdInsideVideoItem adInsideVideoItem = AdCoreUtils.safeBytesToJce(item.data, new AdInsideVideoItem());
                // A null decode or a missing order item skips only this template.
                if (adInsideVideoItem == null || adInsideVideoItem.orderItem == null) {
                    continue;
                }
                AdOrderItem adOrderItem = adInsideVideoItem.orderItem;
                AdAction adAction = adOrderItem.adAction;
                if (adAction != null && isEffectMiniProgramOrder(adAction)) {
                    Map<String, String> reportParams = VRParamParseUtils.getCommonExposureClickParams(adInsideVideoItem.orderItem);
                    // The map is stored before the action is appended. Both use the action read
                    // from adInsideVideoItem.orderItem, which is the same object as adAction.
                    this.reportParams.put(adInsideVideoItem.orderItem.adAction, reportParams);
                    this.adActions.add(adInsideVideoItem.orderItem.adAction);
                }
            }
        }
        String message = "cacheMiniProgram, parseCacheParams, normal video, adActions.size:" + adActions.size();
        QAdLog.d(TAG, message);
        // True whenever adActions is non-empty, including actions kept from earlier parses on this
        // instance. For example, an empty template list after a successful earlier call still
        // returns true.
        return !AdCoreUtils.isEmpty(adActions);
    }
}
