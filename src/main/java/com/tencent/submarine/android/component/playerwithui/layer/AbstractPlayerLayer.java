/*
 * Base for the player UI layers: it keeps a LayerUiState built from the subclass's layer view and
 * forwards every PlayerUiState emitted by the getter's live data into it. Subclasses build their
 * view in initLayer, then call this class's setPlayerStatusLiveDataGetter, and extend it and
 * release with their own observers. release reads the getter, so it assumes the getter was set
 * first.
 */
package com.tencent.submarine.android.component.playerwithui.layer;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiLayer;
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiState;
import com.tencent.submarine.android.component.playerwithui.api.PlayerLayerHelper;
import com.tencent.submarine.android.component.playerwithui.impl.LayerUiState;

import java.util.Map;

public abstract class AbstractPlayerLayer implements PlayerUiLayer {

    public LayerUiState layerUiState;
    public PlayerStatusLiveDataGetter playerStatusLiveDataGetter;

    /**
     * Held in a field so that the same observer instance passed to observeForever is the one
     * removed in release; a new method reference would be a different object and would not be
     * removed.
     */
    private Observer<PlayerUiState> uiStateChanged = this::uiStateChanged;

    private void uiStateChanged(@NonNull PlayerUiState s) {
        layerUiState.onPlayerUiStateChanged(s);
    }

    @Override
    public void release() {
        // Unsubscribes the UI state observer; observeForever has no lifecycle, so without this the
        // live data keeps the layer alive.
        playerStatusLiveDataGetter.getLiveUiState().removeObserver(uiStateChanged);
    }

    @Override
    public void setPlayerStatusLiveDataGetter(@NonNull PlayerStatusLiveDataGetter playerStatusLiveDataGetter) {

        this.playerStatusLiveDataGetter = playerStatusLiveDataGetter;
        // LayerUiState is built from getLayerView() at this moment, so the layer view should
        // already exist. It is built before observing, because observeForever delivers a value
        // the live data already holds at once.
        layerUiState = new LayerUiState(getLayerView());
        playerStatusLiveDataGetter.getLiveUiState().observeForever(uiStateChanged);
    }

    /**
     * Each step is null-checked, so this can be called before initLayer or before the getter is
     * set; otherwise the view and the layer state are updated together.
     */
    public void updateLayerVisibility(int visibility) {

        if (getLayerView() != null) {
            getLayerView().setVisibility(visibility);
        }

        if (layerUiState != null) {
            layerUiState.updateLayerVisibility(visibility);
        }
    }

    @Override
    public int getLayoutId() {
        return PlayerLayerHelper.getLayerPriority(this);
    }

    @Override
    public void show(Map map) {
        // Hands this layer and the caller's map to PlayerLayerHelper.showLayer.
        PlayerLayerHelper.showLayer(this, map);
    }
}
