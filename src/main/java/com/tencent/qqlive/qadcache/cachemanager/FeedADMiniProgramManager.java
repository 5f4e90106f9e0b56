/*
 * Extracts mini-program actions from a feed block, parsing only ad-feed-info blocks. Each protobuf
 * action in action_dict is converted to the JCE AdAction that the base class checks. Every kept
 * action shares one report map built from the feed's order item.
 */
package com.tencent.qqlive.qadcache.cachemanager;

import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.BlockType;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.jceconverter.JCEConvertManager;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBParseUtils;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.Map;

/**
 * @see com.tencent.qqlive.protocol.pb.AdFeedInfo Feed大图或聚合Feed类型的小程序预加载的数据提供者
 */
public class FeedADMiniProgramManager extends AdActionMiniProgramManager<Block> {

    private static final String TAG = "[QADCache]FeedADMiniProgramManager";

    @Override
    public boolean parseCacheParams(Block block) {
        QAdLog.d(TAG, "cacheMiniProgram, parseCacheParams, focus/feed");
        if (block == null) {
            return false;
        }
        // Blocks of other types skip parsing but still reach the final check, so they return true
        // only if adActions already held entries.
        if (block.block_type == BlockType.BLOCK_TYPE_AD_FEED_INFO) {
            AdFeedInfo adFeedInfo = PBParseUtils.parseAnyData(AdFeedInfo.class, block.data);
            // A missing action_dict or order_item returns false before any action is added.
            if (adFeedInfo == null || adFeedInfo.action_dict == null) {
                return false;
            }
            AdOrderItem adOrderItem = adFeedInfo.order_item;
            if (adOrderItem == null) {
                return false;
            }
            // Built once per block, so all actions kept from this feed reference the same map.
            Map<String, String> reportParams = VRParamParseUtils.getCommonExposureClickParams(adOrderItem);
            for (AdAction pbAdAction : adFeedInfo.action_dict.values()) {
                // A null conversion result fails isEffectMiniProgramOrder and is skipped.
                com.tencent.qqlive.ona.protocol.jce.AdAction jceAdAction =
                        (com.tencent.qqlive.ona.protocol.jce.AdAction) JCEConvertManager.get().convert(pbAdAction);
                if (isEffectMiniProgramOrder(jceAdAction)) {
                    adActions.add(jceAdAction);
                    this.reportParams.put(jceAdAction, reportParams);
                }
            }
        }
        String message = "cacheMiniProgram, parseCacheParams, focus/feed, adActions.size:" + adActions.size();
        QAdLog.d(TAG, message);
        return !AdCoreUtils.isEmpty(adActions);
    }
}
