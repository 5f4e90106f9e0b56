/*
 * Top of the layer tree: it inflates the root layout through the player's LayerViewFactory and
 * stacks each attached child view at full size inside the inner container with id pz. bind records
 * child hosts so getComponent can look one up by class and release can release them all before the
 * root view is taken off its parent. show, hide, setVisible and onExit do nothing, and isActive is
 * always true, so the root's visibility is driven by its host view rather than by the layer API.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.root_layer;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerContainer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerViewFactory;
import com.tencent.videolite.android.component.player.hierarchy.layer.ViewLayer;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;

import java.util.ArrayList;
import java.util.List;

public class RootLayer implements LayerContainer {
    private ViewGroup rootView;
    private ViewGroup layerContainer;
    private LayerViewFactory layerFactory;
    private List<LayerHost> layers;
    private PlayerContext player;
    private boolean released;

    @Override
    public View getView() {
        return getRootView();
    }

    public RootLayer(PlayerContext playerContext, int layoutRes) {
        this.player = playerContext;

        // 1. 获取root view
        layerFactory = playerContext.getHierarchyMeta();
        // getLayerType only returns a constant, so calling it before the other fields are set is
        // harmless.
        rootView = (ViewGroup) layerFactory.createLayerView(getLayerType(), layoutRes, playerContext.getLayerContainer());
        layerContainer = rootView.findViewById(R.id.pz);

        layers = new ArrayList<>();
    }

    @Override
    public void attachLayer(Layer layer) {
        PlayerTracer.debugIfEnabled("PlayerTrace_Hierarchy_RootLayer", player.getVideoId(), "add layer : " + layer.getClass().getSimpleName());
        // Existing params are kept, so their type and margins survive, but width and height are
        // forced to MATCH_PARENT; a view with no params gets plain MATCH_PARENT params.
        ViewGroup.LayoutParams params = layer.getView().getLayoutParams();
        if (null == params) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // Children are added in call order, and a ViewGroup draws them in index order by default,
        // so later layers sit on top.
        layerContainer.addView(layer.getView(), params);
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    @Override
    public Layer bind(LayerHost layerHost) {
        // Every host is appended, duplicates included, and the root itself is returned as the
        // parent layer.
        layers.add(layerHost);
        return this;
    }

    @Override
    public <T extends View> T findView(int viewId) {
        return layerFactory.findViewById(rootView, viewId);
    }

    @Override
    public <E extends ViewLayer> E getComponent(Class<E> component) {
        for (LayerHost layer : layers) {
            // The first host in bind order whose class is the requested one or a subclass wins;
            // null is returned when none match.
            if (component.isAssignableFrom(layer.getClass())) {
                return (E) layer;
            }
        }
        return null;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public LayerType getLayerType() {
        return LayerType.ROOT;
    }

    @Override
    public void setVisible(boolean enable) {
        // 不实现
    }

    @Override
    public void show() {

    }

    @Override
    public void release() {
        PlayerTracer.infoWithTag("PlayerTrace_Hierarchy_OverlayLayer", player.getVideoId(), "release root layer, remove player root view");
        // Children are released before the root view is detached, so their teardown runs while
        // their views are still in the hierarchy.
        for (LayerHost layer : layers) {
            layer.release();
        }
        ViewParent parent = rootView.getParent();
        if (null != parent) {
            ((ViewGroup) parent).removeView(rootView);
        }
        released = true;
        // attachLayer must not be called after release, because the container it adds views to is
        // now null.
        layerContainer = null;
    }

    @Override
    public void hide() {
        // 不实现
    }

    @Override
    public void onExit() {
        // 不实现
    }
}
