/*
 * Stores one view's node state: a weak view reference, ids keyed by node type, the xpath view
 * list, path data, parent, position and exposure times. Setters are plain field writes with no
 * locking. reset clears only the exposure times and the position. deepClone builds a new node for
 * the same view.
 */
package com.tencent.qqlive.module.videoreport.component;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;

import com.tencent.qqlive.module.videoreport.reportdata.PathData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个 view 的共享节点数据，同一 view 上的页面节点与元素节点共用. view 弱引用，节点存在以 view 为弱键的表里.
 */
public class SharedNode implements IShareNode, IDeepClone<SharedNode> {
    /**
     * Weak so that the node does not keep a detached view alive; getView returns null once the
     * view is collected.
     */
    private final WeakReference<View> viewRef;
    /**
     * Maps node type (0 or 4) to its bound id. Binding the same type again replaces the earlier
     * id.
     */
    private final SparseArrayCompat<String> nodeTypeToId = new SparseArrayCompat<>();
    private final List<WeakView> xPathView = new ArrayList<>();
    private final PathData pathData = new PathData();
    private SharedNode parentNode;
    /**
     * -1 means no position has been set; reset restores it.
     */
    private int positionInParent = -1;
    /**
     * Zero means no exposure has been recorded; reset writes zero back to both times.
     */
    private long exposedStartTime;
    private long exposedEndTime;

    public SharedNode(View view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * 清除曝光时间与父容器中的位置；绑定的 id 与路径保留.
     */
    public void reset() {
        exposedStartTime = 0;
        exposedEndTime = 0;
        positionInParent = -1;
    }

    @Override
    public void bindTypeToId(int nodeType, String id) {
        nodeTypeToId.put(nodeType, id);
    }

    /**
     * Returns the live array, so changes made through it alter this node.
     */
    public SparseArrayCompat<String> getNodeTypeToId() {
        return nodeTypeToId;
    }

    @Override
    public long getExposedStartTime() {
        return exposedStartTime;
    }

    @Override
    public long getExposureEndTime() {
        return exposedEndTime;
    }

    @Override
    public IShareNode getParentNode() {
        return parentNode;
    }

    @Override
    public PathData getPathData() {
        return pathData;
    }

    @Override
    public int getPositionInParent() {
        return positionInParent;
    }

    @Override
    public View getView() {
        return viewRef.get();
    }

    @NonNull
    @Override
    public List<WeakView> getXPathView() {
        // Returns the live list rather than a copy, so additions by a caller change this node's
        // path.
        return xPathView;
    }

    @Override
    public void setExposedEndTime(long exposedEndTime) {
        this.exposedEndTime = exposedEndTime;
    }

    @Override
    public void setExposedStartTime(long exposedStartTime) {
        this.exposedStartTime = exposedStartTime;
    }

    @Override
    public void setParentNode(SharedNode parentNode) {
        this.parentNode = parentNode;
    }

    @Override
    public void setPositionInParent(int posInParent) {
        positionInParent = posInParent;
    }

    @NonNull
    @Override
    public SharedNode deepClone() {
        // If the view has been collected, the clone holds a null reference. The clone gets a fresh
        // PathData instead of this node's one.
        SharedNode node = new SharedNode(getView());
        node.nodeTypeToId.putAll(nodeTypeToId);
        // Copies the entries, so both nodes share the same WeakView objects. The parent reference
        // is shared too and is not cloned.
        node.xPathView.addAll(xPathView);
        node.parentNode = parentNode;
        node.positionInParent = positionInParent;
        node.exposedStartTime = exposedStartTime;
        node.exposedEndTime = exposedEndTime;
        return node;
    }
}
