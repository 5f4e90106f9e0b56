/*
 * Builds the reusable full-screen player from an AttachableConfig whose data is a PlayerStyle,
 * using an inflated container and a texture-view layer.
 */
package com.tencent.videolite.android.player.fullscreen;

import com.tencent.submarine.android.component.player.api.meta.PlayerLayerType;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tencent.qqlive.attachable.component.AttachableConfig;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.player.PlayerBuilder;
import com.tencent.videolite.android.component.player.reuse.AbsReusablePlayer;
import com.tencent.videolite.android.component.player.meta.PlayerStyle;

public final class FullscreenPlayerFactory {
    /**
     * Only PlayerStyle.FULL_SCREEN_VIDEO is accepted. Null data compares unequal and throws
     * IllegalArgumentException with "null" in the message. Data that is not a PlayerStyle fails
     * the cast with ClassCastException.
     */
    public static AbsReusablePlayer createPlayer(Context context, AttachableConfig config) {
        PlayerStyle style = (PlayerStyle) config.getData();
        if (style == PlayerStyle.FULL_SCREEN_VIDEO) {
            return inflatePlayer(context, config);
        } else {
            throw new IllegalArgumentException("ui type not support yet : " + style);
        }
    }

    private static AbsReusablePlayer inflatePlayer(Context context, AttachableConfig config) {
        // The layout is inflated with a null parent, so the container starts detached and its root
        // layout params are not applied. The builder then gets that container, a texture-view
        // layer, the config's style and the custom-player flag.
        ViewGroup container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.el,  null);
        return (AbsReusablePlayer) PlayerBuilder.create()
                .withContainer(container)
                .withLayerType(PlayerLayerType.TEXTURE_VIEW)
                .withStyle((PlayerStyle) config.getData())
                .withCustomPlayer(true)
                .build();
    }
}
