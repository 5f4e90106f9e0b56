/*
 * A mutable record of one player's layout, style, playback state, error, seek state, preload
 * setting and bit-flag status. setState keeps one step of history in lastState. reset returns the
 * state to IDLE and clears some status bits, but keeps lastState, the error info and the other
 * bits.
 */
package com.tencent.videolite.android.component.player.meta;

import com.tencent.submarine.android.component.player.api.meta.VideoViewScaleType;

import com.tencent.submarine.android.component.player.api.meta.PlayerLayerType;

import com.tencent.videolite.android.component.player.PlayerConfig;
import com.tencent.videolite.android.component.player.error.ErrorInfo;

public final class PlayerInfo {

    private PlayerLayerType layerType;
    private PlayerStyle style;
    private int playerWidth;
    private int playerHeight;
    private VideoViewScaleType scaleType;
    private int layoutMode;

    // State
    private PlayerState state = PlayerState.IDLE;
    private PlayerState lastState = PlayerState.IDLE;
    private PlayerHostLifeCycleState hostLifeCycleState;
    private ErrorInfo playerErrorInfo;
    /**
     * Created eagerly and owned by this object, so the status-flag methods never see a null
     * record.
     */
    private PlayerStatusRecord statusRecord = new PlayerStatusRecord();

    private int seekState;

    // Features
    private boolean preload = false;

    /**
     * lastState is left untouched. After setState(LOADING_VIDEO) and then setState(PLAYING), reset
     * gives state IDLE while lastState stays LOADING_VIDEO. Bits 64, 32 and 1 are cleared.
     */
    public void reset() {
        state = PlayerState.IDLE;
        statusRecord.reset();
    }

    public PlayerStyle getStyle() {
        return style;
    }

    public void setStyle(PlayerStyle style) {
        this.style = style;
    }

    public void addStatusFlag(int flag) {
        statusRecord.addFlag(flag);
    }

    public void removeStatusFlag(int flag) {
        statusRecord.removeFlag(flag);
    }

    /**
     * A flag may cover several bits. hasStatusFlag needs all of them set and lacksStatusFlag needs
     * none set, so with mask 3 and only bit 1 set, both return false.
     */
    public boolean hasStatusFlag(int flag) {
        return statusRecord.hasFlag(flag);
    }

    public boolean lacksStatusFlag(int flag) {
        return statusRecord.lacksFlag(flag);
    }

    public void setPlayerWidth(int playerWidth) {
        this.playerWidth = playerWidth;
    }

    public void setPlayerHeight(int playerHeight) {
        this.playerHeight = playerHeight;
    }

    public PlayerState getState() {
        return state;
    }

    public void setState(PlayerState state) {
        // History moves even when the same state is set twice; two calls with PLAYING leave
        // lastState as PLAYING.
        this.lastState = this.state;
        this.state = state;
    }

    public PlayerState getLastState() {
        return lastState;
    }

    public void setPlayerErrorInfo(ErrorInfo playerErrorInfo) {
        this.playerErrorInfo = playerErrorInfo;
    }

    public ErrorInfo getPlayerErrorInfo() {
        return playerErrorInfo;
    }

    public boolean needsPayCover() {
        // True only when status bit 8 is set and the global injector reports playing.
        return hasStatusFlag(8)
                && PlayerConfig.getInjector().isPlaying();
    }

    public PlayerLayerType getLayerType() {
        return layerType;
    }

    public void setLayerType(PlayerLayerType mLayerType) {
        this.layerType = mLayerType;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    /**
     * 1 once a seek has been sent or completed.
     */
    public void setSeekState(int seekState) {
        this.seekState = seekState;
    }

    public int getSeekState() {
        return seekState;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public boolean isPreload() {
        return preload;
    }

    @Override
    public String toString() {
        // layerType, layoutMode and seekState are not included in this text.
        return "PlayerInfo{" +
                "mPlayerStyle=" + style +
                ", mPlayerWidth=" + playerWidth +
                ", mPlayerHeight=" + playerHeight +
                ", mScaleType=" + scaleType +
                ", mState=" + state +
                ", mLastState=" + lastState +
                ", mHostLifeCycleState=" + hostLifeCycleState +
                ", mPlayerErrorInfo=" + playerErrorInfo +
                ", mPlayerStatusRecord=" + statusRecord +
                ", mIsPreload=" + preload +
                '}';
    }
}
