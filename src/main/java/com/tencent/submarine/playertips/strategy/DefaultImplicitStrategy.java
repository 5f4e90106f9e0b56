/*
 * Allows a tip at most once per launch VV count. The per-VV counter starts at 1 and is compared
 * with LESS_EQUAL against 1, so the condition holds until onExecuted(true) raises it. Each change
 * of the launch VV resets the counter to 1. init must run to reset the counter and start
 * observing.
 */
package com.tencent.submarine.playertips.strategy;

import androidx.lifecycle.Observer;

import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;
import com.tencent.submarine.android.component.playerwithui.recorder.PlayerRecordRepository;
import com.tencent.submarine.playertips.entity.OperatorType;

public class DefaultImplicitStrategy extends BaseTipsStrategy {

    private static final int DEFAULT_FREQ_PER_VV = 1;

    private int curVV;
    private int curFreq;

    /**
     * The observer is kept in a field so one fixed instance is registered; observeForever keeps it
     * active without any lifecycle owner.
     */
    private final Observer<Integer> onLaunchVVChanged = launchVV -> doLaunchVVChanged(launchVV);

    public DefaultImplicitStrategy() {
        super(DEFAULT_FREQ_PER_VV, OperatorType.COMPARE_OPERATION_LESS_EQUAL);
    }

    @Override
    public void init() {
        curFreq = DEFAULT_FREQ_PER_VV;
        PlayerRecordRepository.INSTANCE.getLaunchVVLiveData().observeForever(onLaunchVVChanged);
    }

    @Override
    public boolean checkCondition(PlayerWithUi playerWithUi) {
        // With curFreq 1, 1 <= 1 is true; after one executed run curFreq is 2 and 2 <= 1 is false.
        return CompareOperationUtils.getCompareTResult(this.operator, this.value, curFreq);
    }

    @Override
    public void onPublished() {
    }

    /**
     * The counter moves here rather than in onPublished, which is empty for this class, and only
     * when the caller reports that the tip actually ran.
     */
    public void onExecuted(boolean executed) {
        if (executed) {
            ++curFreq;
            setStatus(checkCondition(null));
        }
    }

    private void doLaunchVVChanged(Integer launchVV) {
        // A repeated VV value leaves the counter alone, so only a real change resets it to 1.
        if (curVV == launchVV) {
            return;
        }

        curVV = launchVV;
        curFreq = DEFAULT_FREQ_PER_VV;
        setStatus(checkCondition(null));
    }
}
