/*
 * Lets the snap helper turn touch input on a list on or off.
 */
package com.tencent.videolite.android.business.fullscreenplayer.snapscroll;

public interface Touchable {
    void setTouchable(boolean touchable);
}
