/*
 * Counts every publication of the tip in the default config under the class name plus the given
 * key. checkCondition compares the stored count, or 0 if none is stored, with the threshold.
 * onPublished increments the count and re-evaluates. This class never resets the count.
 */
package com.tencent.submarine.playertips.strategy;

import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;
import com.tencent.submarine.configurator.ConfigHelper;
import com.tencent.submarine.playertips.entity.OperatorType;

public class TipsStrategyFreqInstall extends BaseTipsStrategy {

    private final String key;

    public TipsStrategyFreqInstall(String key, int value, OperatorType operator) {
        super(value, operator);
        this.key = this.getClass().getSimpleName() + key;
    }

    @Override
    public void init() {
        setStatus(checkCondition(null));
    }

    @Override
    public boolean checkCondition(PlayerWithUi playerWithUi) {
        // For example, with LESS 3, counts 0, 1 and 2 allow the tip, and 3 blocks it.
        int executedFreq = ConfigHelper.getInstance().getDefaultConfig().getInteger(key, 0);
        return CompareOperationUtils.getCompareTResult(this.operator, this.value, executedFreq);
    }

    @Override
    public void onPublished() {
        ConfigHelper.getInstance().getDefaultConfig().put(key, ConfigHelper.getInstance().getDefaultConfig().getInteger(key, 0) + 1);
        setStatus(checkCondition(null));
    }
}
