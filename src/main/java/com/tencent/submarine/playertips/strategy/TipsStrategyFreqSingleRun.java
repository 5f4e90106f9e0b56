/*
 * Counts publications in memory only; init resets the count to 0, so it lasts only as long as this
 * object.
 */
package com.tencent.submarine.playertips.strategy;

import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;
import com.tencent.submarine.playertips.entity.OperatorType;

public class TipsStrategyFreqSingleRun extends BaseTipsStrategy {

    private int executedFreq;

    public TipsStrategyFreqSingleRun(String key, int value, OperatorType operator) {
        super(value, operator);
    }

    @Override
    public void init() {
        executedFreq = 0;
        setStatus(checkCondition(null));
    }

    @Override
    public boolean checkCondition(PlayerWithUi playerWithUi) {
        return CompareOperationUtils.getCompareTResult(this.operator, this.value, executedFreq);
    }

    @Override
    public void onPublished() {
        // For example, with LESS 1, count 0 gives true; after one publication the count is 1 and
        // the result is false.
        ++executedFreq;
        setStatus(checkCondition(null));
    }
}
