/*
 * Listener that is handed an UpgradeStatusHolder when an upgrade's status changes.
 */
package com.tencent.videolite.android.component.upgrade.callback;

public interface UpgradeStatusListener {

    void onStatusChanged(UpgradeStatusHolder upgradeStatus);

}
