/*
 * Carries one parsed upgrade check result from UpgradeResponseParser to the dialog and installer
 * code. The status is held here and set through the UpgradeStatusHolder interface.
 */
package com.tencent.videolite.android.upgrade;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.component.upgrade.callback.UpgradeStatusHolder;
import com.tencent.videolite.android.component.upgrade.constants.Status;

public class UpgradeInfo implements UpgradeStatusHolder {

    // 新版本的包的下载地址
    public String packageUrl;

    // 是否强制升级
    public boolean forceUpdate;

    // 是否更新（包括强制+非强制）
    public boolean hasNewVersion;

    // newer version code
    public String versionCode;

    // newer version name
    public String versionName;

    // 更新描述信息
    public String updateDesc;

    // 不用显示，用来做升级包校验
    public String packageHash;

    public long checkTime;

    /**
     * Null until setStatus is called.
     */
    public Status status;

    @Override
    public void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    /**
     * 是否正在升级
     */
    @Override
    public boolean isUpgrading() {
        // True only when a new version is flagged and a download URL is present. An empty or null
        // packageUrl gives false.
        return hasNewVersion && !AndroidUtils.isEmpty(packageUrl);
    }

    @Override public boolean isForced() {
        return forceUpdate;
    }

}
