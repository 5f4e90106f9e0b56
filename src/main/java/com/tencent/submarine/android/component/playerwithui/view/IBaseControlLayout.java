/*
 * Contract shared by the player's control bars: they show or hide child views, attach player
 * status live data, take a UI layer type, are released, and report an expected margin.
 */
package com.tencent.submarine.android.component.playerwithui.view;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.meta.PlayerLayerType;

public interface IBaseControlLayout {

    void hideView(View... views);

    void showView(View... views);

    void release();

    void setLiveDataGetter(@NonNull PlayerStatusLiveDataGetter liveDataGetter);

    void setUIType(PlayerLayerType playerLayerType);

    float getExpectedMargin();
}
