/*
 * Callback receiving last and visible position ints plus an idle flag.
 */
package com.tencent.videolite.android.feedplayer.item;

public interface PlayPositionListener {
    void onItemSelected(int last, int visible, boolean isIdle);
}
