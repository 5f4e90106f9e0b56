package com.tencent.tab.sdk.core.export.api;

import com.tencent.tab.sdk.core.impl.TabConfigInfo;

public interface ITabConfigReport {
    /**
     * Reports the exposure of a config; true when a report was made.
     */
    boolean reportExpose(TabConfigInfo configInfo);
}
