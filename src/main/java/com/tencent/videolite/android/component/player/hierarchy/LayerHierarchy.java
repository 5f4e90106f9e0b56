/*
 * Builds the player's layers once, in the constructor, from a HierarchyBuilder, and switches which
 * main control layer is showing. Each requested type is made by the layer registry or else by an
 * extra manager. The layer is then stored in an insertion-ordered map and, unless deferred,
 * attached to the container tree that lays the views out. showMainLayer shows the chosen layer,
 * hides every other layer that has a view except the player layer, and reports the old and new
 * main types through the player context; showOverlayLayer only shows. release() releases each
 * layer and the tree and drops them.
 */
package com.tencent.videolite.android.component.player.hierarchy;

import com.tencent.videolite.android.component.player.hierarchy.layer.VisibilityEventLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.BaseLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerContainer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerManager;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerRegistry;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerViewFactory;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LayerHierarchy {

    /**
     * Keyed by the type the created layer reports, not the requested type. Iteration follows
     * creation order, which showMainLayer, activate, hasVisibleOverlay and release all walk.
     */
    private Map<LayerType, Layer> layers;
    private PlayerContext playerContext;
    //1.只显示一个主控制层
    //2.多个主层间可以切换
    //3.可以和自身图层叠加显示
    private LayerType currentMainLayer = LayerType.ROOT;
    //负责布局的树 层级关系
    private LayerContainer tree;

    public LayerHierarchy(HierarchyBuilder hierarchyBuilder) {
        playerContext = hierarchyBuilder.getPlayerContext();
        buildLayers(hierarchyBuilder);
    }

    private void buildLayers(HierarchyBuilder hierarchyBuilder) {
        List<LayerType> inflateLayerTypes = hierarchyBuilder.getLayers();
        LayerRegistry layerRegistry = hierarchyBuilder.getLayerFactory();
        LayerViewFactory layerViewFactory = hierarchyBuilder.getLayerInflater();
        List<LayerManager> extraFactories = hierarchyBuilder.getExtraFactories();
        //1.创建顶层容器
        tree = layerRegistry.createContainer(hierarchyBuilder.getPlayerContext());
        layers = new LinkedHashMap<>(inflateLayerTypes.size() + 1);

        for (LayerType type : inflateLayerTypes) {
            boolean needInflate = layerViewFactory.supportsLayer(type);
            // 2.创建实例
            // LinkedHashMap保存层级，有顺序
            Layer layer = null;
            // The registry takes precedence, and extra managers are asked only when it lacks the
            // type. The loop does not stop at a match, so the last manager that contains the type
            // supplies the layer.
            if (layerRegistry.containsLayer(type)) {
                layer = layerRegistry.createLayer(type, hierarchyBuilder.getPlayerContext());
            } else if (extraFactories != null) {
                for (LayerManager extraFactory : extraFactories) {
                    if (extraFactory.containsLayer(type)) {
                        layer = extraFactory.createLayer(type, hierarchyBuilder.getPlayerContext());
                    }
                }
            }
            // A type that no source can build is logged and skipped, so it is absent from the map
            // and later lookups for it log an error.
            if (layer == null) {
                TraceLog.illegalTrace("PlayerTrace_Hierarchy_MainLayer", "", "not support create layer : " + type);
                continue;
            }
            layers.put(layer.getLayerType(), layer);
            //3.是否需要立即加载View
            if (!hierarchyBuilder.isLazyInit() || !needInflate) {
                //LazyRender为true&&需要inflate=懒加载 其他情况立刻加载
                tree.attachLayer(layer);
            }
        }
    }

    /**
     * 除了主控层，展示其他层
     */
    public void showOverlayLayer(LayerType layerType) {
        if (!LayerType.isOverlayLayer(layerType)) {
            PlayerTracer.error("PlayerTrace_Hierarchy_MainLayer", "", layerType + " is not overlay layer");
            return;
        }
        showLayer(layerType);
    }

    /**
     * 展示主控层
     */
    public void showMainLayer(LayerType layerType) {
        if (!LayerType.isMainLayer(layerType)) {
            PlayerTracer.error("PlayerTrace_Hierarchy_MainLayer", "", layerType + " is not main layer");
            return;
        }
        // Asking for the current main layer again does nothing, so the hide pass and the listener
        // notification run only on a real change.
        if (currentMainLayer == layerType) {
            //要显示的层级已经是主展示层级
            PlayerTracer.infoWithTag("PlayerTrace_Hierarchy_MainLayer", playerContext.getVideoId(), "show main layer only : " + layerType + ", same with current, ignore");
            return;
        }
        PlayerTracer.infoWithTag("PlayerTrace_Hierarchy_MainLayer", playerContext.getVideoId(), "show main layer only : " + layerType);
        Layer layer = layers.get(layerType);
        if (layer == null) {
            PlayerTracer.error("PlayerTrace_Hierarchy_MainLayer", playerContext.getVideoId(), layerType + " is not add to hierarchy");
            return;
        }
        //需要把其他的主控层隐藏掉
        for (Map.Entry<LayerType, Layer> entry : layers.entrySet()) {
            Layer l = entry.getValue();
            if (l == null || l.getView() == null) {
                continue;
            }
            if (l.getLayerType() == LayerType.PLAYER) {
                //持有播放器,忽略
                continue;
            }
            LayerType type = l.getLayerType();
            if (type == layerType) {
                showLayer(type);
            } else {
                hideMainLayer(type);
            }
        }
        //主控层通知
        playerContext.getLayerHierarchy().notifyLayerChanged(currentMainLayer, layerType);
        currentMainLayer = layerType;
    }

    private void showLayer(LayerType layerType) {
        PlayerTracer.infoWithTag("PlayerTrace_Hierarchy_MainLayer", playerContext.getVideoId(), "show main layer : " + layerType);
        Layer layer = layers.get(layerType);
        if (layer == null) {
            PlayerTracer.error("PlayerTrace_Hierarchy_MainLayer", "", layerType + " is not add to hierarchy");
            return;
        }
        // An already active layer is not shown again, so show() is never called twice in a row
        // from here.
        if (layer.isActive()) {
            return;
        }
        layer.show();
    }

    public void hideMainLayer(LayerType layerType) {
        PlayerTracer.infoWithTag("PlayerTrace_Hierarchy_MainLayer", playerContext.getVideoId(), "hide main layer : " + layerType);
        Layer layer = layers.get(layerType);
        if (layer == null) {
            PlayerTracer.error("PlayerTrace_Hierarchy_MainLayer", playerContext.getVideoId(), layerType + " is not add to hierarchy");
            return;
        }
        if (!layer.isActive()) {
            return;
        }
        layer.hide();
    }

    /**
     * Sends onExit to each layer that has a view, then makes CONTROLLER the main layer. If
     * CONTROLLER is already current, showMainLayer returns early, and no layer is shown again
     * after the onExit calls.
     */
    public void activate() {
        for (Map.Entry<LayerType, Layer> entry : layers.entrySet()) {
            Layer l = entry.getValue();
            if (l == null || l.getView() == null) {
                continue;
            }
            l.onExit();
        }
        //默认打开控制器层
        showMainLayer(LayerType.CONTROLLER);
    }

    /**
     * After logging an error, returns null for a type that was never requested or was skipped at
     * build time; setLayerVisible depends on that null.
     */
    public Layer getLayer(LayerType layerType) {
        Layer layer = layers.get(layerType);
        if (layer == null) {
            PlayerTracer.error("PlayerTrace_Hierarchy_MainLayer", playerContext.getVideoId(), layerType + " is not add to hierarchy");
            return null;
        }
        return layer;
    }

    public List<BaseLayer> getGroupLayers() {
        List<BaseLayer> groupLayers = new ArrayList<>();
        for (Map.Entry<LayerType, Layer> entry : layers.entrySet()) {
            Layer l = entry.getValue();
            if (l instanceof BaseLayer) {
                groupLayers.add((BaseLayer) l);
            }
        }
        return groupLayers;
    }

    /**
     * 设置 某一层是否可见
     */
    public void setLayerVisible(LayerType type, boolean visible) {
        Layer layer = getLayer(type);
        if (layer != null) {
            layer.setVisible(visible);
        }
    }

    /**
     * 是否展示多层，例如弹窗和控制层等
     */
    public boolean hasVisibleOverlay() {
        // Becomes true as soon as any active layer is a VisibilityEventLayer; layers of other
        // kinds never count, whatever their state.
        for (Map.Entry<LayerType, Layer> entry : layers.entrySet()) {
            Layer biz = entry.getValue();
            if (biz instanceof VisibilityEventLayer && biz.isActive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return 根布局
     */
    public LayerContainer getTree() {
        return tree;
    }

    public void release() {
        PlayerTracer.infoWithTag("PlayerTrace_Hierarchy_OverlayLayer", playerContext.getVideoId(), "release hierarchy");
        for (Map.Entry<LayerType, Layer> entry : layers.entrySet()) {
            Layer l = entry.getValue();
            if (l == null) {
                continue;
            }
            l.release();
        }
        // Each layer is released before the map is cleared. The tree is nulled afterwards, so
        // release() must run only once, or tree.release() throws NullPointerException.
        layers.clear();
        tree.release();
        tree = null;
    }
}
