/*
 * Container for gesture feedback. Each dispatch method looks up one child (BrightnessLayer,
 * AdjustVolumeLayer or ProgressLayer), shows it if it is inactive, passes the value on unchanged
 * and makes the container visible. Only the seek path switches the background to color b7. hide()
 * and onExit() restore color ek and leave the view INVISIBLE, and hide() also hides all three
 * children.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controlpanel;

import android.view.View;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.AdjustVolumeLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.BrightnessLayer;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.ProgressLayer;
import com.tencent.videolite.android.component.player.hierarchy.layer.ViewLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

/**
 * 手势
 */
public class GestureLayerPanel extends ViewLayer {

    public GestureLayerPanel(PlayerContext context, int type, Layer parent) {
        super(context, type, parent);
    }

    public void dispatchBrightness(float x) {
        // Returns silently when the child is not attached; the container's visibility is then left
        // as it is. The volume and progress paths behave the same way.
        BrightnessLayer panel = getChild(BrightnessLayer.class);
        if (panel == null) {
            return;
        }
        // An inactive child gets show() before the value is applied.
        if (!panel.isActive()) {
            panel.show();
        }
        panel.adjustBrightness(x);
        // Visibility is set after the child has taken the value, so the container appears with the
        // child already updated.
        ViewUtils.setVisibility(view, View.VISIBLE);
    }

    public void dispatchVolume(float v) {
        AdjustVolumeLayer panel = getChild(AdjustVolumeLayer.class);
        if (panel == null) {
            return;
        }
        if (!panel.isActive()) {
            panel.show();
        }
        // The raw gesture value goes to applyDeltaDegree() with no scaling here.
        panel.applyDeltaDegree(v);
        ViewUtils.setVisibility(view, View.VISIBLE);
    }

    public void dispatchProgress(float r) {
        ProgressLayer panel = getChild(ProgressLayer.class);
        if (panel == null) {
            return;
        }
        if (!panel.isActive()) {
            panel.show();
        }
        panel.seekBy(r);
        // 设置seek面板背景色
        if (view != null) {
            // Only seeking changes the background; brightness and volume feedback keep whatever
            // color was last set.
            view.setBackgroundColor(view.getContext().getResources().getColor(R.color.b7));
        }
        ViewUtils.setVisibility(view, View.VISIBLE);
    }

    @Override
    public void onExit() {
        super.onExit();
        if (view != null) {
            int color = view.getContext().getResources().getColor(R.color.ek);
            view.setBackgroundColor(color);
        }
        // INVISIBLE keeps the view's layout space, unlike GONE.
        ViewUtils.setVisibility(view, View.INVISIBLE);
    }

    @Override
    public void hide() {
        // 恢复面板背景色
        if (view != null) {
            int color = view.getContext().getResources().getColor(R.color.ek);
            view.setBackgroundColor(color);
        }
        // Children are reset before super.hide(), then the panel is made invisible.
        AdjustVolumeLayer v = getChild(AdjustVolumeLayer.class);
        if (v != null) {
            v.hide();
        }
        ProgressLayer p = getChild(ProgressLayer.class);
        if (p != null) {
            p.hide();
        }
        BrightnessLayer g = getChild(BrightnessLayer.class);
        if (g != null) {
            g.hide();
        }
        super.hide();
        // Set after super.hide() so the container ends up INVISIBLE whatever the superclass does
        // to the view.
        ViewUtils.setVisibility(view, View.INVISIBLE);
    }
}
