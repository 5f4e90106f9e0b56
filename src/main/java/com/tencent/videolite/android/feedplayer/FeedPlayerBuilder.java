/*
 * Collects the settings for a feed player, then either builds a new FeedPlayerApiImpl or pushes
 * the settings into an existing one. Setters chain by returning the builder. The delay setters
 * ignore negative values and keep the defaults of 200 and 300, while a negative preload cap
 * becomes 0.
 */
package com.tencent.videolite.android.feedplayer;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

public final class FeedPlayerBuilder {

    /**
     * Package-private so that FeedPlayerApiImpl reads the fields directly.
     */
    ViewGroup container;
    ViewGroup fallbackContainer;
    Object tag; // 附带参数
    ViewPager viewPager;
    boolean autoPlayNext;
    int videoType;
    int startDelay = 200;
    int postDelay = 300;
    int maxPreloadNum;

    private FeedPlayerBuilder() {
    }

    public static FeedPlayerBuilder create() {
        return new FeedPlayerBuilder();
    }

    public FeedPlayerBuilder setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public FeedPlayerBuilder setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public FeedPlayerBuilder setFallbackContainer(ViewGroup container) {
        this.fallbackContainer = container;
        return this;
    }

    public FeedPlayerBuilder setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        return this;
    }

    public FeedPlayerBuilder setAutoPlayNext(boolean autoPlayNext) {
        this.autoPlayNext = autoPlayNext;
        return this;
    }

    public FeedPlayerBuilder setStartDelay(int delay) {
        // Negative values are ignored, so setStartDelay(-1) leaves 200 or any earlier value in
        // place.
        if (delay >= 0) {
            this.startDelay = delay;
        }
        return this;
    }

    public FeedPlayerBuilder setPostDelay(int delay) {
        if (delay >= 0) {
            this.postDelay = delay;
        }
        return this;
    }

    public FeedPlayerBuilder setMaxPreloadNum(int maxPreloadNum) {
        // Clamps negatives, so -3 stores 0. The value sizes the PreloadManager and caps the
        // neighbour requests.
        if (maxPreloadNum < 0) {
            maxPreloadNum = 0;
        }
        this.maxPreloadNum = maxPreloadNum;
        return this;
    }

    /**
     * 创建一个新的播放API
     */
    public FeedPlayerApi build() {
        return new FeedPlayerApiImpl(this);
    }


    /**
     * 依据Builder重新构建FeedPlayerApi 或者根据已有的重新构建一个FeedPlayerApi
     */
    public FeedPlayerApi attachTo(FeedPlayerApi api) {
        // A null api gives a fresh build. An instance of FeedPlayerApiImpl gets updateConfig, and
        // any other implementation is returned unchanged.
        if (api == null) {
            return build();
        }
        if (api instanceof FeedPlayerApiImpl) {
            ((FeedPlayerApiImpl) api).updateConfig(this);
        }
        return api;
    }
}
