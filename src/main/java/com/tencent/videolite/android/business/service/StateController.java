package com.tencent.videolite.android.business.service;

public interface StateController {
    void start();
    void stop();
    /**
     * hasValue chooses which form of the title is produced.
     */
    String formatTitle(boolean hasValue);
}
