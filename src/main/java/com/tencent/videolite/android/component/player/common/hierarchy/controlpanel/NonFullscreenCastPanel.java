/*
 * Cast panel for the non-fullscreen mode. Because isFullscreenRequired() returns false,
 * CastAwarePanel shows it only while casting with the feature on and status flag 2 clear.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controlpanel;

import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

/**
 * 非全屏投屏面板
 */
public class NonFullscreenCastPanel extends CastAwarePanel {

    /**
     * 构造方法
     */
    public NonFullscreenCastPanel(PlayerContext context, int type, Layer parent) {
        super(context, type, parent);
    }

    @Override
    boolean isFullscreenRequired() {
        return false;
    }
}
