/*
 * Supplies upgrade status holders, either a general one or one tied to a given owner object.
 */
package com.tencent.videolite.android.component.upgrade.check;

import com.tencent.videolite.android.component.upgrade.callback.UpgradeStatusHolder;

public interface UpgradeStatusProvider {

    UpgradeStatusHolder getUpgradeStatus();

    UpgradeStatusHolder getUpgradeStatusFor(Object owner);
}
