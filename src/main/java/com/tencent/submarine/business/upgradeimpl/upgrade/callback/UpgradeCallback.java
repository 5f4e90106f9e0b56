/*
 * Receives the outcome of an upgrade check, which may be null.
 */
package com.tencent.submarine.business.upgradeimpl.upgrade.callback;

import androidx.annotation.Nullable;

public interface UpgradeCallback {
    void onResult(@Nullable IUpgradeInfo upgradeInfo);
}
