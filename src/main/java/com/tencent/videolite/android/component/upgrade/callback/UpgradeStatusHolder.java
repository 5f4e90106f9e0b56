/*
 * Exposes an upgrade's state: whether it is running, whether it is forced, and a Status that can
 * be read or replaced.
 */
package com.tencent.videolite.android.component.upgrade.callback;

import com.tencent.videolite.android.component.upgrade.constants.Status;

public interface UpgradeStatusHolder {


    boolean isUpgrading();

    boolean isForced();

    Status getStatus();

    void setStatus(Status status);

}
