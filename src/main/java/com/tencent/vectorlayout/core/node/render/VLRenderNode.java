/*
 * Keeps a node's style properties as observable values keyed by lowercase name and mirrors them
 * onto a widget that the node creates. During expression calculation each entry of the card node
 * info's property map becomes a fresh value, which is stored and refreshed. The shared observer
 * then pushes each reported change to the widget and records whether any value uses var(. Widget
 * expansion has to come before property application and refresh, because those steps act only when
 * a widget exists. Release drops the stored values together with their observers.
 */
package com.tencent.vectorlayout.core.node.render;

import androidx.annotation.NonNull;

import com.tencent.vectorlayout.core.node.IVLNode;
import com.tencent.vectorlayout.core.node.VLBaseNode;
import com.tencent.vectorlayout.core.node.input.IVLCardNodeInfo;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.widget.IVLRenderNodeOperator;
import com.tencent.vectorlayout.core.widget.IVLWidget;
import com.tencent.vectorlayout.data.keypath.VLForContext;
import com.tencent.vectorlayout.data.property.VLPropertyValue;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * 提供渲染能力的渲染单元
 */
public abstract class VLRenderNode extends VLBaseNode implements IVLRenderNodeOperator {
    private static final String TAG = "VLRenderNode";

    {
        // One observer instance is shared by every value this node creates, so any change a stored
        // value reports is routed through notifySelfPropertyValueChange.
        mSelfPropValuesObserver = new VLPropertyValue.Observer() {
            @Override
            public void onValueChanged(VLPropertyValue vlPropertyValue) {
                notifySelfPropertyValueChange(vlPropertyValue);
            }
        };
    }

    public final IVLCardNodeInfo mPageNodeInfo;   // 信息节点2。负责描述该渲染单元占据何种渲染能力。

    public IVLWidget mVLWidget;     // 信息节点3。负责渲染能力。

    /**
     * Keys are the lowercase form of the property name, so "Width" and "width" share one entry.
     * The same map instance is handed to the widget in performApplyPropertyToWidgetTree.
     */
    private final Map<String, VLPropertyValue> mPropertyMap = new HashMap<>(64);
    private final VLPropertyValue.Observer mSelfPropValuesObserver;

    // 属性值中是否含有 var( 形式的动态样式
    private boolean mHasDynamicCss;

    public VLRenderNode(VLContext vlContext, VLForContext parentVLForContext,
                        IVLCardNodeInfo pageNodeInfo, IVLNode parentNode) {
        super(vlContext, parentVLForContext, parentNode);
        this.mPageNodeInfo = pageNodeInfo;

    }

    @Override
    public VLPropertyValue replacePropertyValue(String propertyKey, String propertyValue) {
        // Lookup is case-insensitive through the lowercase key. An unseen key creates and stores a
        // new value. A known key is changed and refreshed only when its source string differs, so
        // passing the same string twice does no work.
        VLPropertyValue vlPropertyValue = mPropertyMap.get(propertyKey.toLowerCase());
        boolean needQuery = false;
        if (vlPropertyValue == null) {
            vlPropertyValue = createAndStorePropertyValue(propertyKey, propertyValue);
            needQuery = true;
        } else {
            String srcPropertyValue = vlPropertyValue.getSrcValue();
            if (!srcPropertyValue.equals(propertyValue)) {
                vlPropertyValue.setSrcValue(propertyValue);
                needQuery = true;
            }
        }
        if (needQuery) {
            refreshPropertyValue(vlPropertyValue);
        }
        return vlPropertyValue;
    }

    /**
     * Observers are removed before the map is cleared, so the dropped values stop calling back
     * into this node.
     */
    private void clearPropertyMap() {
        for (Map.Entry<String, VLPropertyValue> entry : mPropertyMap.entrySet()) {
            VLPropertyValue vlPropertyValue = entry.getValue();
            vlPropertyValue.removeAllObservers();
        }
        mPropertyMap.clear();
    }

    private VLPropertyValue createAndStorePropertyValue(String propertyKey, String propertyValue) {
        VLPropertyValue vlPropertyValue = new VLPropertyValue(propertyKey, propertyValue, mSelfPropValuesObserver);
        // Replacing an existing entry detaches the old value's observers, so a stale value cannot
        // keep pushing updates to the widget.
        VLPropertyValue oldPropertyValue = mPropertyMap.put(propertyKey.toLowerCase(), vlPropertyValue);
        if (oldPropertyValue != null) {
            oldPropertyValue.removeAllObservers();
        }
        return vlPropertyValue;
    }

