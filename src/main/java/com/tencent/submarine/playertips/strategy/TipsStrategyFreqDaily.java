/*
 * Counts how many times a tip was published today and stores the count and a timestamp in the
 * default config. checkCondition reads the count only when the stored time falls on the same day
 * as now. Otherwise it resets both stored values and compares 0. onPublished raises the count,
 * stamps the current time, and re-evaluates the status.
 */
package com.tencent.submarine.playertips.strategy;

import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;
import com.tencent.submarine.basic.basicapi.utils.TimeUtils;
import com.tencent.submarine.configurator.ConfigHelper;
import com.tencent.submarine.playertips.entity.OperatorType;

public class TipsStrategyFreqDaily extends BaseTipsStrategy {
    private static final String PREFIX_FREQ = "frequency";
    private static final String PREFIX_TIME = "time";

    private final String key;

    public TipsStrategyFreqDaily(String key, int value, OperatorType operator) {
        super(value, operator);
        // With vid "v1" and item key "k", this becomes "TipsStrategyFreqDaily" + "v1k"; the stored
        // entries are "frequency" and "time" followed by that string.
        this.key = this.getClass().getSimpleName() + key;
    }

    @Override
    public void init() {
        setStatus(checkCondition(null));
    }

    @Override
    public boolean checkCondition(PlayerWithUi playerWithUi) {
        int curFreq = 0;
        // A missing timestamp is read as 0. Note that this check writes to the config whenever the
        // day differs, so calling it has side effects.
        if (TimeUtils.isSameDay(ConfigHelper.getInstance().getDefaultConfig().getLong(PREFIX_TIME + key, 0L), TimeUtils.getCurrentGreenTimestamp())) {
            curFreq = ConfigHelper.getInstance().getDefaultConfig().getInteger(PREFIX_FREQ + key, 0);
        } else {
            // new day: reset the stored frequency and timestamp
            ConfigHelper.getInstance().getDefaultConfig().put(PREFIX_FREQ + key, 0);
            ConfigHelper.getInstance().getDefaultConfig().put(PREFIX_TIME + key, TimeUtils.getCurrentGreenTimestamp());
        }
        return CompareOperationUtils.getCompareTResult(this.operator, this.value, curFreq);
    }

    @Override
    public void onPublished() {
        // A missing count is read as 1 and stored as 2. After checkCondition has stored 0 on a new
        // day, the first publish stores 1.
        ConfigHelper.getInstance().getDefaultConfig().put(PREFIX_FREQ + key, ConfigHelper.getInstance().getDefaultConfig().getInteger(PREFIX_FREQ + key, 1) + 1);
        // Stamping the current time keeps the new count tied to today, so the next check reads it
        // back.
        ConfigHelper.getInstance().getDefaultConfig().put(PREFIX_TIME + key, TimeUtils.getCurrentGreenTimestamp());
        setStatus(checkCondition(null));
    }
}
