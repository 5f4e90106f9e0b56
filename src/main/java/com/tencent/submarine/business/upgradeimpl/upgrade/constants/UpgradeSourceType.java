/*
 * Tags which trigger started an upgrade request: lifecycle, a button click, or the home screen at
 * launch.
 */
package com.tencent.submarine.business.upgradeimpl.upgrade.constants;

public enum UpgradeSourceType {
    /**
     * 升级滤波的开发请求来源
     */
    LIFECYCLE,
    /**
     * 点击按钮请求升级的来源
     */
    CUSTOM,
    /***
     * 启动app的时候，主界面请求升级的发起者
     */
    HOME
}
