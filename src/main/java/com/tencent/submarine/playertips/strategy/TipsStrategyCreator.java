/*
 * Turns strategy items sent by the server into strategy objects. createTipsStrategies maps each
 * item through createTipsStrategy and keeps the input order. In createTipsStrategy, the type code
 * picks the subclass, and strategy_value is unpacked either as an IntegerValue, which gives a
 * threshold, or as a SubmarineTipsFreqItem, which gives a key and a threshold. strategy_operation
 * becomes an OperatorType. Frequency strategies get a key that starts with the vid.
 */
package com.tencent.submarine.playertips.strategy;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.IntegerValue;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTipsFreqItem;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTipsStrategyItem;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTipsStrategyType;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.playertips.entity.OperatorType;

import java.util.ArrayList;
import java.util.List;

public class TipsStrategyCreator {
    public static List<BaseTipsStrategy> createTipsStrategies(String vid, @NonNull List<SubmarineTipsStrategyItem> strategyItemList) {
        // An empty list returns null rather than an empty list, so callers must handle null.
        if (strategyItemList.size() < 1) {
            return null;
        }

        List<BaseTipsStrategy> tmpStrategies = new ArrayList<>(strategyItemList.size());
        for (SubmarineTipsStrategyItem submarineTipsStrategyItem : strategyItemList) {
            // A null vid becomes "", so frequency keys are then just the item key. Items of an
            // unknown type add null entries, so the result always has the same size as the input.
            tmpStrategies.add(createTipsStrategy(vid == null ? "" : vid, submarineTipsStrategyItem));
        }
        return tmpStrategies;
    }

    public static BaseTipsStrategy createTipsStrategy(@NonNull String vid, @NonNull SubmarineTipsStrategyItem submarineTipsStrategyItem) {
        // Frequency branches parse strategy_value as SubmarineTipsFreqItem twice, once for key and
        // once for value, and put the vid in front of the key. For example, vid "v1" and key "k"
        // give "v1k", which the daily and install strategies then prefix with their class name.
        BaseTipsStrategy strategy = null;
        // strategy_type is compared by equals against each enum's numeric value, so the boxed
        // number must match exactly.
        if (submarineTipsStrategyItem.strategy_type.equals(SubmarineTipsStrategyType.TIPS_STRATEGY_TYPE_VV.getValue())) {
            // 判断VV
            final IntegerValue integerValue = PBParseUtils.parseAnyData(IntegerValue.class, submarineTipsStrategyItem.strategy_value);
            // For the VV type, the IntegerValue is the threshold that the launch VV count is
            // compared against.
            strategy = new TipsStrategyVV(integerValue.value, OperatorType.fromValue(submarineTipsStrategyItem.strategy_operation));
        } else if (submarineTipsStrategyItem.strategy_type.equals(SubmarineTipsStrategyType.TIPS_STRATEGY_TYPE_FREQ_DAILY.getValue())) {
            // 每天频次判断
            strategy = new TipsStrategyFreqDaily(vid + PBParseUtils.parseAnyData(SubmarineTipsFreqItem.class, submarineTipsStrategyItem.strategy_value).key,
                    PBParseUtils.parseAnyData(SubmarineTipsFreqItem.class, submarineTipsStrategyItem.strategy_value).value,
                    OperatorType.fromValue(submarineTipsStrategyItem.strategy_operation));
        } else if (submarineTipsStrategyItem.strategy_type.equals(SubmarineTipsStrategyType.TIPS_STRATEGY_TYPE_FREQ_CURRENT.getValue())) {
            // 当前频次判断
            strategy = new TipsStrategyFreqSingleRun(vid + PBParseUtils.parseAnyData(SubmarineTipsFreqItem.class, submarineTipsStrategyItem.strategy_value).key,
                    PBParseUtils.parseAnyData(SubmarineTipsFreqItem.class, submarineTipsStrategyItem.strategy_value).value,
                    OperatorType.fromValue(submarineTipsStrategyItem.strategy_operation));
        } else if (submarineTipsStrategyItem.strategy_type.equals(SubmarineTipsStrategyType.TIPS_STRATEGY_TYPE_FREQ_INSTALL.getValue())) {
            // 安装频次判断
            strategy = new TipsStrategyFreqInstall(vid + PBParseUtils.parseAnyData(SubmarineTipsFreqItem.class, submarineTipsStrategyItem.strategy_value).key,
                    PBParseUtils.parseAnyData(SubmarineTipsFreqItem.class, submarineTipsStrategyItem.strategy_value).value,
                    OperatorType.fromValue(submarineTipsStrategyItem.strategy_operation));
        } else if (submarineTipsStrategyItem.strategy_type.equals(SubmarineTipsStrategyType.TIPS_STRATEGY_TYPE_EXPORE_TIME.getValue())) {
            // 曝光时长
            final IntegerValue integerValue = PBParseUtils.parseAnyData(IntegerValue.class, submarineTipsStrategyItem.strategy_value);
            // The exposure-time threshold is compared against the current video's reported
            // duration only.
            strategy = new TipsStrategyExposureTime(integerValue.value, OperatorType.fromValue(submarineTipsStrategyItem.strategy_operation));
        } else if (submarineTipsStrategyItem.strategy_type.equals(SubmarineTipsStrategyType.TIPS_STRATEGY_TYPE_DURATION.getValue())) {
            // 观看时长
            final IntegerValue integerValue = PBParseUtils.parseAnyData(IntegerValue.class, submarineTipsStrategyItem.strategy_value);
            // The watch-duration threshold is compared against the duration summed over the videos
            // seen since init.
            strategy = new TipsStrategyDuration(integerValue.value, OperatorType.fromValue(submarineTipsStrategyItem.strategy_operation));
        } else {
            // Any unrecognized type code yields null, and that null is passed up to the list.
            strategy = null;
        }
        return strategy;
    }
}
