/*
 * Compares the launch VV count from PlayerRecordRepository with a threshold. The status is
 * re-evaluated each time that LiveData delivers a new value. curVV starts at 0, and init publishes
 * the status for 0 before it starts observing. onPublished does nothing here, because the count
 * comes from the repository.
 */
package com.tencent.submarine.playertips.strategy;

import androidx.lifecycle.Observer;

import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;
import com.tencent.submarine.android.component.playerwithui.recorder.PlayerRecordRepository;
import com.tencent.submarine.playertips.entity.OperatorType;

public class TipsStrategyVV extends BaseTipsStrategy {

    private int curVV;

    private final Observer<Integer> onLaunchVVChanged = launchVV -> doLaunchVVChanged(launchVV);

    public TipsStrategyVV(int value, OperatorType operator) {
        super(value, operator);
    }

    @Override
    public void init() {
        setStatus(checkCondition(null));
        PlayerRecordRepository.INSTANCE.getLaunchVVLiveData().observeForever(onLaunchVVChanged);
    }

    @Override
    public boolean checkCondition(PlayerWithUi playerWithUi) {
        // For example, with GREATER_EQUAL 3, VV 2 gives false and VV 3 gives true.
        return CompareOperationUtils.getCompareTResult(this.operator, this.value, curVV);
    }

    @Override
    public void onPublished() {
    }

    private void doLaunchVVChanged(Integer launchVV) {
        // A repeated value is skipped, so the status is set again only when the VV count actually
        // changes.
        if (curVV == launchVV) {
            return;
        }

        curVV = launchVV;
        setStatus(checkCondition(null));
    }
}
