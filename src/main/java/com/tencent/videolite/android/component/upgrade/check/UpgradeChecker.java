/*
 * Base for upgrade checks: subclasses start an upgrade for a SourceType and report the outcome
 * through an UpgradeResultCallback.
 */
package com.tencent.videolite.android.component.upgrade.check;

import com.tencent.videolite.android.component.upgrade.callback.UpgradeResultCallback;
import com.tencent.videolite.android.component.upgrade.constants.SourceType;

public abstract class UpgradeChecker {

    public abstract void startUpgrade(SourceType sourceType, UpgradeResultCallback callback);

}
