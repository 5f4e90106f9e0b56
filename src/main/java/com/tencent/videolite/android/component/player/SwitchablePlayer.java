/*
 * Wraps a primary and a secondary PlaybackApi and forwards every PlaybackApi call to whichever one
 * is active. setPrimary also makes the primary active, and switching away from the active player
 * stops it first. Two extra calls reach PlaybackController features only when the active player is
 * one.
 */
package com.tencent.videolite.android.component.player;

import android.view.ViewGroup;

import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.player.playback.PlaybackController;
import com.tencent.videolite.android.datamodel.model.DefinitionBean;

public class SwitchablePlayer implements PlaybackApi
{
    /**
     * Set only by setPrimary, which also activates it.
     */
    private PlaybackApi primaryPlayer;
    private PlaybackApi secondaryPlayer;
    /**
     * Holds either player or null; every forwarded call dereferences it, so setPrimary, or
     * useSecondary with a secondary set, must come before the first call.
     */
    private PlaybackApi activePlayer;

    // 是否使用备用
    public boolean isSecondaryActive() {
        // False whenever no secondary is set, even if the active player is also null.
        return activePlayer == secondaryPlayer && secondaryPlayer != null;
    }

    public void setPrimary(PlaybackApi player){
        primaryPlayer = player;
        activePlayer = player;
    }

    /**
     * Storing a secondary does not activate it; useSecondary does.
     */
    public void setSecondary(PlaybackApi player){
        secondaryPlayer = player;
    }

    /**
     * Stops the primary only when it is active; if no secondary is set, activePlayer becomes null
     * and forwarded calls throw NullPointerException.
     */
    public void useSecondary(){
        if(activePlayer != null && activePlayer == primaryPlayer)
            activePlayer.stop();

        activePlayer = secondaryPlayer;
    }

    /**
     * Mirrors useSecondary: the secondary is stopped only when it is the active player.
     */
    public void usePrimary(){
        if(activePlayer != null && activePlayer == secondaryPlayer)
            activePlayer.stop();

        activePlayer = primaryPlayer;
    }

    @Override
    public void loadVideo(VideoInfo videoInfo) {
        activePlayer.loadVideo(videoInfo);
    }

    @Override
    public void play() {
        activePlayer.play();
    }

    @Override
    public void prepare() {
        activePlayer.prepare();
    }

    @Override
    public void seekTo(int position) {
        activePlayer.seekTo(position);
    }

    @Override
    public void start() {
        activePlayer.start();
    }

    @Override
    public void stop() {
        activePlayer.stop();
    }

    /**
     * Hands the view to a PlaybackController player as its pause-ad container; other players ignore it.
     */
    public void attachView(ViewGroup view) {
        if (activePlayer instanceof PlaybackController) {
            ((PlaybackController)activePlayer).showPauseAd(view);
        }

    }

    /**
     * Asks a PlaybackController player to refresh its user info; other players ignore the call.
     */
    public void updateUserInfo() {
        if (activePlayer instanceof PlaybackController) {
            ((PlaybackController)activePlayer).updateUserInfo();
        }
    }

    @Override
    public void switchDefinition(DefinitionBean definition) {
        activePlayer.switchDefinition(definition);
    }

    @Override
    public long getCurrentPosition() {
        return activePlayer.getCurrentPosition();
    }

    @Override
    public int getPlayState() {
        return activePlayer.getPlayState();
    }

    @Override
    public boolean isPlaying() {
        return activePlayer.isPlaying();
    }

    @Override
    public boolean isPaused() {
        return activePlayer.isPaused();
    }

    @Override
    public boolean isPrepared() {
        return activePlayer.isPrepared();
    }

    @Override
    public void pause() {
        activePlayer.pause();
    }

    @Override
    public void resume() {
        activePlayer.resume();
    }

    @Override
    public void setPlaySpeed(float speed) {
        activePlayer.setPlaySpeed(speed);
    }

    @Override
    public void setMute(boolean mute) {
        activePlayer.setMute(mute);
    }

    @Override
    public void restartPlay() {
        activePlayer.restartPlay();
    }

    @Override
    public int getBufferPercent() {
        return activePlayer.getBufferPercent();
    }

    @Override
    public boolean isAdPlaying() {
        return activePlayer.isAdPlaying();
    }
}
