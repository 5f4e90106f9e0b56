package com.tencent.qqlive.qaduikit.common.ui;

import com.tencent.qqlive.modules.adaptive.UISizeType;

/**
 * Told when the UI size type of the activity it was registered with is resolved again.
 */
public interface QAdUISizeTypeChangeListener {
    /**
     * @param uiSizeType the new size type
     * @param isChange   whether it differs from the previous one
     */
    void onUISizeTypeChange(UISizeType uiSizeType, boolean isChange);
}
