package com.tencent.submarine.android.component.playerwithui.api;

/**
 * The titles that the player's layers show for the current video.
 */
public class PlayerUiInfo {

    private final String mainTitle;
    private final String subTitle;

    public PlayerUiInfo(String mainTitle, String subTitle) {
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
