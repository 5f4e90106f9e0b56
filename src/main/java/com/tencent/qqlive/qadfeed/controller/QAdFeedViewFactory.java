/*
 * Builds a feed ad root view by passing the context, cell width and feed flag straight to
 * QadFeedUIFactory.buildFeedRootUI.
 */
package com.tencent.qqlive.qadfeed.controller;

import android.content.Context;

import com.tencent.qqlive.qaduikit.feed.view.QAdFeedBaseView;
import com.tencent.qqlive.qaduikit.feed.view.QadFeedUIFactory;

/**
 * FeedAd 组件工厂
 */

public class QAdFeedViewFactory {

    public static QAdFeedBaseView create(Context context, int cellWidth, boolean isFeed) {
        return QadFeedUIFactory.buildFeedRootUI(context, cellWidth, isFeed);
    }



}
