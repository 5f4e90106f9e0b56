package com.tencent.tab.sdk.core.export.api;

import com.tencent.tab.sdk.core.impl.TabToggleInfo;

public interface ITabToggleReport {
    /**
     * Reports the exposure of a toggle; true when a report was made.
     */
    boolean reportExpose(TabToggleInfo toggleInfo);
}
