/*
 * Builds Player instances. It creates a video view of the requested layer type, creates a media
 * player bound to that view, attaches a reporting event listener built from a
 * SubmarineTVKDataProvider, and wraps the result in a TVKPlayerAdapter. The shorter overloads fill
 * in defaults, a new PlayerStatusHolderImpl and TEXTURE_VIEW, then delegate to the three-argument
 * form.
 */
package com.tencent.submarine.android.component.player.api;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.dtreport.api.DTTVKEventListener;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.submarine.android.component.player.api.meta.PlayerLayerType;
import com.tencent.submarine.android.component.player.impl.PlayerStatusHolderImpl;
import com.tencent.submarine.android.component.player.impl.SubmarineTVKDataProvider;
import com.tencent.submarine.android.component.player.impl.TVKComponentFactory;
import com.tencent.submarine.android.component.player.impl.TVKPlayerAdapter;

public class PlayerFactory {

    public static PlayerFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Nullable
    public Player createPlayer(Context context) {
        return createPlayer(context, new PlayerStatusHolderImpl());
    }

    @Nullable
    public Player createPlayer(Context context, PlayerStatusHolder playerStatusHolder) {
        return createPlayer(context, playerStatusHolder, PlayerLayerType.TEXTURE_VIEW);
    }

    @Nullable
    public Player createPlayer(Context context, PlayerStatusHolder playerStatusHolder, PlayerLayerType playerLayerType) {
        // The view is made first because the media player is created against it; if either step
        // returns null, the whole call returns null, so callers must check.
        final ITVKVideoViewBase videoViewBase = TVKComponentFactory.getInstance().createVideoView(context, playerLayerType);
        if (videoViewBase == null) {
            return null;
        }

        final ITVKMediaPlayer tvkMediaPlayer = TVKComponentFactory.getInstance().createMediaPlayer(context, videoViewBase);
        if (tvkMediaPlayer == null) {
            return null;
        }
        tvkMediaPlayer.addPlayerEventListener(DTTVKEventListener.create(new SubmarineTVKDataProvider()));
        // A null holder selects the adapter constructor that takes no holder.
        if (playerStatusHolder == null) {
            return new TVKPlayerAdapter(context, tvkMediaPlayer, playerLayerType);
        }
        return new TVKPlayerAdapter(context, tvkMediaPlayer, playerLayerType, playerStatusHolder);
    }

    /**
     * Holder-class singleton: INSTANCE is built when this class is first loaded, on the first
     * getInstance call, and class initialization makes that thread-safe.
     */
    public static class InstanceHolder {
        private static final PlayerFactory INSTANCE = new PlayerFactory();

        private InstanceHolder() {}

        public static PlayerFactory getInstance() {
            return INSTANCE;
        }
    }
}
