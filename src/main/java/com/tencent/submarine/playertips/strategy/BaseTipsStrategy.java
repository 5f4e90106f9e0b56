/*
 * Common base for the conditions that decide whether a tip may show. Each subclass holds a
 * threshold value and a comparison operator and measures its own counter in checkCondition.
 * Subclasses push the latest result into a LiveData status, which starts as false, through
 * setStatus.
 */
package com.tencent.submarine.playertips.strategy;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;
import com.tencent.submarine.playertips.entity.OperatorType;

public abstract class BaseTipsStrategy {
    /**
     * Starts as false, so observers see "not allowed" until a subclass sets a value.
     */
    private final MutableLiveData<Boolean> status = new MutableLiveData<>(false);

    public final int value;
    public OperatorType operator;

    public BaseTipsStrategy(int value, OperatorType operator) {
        this.value = value;
        this.operator = operator;
    }

    public LiveData<Boolean> getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        // Uses LiveData.setValue, so callers must be on the main thread.
        this.status.setValue(status);
    }

    public abstract void init();

    public abstract boolean checkCondition(PlayerWithUi playerWithUi);

    public abstract void onPublished();
}
