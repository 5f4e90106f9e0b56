package com.tencent.qqlive.qaduikit.immersive.interactive;

import android.graphics.Rect;

import com.tencent.qqlive.qaduikit.feed.view.IQAdFeedViewListener;

/**
 * 沉浸式监听器
 */

public interface IQAdFeedImmersiveViewListener extends IQAdFeedViewListener {
    /**
     * 海报点击回调
     */
    public void onPosterClick(boolean posterClick);

    /**
     * 点击热区更新回调
     */
    public void onHotAreaUpdate(Rect rect);
}
