/*
 * A VLCustomWidget that acts as a container host: attach stores the delegate as a TDFNativeNode,
 * and the node helpers (createNode, destroyNode, getChildNodeInfoList, createForInfo) forward to
 * it. Because of that, attach must run before any of these helpers. Node wraps a created TDFNode
 * and builds a Litho ComponentTree for it on demand. NodeHost is a FrameLayout whose LithoView
 * shows the tree of whichever Node is bound to it. Work on the DOM thread goes to the thread
 * registered for the card's script environment, or to the shared DOM thread when none is
 * registered.
 */
package com.tencent.tdf.core.node.custom

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.CallSuper

import com.facebook.litho.ComponentTree
import com.facebook.litho.LithoView
import com.tencent.tdf.card.TDFMultiDomThreadHolder
import com.tencent.tdf.core.node.TDFForInfo
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.litho.TDFLithoRender
import com.tencent.tdf.core.node.render.litho.TDFLithoRenderFactory
import com.tencent.vectorlayout.vlcomponent.custom.VLCustomWidget
import com.tencent.vectorlayout.vnutil.dispatcher.VLDomCoroutineThread
import com.tencent.vectorlayout.vnutil.dispatcher.VLMultiDomManager
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager

import kotlinx.coroutines.launch

/**
 * TDF Card侧的组件分为两类：
 *
 * 1 非容器型组件，一般是在VL组件或VL容器中复用VL能力，如滑动、点击、事件、焦点、冲突处理等，使用VLCustomWidget即可；
 *
 * 2 容器型组件，是作为组件树中的节点。它的内容由其他组件渲染到其中，一般是作为联动容器、即时通信等框架使用。
 *
 * 此类即是容器型VLCustomWidget组件（宿主），它将扮演百宝箱角色，创建任意其他组件（插座），接受并渲染这些插座组件的内容，
 */
abstract class TDFCustomContainer : VLCustomWidget() {

  /**
   * Set only in attach; calling a helper before attach throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var nativeNode: TDFNativeNode

  override fun attach(delegate: ITDFNativeNodeDelegate) {
    // The delegate must be a TDFNativeNode; any other type throws ClassCastException here, before
    // super.attach runs.
    nativeNode = delegate as TDFNativeNode;
    super.attach(delegate)
  }

  /**
   * 创建一个自定义插座组件树
   * @param nodeInfo 子节点样式信息。可传入一个声明的自定义样式信息（挂载第三方组件），也可以传入另一个容器的子节点样式（移动联动场景）
   * @param forInfo 样式信息所在的for上下文
   * @param index 创建节点下标的位置，若为空，则将创建节点放在最末尾
   */
  fun createNode(nodeInfo: TDFNodeInfo, forInfo: TDFForInfo? = null, index: Int? = null): Node {
    // The wrapper is returned whatever comes back; Node.valid reports whether it is a
    // TDFRenderNode.
    return Node(nativeNode.createNode(nodeInfo, forInfo, index))
  }

  /**
   * 销毁一个自定义组件树
   * @param node 插座组件
   */
  fun destroyNode(node: Node) {
    return nativeNode.destroyNode(node.node)
  }

  /**
   * 获取此宿主组件的子节点定义信息
   * @return 子节点定义信息
   */
  fun getChildNodeInfoList(): Array<TDFNodeInfo> {
    return nativeNode.childNodeInfoList;
  }

  /**
   * 为组件创建一个for上下文
   * @param forPropertyKey for所遍历的列表属性key
   * @param forItemKey item的键值名称
   * @param forIndexKey index的键值名称
   */
  fun createForInfo(
    forPropertyKey: String,
    forItemKey: String = "item",
    forIndexKey: String = "index",
  ): TDFForInfo? {
    return nativeNode.createForInfo(forPropertyKey, forItemKey, forIndexKey);
  }

  /**
   * 是否是容器节点
   */
  override val isContainer: Boolean
    get() = true

