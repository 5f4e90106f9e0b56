/*
 * Keeps whether the feed video plays muted; it starts muted and changes only when setMute is
 * called.
 */
package com.tencent.qqlive.qaduikit.feed.model;

public class QAdVideoItem implements IQAdItem {

    //是否静音
    private boolean isMute = true;


    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }
}
