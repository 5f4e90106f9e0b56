/*
 * Repeats one card node description once for each element of the array given by its vl:for
 * expression, keeping one child node per index. performExpandNodeTree builds the
 * VLForPropertyValue with an observer, refreshes it and creates the first set of children. Later
 * array changes reach notifyForPropertyValueChange, which passes add, remove or update events to
 * handlers that insert, delete or resize children in mChildNodeList. Each child gets its own for
 * context, whose top VLForInfo carries its index; after inserts or deletes, the indices of the
 * following children are rewritten to match their list positions.
 */
package com.tencent.vectorlayout.vlcomponent.fornode;

import com.tencent.vectorlayout.core.node.IVLNode;
import com.tencent.vectorlayout.core.node.VLBaseNode;
import com.tencent.vectorlayout.core.node.input.IVLCardNodeInfo;
import com.tencent.vectorlayout.core.node.virtual.VLVirtualNode;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.data.data.VLDataChangeInfo;
import com.tencent.vectorlayout.data.keypath.VLForContext;
import com.tencent.vectorlayout.data.keypath.VLForInfo;
import com.tencent.vectorlayout.data.keypath.VLKeyPath;
import com.tencent.vectorlayout.data.property.VLForPropertyValue;
import com.tencent.vectorlayout.data.property.VLPropertyValue;
import com.tencent.vectorlayout.data.reactivity.VLJSONArray;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

import org.json.JSONArray;

public class VLForNode extends VLVirtualNode {

    private static final String TAG = "VLForNode";

    private VLKeyPath mForKeyPath;
    private VLForInfo mCurForInfo;
    private IVLCardNodeInfo mPageNodeInfo;
    private VLForPropertyValue mForPropertyValue;

    /**
     * True only while performExpandNodeTree runs, so change callbacks fired by the first refresh
     * don't add children that createChildren is about to build.
     */
    private boolean mExpandingNodeTree;

    public VLForNode(VLContext context, VLForContext forContext, IVLCardNodeInfo nodeInfo, IVLNode parentContext) {
        super(context, forContext, parentContext);
        mPageNodeInfo = nodeInfo;
    }

    /**
     * Takes a shallow copy of the parent's for context plus a deep copy of the current VLForInfo,
     * so updateSubsequentNodeIndex can later change one child's index without touching its
     * siblings.
     */
    private VLForContext createChildForContext(int index) {
        VLForContext forContext = mVLForContext.shallowCopy();
        VLForInfo forInfo = mCurForInfo.deepCopy();
        forInfo.setCurIndexWithoutChangeData(index);
        forContext.push(forInfo);
        return forContext;
    }

    private void createChildren() {
        int renderDepth = indexInParent();

        // Also sets mForKeyPath, and until this runs notifyForPropertyValueChange ignores changes.
        mCurForInfo = getForInfo(mForPropertyValue);

        Object value = mForPropertyValue.getFinalValue();
        // Anything but a JSONArray, null included, yields no children.
        if (value instanceof JSONArray) {
            int length = ((JSONArray)value).length();
            for (int i = 0; i < length; ++i) {
                handleMakeNode(i, renderDepth);
            }
        }
    }


    private VLForInfo getForInfo(VLForPropertyValue propertyValue) {
        String item = mPageNodeInfo.getFlowStatement().get("vl:for-item");
        // The item and index variable names default to "item" and "index" when the vl:for-item or
        // vl:for-index statements are absent.
        item = item == null ? "item" : item;
        String index = mPageNodeInfo.getFlowStatement().get("vl:for-index");
        index = index == null ? "index" : index;
        mForKeyPath = propertyValue.getKeyPath();
        return new VLForInfo(item, index, propertyValue);
    }

    private void handleDeleteNode(int index) {
        VLBaseNode node = (VLBaseNode) mChildNodeList.remove(index);
        node.performDetachNode();
        // Runs before release, while the child's for context can still be read.
        removeObservableNode(node);
        node.release();
    }

    private void handleMakeNode(int index, int renderDepth) {
        int newRenderDepth = getTargetIndex(renderDepth, index);
        VLForContext forContext = createChildForContext(index);
        // Uses createRenderRichNode rather than createRichNode, so the shared description's vl:for
        // is not applied again to the child.
        IVLNode node = mVLContext.getRichNodeFactory().createRenderRichNode(mVLContext, forContext, mPageNodeInfo, this);
        mChildNodeList.add(index, node);
        renderNode(node, newRenderDepth);
    }

    private void notifyForPropertyValueChange() {
        VLPropertyValue propertyValue = mForPropertyValue;
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_D) {
            VLLogger.d(TAG, "onDataChange, propertyKey = " + propertyValue);
        }

