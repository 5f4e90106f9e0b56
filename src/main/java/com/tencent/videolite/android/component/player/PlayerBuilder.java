/*
 * Collects options for a new player through chained with* calls and turns them into a
 * PlayerControl in build. The constructor fills defaults from PlayerConfig and the app
 * orientation, and the setters for style, orientation and layer type ignore null. The finished
 * builder is passed to the chosen player's constructor or factory, which reads the options through
 * the getters. build first tries a pooled player when custom players are enabled, then picks a
 * class by PlayerStyle.
 */
package com.tencent.videolite.android.component.player;

import com.tencent.submarine.android.component.player.api.meta.PlayerLayerType;

import android.content.res.Configuration;
import android.view.ViewGroup;

import com.tencent.qqlive.qadutils.QadUtils;
import com.tencent.videolite.android.component.player.event.HostEventDispatcher;
import com.tencent.videolite.android.component.player.feedplayer.FeedPlayer;
import com.tencent.videolite.android.component.player.fullscreen_player.FullscreenPlayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerConfig;
import com.tencent.videolite.android.component.player.longvideo_player.LongVideoPlayer;
import com.tencent.videolite.android.component.player.meta.Orientation;
import com.tencent.videolite.android.component.player.meta.PlayerStyle;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.ArrayList;
import java.util.List;

public final class PlayerBuilder {
    private PlayerLayerType layerType;
    private Orientation orientation;
    private boolean customPlayerEnabled;


    private Object host;
    private ViewGroup container;
    private ViewGroup overlay;
    private PlayerStyle playerStyle;
    private HostEventDispatcher eventDispatcher;
    private List<LayerConfig> hierarchyList;
    private int displayDelay;

    /**
     * Defaults are the layer type from PlayerConfig, LONG_VIDEO style, a display delay of 200, and
     * the orientation from the app's current configuration, where anything neither portrait nor
     * landscape counts as portrait.
     */
    private PlayerBuilder() {
        layerType = PlayerConfig.getLayerType();
        int orientationType = QadUtils.getOrientation(AppGlobals.getAppContext());
        if (orientationType == Configuration.ORIENTATION_PORTRAIT) {
            orientation = Orientation.PORTRAIT;
        } else if(orientationType == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = Orientation.LANDSCAPE;
        } else {
            orientation = Orientation.PORTRAIT;
        }
        playerStyle = PlayerStyle.LONG_VIDEO;
        displayDelay = 200;
    }

    /**
     * Each call returns a new builder, so options never carry over between players.
     */
    public static PlayerBuilder create() {
        return new PlayerBuilder();
    }

    /**
     * Host, container, overlay and event dispatcher accept null and stay null until set.
     */
    public PlayerBuilder withHost(Object host) {
        this.host = host;
        return this;
    }

    public PlayerBuilder withContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public PlayerBuilder withOverlay(ViewGroup overlay) {
        this.overlay = overlay;
        return this;
    }

    /**
     * A null style keeps the current value; the same holds for orientation and layer type below.
     */
    public PlayerBuilder withStyle(PlayerStyle playerStyle) {
        if (playerStyle != null) {
            this.playerStyle = playerStyle;
        }
        return this;
    }

    public PlayerBuilder withOrientation(Orientation orientation) {
        if (orientation != null) {
            this.orientation = orientation;
        }
        return this;
    }

    public PlayerBuilder withLayerType(PlayerLayerType layerType) {
        if (layerType != null) {
            this.layerType = layerType;
        }
        return this;
    }

    public PlayerBuilder withEventDispatcher(HostEventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
        return this;
    }

    /**
     * The list is created on the first add, so getHierarchy returns null when no layer was added;
     * duplicates and null entries are kept in order.
     */
    public PlayerBuilder addHierarchy(LayerConfig config) {
        if (hierarchyList == null) {
            hierarchyList = new ArrayList<>();
        }
        hierarchyList.add(config);
        return this;
    }

    /**
     * Only matters in build, where it allows reuse of a pooled player.
     */
    public PlayerBuilder withCustomPlayer(boolean enable) {
        customPlayerEnabled = enable;
        return this;
    }

    public PlayerBuilder withDisplayDelay(int time) {
        displayDelay = time;
        return this;
    }

    public Object getHost() {
        return host;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public ViewGroup getOverlay() {
        return overlay;
    }

    public PlayerStyle getStyle() {
        return playerStyle;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public PlayerLayerType getLayerType() {
        return layerType;
    }

    public HostEventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    public List<LayerConfig> getHierarchy() {
        return hierarchyList;
    }

    public boolean isCustomPlayer() {
        return customPlayerEnabled;
    }

    public int getDisplayDelay() {
        return displayDelay;
    }

    /**
     * A pooled player is tried only when custom players are enabled, and a null from the pool
     * falls back to building a new player by style.
     */
    public PlayerControl build() {

        if (customPlayerEnabled) {
            PlayerControl control = PlayerPool.acquire(this);
            if (control != null) {
                return control;
            }
        }

        // FEED_VIDEO, FULL_SCREEN_VIDEO, LONG_VIDEO and UNKNOWN map to built-in classes, with
        // UNKNOWN sharing the long-video player. For the default branch, getStyleFactories adds
        // the offline factory if it is missing before the lookup.
        switch (playerStyle) {
            case FEED_VIDEO:
                return new FeedPlayer(this);

            case FULL_SCREEN_VIDEO:
                return new FullscreenPlayer(this);

            case LONG_VIDEO:
            case UNKNOWN:
                return new LongVideoPlayer(this);

            default:
                // other styles come from factories registered in PlayerConfig
                return PlayerConfig.getStyleFactories().get(playerStyle).createPlayer(this);
        }
    }
}
