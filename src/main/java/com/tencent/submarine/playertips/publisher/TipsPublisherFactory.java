/*
 * Turns one server tips configuration item into a publisher, or null when it cannot. It validates
 * the item, resolves its tip type, and builds strategies through TipsStrategyCreator keyed by the
 * type name. It then picks the favourite or recommendation publisher, filling missing priority,
 * context and holding time with defaults.
 */
package com.tencent.submarine.playertips.publisher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.submarine.SubmarineOperationTipsItem;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineOperationTipsType;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.playertips.strategy.BaseTipsStrategy;
import com.tencent.submarine.playertips.strategy.TipsStrategyCreator;

import java.util.HashMap;
import java.util.List;

/**
 * tips publisher工厂类
 */
public class TipsPublisherFactory {
    private static final String TAG = "TipsPublisherFactory";


    /**
     * 根据操作提示配置项创建对应的发布者
     *
     * @param tipsItem 命中的操作提示配置项
     * @return 对应类型的发布者, 配置不完整或类型不支持时返回null
     */
    @Nullable
    public BaseTipsPublisher createTipsPublisher(@NonNull SubmarineOperationTipsItem tipsItem) {
        // Type and strategy list are required; priority, context and holding time get defaults
        // below.
        if (tipsItem == null || tipsItem.tips_type == null || tipsItem.strategy_list == null) {
            QQLiveLog.e(TAG, "Failed to createTipsPublisher: tipsItem is incomplete.");
            return null;
        }
        SubmarineOperationTipsType tipsType = SubmarineOperationTipsType.fromValue(tipsItem.tips_type);
        // A code with no matching type is rejected here.
        if (tipsType == null) {
            QQLiveLog.e(TAG, "Failed to createTipsPublisher: unsupported tips type.");
            return null;
        }
        List<BaseTipsStrategy> strategies = TipsStrategyCreator.createTipsStrategies(tipsType.name(),
                tipsItem.strategy_list);
        // No publisher is built without configured strategies, even though the publisher would add
        // its own default strategy.
        if (strategies == null || strategies.size() < 1) {
            QQLiveLog.e(TAG, "Failed to createTipsStrategies.");
            return null;
        }
        // 初始化收藏操作提示类型publisher, 优先级默认MAX_INT
        if (tipsItem.tips_type.equals(SubmarineOperationTipsType.SUBMARINE_OPERATION_TIPS_TYPE_FAVORITE.getValue())) {
            // A null holding time becomes 0, which the publisher's executor turns into its 5
            // second default.
            return new FavoriteTipsPublisher(strategies, tipsItem.priority == null ? Integer.MAX_VALUE : tipsItem.priority, tipsItem.tips_context == null? new HashMap<>() : tipsItem.tips_context, tipsItem.holding_time == null? 0 : tipsItem.holding_time);
        }

        if (tipsItem.tips_type.equals(SubmarineOperationTipsType.SUBMARINE_OPERATION_TIPS_TYPE_RECOMMEND.getValue())) {
            String enableInnerRecommendTips = "toggle_inner_recommend_tips";
            // Recommendation tips also need the named tab toggle switched on; otherwise no
            // publisher is created.
            if (!TabManagerHelper.isToggleOn(enableInnerRecommendTips)) {
                return null;
            }
            return new InnerRecommendTipsPublisher(strategies, tipsItem.priority == null ? Integer.MAX_VALUE : tipsItem.priority, tipsItem.tips_context == null? new HashMap<>() : tipsItem.tips_context, tipsItem.holding_time == null? 0 : tipsItem.holding_time);
        }
        // Any other resolved type has no publisher.
        return null;
    }
}
