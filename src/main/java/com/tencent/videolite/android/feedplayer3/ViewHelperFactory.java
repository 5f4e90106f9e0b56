/*
 * Picks the item controller for a feed view. A RecyclerView gets a PositionManager, which also
 * receives the container and ViewPager. Any other view, including null, gets the no-op
 * PlainViewHelper.
 */
package com.tencent.videolite.android.feedplayer3;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.videolite.android.feedplayer.item.PlayerController;
import com.tencent.videolite.android.feedplayer.item.PlayerControllerFactory;

public class ViewHelperFactory implements PlayerControllerFactory {
    @Override
    public PlayerController createPlayerController(View view, ViewGroup container, ViewPager viewPager) {
        if (view instanceof RecyclerView) {
            return new PositionManager((RecyclerView) view, container, viewPager);
        }
        return new PlainViewHelper(view, container);
    }
}
