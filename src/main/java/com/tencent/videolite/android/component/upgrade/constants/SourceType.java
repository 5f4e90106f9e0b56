/*
 * Where an upgrade request comes from, passed to UpgradeChecker.startUpgrade.
 */
package com.tencent.videolite.android.component.upgrade.constants;

public enum SourceType {
    LIFTCYCLE,
    CUSTOM,
    HOME
}
