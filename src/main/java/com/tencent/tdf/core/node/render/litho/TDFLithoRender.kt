/*
 * Turns a render node into a Litho component builder, rebuilt only when a bitmask of dirty reasons
 * asks for it. Attribute and style changes go through the subclass-supplied attribute visitor and
 * return dirty flags, invalidate ORs them in, and getUITree consumes them: it configures
 * animations, recreates the builder, recursively collects child builders, then clears the mask.
 * Animation attribute changes go to a lazily built animation manager whose callback schedules
 * invalidate(1) on the node's DOM task scheduler. One Handle and one mount detector per render
 * stay attached across rebuilds, so screen bounds can be found once the tree is mounted.
 */
package com.tencent.tdf.core.node.render.litho

import android.graphics.Rect
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Handle
import com.facebook.litho.IViewExtraAttributeSetter
import com.tencent.tdf.core.animation.ITDFMutableStates
import com.tencent.tdf.core.animation.TDFCssAnimUtil
import com.tencent.tdf.core.animation.litho.TDFLithoAnimation
import com.tencent.tdf.core.animation.litho.TDFLithoMutableStates
import com.tencent.tdf.core.attribute.TDFAttributeType
import com.tencent.tdf.core.attribute.TDFLithoAttributesVisitor
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.tdf.core.node.render.ITDFRenderProvider
import com.tencent.tdf.core.node.render.TDFBaseRender
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.css.ITDFCssContext
import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.vectorlayout.core.widget.LithoTreeRootViewMountDetector

