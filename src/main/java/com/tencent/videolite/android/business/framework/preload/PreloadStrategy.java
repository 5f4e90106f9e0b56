/*
 * Defines a test, on list size and the count of items shown so far, that decides when a preload
 * should start, plus a default set of three size bands.
 */
package com.tencent.videolite.android.business.framework.preload;

import java.util.ArrayList;
import java.util.List;

public abstract class PreloadStrategy {

    /**
     * 创建默认策略
     */
    public static List<PreloadStrategy> createDefaultStrategies() {
        List<PreloadStrategy> strategies = new ArrayList<>();

        PreloadStrategy strategy1 = new PreloadStrategy() {
            @Override
            public boolean isMatch(int totalItemCount, int showCount) {
                if (totalItemCount > 21) {
                    return false;
                }
                // For example, 21 items with showCount 18 leaves 3 unseen and matches.
                return totalItemCount - showCount <= 3;
            }
        };

        PreloadStrategy strategy2 = new PreloadStrategy() {
            @Override
            public boolean isMatch(int totalItemCount, int showCount) {
                if (totalItemCount > 21 && totalItemCount <= 201) {
                    return totalItemCount - showCount <= 11;
                } else {
                    return false;
                }
            }
        };

        PreloadStrategy strategy3 = new PreloadStrategy() {
            @Override
            public boolean isMatch(int totalItemCount, int showCount) {
                if (totalItemCount <= 201) {
                    return false;
                }

                // The threshold scales with size: 500 items match once 50 or fewer remain, that is
                // from showCount 450.
                return totalItemCount - showCount <= totalItemCount * 0.1f;
            }
        };

        strategies.add(strategy1);
        strategies.add(strategy2);
        strategies.add(strategy3);

        return strategies;
    }

    public abstract boolean isMatch(int totalItemCount, int showCount);
}
