/*
 * Builds a VLWidgetRect tree that mirrors the widget tree under a node's root widget, recording
 * each widget's type, vlr-id, a path, text content for text widgets, and bounds relative to a
 * reference rectangle. The recursion passes the reference rectangle down, so every descendant's
 * bounds are measured from the same origin.
 */
package com.tencent.vectorlayout;

import android.graphics.Rect;

import com.tencent.vectorlayout.core.node.IVLNode;
import com.tencent.vectorlayout.core.widget.IVLWidget;
import com.tencent.vectorlayout.core.widget.VLScalableWidget;
import com.tencent.vectorlayout.core.widget.VLWidgetRect;
import com.tencent.vectorlayout.vlcomponent.layout.VLCellWidget;

import java.util.ArrayList;
import java.util.List;

class VLWidgetBoundsFetcher {

    public VLWidgetBoundsFetcher() {}

    public static VLWidgetRect getBoundsRectTree(IVLNode vnRoot) {
        VLWidgetRect widgetRectTree = null;

        if (vnRoot != null) {
            IVLWidget hostWidget = vnRoot.getVLWidget();
            if (hostWidget != null) {
                widgetRectTree = getWidgetBoundsRect(hostWidget, null, null);
            }
        }

        return widgetRectTree;
    }

    private static VLWidgetRect getWidgetBoundsRect(IVLWidget rootWidget, String vlPath, Rect rootBoundsToHost) {
        if (rootWidget == null) {
            return null;
        }

        String type = rootWidget.getType();
        String vlsId = rootWidget.getPropertyValue("vlr-id");
        String oriVlPath = rootWidget.getPropertyValue("vlr-path");
        Rect boundsToHost = rootWidget.getBoundsToScreen(null);

        // The first non-null screen rect on the way down becomes the reference and is copied, so
        // offsetting this widget's own rect leaves the reference intact; if the root has no
        // bounds, each child that has them becomes the reference for its own subtree only.
        if (rootBoundsToHost == null && boundsToHost != null) {
            rootBoundsToHost = new Rect(boundsToHost);
        }

        // offsetTo keeps width and height; e.g. with the reference at (100,200), a child whose
        // screen rect starts at (130,260) is recorded at (30,60), and the reference widget itself
        // at (0,0).
        if (boundsToHost != null) {
            boundsToHost.offsetTo(boundsToHost.left - rootBoundsToHost.left,
                    boundsToHost.top - rootBoundsToHost.top);
        }

        List<IVLWidget> children = rootWidget.getChildren();
        List<VLWidgetRect> vlWidgetRects = null;
        // Only null child widgets produce null results and are dropped; a leaf keeps a null list
        // rather than an empty one.
        if (children.size() > 0) {
            vlWidgetRects = new ArrayList<>();
            for (IVLWidget child : children) {
                // Each child inherits this widget's own vlr-path, which a cell widget then keeps
                // as its path.
                VLWidgetRect childWidgetRect = getWidgetBoundsRect(child, oriVlPath, rootBoundsToHost);
                if (childWidgetRect != null) {
                    vlWidgetRects.add(childWidgetRect);
                }
            }
        }

        String textContent = null;
        if ("text".equalsIgnoreCase(type)) {
            textContent = rootWidget.getPropertyValue("content");
        }

        // Scalable widgets get no path, cell widgets take the parent's vlr-path (null for a
        // top-level cell, since the tree starts with null), and all other widgets use their own
        // vlr-path.
        if (rootWidget instanceof VLScalableWidget) {
            vlPath = null;
        } else if (rootWidget instanceof VLCellWidget) {
            vlPath = vlPath;  // keep parent's vlPath
        } else {
            vlPath = oriVlPath;
        }

        return new VLWidgetRect(type, textContent, boundsToHost, vlsId, vlPath, vlWidgetRects);
    }
}
