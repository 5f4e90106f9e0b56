/*
 * Hides a layer view while an ad is playing and restores its saved visibility afterward.
 * onPlayerUiStateChanged compares the previous and the new PlayerUiState: entering the ad state
 * saves the current visibility and forces GONE, and leaving it applies the saved value.
 * updateLayerVisibility replaces that saved value without touching the view.
 */
package com.tencent.submarine.android.component.playerwithui.impl;

import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.submarine.android.component.playerwithui.api.PlayerUiState;

/**
 * 播放器界面状态管理。记住PlayerUiState状态，且记录layer的visibility。
 */
public class LayerUiState {

    public LayerUiState(View layerView) {
        mLayerView = layerView;
        mVisibility = mLayerView.getVisibility();
    }

    /**
     * With visibleWhenCountDown false, AD_COUNTDOWN also counts as ad playing and hides the layer;
     * when it is true, only AD_PLAYING does.
     */
    private boolean isAdPlaying(PlayerUiState playerUiState) {
        if (visibleWhenCountDown) {
            return playerUiState == PlayerUiState.AD_PLAYING ;
        } else {
            return playerUiState == PlayerUiState.AD_PLAYING || playerUiState == PlayerUiState.AD_COUNTDOWN;
        }
    }

    /**
     * Unlike isAdPlaying, this ignores visibleWhenCountDown.
     */
    public boolean isGoneState(@Nullable PlayerUiState playerUiState) {
        return  playerUiState == PlayerUiState.AD_PLAYING || playerUiState == PlayerUiState.MOBILE_NETWORK_PAUSE  || playerUiState == PlayerUiState.AD_COUNTDOWN;
    }

    public void onPlayerUiStateChanged(PlayerUiState newState) {
        // 播放广告状态切换时，进行layer的可见性切换和保存、恢复
        if (isAdPlaying(mPlayerUiState)) {
            if (!isAdPlaying(newState)) {
                // 退出了广告播放状态，layer恢复保存的visibility状态
                mLayerView.setVisibility(mVisibility);
            }
        } else {
            if (isAdPlaying(newState)) {
                // 进入了广告播放状态，当前状态是非广告播放状态时，需要保存layer的visibility状态，并且强制隐藏layer
                mVisibility = mLayerView.getVisibility();
                mLayerView.clearAnimation();
                mLayerView.setVisibility(View.GONE);
            }
        }
        // Set last because both branches compare against the previous state; it starts null, which
        // counts as not playing an ad.
        mPlayerUiState = newState;
    }

    public void updateLayerVisibility(int visibility) {
        mVisibility = visibility;
    }

    public void setVisibleWhenCountDown(boolean visibleWhenCountDown) {
        this.visibleWhenCountDown = visibleWhenCountDown;
    }

    private View mLayerView;

    // 记住PlayerUiState状态
    private PlayerUiState mPlayerUiState;
    // 是否在广告等待状态显示界面，默认在播放状态才显示界面
    private boolean visibleWhenCountDown;
    // 记住layer的visibility状态
    private int mVisibility;

}
