package com.tencent.videolite.android.business.service;

public interface StateController {
    /**
     * Fetches the recommend switch state from the server.
     */
    void update();

    /**
     * Turns the recommend switch on at the server.
     */
    void enableRecommend();

    /**
     * isSettings chooses the form of the privacy page URL that is produced.
     */
    String getUrl(boolean isSettings);
}
