package com.tencent.tab.sdk.core.export.config;

/**
 * Which TAB modules an SDK instance runs: toggles, remote configs or both.
 */
public enum TabModuleType {
    All,
    Toggle,
    Config
}