abstract class TDFLithoRender(renderNode: TDFRenderNode) :
    TDFBaseRender<TDFLithoTree>(renderNode) {
    val attributesVisitor: TDFLithoAttributesVisitor by lazy { createAttributeVisitor() }
    /**
     * Reading mutableState.value here forces the visitor's lazy mutable state to be created,
     * unlike hasOutsetShadow, which checks isInitialized first.
     */
    private val animationManager: TDFLithoAnimation by lazy {
        TDFLithoAnimation(
            eventHandler, attributesVisitor.mutableState.value as ITDFMutableStates
        ) { renderNode.cardContext.domTaskScheduler.executeTask { renderNode.invalidate(1) } }
    }

    var childrenList: List<ITDFRenderProvider>? = null

    // 位1: 重建自身builder; 位2: 刷新子节点(同时重建自身)
    private var dirtyFlag = ITDFRender.FLAG_DIRTY_SELF_ANIM or 3 or ITDFRender.FLAG_DIRTY_CHILD_ANIM
    /**
     * A single tree object is reused; getUITree only swaps its lithoBuilder.
     */
    val lithoTree = TDFLithoTree(this)

    /**
     * 获取创建litho的ComponentBuilder
     *
     * @param componentContext litho组件的content
     * @return 返回Litho组件的ComponentBuild
     */
    abstract fun onCreateComponentBuilder(componentContext: ComponentContext): Component.Builder<*>

    /**
     * 更新孩子节点的一些属性.
     * 注意: 这个方法是TDF库会内部去调用的, 用户无需显式调用这个方法.
     *
     * @param lithoBuilder  当前组件的builder
     * @param childrenBuilders 孩子节点的builder
     */
    open fun updateChildrenAttribute(
        lithoBuilder: Component.Builder<*>,
        childrenBuilders: MutableList<Component.Builder<*>>?
    ) {
    }

    abstract fun createAttributeVisitor(): TDFLithoAttributesVisitor
    private fun configAnimation() {
        val cssContext = attributesVisitor.cssContext
        if (cssContext != null) {
            animationManager.config(this, cssContext)
        }
    }

    private fun createLithoComponent(cc: ComponentContext): Component.Builder<*> {
        val builder = onCreateComponentBuilder(cc)
        // The detector and handle are the same instances on every rebuilt builder, which
        // getBoundsToScreen relies on.
        builder.treeHostingViewMountListener(treeRootViewMountDetector)
        builder.handle(lithoComponentHandler)
        return builder
    }

    /**
     * 创建一个空的隐藏节点
     */
    private fun createLithoComponentHidden(cc: ComponentContext): Component.Builder<*> {
        val builder = Column.create(cc)
        return builder
    }

    override fun applyCompiledStyles(
        styles: List<TDFCompiledStyle>,
        cssContext: ITDFCssContext,
        parentStyles: List<TDFCompiledStyle>?,
        parentCssContext: ITDFCssContext?
    ): Int {
        val animationAttributeList: MutableList<TDFAttributeType<*>> = ArrayList()
        attributesVisitor.applyCompiledStyles(
            styles, cssContext, parentStyles, parentCssContext
        ) { oldStyle, newStyle ->
            TDFCssAnimUtil.diffAttributeTypes(
                oldStyle?.other?.animation, newStyle.other?.animation, animationAttributeList
            )
        }

        for (animationAttributeType in animationAttributeList) {
            animationManager.notifyAnimationAttributeModify(animationAttributeType)
        }
        // Always reports bit 1 so the builder is recreated, and adds FLAG_DIRTY_SELF_ANIM when the
        // diff collected any animation attribute types.
        return 1 or if (animationAttributeList.size > 0) ITDFRender.FLAG_DIRTY_SELF_ANIM else 0
    }

    override fun getAppliedAttribute(attrType: TDFAttributeType<*>): TDFAttributeValue? {
        return attributesVisitor.getAppliedAttribute(attrType)
    }

    override fun getBoundsToScreen(outRootViewLocation: IntArray?): Rect? {
        // Returns null until a hosting view is mounted and has a component tree.
        val hostingView = treeRootViewMountDetector.getTreeRootView() ?: return null
        val componentTree = hostingView.componentTree ?: return null
        val offset = outRootViewLocation ?: IntArray(2)
        hostingView.getLocationOnScreen(offset)
        // Bounds come back relative to the hosting view; for example a view at screen (100, 200)
        // and bounds (10, 20, 60, 80) give (110, 220, 160, 280).
        val bounds = componentTree.getBoundsByHandle<Any>(lithoComponentHandler, null)
        val screenBounds = Rect(bounds)
        screenBounds.offset(offset[0], offset[1])
        return screenBounds
    }

    /**
     * 设置属性并返回脏标记; 返回FLAG_DIRTY_SELF_ANIM时通知动画管理器该属性已修改
     */
    override fun setAttribute(attrType: TDFAttributeType<*>, attrValue: TDFAttributeValue?): Int {
        val dirtyFlag = attributesVisitor.setAttribute(attrType, attrValue)
        // Only an exact match notifies the manager; a result combining FLAG_DIRTY_SELF_ANIM with
        // other bits does not.
        if (dirtyFlag == ITDFRender.FLAG_DIRTY_SELF_ANIM) {
            animationManager.notifyAnimationAttributeModify(attrType)
        }
        return dirtyFlag
    }

    open fun handleReport(lithoBuilder: Component.Builder<*>) {
        if (isReportable()) {
            // Wrapping in a view gives the extra attribute setter a view on which to bind report
            // data.
            lithoBuilder.wrapInView()
            lithoBuilder.extraAttributeSetter(hostViewAttributeSetter)
        }
    }

    override fun getUITree(forceUpdate: Boolean): TDFLithoTree {
        val isLithoBuilderCreatedOnce = forceUpdate || !lithoTree.builderIsInitialized()
        // After the first build, an unforced call with no dirty bits returns the cached tree
        // untouched.
        if (!forceUpdate && !isLithoBuilderCreatedOnce && dirtyFlag == 0) return lithoTree
        val cc = TDFLithoRenderFactory.sRenderContext
        // A hidden render gets an empty Column and skips animation and children, yet the mask is
        // still cleared at the end.
        if (isHidden) {
            lithoTree.lithoBuilder = createLithoComponentHidden(cc)
        } else {
            if (dirtyFlag and ITDFRender.FLAG_DIRTY_SELF_ANIM > 0) {
                dirtyFlag = dirtyFlag and ITDFRender.FLAG_DIRTY_SELF_ANIM.inv()
                configAnimation()
            }
            // Bit 2 implies bit 1, so refreshing children always recreates this builder too;
            // dirtyFlag 2 becomes 3, bit 1 is then cleared, and the child branch clears bit 2.
            if (dirtyFlag and 2 > 0) {//auto add recalculation for self update
                dirtyFlag = dirtyFlag or 1
            }
            var isRecalChild = false
            if (dirtyFlag and 1 > 0 || isLithoBuilderCreatedOnce) {
                dirtyFlag = dirtyFlag and 1.inv()
                lithoTree.lithoBuilder = createLithoComponent(cc)
                isRecalChild = true
                // Runs only when a new builder was just stored, and passes the animation manager
                // along.
                attributesVisitor.resetAll(animationManager)
            }
            val lithoCBuilder = lithoTree.lithoBuilder
            var forceClip = false
            // A child-animation bit alone re-runs each child's getUITree without recreating this
            // builder, so updateChildrenAttribute is not called in that case.
            if (isRecalChild || dirtyFlag and 2 > 0 || dirtyFlag and ITDFRender.FLAG_DIRTY_CHILD_ANIM > 0) {
                dirtyFlag =
                    dirtyFlag and 2.inv() and ITDFRender.FLAG_DIRTY_CHILD_ANIM.inv()
                var childBuilderList: MutableList<Component.Builder<*>>? = null
                val childList = childrenList
                if (childList != null) {
                    childBuilderList = ArrayList()
                    nodeLoop@ for (itl in childList) {
                        val render: ITDFRender<*> = itl.render
                        // Children whose render is not a TDFLithoRender contribute no builder and
                        // are not asked for shadows.
                        if (render !is TDFLithoRender) continue
                        val lithoTree = render.getUITree(forceUpdate)
                        // 子节点有外阴影时, 父节点不裁剪子节点
                        forceClip = forceClip || lithoTree.lithoRender.hasOutsetShadow()
                        // The shadow check above runs before this skip, so a hidden child still
                        // counts for clipping.
                        if (render.isHidden) {
                            continue@nodeLoop
                        }
                        childBuilderList.add(lithoTree.lithoBuilder)
                    }
                }
                if (forceClip) lithoCBuilder.clipChildren(false)
                if (isRecalChild) updateChildrenAttribute(lithoCBuilder, childBuilderList)
            }
            // Runs on every pass that gets past the early return, including passes that reuse the
            // existing builder.
            handleReport(lithoCBuilder)
        }
        // Every bit is cleared here, including any bits the branches above did not handle.
        dirtyFlag = 0
        return lithoTree
    }

    /**
     * 设置孩子节点
     */
    override fun setChildren(children: List<ITDFRenderProvider>) {
        // Copies the list so that later changes to the caller's list do not affect the children
        // used in getUITree.
        childrenList = ArrayList(children)
    }

    override fun refreshStyle(cssContext: TDFCssContext) {
        attributesVisitor.refreshStyle(cssContext)
    }

    /**
     * 合并新的脏标记并返回合并后的结果
     */
    override fun invalidate(dirtyReason: Int): Int {
        // Bits are only ever added here; getUITree is the only place that clears them.
        dirtyFlag = dirtyFlag or dirtyReason
        return dirtyFlag
    }

    override fun hasOutsetShadow(): Boolean {
        return attributesVisitor.mutableState.isInitialized() && (attributesVisitor.mutableState.value as TDFLithoMutableStates).hasShadow()
    }

    /**
     * Litho事件处理回调
     */
    val lithoEventCallback: TDFLithoEventCallback? by lazy {
        // Being lazy, the clickable and needLifeCallback check runs once on first access; the
        // callback is null when neither applies.
        var callback: TDFLithoEventCallback? = TDFLithoEventCallback(this)
        if (!callback!!.isClickable && !needLifeCallback()) callback =
            null
        callback
    }
    private val treeRootViewMountDetector: LithoTreeRootViewMountDetector =
        LithoTreeRootViewMountDetector()
    /**
     * Installed by handleReport; binds the reporter's data to the wrapping view and does nothing
     * when reporter is null.
     */
    private val hostViewAttributeSetter: IViewExtraAttributeSetter =
        IViewExtraAttributeSetter { view ->
            val reporter = reporter
            reporter?.bindReportData(view)
        }

    /**
     * Identifies this render's component inside the mounted ComponentTree when bounds are looked
     * up.
     */
    private val lithoComponentHandler: Handle = object : Handle() {
        override fun toString(): String {
            return "widget-component-handle:" + getId()
        }
    }

    companion object {
        const val TAG: String = "TDFLithoRender"

        private const val WHAT_A_PITY = true
    }
}
