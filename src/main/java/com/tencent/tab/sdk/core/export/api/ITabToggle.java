package com.tencent.tab.sdk.core.export.api;

/**
 * The toggle module: read, report, refresh, listen.
 */
public interface ITabToggle extends ITabToggleData, ITabToggleReport, ITabToggleRefresh, ITabToggleListen {
}
