/*
 * Holds one static helper that takes an IUpgradeInfo and produces a String.
 */
package upgrade.impl;

import com.tencent.submarine.business.upgradeimpl.upgrade.callback.IUpgradeInfo;

/**
 * [IUpgradeInfo] 的辅助方法。
 */
public final class UpgradeInfoHelper {

    /**
     * 目前始终返回 null。
     */
    public static String describeUpgrade(IUpgradeInfo info) {

        return null;
    }

}
