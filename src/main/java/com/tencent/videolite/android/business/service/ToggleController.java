package com.tencent.videolite.android.business.service;

public interface ToggleController {
    boolean isEnabled();

    void setEnabled(boolean isEnabled);

    /**
     * Restarts the toggled service so that a new state takes effect.
     */
    void restart();
}
