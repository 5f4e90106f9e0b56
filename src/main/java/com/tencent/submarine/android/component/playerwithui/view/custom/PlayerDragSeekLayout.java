/*
 * Overlay shown during seek-bar dragging: it inflates the thumb, progress texts and background,
 * and hands them to a drag-seek controller in initDragGesture. Player state arrives through
 * LiveData observers registered in setLiveDataGetter and removed in release. Play-state changes
 * turn drag scrolling on or off; error values enable or disable the gesture, taking the last lock
 * state into account. Until initDragGesture supplies the gesture control, these handlers have no
 * effect.
 */
package com.tencent.submarine.android.component.playerwithui.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.player.api.PlayerErrorInfo;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.meta.PlayerLayerType;
import com.tencent.submarine.android.component.playerwithui.controller.PlayerDragSeekbarController;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.gesture.BasePlayGestureControl;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.gesture.DragSeekbarGestureControl;
import com.tencent.submarine.android.component.playerwithui.view.BaseControlLayout;
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater;
import com.tencent.submarine.font.core.FontTextView;

public class PlayerDragSeekLayout extends BaseControlLayout {

    private FontTextView progressTextView;
    private FontTextView progressMaxTextView;
    private ImageView progressThumbView;
    private PlayerStatusLiveDataGetter liveDataGetter;
    private DragSeekbarGestureControl dragSeekbarGestureControl;
    /**
     * Mirrors the lock LiveData; it is read only when an error value arrives, so a lock change
     * alone does not change the gesture.
     */
    private boolean isLock = false;
    private View dragBackground;

    /**
     * Kept as fields so the exact instances passed to observeForever can later be passed to
     * removeObserver in release.
     */
    private final Observer<PlayerErrorInfo> onError = this::onError;
    private final Observer<Player.PlayState> onPlayState = this::onPlayState;
    private final Observer<Boolean> onLockStateChanged = this::onLockChanged;

    public PlayerDragSeekLayout(Context context) {
        this(context, null);
    }

    public PlayerDragSeekLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerDragSeekLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this layout; the views found below are passed to the controller in
        // initDragGesture.
        new BasicInflater(context).inflate(R.layout.layout_player_drag_seek, this);
        progressTextView = (FontTextView) findViewById(R.id.seek_bar_tracking_progress);
        progressMaxTextView = (FontTextView) findViewById(R.id.seek_bar_tracking_progress_max);
        progressThumbView = (ImageView) findViewById(R.id.seek_bar_tracking_thumb);
        dragBackground = findViewById(R.id.view_drag_bg);
    }

    private void onLockChanged(Boolean isLock) {
        // A null lock value is ignored and the previous state is kept.
        if (isLock == null) {
            return;
        }
        this.isLock = isLock;
    }

    private void onPlayState(Player.PlayState playState) {
        // A null or stopped play state disables drag scrolling; any other state enables it.
        onEnabled(playState != null && !playState.isStop());
    }

    public void initDragGesture(DragSeekbarGestureControl dragSeekbarGestureControl, PlayerDragSeekbarController playerDragSeekbarController) {
        this.dragSeekbarGestureControl = dragSeekbarGestureControl;
        // The controller receives this layout as well as the individual views.
        playerDragSeekbarController.setDragSeekViews(progressThumbView, progressTextView, progressMaxTextView,
                dragBackground, this);
    }

    public void onEnabled(boolean enable) {
        if (dragSeekbarGestureControl != null) {
            dragSeekbarGestureControl.setIsScrollEnabled(enable);
        }
    }

    public void onError(PlayerErrorInfo errorInfo) {
        if (dragSeekbarGestureControl != null) {
            // Enabled only with no error and no lock: a null error while locked still disables the
            // gesture, and any non-null error disables it.
            dragSeekbarGestureControl.setIsEnabled(errorInfo == null && !isLock);
        }
    }

    @Override
    public void release() {
        // Observers added with observeForever are never removed automatically, so they are removed
        // here from the getter saved at registration.
        if (liveDataGetter != null) {
            liveDataGetter.getLiveErrorInfo().removeObserver(onError);
            liveDataGetter.getLivePlayState().removeObserver(onPlayState);
            // The lock LiveData may be null, so it gets the same guard as at registration.
            if (liveDataGetter.getLiveIsLock() != null) {
                liveDataGetter.getLiveIsLock().removeObserver(onLockStateChanged);
            }
        }
        BasePlayGestureControl gestureControl = dragSeekbarGestureControl;
        if (gestureControl != null) {
            gestureControl.unRegisterCallback();
        }
    }

    @Override
    public void setLiveDataGetter(@NonNull PlayerStatusLiveDataGetter liveDataGetter) {
        this.liveDataGetter = liveDataGetter;
        // Registering stores the getter for release; each call adds observers again, so release
        // removes them only from the last getter.
        liveDataGetter.getLiveErrorInfo().observeForever(onError);
        liveDataGetter.getLivePlayState().observeForever(onPlayState);
        if (liveDataGetter.getLiveIsLock() != null) {
            liveDataGetter.getLiveIsLock().observeForever(onLockStateChanged);
        }
    }

    @Override
    public float getExpectedMargin() {
        return 0;
    }

    @Override
    public void setUIType(PlayerLayerType playerLayerType) {

    }
}