    /**
     * Walks up through the ancestors and returns the nearest one that owns a widget, skipping
     * nodes that have none; returns null when no ancestor has a widget.
     */
    private IVLWidget getParentWidget() {
        IVLNode ancestorNode = getParentNode();
        while (ancestorNode != null) {
            IVLWidget ancestorWidget = ancestorNode.getVLWidget();
            if (ancestorWidget != null) {
                return ancestorWidget;
            }
            ancestorNode = ancestorNode.getParentNode();
        }
        return null;
    }

    @Override
    public String getNodeID() {
        return mVLWidget == null ? "" : mVLWidget.getId();
    }

    @Override
    public String getNodeType() {
        return mVLWidget == null ? "" : mVLWidget.getType();
    }

    @NonNull
    public Map<String, VLPropertyValue> getPropertyMap() {
        return mPropertyMap;
    }

    @Override
    public IVLWidget getVLWidget() {
        return mVLWidget;
    }

    public final boolean isPropertyValueContainsVar(VLPropertyValue vlPropertyValue) {
        String rawPropertyValue = vlPropertyValue.getFinalValueString(false);
        // Looks for the literal "var(" in the value's final string, as returned by
        // getFinalValueString(false), which marks a dynamic style.
        return rawPropertyValue.contains("var(");
    }

    /**
     * 属性内容变更
     */
    public void notifySelfPropertyValueChange(VLPropertyValue vlPropertyValue) {
        // Sticky flag: once any value containing var( is reported, it stays true until
        // performCalculateNodeTreeExpression resets it.
        mHasDynamicCss = mHasDynamicCss || isPropertyValueContainsVar(vlPropertyValue);

        // Changes reported before the widget exists are not pushed here; they reach the widget
        // later as part of the whole map in setPropertyMap.
        if (mVLWidget != null) {
            mVLWidget.setProperty(vlPropertyValue.getPropertyKey(), vlPropertyValue);
        }
    }

    @Override
    public void performApplyPropertyToWidgetTree() {
        super.performApplyPropertyToWidgetTree();

        if (mVLWidget != null) {
            mVLWidget.setPropertyMap(mPropertyMap);
        }
    }

    @Override
    public void performCalculateNodeTreeExpression() {
        super.performCalculateNodeTreeExpression();

        // Reset before rebuilding, so the flag reflects only changes reported in this pass.
        mHasDynamicCss = false;

        for (Map.Entry<String, String> entry : mPageNodeInfo.getProperty().entrySet()) {
            String propertyKey = entry.getKey();
            String propertyValue = entry.getValue();
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                VLLogger.v(TAG, "propertyKey = " + propertyKey + ", propertyValue = " + propertyValue);
            }

            // Each key is recreated rather than reused, so an earlier value under the same
            // lowercase key is replaced and its observers are removed.
            VLPropertyValue vlPropertyValue = createAndStorePropertyValue(propertyKey, propertyValue);
            refreshPropertyValue(vlPropertyValue);
        }
    }

    @Override
    public void performDetachNode() {
        IVLWidget widget = getVLWidget();
        if (widget == null) {
            return;
        }

        // Only the widget is unhooked from its parent widget; the stored properties stay until
        // release.
        IVLWidget parent = widget.getParent();
        if (parent != null) {
            parent.removeChild(widget);
        }
    }

    @Override
    public void performExpandWidgetTree(int childIndex) {
        super.performExpandWidgetTree(childIndex);

        mVLWidget = createVLWidget();
        mVLWidget.setListener(this);

        // The parent is the nearest ancestor widget, not necessarily one owned by the direct
        // parent node, because intermediate nodes may have no widget.
        IVLWidget parentWidget = getParentWidget();
        mVLWidget.setParent(parentWidget);

        if (parentWidget != null) {
            parentWidget.addChild(mVLWidget, childIndex);
        }
    }

    public abstract IVLWidget createVLWidget();

    @Override
    public void performRefreshNode(int level, boolean forceCompute) {
        if (mVLWidget != null) {
            if (forceCompute) {
                // Only var( values are re-sent as attributes, and only when the flag shows that
                // one exists, so nodes without dynamic styles skip the scan.
                if (mHasDynamicCss) { // 有配置动态布局才做处理
                    for (Map.Entry<String, VLPropertyValue> entry : mPropertyMap.entrySet()) {
                        VLPropertyValue propertyValue = entry.getValue();
                        if (isPropertyValueContainsVar(propertyValue)) {
                            mVLWidget.setAttribute(entry.getKey(), propertyValue.getFinalValueString(false));
                        }
                    }
                }

                // Styles are recomputed only on a forced refresh; the property refresh and the
                // animation-parameter restore below run on every call while a widget exists.
                mVLWidget.recomputeStyles(true, false);
            }

            mVLWidget.refreshAllProperties();
            mVLWidget.restoreAnimationParams();
        }
    }

    @Override
    public void release() {
        super.release();
        // Clearing after the base release detaches the observer from every stored value.
        clearPropertyMap();
    }

}
