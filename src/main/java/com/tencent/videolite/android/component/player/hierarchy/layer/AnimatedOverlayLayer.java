/*
 * Implements a player layer whose root view is built from a layout, fades in and out instead of
 * switching visibility at once, and asks for its own hiding when tapped by posting a LayerState
 * event on the player's event bus. Child hosts are attached through bind or addChildLayer and
 * follow the layer through show, hide, setVisible and release. The visible flag is the layer's
 * record of being shown, changes only when a fade animation ends, and is what isActive reports.
 */
package com.tencent.videolite.android.component.player.hierarchy.layer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.component.player.common.layer.LayerState;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerViewFactory;
import com.tencent.videolite.android.component.player.hierarchy.meta.BaseLayer;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;
import com.tencent.videolite.android.component.player.util.ViewSlideAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * AnimatedOverlayLayer是一种特殊的Layer，与{@link BaseLayer}相比，多了两个功能：
 * 1. 点击时发送隐藏该层的事件。
 * 2. 自带动画显示隐藏功能
 */
public abstract class AnimatedOverlayLayer implements BaseLayer {
    protected PlayerContext playerContext;

    protected View view;

    private List<LayerHost> children;

    private LayerViewFactory layerFactory;

    private boolean released;
    private boolean visible;
    private boolean focused;
    /**
     * Taken from the player info's layout mode and passed as the duration to both fade animations.
     */
    protected int animDuration;

    public AnimatedOverlayLayer(PlayerContext playerContext, int layoutId) {
        this.playerContext = playerContext;
        // A layout id of -1 builds no view, factory or child list, so all three stay null.
        if(layoutId == -1) {
            return;
        }

        layerFactory = playerContext.getHierarchyMeta();
        // needsContext and getLayerType are called from inside this constructor, so subclass
        // overrides run before the subclass's own fields are set and must not depend on them.
        if (needsContext()) {
            view = layerFactory.inflateView(playerContext.getContext(), getLayerType(), layoutId, null);
        } else {
            view = layerFactory.createLayerView(getLayerType(), layoutId, null);
        }
        // Starts in step with the inflated view, so a layout whose root is hidden begins inactive
        // and show will fade it in.
        visible = view.getVisibility() == View.VISIBLE;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does not hide the view here; it posts a hide request for this layer type
                // and then reports the click to the event collector.
                AnimatedOverlayLayer.this.playerContext.getEventBus().post(new LayerState(getLayerType(), false));
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        children = new ArrayList<>();
        animDuration = playerContext.getPlayerInfo().getLayoutMode();
    }

    @Override
    public Layer bind(LayerHost layerHost) {
        return addChildLayer(layerHost);
    }

    @Override
    public View getView() {
        return view;
    }

    public AnimatedOverlayLayer addChildLayer(LayerHost childLayer) {
        children.add(childLayer);
        childLayer.setParentLayer(this);
        return this;
    }

    @Override
    public <T extends View> T findView(int viewId) {
        return view.findViewById(viewId);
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
        // visible only turns false at the end of the fade, so until then isActive still reports
        // true.
        if (!visible) return;

        PlayerTracer.infoWithTag("PlayerTrace_Hierarchy_BaseLayer", "", this.getClass().getSimpleName() + "hide");
        ViewSlideAnimator.fadeOut(view, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Children are hidden only after the fade has finished, not at its start.
                visible = false;
                if(children != null) {
                    for (LayerHost child : children) {
                        child.hide();
                    }
                }
            }
        }, animDuration);
    }

    @Override
    public void show() {
        if (visible) return;

        PlayerTracer .infoWithTag("PlayerTrace_Hierarchy_BaseLayer", "", this.getClass().getSimpleName() + "show");

        ViewSlideAnimator.fadeIn(view, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                visible = true;
                if(children != null) {
                    for (LayerHost child : children) {
                        child.show();
                    }
                }
            }
        }, animDuration);
    }

    @Override
    public void setVisible(boolean visible) {
        // Records focus only, without touching the view or the visible flag, and passes the same
        // value down to every child.
        focused = visible;
        if(children != null) {
            for (LayerHost child : children) {
                child.setVisible(visible);
            }
        }

    }

    @Override
    public void onExit() {
        // Leaving fades this layer out; children are hidden by hide once the fade ends rather than
        // being told of the exit.
        hide();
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
