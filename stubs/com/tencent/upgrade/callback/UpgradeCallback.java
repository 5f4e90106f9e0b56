// plain stand-in for the Shiply upgrade SDK: no upgrade server is here, so a check finds no new version.
package com.tencent.upgrade.callback;

public interface UpgradeCallback {
    void onUpgradeFailed(boolean isManualUpgrade);

    void onUpgradeNoVersion(boolean isManualUpgrade);

    void onUpgradeNoStrategy(boolean isManualUpgrade);

    void onUpgradeSuccess(boolean isManualUpgrade);

    void onActive(String activeInfo);

    void onStrategyReceived(String tips, String updateContent, String versionName);
}