        if (propertyValue == null || mForKeyPath == null) {
            return;
        }

        Object newValue = propertyValue.getFinalValue();
        // Plain JSONArray values carry no change info and are not handled here.
        if (newValue instanceof VLJSONArray) {
            VLDataChangeInfo changeInfo = ((VLJSONArray) newValue).getArrayChangeInfo();
            if (!mExpandingNodeTree) {
                onCurrentKeyPathDataChange(changeInfo);
            }
        }
    }

    private void onArrayDataAdd(int index, int count) {
        // index may equal the child count, which appends at the end.
        if (index < 0 || index > mChildNodeList.size()) {
            return;
        }

        int renderDepth = indexInParent();
        int newIndex = index;
        for (int i = 0; i < count; i++) {
            newIndex = index + i;
            handleMakeNode(newIndex, renderDepth);
        }
        // After the loop newIndex is index + count - 1. For index 2 and count 3, children 2 to 4
        // are created and indices are rewritten from 5 on; with count 0 nothing is built and
        // rewriting starts at index + 1.
        updateSubsequentNodeIndex(newIndex + 1);
    }

    private void onArrayDataDelete(int index, int count) {
        if (index < 0 || index >= mChildNodeList.size() || count <= 0) {
            return;
        }

        int endIndex = Math.min(mChildNodeList.size(), index + count);
        // Deleting from the end backwards keeps lower positions valid. With 5 children, index 3
        // and count 4, endIndex is clamped to 5 and children 4 then 3 are removed.
        for (int i = endIndex - 1; i >= index; i--) {
            handleDeleteNode(i);
        }

        updateSubsequentNodeIndex(index);
    }

    private void onArrayDataUpdate() {
        int oldSize = mChildNodeList.size();
        int newSize = 0;

        Object value = mForPropertyValue.getFinalValue();
        if (value instanceof JSONArray) {
            newSize = ((JSONArray)value).length();
        }

        // Only the child count follows the array; children kept at the same index are not rebuilt.
        if (oldSize == newSize) {
            return;
        }

        if (oldSize > newSize) {
            for (int i = oldSize - 1; i >= newSize; i--) {
                handleDeleteNode(i);
            }
        } else {
            int renderDepth = indexInParent();
            for (int i = oldSize; i < newSize; i++) {
                handleMakeNode(i, renderDepth);
            }
        }
    }

    private void onCurrentKeyPathDataChange(VLDataChangeInfo changeInfo) {
        // A missing change info is handled as a full UPDATE.
        VLDataChangeInfo.Type type = changeInfo == null ? VLDataChangeInfo.Type.UPDATE : changeInfo.getChangeType();

        switch (type) {
            case ADD:
                onArrayDataAdd(changeInfo.getIndex(), changeInfo.getCount());
                break;
            case REMOVE:
                onArrayDataDelete(changeInfo.getIndex(), changeInfo.getCount());
                break;
            case UPDATE:
                onArrayDataUpdate();
                break;
        }
    }

    private void removeObservableNode(IVLNode node) {
        VLForContext forContext = node.getVLForContext();
        // The path is the vl:for key path followed by the child's top VLForInfo.
        VLKeyPath observablePath = new VLKeyPath();
        observablePath.append(mForKeyPath);
        observablePath.append(forContext.getTopForInfo());
        mVLContext.removeObservableNode(observablePath);
    }

    private void updateSubsequentNodeIndex(int index) {
        int count = mChildNodeList.size();
        while (index < count) {
            VLForContext forContext = mChildNodeList.get(index).getVLForContext();
            VLForInfo forInfo = forContext.getTopForInfo();
            // Children with no top for info are skipped but still advance the index.
            if (forInfo != null) {
                forInfo.setCurIndexWithoutChangeData(index);
            }
            index++;
        }
    }

    @Override
    public void performExpandNodeTree() {
        super.performExpandNodeTree();
        mExpandingNodeTree = true;
        String forExpression = mPageNodeInfo.getFlowStatement().get("vl:for");
        mForPropertyValue = new VLForPropertyValue(forExpression, new VLPropertyValue.Observer() {
            @Override
            public void onValueChanged(VLPropertyValue propertyValue) {
                notifyForPropertyValueChange();
            }
        });
        // mExpandingNodeTree is already set, so any observer call made during this refresh does
        // not reach the change handlers.
        refreshPropertyValue(mForPropertyValue);
        createChildren();
        mExpandingNodeTree = false;
    }

    @Override
    public void release() {
        super.release();

        // Still null if the tree was never expanded.
        if (mForPropertyValue != null) {
            mForPropertyValue.removeAllObservers();
        }
    }
}
