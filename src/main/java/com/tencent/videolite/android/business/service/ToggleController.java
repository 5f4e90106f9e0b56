package com.tencent.videolite.android.business.service;

public interface ToggleController {
    /**
     * The checked state can be set directly or flipped with toggle.
     */
    boolean isChecked();
    void setChecked(boolean isChecked);
    void toggle();
}
