/*
 * Hosts toast-style tips in a plain FrameLayout that fills its parent, created in initLayer.
 * showTips and hideTips delegate to TipsUtils and do nothing before initLayer has run. show and
 * hide are empty, so this layer has no visibility behaviour of its own.
 */
package com.tencent.submarine.android.component.playerwithui.layer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;
import com.tencent.submarine.basic.basicapi.utils.tips.TipsUtils;

/**
 * 播放器指示ui，用于显示和隐藏提示
 */
public class PlayerIndicatorUi extends AbstractPlayerLayer {

    private ViewGroup layerView;

    @Nullable
    @Override
    public View getLayerView() {
        return layerView;
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    public void hideTips(@NonNull String tips) {
        if (this.layerView == null) {
            return;
        }
        // Hides only when the tip now showing has this exact text, so a call for an older tip does
        // not remove a newer one.
        if (TipsUtils.isToastContentShowing(this.layerView, tips)) {
            TipsUtils.hideToastTips(layerView);
        }
    }

    @Override
    public void initLayer(@NonNull ViewGroup container, @NonNull RichPlayer player) {
        // Created in code rather than inflated, with match-parent size so tips can be placed
        // anywhere over the player.
        layerView = new FrameLayout(container.getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layerView.setLayoutParams(layoutParams);
    }

    public void showTips(@NonNull String tips) {
        if (this.layerView == null) {
            return;
        }
        TipsUtils.showToastTips(layerView, tips);
    }
}
