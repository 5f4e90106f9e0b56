/*
 * Player layer with no view whose only work is play reporting. initLayer builds a report
 * controller around the player, and the status getter passed in later is forwarded to that
 * controller. show(), hide() and release() do nothing, and show with a map defers to
 * PlayerLayerHelper.
 */
package com.tencent.submarine.android.component.playerwithui.layer.controlui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.android.component.playerwithui.api.PlayerLayerHelper;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiLayer;
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;
import com.tencent.submarine.android.component.playerwithui.controller.QADPlayReportController;

import java.util.Map;

public class SplitPagePlayerControlUI implements PlayerUiLayer {

    private QADPlayReportController playReportController;

    @Override
    public void initLayer(@NonNull ViewGroup parent, @NonNull RichPlayer player) {
        this.playReportController = new QADPlayReportController(player);
    }

    @Override
    public void setPlayerStatusLiveDataGetter(@NonNull PlayerStatusLiveDataGetter getter) {
        // initLayer must run before this, because the report controller is only created there.
        this.playReportController.setPlayerStatusLiveDataGetter(getter);
    }

    @Nullable
    @Override
    public View getLayerView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        // Returns the priority PlayerLayerHelper gives this layer, not a layout resource.
        return PlayerLayerHelper.getLayerPriority(this);
    }

    @Override
    public void show() {
    }

    @Override
    public void show(Map data) {
        // The data map is passed unchanged to the helper.
        PlayerLayerHelper.showLayer(this, data);
    }

    @Override
    public void hide() {
    }

    @Override
    public void release() {

    }
}
