/*
 * Shows the cast connection state. LevelHolder events from the player bus set the title, switch
 * the subtitle and icon container, and start or stop the Lottie animation. Levels 1 to 3 read
 * "connecting" with the device name as subtitle. Levels 9 and 10 read "error" and "disconnected"
 * and show the icon in place of the subtitle. Levels 5 and 6 read "casting", 7 "exited" and 8
 * "done". Tapping the icon posts IndexHolder(1).
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controls;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.component.player.common.data.flag.IndexHolder;
import com.tencent.videolite.android.component.player.common.data.flag.LevelHolder;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.datamodel.model.AbsDlnaDevice;

import org.greenrobot.eventbus.Subscribe;

/**
 * <p>
 * 投放连接状态ui展示
 * </p>
 */
public class CastStateLayer extends ComponentLayer {

    private TextView title;
    private TextView subtitle;
    private View iconContainer;
    private LottieAnimationView animationView;


    public CastStateLayer(PlayerContext playerContext, int... viewIds) {
        super(playerContext, viewIds);
        // Subscribes at construction; release unsubscribes.
        playerContext.getEventBus().register(this);
    }

    @Override
    public void initViews(LayerHost host, int... viewIds) {
        // Expects four ids in the order title, icon container, subtitle, animation view.
        title = (TextView) host.findView(viewIds[0]);
        iconContainer = host.findView(viewIds[1]);
        subtitle = (TextView) host.findView(viewIds[2]);
        animationView = (LottieAnimationView) host.findView(viewIds[3]);
        iconContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is only visible in the error and disconnected states, where a tap posts
                // IndexHolder(1).
                playerContext.getEventBus().post(new IndexHolder(1));
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    @Subscribe
    public void onCastVideoStateChangeEvent(LevelHolder event) {
        int level = event.getLevel();
        // Each event first resets to subtitle shown and icon hidden; the error and disconnect
        // branches below undo this.
        if (subtitle != null) {
            subtitle.setVisibility(View.VISIBLE);
        }
        iconContainer.setVisibility(View.GONE);
        // Stays null for unlisted levels such as 4 or 11, so the title keeps its previous text.
        String textTitle = null;
        if (level == 1 || level == 3 || level == 2) {
            textTitle = "正在连接";
            AbsDlnaDevice device = playerContext.getDlnaDevice();
            // The device name is read from the player context when the event arrives, not cached.
            subtitle.setText(device.getDeviceName());

        } else if (level == 9) {
            textTitle = "投放出错";
            if (subtitle != null) {
                subtitle.setVisibility(View.GONE);
            }
            iconContainer.setVisibility(View.VISIBLE);
        } else if (level == 10) {
            textTitle = "连接已断开";
            if (subtitle != null) {
                subtitle.setVisibility(View.GONE);
            }
            iconContainer.setVisibility(View.VISIBLE);
        } else if (level == 5 || level == 6) {
            textTitle = "投放中";
        } else if (level == 7) {
            textTitle = "投放退出";
        } else if (level == 8) {
            textTitle = "投放完成";
        }

        // Guard keeps the old title for levels with no text of their own.
        if (textTitle != null) {
            title.setText(textTitle);
        }

        // The repeat count is set to Integer.MAX_VALUE only at level 5. Every other level cancels
        // the animation instead.
        if (level == 5) {
            animationView.playAnimation();
            animationView.setRepeatCount(Integer.MAX_VALUE);
        } else {
            animationView.cancelAnimation();
        }
    }

    @Override
    public void release() {
        // Base release first, then the bus subscription is dropped.
        super.release();
        playerContext.getEventBus().unregister(this);
    }

    @Override
    public void onExit() {

    }

}
