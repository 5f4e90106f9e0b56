/*
 * Clickable label that shows the current definition name. It hides while a video loads and is
 * filled from the current video on active session updates. A finished definition switch sets it
 * directly. A click, when the current video has a non-empty definition list, posts
 * DisplayModeHolder(3) and then a LayerState that opens OVERLAY_DEFINITION. Its enabled state
 * follows setVisible.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controls;

import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.component.player.common.data.DefinitionHolder;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.data.SessionHolder;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.common.layer.LayerState;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.datamodel.model.DefinitionBean;

import org.greenrobot.eventbus.Subscribe;

public class DefinitionLayer extends ComponentLayer {

    private TextView definitionText;

    public DefinitionLayer(PlayerContext playerContext, int textId) {
        super(playerContext, textId);
        // Subscribes at construction; release unsubscribes.
        getEventBus().register(this);
    }

    @Override
    public void initViews(LayerHost host, int... viewIds) {
        definitionText = (TextView) host.findView(viewIds[0]);
        definitionText.setOnClickListener(clickListener);
        // Enabled mirrors focus at init. The label starts hidden until a session or switch event
        // supplies a name.
        definitionText.setEnabled(focused);
        DensityUtils.setVisible(definitionText, false);
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder event) {
        // Only LOADING_VIDEO changes the label here; every other state leaves it as is.
        if (event.getPlayerState() == PlayerState.LOADING_VIDEO) {
            DensityUtils.setVisible(definitionText, false);
        }
    }

    @Subscribe
    public void onUpdateVideoInfoEvent(SessionHolder event) {
        // Updates from inactive sessions are ignored.
        if (!event.isActive()) {
            return;
        }
        VideoInfo player = playerContext.getCurrentVideo();
        // 1. 没有播放信息
        if (player == null) {
            DensityUtils.setVisible(definitionText, false);
            return;
        }
        // 2. 当前视频没有清晰度信息
        DefinitionBean def = player.getCurDefinition() != null ? player.getCurDefinition() : player.getDefinition();
        // def is getCurDefinition when that is non-null, otherwise getDefinition; if both are null
        // the label hides.
        if (def == null) {
            DensityUtils.setVisible(definitionText, false);
            return;
        }
        // 3. 显示清晰度文本
        definitionText.setText(def.getsName());
        DensityUtils.setVisible(definitionText, true);
    }

    @Subscribe
    public void onSwitchDefFinishEvent(DefinitionHolder event) {
        // The switch event's definition replaces whatever the label showed; null hides it rather
        // than leaving stale text.
        DefinitionBean def = event.getDefinition();
        if (def == null) {
            DensityUtils.setVisible(definitionText, false);
            return;
        }
        definitionText.setText(def.getsName());
        DensityUtils.setVisible(definitionText, true);
    }

    @Override
    public void setVisible(boolean enable) {
        // Base visibility is set first and enabled then mirrors it; the null check covers calls
        // before initViews.
        super.setVisible(enable);
        if (definitionText != null) {
            definitionText.setEnabled(enable);
        }
    }

    @Override
    public void onExit() {
        // Hidden on exit; the next active session event shows it again.
        DensityUtils.setVisible(definitionText, false);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Both posts need a current video with a non-empty definition list; the click is
            // reported in either case.
            if (playerContext.getCurrentVideo() != null
                    && !AndroidUtils.isEmpty(playerContext.getCurrentVideo().getDefinitionList())) {
                playerContext.getEventBus().post(new DisplayModeHolder(3));
                // Posted after the mode change, so the overlay request follows
                // DisplayModeHolder(3).
                playerContext.getEventBus().post(new LayerState(LayerType.OVERLAY_DEFINITION, true));
            }
            EventCollector.getInstance().onViewClicked(view);
        }
    };

    @Override
    public void release() {
        // Unsubscribes before the base release.
        getEventBus().unregister(this);
        super.release();
    }
}
