/*
 * Checks that a layer applies the state the holder already has at the moment the holder is
 * connected, rather than waiting for a later change. The anonymous layer has empty hooks and only
 * returns a plain View, so any change to that view comes from AbstractPlayerLayer itself.
 */
package com.tencent.submarine.android.component.playerwithui.layer;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.submarine.android.component.playerwithui.api.PlayerUiState;
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;
import com.tencent.submarine.android.component.playerwithui.impl.PlayerStatusHolderImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A layer mirrors the player UI state it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class AbstractPlayerLayerTest {

    @Test
    public void layerTakesTheStateThePlayerAlreadyHolds() {
        PlayerStatusHolderImpl holder = new PlayerStatusHolderImpl();
        // Set before the layer is connected, so only an initial read can deliver it.
        holder.setPlayerUiState(PlayerUiState.AD_PLAYING);
        View view = new View(RuntimeEnvironment.getApplication());
        AbstractPlayerLayer layer = new AbstractPlayerLayer() {
            @Override
            public void initLayer(@NonNull ViewGroup rootView, @NonNull RichPlayer player) {
            }

            @Override
            public void show() {
            }

            @Override
            public void hide() {
            }

            @Override
            public View getLayerView() {
                return view;
            }
        };

        layer.setPlayerStatusLiveDataGetter(holder);

        // A new View starts VISIBLE, so GONE here means AD_PLAYING was applied and hides this
        // layer.
        assertEquals(View.GONE, view.getVisibility());
    }
}
