/*
 * A node with no view of its own that holds child nodes and forwards render phases to them. When
 * the widget tree is expanded, each child gets a target index built from this node's position in
 * the nearest real parent plus the number of views produced by the siblings before it. Nested
 * virtual nodes count as the views of their children. Expression calculation, property
 * application, detach, refresh and release are passed on to every child in list order.
 */
package com.tencent.vectorlayout.core.node.virtual;

import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import com.tencent.vectorlayout.core.node.IVLNode;
import com.tencent.vectorlayout.core.node.IVLParenNode;
import com.tencent.vectorlayout.core.node.VLBaseNode;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.widget.IVLWidget;
import com.tencent.vectorlayout.data.keypath.VLForContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 不对应任何 View 的虚拟节点。
 */
public abstract class VLVirtualNode extends VLBaseNode {

  /**
   * Children in render order; the view counts and target indices below depend on this order.
   */
  public List<IVLNode> mChildNodeList = new ArrayList<>();

  public VLVirtualNode(VLContext context, VLForContext forContext, IVLNode parent) {
    super(context, forContext, parent);
  }

  public List<IVLNode> getChildNodeList() {
    return mChildNodeList;
  }

  @Override
  public IVLWidget getVLWidget() {
    return null;
  }

  @Override
  public String getNodeID() {
    return "";
  }

  @Override
  public String getNodeType() {
    return "";
  }

  public ViewGroup getParentView() {
    return null;
  }

  /**
   * 获取 widget 数量，嵌套的虚拟节点按其子节点计数
   *
   * @return widget 数量
   */
  public int getViewCount() {
    // Example: children [widget, virtual node with two widgets, widget] give 1 + 2 + 1 = 4, and an
    // empty list gives 0.
    int result = 0;
    for (IVLNode child : mChildNodeList) {
      if (child instanceof VLVirtualNode) {
        result = result + ((VLVirtualNode) child).getViewCount();
      } else {
        result++;
      }
    }
    return result;
  }

  public void renderNode(IVLNode forNode, int index) {
    // The cast requires forNode to be a VLBaseNode, and each phase runs only if
    // shouldHandleProgress accepts its flag.
    VLBaseNode node = (VLBaseNode) forNode;
    // 依次处理各渲染阶段：1 展开节点树，2 计算表达式，4 展开 widget 树，16 应用属性
    if (shouldHandleProgress(1)) {
      node.performExpandNodeTree();
    }
    if (shouldHandleProgress(2)) {
      node.performCalculateNodeTreeExpression();
    }
    if (shouldHandleProgress(4)) {
      node.performExpandWidgetTree(index);
    }
    if (shouldHandleProgress(16)) {
      node.performApplyPropertyToWidgetTree();
    }
  }

  public int indexInParent() {
    // An IVLParenNode parent is asked for this node's index. A virtual parent instead returns its
    // own index, repeating up the chain. The result is -1 when there is no parent or the parent is
    // of any other type.
    IVLNode parent = getParentNode();
    if (parent == null) {
      return -1;
    }
    if (parent instanceof IVLParenNode) {
      return ((IVLParenNode) parent).indexOfChildView(this);
    } else if (parent instanceof VLVirtualNode) {
      return ((VLVirtualNode) parent).indexInParent();
    }
    return -1;
  }

  /**
   * 虚拟节点本身没有挂载点，若已知自身在父亲中的位置，则把该位置加上子节点偏移传递给子节点；
   * 否则只传递子节点偏移。
   */
  public int getTargetIndex(int valueIndex, int index) {
    // Example: valueIndex 3 and offset 2 give 5, while valueIndex -1 with offset 2 gives 2.
    return valueIndex >= 0 ? index + valueIndex : index;
  }

  @CallSuper
  @Override
  public void performExpandWidgetTree(int rootIndex) {
    super.performExpandWidgetTree(rootIndex);
    // With children [A, V holding two widgets, B] and valueIndex 3, A gets 3, V gets 4 and B gets
    // 6. This is because count grows after each call by that child's view count.
    int valueIndex = indexInParent();
    int count = 0;
    for (IVLNode node : mChildNodeList) {
      node.performExpandWidgetTree(getTargetIndex(valueIndex, count));
      if (node instanceof VLVirtualNode) {
        count = count + ((VLVirtualNode) node).getViewCount();
      } else {
        count++;
      }
    }
  }

  @CallSuper
  @Override
  public void performApplyPropertyToWidgetTree() {
    super.performApplyPropertyToWidgetTree();
    for (IVLNode node : mChildNodeList) {
      node.performApplyPropertyToWidgetTree();
    }
  }

  @CallSuper
  @Override
  public void performCalculateNodeTreeExpression() {
    super.performCalculateNodeTreeExpression();
    for (IVLNode node : mChildNodeList) {
      node.performCalculateNodeTreeExpression();
    }
  }

  @Override
  public void performDetachNode() {
    for (IVLNode node : mChildNodeList) {
      node.performDetachNode();
    }
  }

  @Override
  public void performRefreshNode(int progressMask, boolean breadthFirst) {
    for (IVLNode node : mChildNodeList) {
      node.performRefreshNode(progressMask, breadthFirst);
    }
  }

  @Override
  public void release() {
    // Children are released before this node's own release runs.
    for (IVLNode node : mChildNodeList) {
      node.release();
    }
    super.release();
  }
}
