/*
 * Builds a PlayerController from a view, a feed ViewGroup and a ViewPager.
 */
package com.tencent.videolite.android.feedplayer.item;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public interface PlayerControllerFactory {
    PlayerController createPlayerController(View view, ViewGroup phoneFeedGroup, ViewPager pager);
}
