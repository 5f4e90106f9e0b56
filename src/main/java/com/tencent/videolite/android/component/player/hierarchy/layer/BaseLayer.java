/*
 * Provides the base player layer that owns a root view built from a layout through the player's
 * LayerViewFactory, plus a list of child hosts. show and hide change the view's visibility at once
 * and cascade to every child, while setVisible, onExit and release pass through to the children
 * besides updating flags. View lookups go through the factory, so they use its id cache when
 * caching is on.
 */
package com.tencent.videolite.android.component.player.hierarchy.layer;

import android.view.View;

import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerViewFactory;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLayer implements  Layer {
    protected PlayerContext playerContext;

    protected View view;

    private List<LayerHost> children;

    private LayerViewFactory layerFactory;

    private boolean released;
    private boolean visible;
    private boolean focused;

    public BaseLayer(PlayerContext playerContext, int layoutId) {
        this.playerContext = playerContext;

        // -1 means no layout: view, factory and child list all stay null.
        if(layoutId == -1) {
            return;
        }

        layerFactory = playerContext.getHierarchyMeta();
        // Called during construction, so an override of needsContext or getLayerType runs before
        // the subclass's fields are initialized.
        if (needsContext()) {
            view = layerFactory.inflateView(playerContext.getContext(), getLayerType(), layoutId, null);
        } else {
            view = layerFactory.createLayerView(getLayerType(), layoutId, null);
        }
        visible = view.getVisibility() == View.VISIBLE;

        children = new ArrayList<>();
    }

    @Override
    public Layer bind(LayerHost layerHost) {
        return addChildLayer(layerHost);
    }

    @Override
    public View getView() {
        return view;
    }

    public BaseLayer addChildLayer(LayerHost childLayer) {
        children.add(childLayer);
        childLayer.setParentLayer(this);
        return this;
    }

    @Override
    public <T extends View> T findView(int viewId) {
        // Uses the factory rather than view.findViewById, so repeated lookups of the same id on
        // this root can come from the factory's cache.
        return layerFactory.findViewById(view, viewId);
    }


    @Override
    public <E extends ViewLayer> E getComponent(Class<E> clazz) {
        for (LayerHost child : children) {
            if (clazz.isAssignableFrom(child.getClass())) {
                return (E) child;
            }
        }
        return null;
    }

    @Override
    public void hide() {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        ViewUtils.setVisibility(view, View.INVISIBLE);
        visible = false;
        if(children != null) {
            for (LayerHost child : children) {
                child.hide();
            }
        }
    }

    @Override
    public void show() {
        ViewUtils.setVisibility(view, View.VISIBLE);
        visible = true;
        if(children != null) {
            for (LayerHost child : children) {
                child.show();
            }
        }
    }

    @Override
    public void setVisible(boolean visible) {
        focused = visible;
        if(children != null) {
            for (LayerHost child : children) {
                child.setVisible(visible);
            }
        }

    }

    @Override
    public void onExit() {
        // Exit is forwarded to the children only; this layer's own view and visible flag stay as
        // they are.
        if(children != null) {
            for (LayerHost child : children) {
                child.onExit();
            }
        }

    }

    @Override
    public boolean isActive() {
        return visible;
    }

    @Override
    public void release() {
        if(children != null) {
            for (LayerHost child : children) {
                child.release();
            }
            children.clear();
        }
        released = true;
    }

    public boolean needsContext(){
        return false;
    }
 }
