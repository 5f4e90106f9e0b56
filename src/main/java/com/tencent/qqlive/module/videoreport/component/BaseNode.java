/*
 * Holds one node's reporting flags and forwards the view, ids, exposure times, position and path
 * data to a SharedNode. setBaseNodeId binds an id only once the view is attached to a window. If
 * the view is not yet attached, it installs a listener that repeats the call on attach and
 * notifies PageSwitchObserver. After binding, it registers the view under its root view in
 * ExposureNodeManager and, if the XPath list is still empty, builds that list by walking up parent
 * views. During that walk it creates shared nodes for any parents that lack one.
 */
package com.tencent.qqlive.module.videoreport.component;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.core.view.ViewCompat;

import com.tencent.qqlive.module.videoreport.page.PageFinder;
import com.tencent.qqlive.module.videoreport.page.PageSwitchObserver;
import com.tencent.qqlive.module.videoreport.reportdata.PathData;

import java.util.List;
import java.util.Set;

public abstract class BaseNode implements IShareNode, ICommonNode {
    /**
     * ExposureNodeManager hands out one SharedNode per view, so every node built on the same view
     * reads and writes the same ids, times, parent link and XPath through this field.
     */
    public SharedNode sharedNode;

    /**
     * Defaults to true, so a node counts as ready unless a caller marks it otherwise; the reported
     * flags start false.
     */
    public boolean isBizReady = true;
    public boolean isReported;
    public boolean isFirstReported;

    public BaseNode(@NonNull SharedNode sharedNode) {
        this.sharedNode = sharedNode;
    }

    /**
     * Fills the child's XPath as its parent's path followed by the child view, recursing upward
     * until a view with no parent. Example: for root R, parent P and child C where P has no shared
     * node, the root case gives R the path [R], P then gets [R, P] and C gets [R, P, C].
     */
    private void assembleXPathView(IShareNode child, Set<WeakView> rootViews) {
        if (child == null || child.getView() == null) {
            return;
        }
        View parentView = getParentView(child.getView());
        List<WeakView> childPars = child.getXPathView();
        if (parentView == null) {
            //The child is already RootView
            childPars.add(new WeakView(child.getView()));
            return;
        }

        SharedNode parentSharedNode = ExposureNodeManager.getInstance().getSharedNode(parentView);
        // The parent is already known: link it and copy its existing path rather than walking
        // further up.
        if (parentSharedNode != null) {
            child.setParentNode(parentSharedNode);
            List<WeakView> parentPars = parentSharedNode.getXPathView();
            childPars.addAll(parentPars);
            childPars.add(new WeakView(child.getView()));
        } else {
            // The parent is new, so give it a shared node, link the child, and build the parent's
            // path first so it can be copied below.
            SharedNode parentNode = ExposureNodeManager.getInstance().createSharedNode(parentView);
            parentNode.bindTypeToId(0, null);
            // rootViews is the set stored for the root in ExposureNodeManager, so adding here
            // registers the parent under that root too.
            rootViews.add(new WeakView(parentView));
            child.setParentNode(parentNode);
            assembleXPathView(parentNode, rootViews);
            List<WeakView> parentPars = child.getXPathView();
            parentPars.addAll(parentNode.getXPathView());
            parentPars.add(new WeakView(child.getView()));
        }
    }

    private View.OnAttachStateChangeListener createAttachListener(@IShareNode.NodeType final int nodeType, final String id) {
        return new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                // Repeats the whole bind step now that the view has a window and root view.
                setBaseNodeId(nodeType, id);

                // deal page exposure
                PageSwitchObserver.getInstance().onPageViewVisible(view);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // Removes the listener on detach, so a later attach does not repeat the bind.
                BaseNode.this.getView().removeOnAttachStateChangeListener(this);
            }
        };
    }

    private View getParentView(View curView) {
        // A logical parent from PageFinder takes precedence, so the path follows that hierarchy
        // instead of the view tree when one is set.
        View logicParent = PageFinder.getLogicParentView(curView);
        if (logicParent != null) {
            return logicParent;
        }

        return PageFinder.getPhysicalParentView(curView);
    }

    private boolean isViewAttachedToWindow(View view) {
        return ViewCompat.isAttachedToWindow(view);
    }

    @Override
    public void bindTypeToId(@NodeType int nodeType, String id) {
        sharedNode.bindTypeToId(nodeType, id);
    }

    @Override
    public long getExposedStartTime() {
        return sharedNode.getExposedStartTime();
    }

    @Override
    public long getExposureEndTime() {
        return sharedNode.getExposureEndTime();
    }

    public SparseArrayCompat<String> getNodeTypeToId() {
        return sharedNode.getNodeTypeToId();
    }

    @Override
    public IShareNode getParentNode() {
        return sharedNode.getParentNode();
    }

    @Override
    public PathData getPathData() {
        return sharedNode.getPathData();
    }

    @Override
    public int getPositionInParent() {
        return sharedNode.getPositionInParent();
    }

    @Override
    public View getView() {
        return sharedNode.getView();
    }

    @NonNull
    @Override
    public List<WeakView> getXPathView() {
        return sharedNode.getXPathView();
    }

    @Override
    public boolean isBizReady() {
        return isBizReady;
    }

    @Override
    public boolean isFirstReported() {
        return isFirstReported;
    }

    @Override
    public boolean isReported() {
        return isReported;
    }

    /**
     * The checks run in this order: no view, not attached, no root, null id. A null id on an
     * unattached view still adds a listener, and that listener then stops at the null check.
     */
    public void setBaseNodeId(@NodeType int nodeType, String id) {
        View view = this.getView();
        if (view == null) {
            return;
        }
        // If the view is not attached to the window, add a listener to wait for the view to be attached to the window
        if (!isViewAttachedToWindow(view)) {
            view.addOnAttachStateChangeListener(createAttachListener(nodeType, id));
            return;
        }
        View rootView = view.getRootView();
        if (rootView == null) {
            return;
        }
        if (id == null) {
            return;
        }
        // Bind the id and register the view under its root view
        bindTypeToId(nodeType, id);
        Set<WeakView> rootViews = ExposureNodeManager.getInstance().addToRootView(view, rootView);

        // assemble XPath
        if (getXPathView().size() == 0) {
            // assemble XPath + store into rootView
            assembleXPathView(this, rootViews);
        }
    }

    @Override
    public void setBizReady(boolean ready) {
        isBizReady = ready;
    }

    @Override
    public void setExposedEndTime(long exposedEndTime) {
        sharedNode.setExposedEndTime(exposedEndTime);
    }

    @Override
    public void setExposedStartTime(long exposedStartTime) {
        sharedNode.setExposedStartTime(exposedStartTime);
    }

    @Override
    public void setIsReported(boolean isReported) {
        this.isReported = isReported;
    }

    @Override
    public void setParentNode(SharedNode parentNode) {
        // Goes through the shared node, so the parent link is seen by every node on this view.
        sharedNode.setParentNode(parentNode);
    }

    @Override
    public void setPositionInParent(int posInParent) {
        sharedNode.setPositionInParent(posInParent);
    }
}
