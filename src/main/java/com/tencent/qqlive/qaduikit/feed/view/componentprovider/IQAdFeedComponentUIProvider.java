/*
 * Declares the contract for turning a component's preload params into a freshly built feed-ad view
 * for a given context.
 */
package com.tencent.qqlive.qaduikit.feed.view.componentprovider;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qaduikit.feed.preload.cache.IQAdFeedViewCache;

interface IQAdFeedComponentUIProvider {

    View provide(@NonNull Context context, @NonNull IQAdFeedViewCache.PreloadParams params);
}
