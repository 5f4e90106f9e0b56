/*
 * Contract for placing a player over a PlayItem: attach to the root views first, then attach or
 * hide the player, realign on position changes, switch screen modes, set visibility, release.
 */
package com.tencent.videolite.android.p.attach;

import android.view.ViewGroup;

import com.tencent.videolite.android.feedplayer.item.PlayItem;

public interface AttachLayer {

    void attachToRoot(ViewGroup root, ViewGroup feedRootView, ViewAttachCallback callback);
    /**
     * 根据存储的View，向布局树上查找Rect, 然后添加到被监听的View的布局上
     */
    ViewGroup attachPlayer(PlayItem item);

    void hidePlayer();

    void onPositionChanged(PlayItem currentItem, int firstPos, int lastPos, boolean isIdle);

    void switchToFullScreen();

    void switchToSmallScreen(PlayItem item);

    void release();

    void setVisibility(int visibility);
}
