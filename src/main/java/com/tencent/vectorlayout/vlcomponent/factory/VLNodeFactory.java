/*
 * Turns card node descriptions into node objects according to their type string. createRichNode is
 * the entry point. A description that carries a vl:for statement, and whose type does not pass
 * ViewTypeUtils.isValidMultiCellType, becomes a VLForNode. Every other description goes to
 * createRenderRichNode, which maps built-in type names to their node classes. Other names are
 * looked up in the native widget map given to the constructor and built through a reflected no-arg
 * constructor kept in a static cache; if that yields nothing, a VLUndefinedNode is made for the
 * type.
 */
package com.tencent.vectorlayout.vlcomponent.factory;

import com.tencent.vectorlayout.core.node.IVLNode;
import com.tencent.vectorlayout.core.node.IVLNodeFactory;
import com.tencent.vectorlayout.core.node.input.IVLCardNodeInfo;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.data.keypath.VLForContext;
import com.tencent.vectorlayout.vlcomponent.custom.VLCustomWidget;
import com.tencent.vectorlayout.vlcomponent.custom.VLNativeNode;
import com.tencent.vectorlayout.vlcomponent.fornode.VLForNode;
import com.tencent.vectorlayout.vlcomponent.image.VLImageNode;
import com.tencent.vectorlayout.vlcomponent.layout.VLCellNode;
import com.tencent.vectorlayout.vlcomponent.layout.VLRefreshFooterNode;
import com.tencent.vectorlayout.vlcomponent.layout.VLRefreshHeaderNode;
import com.tencent.vectorlayout.vlcomponent.layout.VLViewNode;
import com.tencent.vectorlayout.vlcomponent.list.VLListNode;
import com.tencent.vectorlayout.vlcomponent.scrollview.VLScrollViewNode;
import com.tencent.vectorlayout.vlcomponent.slot.VLSlotVirtualNode;
import com.tencent.vectorlayout.vlcomponent.smartpager.SmartPagerNode;
import com.tencent.vectorlayout.vlcomponent.text.VLTextNode;
import com.tencent.vectorlayout.vlcomponent.tileview.VLTileViewNode;
import com.tencent.vectorlayout.vlcomponent.undefined.VLUndefinedNode;
import com.tencent.vectorlayout.vlcomponent.video.VLVideoNode;
import com.tencent.vectorlayout.vlcomponent.viewpager.VLViewPagerNode;
import com.tencent.vectorlayout.vnutil.constant.ViewTypeUtils;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class VLNodeFactory implements IVLNodeFactory {
    /**
     * Maps a type name to a custom widget class. It may be null, and then no native widget is ever
     * created. It is held by reference and returned as-is by getNativeWidgetMap.
     */
    private Map<String, Class<? extends VLCustomWidget>> mNativeWidgetMap;

    public VLNodeFactory(Map<String, Class<? extends VLCustomWidget>> nativeWidgetMap) {
        mNativeWidgetMap = nativeWidgetMap;
    }

    /**
     * Returns null when the map is null, has no class for the type, or the class has no public
     * no-arg constructor; the caller treats null as an undefined type.
     */
    private VLNativeNode createNativeWidget(VLContext vlContext, VLForContext forContext, IVLCardNodeInfo nodeInfo, IVLNode vlParent, String type) {
        VLNativeNode node = null;
        Map<String, Class<? extends VLCustomWidget>> map = mNativeWidgetMap;
        Class<? extends VLCustomWidget> clazz = map == null ? null : map.get(type);
        if (clazz != null) {
            Constructor<? extends VLCustomWidget> constructor = null;
            // A cache hit is either a real constructor or the DEFAULT_CONSTRUCTOR marker, so
            // getConstructor is reflected at most once per class.
            Constructor<? extends VLCustomWidget> temp = mConstructorCache.get(clazz);
            if (temp == null) {
                try {
                    // getConstructor only finds a public no-arg constructor; any exception leaves
                    // constructor null.
                    constructor = clazz.getConstructor();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // DEFAULT_CONSTRUCTOR marks classes without a usable no-arg constructor
                if (constructor != null) {
                    mConstructorCache.put(clazz, constructor);
                } else {
                    mConstructorCache.put(clazz, DEFAULT_CONSTRUCTOR);
                }
            } else {
                if (temp != DEFAULT_CONSTRUCTOR) {
                    constructor = temp;
                }
            }

            if (constructor != null) {
                // The node receives the constructor rather than a widget instance, so building the
                // widget itself is left to VLNativeNode.
                node = new VLNativeNode(vlContext, forContext, nodeInfo, vlParent, constructor);
            }
        }

        return node;
    }

    private static final String TAG = "VLNodeFactory";

    /**
     * Static, so it is shared by all factory instances and keyed by widget class.
     */
    private static final Map<Class, Constructor<? extends VLCustomWidget>> mConstructorCache = new HashMap<>();
    /**
     * Only compared by reference as a cache marker and never handed to VLNativeNode; it holds the
     * first public constructor of VLCustomWidget.
     */
    @SuppressWarnings("unchecked")
    private static final Constructor<VLCustomWidget> DEFAULT_CONSTRUCTOR = (Constructor<VLCustomWidget>) VLCustomWidget.class.getConstructors()[0];

    @Override
    public IVLNode createRenderRichNode(VLContext vlContext, VLForContext forContext, IVLCardNodeInfo nodeInfo, IVLNode vlParent) {
        IVLNode node;
        String type = nodeInfo.getType();
        // Each built-in name maps to one node class; for example "list" builds a VLListNode, and
        // names not listed fall through to default.
        switch (type) {
            case "view": {
                node = new VLViewNode(vlContext, forContext, nodeInfo, vlParent);
                break;
            }
            case "image": {
                node = new VLImageNode(vlContext, forContext, nodeInfo, vlParent);
                break;
            }
            case "text": {
                node = new VLTextNode(vlContext, forContext, nodeInfo, vlParent);
                break;
            }
            case "cell": {
                node = new VLCellNode(vlContext, forContext, nodeInfo, vlParent);
                break;
            }
            case "tile-view": {
                node = new VLTileViewNode(vlContext, forContext, nodeInfo, vlParent);
                break;
            }
            case "list": {
                node = new VLListNode(vlContext, forContext, nodeInfo, vlParent);
                break;
            }
            case "scroll-view": {
                node = new VLScrollViewNode(vlContext, forContext, nodeInfo, vlParent);
                break;
            }
            case "video": {
                node = new VLVideoNode(vlContext, forContext, nodeInfo, vlParent);
                break;
            }
            case "smart-pager": {
                node = new SmartPagerNode(vlContext, forContext, nodeInfo, vlParent);
                break;
            }
            case "view-pager": {
                node = new VLViewPagerNode(vlContext, forContext, nodeInfo, vlParent);
                break;
            }
            case "header": {
                node = new VLRefreshHeaderNode(vlContext, forContext, nodeInfo, vlParent);
                break;
            }
            case "footer": {
                node = new VLRefreshFooterNode(vlContext, forContext, nodeInfo, vlParent);
                break;
            }
            case "slot": {
                node = new VLSlotVirtualNode(vlContext, forContext, nodeInfo, vlParent);
                break;
            }
            default: {
                // Custom widgets are looked up only after every built-in name misses, so a map
                // entry named like a built-in type, for example "text", is never used.
                node = createNativeWidget(vlContext, forContext, nodeInfo, vlParent, type);
                if (node == null) {
                    node = new VLUndefinedNode(vlContext, forContext, vlParent, type);
                }
                break;
            }
        }
        return node;
    }

    @Override
    public IVLNode createRichNode(VLContext vlContext, VLForContext forContext, IVLCardNodeInfo nodeInfo, IVLNode vlParent) {
        // Only the presence of the vl:for key is checked here, and VLForNode reads its expression
        // later. Types that pass isValidMultiCellType are rendered directly even when they have
        // vl:for.
        if (nodeInfo.getFlowStatement().containsKey("vl:for") && !ViewTypeUtils.isValidMultiCellType(nodeInfo.getType())) {
            return new VLForNode(vlContext, forContext, nodeInfo, vlParent);
        } else {
            // VLForNode itself calls createRenderRichNode for each item, so a repeated child does
            // not turn into another VLForNode.
            return createRenderRichNode(vlContext, forContext, nodeInfo, vlParent);
        }
    }

    public Map<String, Class<? extends VLCustomWidget>> getNativeWidgetMap() {
        return mNativeWidgetMap;
    }
}
