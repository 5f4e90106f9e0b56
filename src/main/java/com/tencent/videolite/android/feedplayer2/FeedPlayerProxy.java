/*
 * Adapts the host player component to the feed's PlaybackController interface. The constructor
 * builds a host player from the request's data, container, overlay view and flags, wired to a
 * private event dispatcher, and binds this object to it. The @Subscribe methods take
 * PlayerStateHolder and DelayHolder events. handleEvent translates outside play events into
 * dispatcher codes, while host state and ticks become StateEvents fanned out to the registered
 * listeners. All methods share one player and one listener list. release stops the player, sends a
 * final event and empties the list, so listeners must be added again afterwards.
 */
package com.tencent.videolite.android.feedplayer2;

import com.tencent.submarine.android.component.player.api.meta.PlayerLayerType;

import com.tencent.videolite.android.component.player.PlayerBuilder;
import com.tencent.videolite.android.component.player.PlayerControl;
import com.tencent.videolite.android.component.player.common.data.DelayHolder;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.event.HostEventDispatcher;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.player.meta.PlayerStyle;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.feedplayer.item.PlayItem;
import com.tencent.videolite.android.feedplayer.player.DataConverter;
import com.tencent.videolite.android.feedplayer.player.EventListener;
import com.tencent.videolite.android.feedplayer.player.PlayEvent;
import com.tencent.videolite.android.feedplayer.player.PlaybackController;
import com.tencent.videolite.android.feedplayer.player.PlayerRequestBuilder;
import com.tencent.videolite.android.feedplayer.player.StateEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FeedPlayerProxy implements PlaybackController {
    /**
     * Listeners are notified in the order they were added. Duplicates are allowed, so a listener
     * added twice is called twice, and removeEventListener drops only its first occurrence.
     */
    private List<EventListener> listeners;
    /**
     * The same instance is given to the player builder and used by handleEvent to send codes.
     */
    private HostEventDispatcher eventDispatcher = new HostEventDispatcher();
    private PlayerControl player;

    FeedPlayerProxy(PlayerRequestBuilder builder) {
        TraceLog.beginWithCategory("FeedPlayer_PlayerProxy", "", "创建当前播播放器");
        // Feed style and texture-view layer are fixed here. Only the host data, container, overlay
        // view and display-delay flags come from the request.
        this.player = PlayerBuilder.create().withHost(builder.getData())
                .withContainer(builder.getContainer())
                .withOverlay(builder.getRootView())
                .withStyle(PlayerStyle.FEED_VIDEO)
                .withLayerType(PlayerLayerType.TEXTURE_VIEW)
                .withEventDispatcher(eventDispatcher)
                .withDisplayDelay(builder.getFlags())
                .withCustomPlayer(true)
                .build();
        player.bindView(this);
        listeners = new ArrayList<>();
        TraceLog.endWithCategory("FeedPlayer_PlayerProxy", "", "创建当前播播放器");
    }

    @Override
    public void setCurrentItem(PlayItem item) {
        // The item's raw video info goes through DataConverter. A null result leaves the player's
        // current video untouched, is only logged, and sends no listener event.
        VideoInfo videoInfo = (VideoInfo) DataConverter.convertValue(item.getVideoInfo());
        if (videoInfo != null) {
            this.player.setVideoInfo(videoInfo);
            // Listeners get the type-1 StateEvent with no payload only after the player holds the
            // new video.
            notifyListeners(StateEvent.of(1, null));
            TraceLog.trace("FeedPlayer_PlayerProxy", "", "开始播放" + " item : " + item + ", VideoInfo : " + videoInfo);
        } else {
            TraceLog.illegalTrace("FeedPlayer_PlayerProxy", "", "VideoInfo创建失败" + " : " + item);
        }
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void stop() {
        player.prepare();
    }

    @Override
    public boolean isPaused() {
        // With no video context there is nothing to be paused, so the method returns false.
        // Otherwise the context's player features decide.
        if (player.getVideoInfo() != null) {
            return player.getVideoInfo().getPlayerFeatures().isPaused();
        }
        return false;
    }

    @Override
    public boolean isAttached() {
        // A playing player counts as held by its item; FeedPlayerApiImpl.onDetached then stops
        // it but keeps it.
        return player.isPlaying();
    }

    @Override
    public boolean handleEvent(PlayEvent event) {
        // 将外部事件类型映射为宿主播放器事件
        if (event.getType() == 1) {
            // Mapping: play event 1 sends code 2, 2 sends 3, and 3 sends 1. Type 4 carries a
            // Boolean payload that chooses code 4 when true and 5 when false. Any other type sends
            // nothing and returns false.
            return eventDispatcher.dispatchEvent(2);
        } else if (event.getType() == 2) {
            return eventDispatcher.dispatchEvent(3);
        } else if (event.getType() == 3) {
            return eventDispatcher.dispatchEvent(1);
        } else if (event.getType() == 4) {
            // The cast unboxes the payload, so a type-4 event with a null or non-Boolean payload
            // throws instead of returning false.
            boolean mute = (boolean) event.getPayload();
            if (mute) {
                return eventDispatcher.dispatchEvent(4);
            } else {
                return eventDispatcher.dispatchEvent(5);
            }
        }
        return false;
    }

    @Override
    public void addEventListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeEventListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder holder) {
        // Only completion is forwarded, as a type-4 StateEvent with no payload. Every other state
        // change is dropped here.
        if (holder.getPlayerState() == PlayerState.PLAY_COMPLETION) {
            notifyListeners(StateEvent.of(4, null));
        }
    }

    @Subscribe
    public void onVideoTickEvent(DelayHolder delayHolder) {
        PlayerContext playerContext = player.getVideoInfo();
        // Ticks that arrive before any video is set are ignored.
        if (playerContext == null) {
            return;
        }
        // Progress goes out as a type-2 event carrying the current position, and only while the
        // player info has status flag 1 set. With the flag clear, a tick sends nothing.
        if (playerContext.getPlayerInfo().hasStatusFlag(1)) {
            notifyListeners(StateEvent.of(2, playerContext.getPlayerFeatures().getCurrentPosition()));
        }
    }

    private void notifyListeners(StateEvent event) {
        // Listeners must not add or remove listeners from inside onEvent, because this loop walks
        // the live ArrayList and would throw ConcurrentModificationException.
        for (EventListener listener : listeners) {
            listener.onEvent(event);
        }
    }

    @Override
    public void release() {
        TraceLog.trace("FeedPlayer_PlayerProxy", "", "释放播放器");
        player.bindHost(this);
        this.player.stop();
        // The type-5 event is sent after the player stops and before the list is cleared, so the
        // current listeners still see it. Later notifications reach no one until listeners are
        // added again.
        notifyListeners(StateEvent.of(5, null));
        this.listeners.clear();
    }
}
