package com.tencent.tab.sdk.core.export.api;

/**
 * The remote config module: read, report, refresh, listen.
 */
public interface ITabConfig extends ITabConfigData, ITabConfigReport, ITabConfigRefresh, ITabConfigListen {
}