  /**
   * 在Dom线程执行代码
   */
  fun runInDomThread(
    block: () -> Unit
  ) {
    val scriptEnv = nativeNode.cardContext.scriptEnv
    val domIndex = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(scriptEnv)
    // -1 means no dedicated DOM thread is registered for this script env. The block then goes to
    // VLThreadManager's DOM thread; otherwise it is launched on the coroutine dispatcher for that
    // thread index. The caller never waits for the block to finish.
    if (domIndex == -1) {
      VLThreadManager.getInstance().executeInDomThread {
        block()
      }
    } else {
      VLMultiDomManager.domScope.launch(VLDomCoroutineThread(domIndex)) {
        block()
      }
    }
  }


  /**
   * 容器节点提供的叶子节点,自定义节点的内容将由内置节点渲染
   * 此处的内置节点为[TDFRenderNode]但当前仅支持litho渲染的节点
   */
  open class NodeHost(context: Context) : FrameLayout(context) {
    /**
     * Added in init with MATCH_PARENT on both axes, so it fills the host.
     */
    private val lithoView = LithoView(context);
    private var currentNode: Node? = null

    init {
      addView(lithoView, ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
      ))
    }

    @CallSuper
    open fun bindNode(node: Node?) {
      // Rebinding the same Node does nothing, so its tree is not reset. Passing null only unbinds.
      if (node == currentNode) return
      unbindNode()
      if (node != null) {
        currentNode = node
        // Can be null for a node that is not valid or not Litho-rendered; currentNode is still set
        // in that case.
        lithoView.componentTree = node.getComponentTree();
      }
    }

    @CallSuper
    open fun notifyVisibleBoundsChanged() {
      lithoView.notifyVisibleBoundsChanged();
    }

    @CallSuper
    open fun unbindNode() {
      // Only detaches the tree from the LithoView. The Node keeps its cached ComponentTree, so
      // binding it again reuses that tree.
      if (currentNode != null) {
        lithoView.componentTree = null;
        currentNode = null
      }
    }
  }

  /**
   * 客户代码中操作的插座组件，实际为TDFNode包装
   */
  class Node(
    internal val node: TDFNode?
  ) {
    /**
     * Computed once, when the Node is constructed.
     */
    val valid = node is TDFRenderNode

    /**
     * Read only when the ComponentTree is first built; changing it after that has no effect on the
     * cached tree.
     */
    var incrementMount = true

    private var componentTree: ComponentTree? = null

    internal fun getComponentTree(): ComponentTree? {
      // Built lazily and cached. If the render is not a TDFLithoRender, or building the UI tree
      // yields null, the result is null and the next call tries again.
      if (valid && componentTree == null) {
        val litho = (node as? TDFRenderNode)?.render
        if (litho is TDFLithoRender) {
          val component = litho.getUITree(true)?.build()
          if (component != null) {
            // Every Node's tree shares TDFLithoRenderFactory.sRenderContext.
            componentTree = ComponentTree.create(TDFLithoRenderFactory.sRenderContext)
              .incrementalMount(incrementMount)
              .build()
            componentTree?.setRoot(component)
          }
        }
      }
      return componentTree;
    }

    /**
     * 修改下标
     */
    fun updateForIndex(newIndex: Int) {
      // A null node does nothing. Otherwise the index is set on the top for-info, using the same
      // thread choice as runInDomThread; if there is no top for-info, the call has no effect.
      node?.also {
        val scriptEnv = node.cardContext.scriptEnv
        val domIndex = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(scriptEnv);
        if (domIndex == -1) {
          VLThreadManager.getInstance().executeInDomThread(object :Runnable{override fun run() {
            node.forContext.topForInfo?.setCurIndexWithoutChangeData(newIndex)
          }})
        } else {
          VLMultiDomManager.domScope.launch(VLDomCoroutineThread(domIndex)) {
            node.forContext.topForInfo?.setCurIndexWithoutChangeData(newIndex)
          }
        }
      }
    }
  }
}
