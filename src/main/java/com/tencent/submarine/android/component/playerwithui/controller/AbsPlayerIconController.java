/*
 * Base class for controllers that bind one control view to a RichPlayer and act as their own
 * LifecycleOwner. The lifecycle moves to STARTED when setPlayerStatusLiveDataGetter is called and
 * to DESTROYED on release. Because of this, LiveData observers that a subclass registers with this
 * owner receive updates only between those two calls. Subclasses register those observers in
 * onSetPlayerLiveDataGetter, which runs once the getter is stored.
 */
package com.tencent.submarine.android.component.playerwithui.controller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;
import com.tencent.submarine.android.component.playerwithui.controller.controllbar.ControlBarActionRequester;

public abstract class AbsPlayerIconController implements LifecycleOwner {

    private RichPlayer player;
    @Nullable
    private PlayerStatusLiveDataGetter liveDataGetter;
    @Nullable
    private ControlBarActionRequester actionRequester;
    public LifecycleRegistry lifecycleRegistry;

    public AbsPlayerIconController(@NonNull RichPlayer richPlayer) {
        player = richPlayer;
        // A new registry starts in INITIALIZED, so observers added before the getter is set stay
        // inactive.
        lifecycleRegistry = new LifecycleRegistry(this);
    }

    @Nullable
    public ControlBarActionRequester getActionRequester() {
        return actionRequester;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Nullable
    public PlayerStatusLiveDataGetter getLiveDataGetter() {
        return liveDataGetter;
    }

    @NonNull
    public RichPlayer getPlayer() {
        return player;
    }

    public void release() {
        // Reaching DESTROYED makes LiveData drop every observer bound to this owner, so no state
        // callback reaches a subclass after its player is cleared.
        lifecycleRegistry.markState(Lifecycle.State.DESTROYED);
        player = null;
    }

    public void setControlBarActionRequester(@NonNull ControlBarActionRequester actionRequester) {
        this.actionRequester = actionRequester;
    }

    public void setPlayerStatusLiveDataGetter(@NonNull PlayerStatusLiveDataGetter liveDataGetter) {
        // STARTED is marked before the hook runs, so LiveData that already holds a value delivers
        // it to the new observers as soon as they are registered.
        lifecycleRegistry.markState(Lifecycle.State.STARTED);
        this.liveDataGetter = liveDataGetter;
        onSetPlayerLiveDataGetter(liveDataGetter);
    }

    /**
     * Default does nothing; subclasses override it to observe the getter's LiveData.
     */
    public void onSetPlayerLiveDataGetter(@NonNull PlayerStatusLiveDataGetter liveDataGetter) {

    }
}
