package com.tencent.videolite.android.component.upgrade;

import com.tencent.videolite.android.component.upgrade.callback.UpgradeStatusListener;
import com.tencent.videolite.android.component.upgrade.constants.SourceType;

/**
 * Gathers a status callback and a source type, and start() hands both to a new UpgradeTask that
 * runs the check.
 */
public class UpgradeRequestBuilder {

    private UpgradeStatusListener callback;
    private SourceType sourceType;

    public UpgradeRequestBuilder() {
        // A builder that never calls setSourceType sends a LIFTCYCLE request.
        sourceType = SourceType.LIFTCYCLE;
    }

    public UpgradeRequestBuilder setCallback(UpgradeStatusListener callback) {
        this.callback = callback;
        return this;
    }

    public UpgradeRequestBuilder setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public void start() {
        // The callback is required because every outcome of the task is reported through it.
        if (callback == null) {
            throw new RuntimeException("mUpgradeCallback must not be null");
        }
        // Each start() builds a fresh task, so one builder can start repeated checks.
        UpgradeTask upgradeTask = new UpgradeTask(callback, sourceType);
        upgradeTask.execute();
    }


}
