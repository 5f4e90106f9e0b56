/*
 * Collects a player type, data object, container, root view and flags through chained setters,
 * then asks the factory for a PlaybackController; the factory gets the builder itself and can read
 * each value through the getters.
 */
package com.tencent.videolite.android.feedplayer.player;

import android.view.ViewGroup;

import com.tencent.videolite.android.feedplayer.FeedPlayerManager;

/**
 * 创建一个播放器
 */
public class PlayerRequestBuilder {
    /**
     * type and flags stay 0, and the three references stay null, when their setters are never
     * called.
     */
    private int type;
    private Object data;
    /**
     * container and rootView are only stored here; how they are used is up to the factory.
     */
    private ViewGroup container;
    private ViewGroup rootView;
    private int flags;

    public static PlayerRequestBuilder create() {
        return new PlayerRequestBuilder();
    }

    /**
     * Private, so instances come only from create().
     */
    private PlayerRequestBuilder() {
    }

    public PlayerRequestBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public PlayerRequestBuilder setData(Object data) {
        this.data = data;
        return this;
    }

    public PlayerRequestBuilder setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public PlayerRequestBuilder setRootView(ViewGroup rootView) {
        this.rootView = rootView;
        return this;
    }

    /**
     * Replaces any earlier flags value rather than combining with it.
     */
    public PlayerRequestBuilder setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    /**
     * Setters return this so calls chain; build hands this builder to the PlayerFactory that
     * FeedPlayerManager holds.
     */
    public PlaybackController build() {
        return FeedPlayerManager.getListener().createPlayer(this);
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    public int getFlags() {
        return flags;
    }
}
