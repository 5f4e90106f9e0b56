/*
 * Implements a host that takes its root view from a parent Layer by id instead of inflating one,
 * and holds a list of ComponentLayer children. The parent is fixed at construction and the root is
 * looked up at once, so the parent must already have its view; children are bound through
 * addChild, which calls their attachTo with this host. hide and show only set the visible flag,
 * while setVisible, onExit and release go to the children, and release also unregisters them from
 * the player's event bus. It offers the same report parameter building as ComponentLayer and a
 * helper for running work on the main thread.
 */
package com.tencent.videolite.android.component.player.hierarchy.layer;

import android.os.Looper;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.business.framework.impression.ReportParamParser;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerViewFactory;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerInfo;
import com.tencent.videolite.android.component.player.meta.VideoExtras;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 组件层级本身不是{@link Layer}的子类，可作为{@link Layer}的子节点添加。
 * 它根据父{@link Layer}提供的根view以及view的id来获取自己的根view。
 */
@SuppressWarnings("All")
public abstract class ViewLayer implements LayerHost {
    protected PlayerContext playerContext;

    /**
     * 父{@link Layer}实例。
     */
    protected final Layer parentLayer;

    /**
     * 根view，此view来自父{@link Layer}。
     */
    protected View view;

    /**
     * 子Component的集合。
     */
    protected final List<ComponentLayer> children;

    private LayerViewFactory layerFactory;

    protected boolean visible;

    protected boolean focused;

    private boolean released;

    public ViewLayer(PlayerContext playerContext, int viewId, Layer parentLayer) {
        this.playerContext = playerContext;
        // The id must resolve to a view under the parent's root, because its visibility is read on
        // the next line.
        this.view = parentLayer.findView(viewId);
        this.parentLayer = parentLayer;
        visible = view.getVisibility() == View.VISIBLE;

        children = new ArrayList<>();

        // Later findView calls on this host go through this factory and share its id cache.
        layerFactory = playerContext.getHierarchyMeta();
    }

    /**
     * Left empty because parentLayer is final and set in the constructor; a call from a Layer's
     * addChildLayer changes nothing.
     */
    @Override
    public void setParentLayer(Layer parentLayer) {

    }

    public final ViewLayer addChild(ComponentLayer child) {
        // Added to the list before attachTo runs, so the child is already a member when its
        // initViews executes.
        children.add(child);
        child.attachTo(this);
        return this;
    }

    public void removeChildren() {
        for (ComponentLayer componentLayer : children) {
            // Each child is unregistered from the event bus before the list is cleared, so removed
            // components stop receiving bus events.
            getEventBus().unregister(componentLayer);
        }
        children.clear();
    }

    @Override
    public <T extends View> T findView(int viewId) {
        return layerFactory.findViewById(view, viewId);
    }

    @Override
    public <T extends View> T getRootView() {
        return (T) view;
    }

    public <E extends ComponentLayer> E getChild(Class<E> clazz) {
        for (ComponentLayer child : children) {
            if (clazz.isAssignableFrom(child.getClass())) {
                return (E) child;
            }
        }
        return null;
    }

    @Override
    public void hide() {
        // Only the flag changes; the root view's own visibility is left to subclasses.
        visible = false;
    }

    @Override
    public void show() {
        visible = true;
    }

    @Override
    public void onExit() {
        if(children != null) {
            for (ComponentLayer child : children) {
                if (child != null){
                    child.onExit();
                }
            }
        }
        // After the children react, visible is resynced from the root view's actual visibility.
        visible = view.getVisibility() == View.VISIBLE;
    }


    /**
     * 是否激活态，等同不是隐藏态
     */
    @Override
    public boolean isActive() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        focused = visible;
        if(children != null) {
            for (ComponentLayer child : children) {
                if (child != null){
                    child.setVisible(visible);
                }
            }
        }
    }

    @Override
    public void release() {
        if(children != null) {
            for (ComponentLayer child : children) {
                if(child != null) {
                    child.release();
                }
            }
            // removeChildren unregisters and clears only after every child has been released.
            removeChildren();
        }
        released = true;
    }

    /**
     * @param callback 要在主线程执行的任务
     */
    protected void runOnMainThread(Runnable callback) {
        if (callback == null) {
            return;
        }

        // Runs inline when already on the main looper; otherwise posts the callback, so it runs
        // later and this call returns at once.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            MainThreadHandler.post(callback);
        } else {
            callback.run();
        }
    }

    protected PlayerInfo getMessenger() {
        return playerContext.getPlayerInfo();
    }

    protected EventBus getEventBus() {
        return playerContext.getEventBus();
    }

    public boolean isReleased() {
        return released;
    }


    /**
     * 获取上报公共参数
     */
    protected Map<String, String> getReportParams() {
        if (playerContext == null || playerContext.getCurrentVideo() == null || playerContext.getCurrentVideo().getExtras() == null) {
            return null;
        }
        VideoExtras videoExtras = playerContext.getCurrentVideo().getExtras();
        if (videoExtras.getParams() == null) {
            return null;
        }

        ArrayMap<String, String> reportParams = new ArrayMap<>();

        // A non-empty reportKey from the video params is preferred, and entries parsed from
        // reportParams are merged last, so they can replace it.
        String outReportKey = videoExtras.getParams().get("reportKey");
        if (!TextUtils.isEmpty(outReportKey))
            reportParams.put("reportKey", outReportKey);
        else {
            reportParams.put("reportKey", getReportKey());
        }

        String outReportParams = videoExtras.getParams().get("reportParams");
        if (!TextUtils.isEmpty(outReportParams)) {
            reportParams.putAll(ReportParamParser.parseReportParams(outReportParams));
        }

        return reportParams;
    }

    protected String getReportKey() {
        return "";
    }
}
