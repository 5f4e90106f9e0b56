/*
 * Base class for a widget in a tree of widgets that mirror layout nodes. It resolves CSS for the
 * widget, turns it into a Litho component builder, and exposes it to scripts. Attributes and
 * properties go through the CSS data held in mCssAttributeNode, which keeps style pairs and
 * computed pairs. A change sets bits in a dirty mask: 1 rebuilds the builder, 2 reapplies own
 * animation, 4 marks a child animation change. invalidate passes the mask up the render-parent
 * chain to the root, and dumpLitho later walks down, rebuilding only what the mask asks for.
 * BaseScriptElement registers element functions for scripts, and PropertyResolver derives the id,
 * class list, CSS key and CSS cache hash from the property map.
 */
package com.tencent.vectorlayout.core.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentTree;
import com.facebook.litho.Handle;
import com.facebook.litho.IViewExtraAttributeSetter;
import com.facebook.litho.LithoView;
import com.tencent.vectorlayout.core.anim.MutableStates;
import com.tencent.vectorlayout.core.anim.VLAnimator;
import com.tencent.vectorlayout.core.event.IClickEventResponder;
import com.tencent.vectorlayout.core.event.VLLithoEventCallback;
import com.tencent.vectorlayout.core.node.IVLNode;
import com.tencent.vectorlayout.core.node.VLBaseNode;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.root.VLNodeRootImpl;
import com.tencent.vectorlayout.core.stroke.BoxShadowUtil;
import com.tencent.vectorlayout.core.widget.setter.BaseLithoAttributeSetter;
import com.tencent.vectorlayout.css.IVLCssData;
import com.tencent.vectorlayout.css.IVLCssNode;
import com.tencent.vectorlayout.css.VLCssContext;
import com.tencent.vectorlayout.css.VLCssData;
import com.tencent.vectorlayout.css.attri.IVLCssAttrAliasParser;
import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.css.attri.VLCssAttrType;
import com.tencent.vectorlayout.data.keypath.VLForContext;
import com.tencent.vectorlayout.data.property.VLPropertyValue;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.scripting.JavaCallback;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.vnutil.constant.VLConstants;
import com.tencent.vectorlayout.vnutil.tool.Utils;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * VLBaseWidget is the base class for all Widgets.
 */
public abstract class VLBaseWidget implements IVLWidget {

    private static final String TAG = "VLBaseWidget";

    @NonNull
    private final VLBaseNode mNode;
    @NonNull
    private final VLWidgetReporter mReporter;
    @NonNull
    private final String mType;
    @NonNull
    public final IVLCssData mCssAttributeNode;
    @NonNull
    private final List<IVLWidget> mChildren;
    @NonNull
    private final List<String> mClasses;
    @Nullable
    private IVLWidget mParent;
    /**
     * Optional render-time parent; when set it replaces mParent for invalidation and bounds, see
     * getRenderParent.
     */
    private IVLWidget mRenderParent;
    @Nullable
    private BaseLithoAttributeSetter<Component.Builder<?>> mAttrSetter;
    @NonNull
    public final MutableStates mMutableStates;
    @NonNull
    public final VLAnimator mAnimator;
    @Nullable
    private IVLWidgetLifecycleCallback mLifecycleCallback;
    /**
     * Builder cached by dumpLitho and returned unchanged while the dirty mask is zero.
     */
    @Nullable
    private Component.Builder<?> mCurrentLitho;
    /**
     * Volatile because the Litho event callback writes it and the script element's isMounted reads
     * it, possibly on other threads.
     */
    private volatile boolean mIsVisible = false;
    private boolean mIsReleased;
    /**
     * Dirty bits: 1 means the node changed and needs a new builder, 2 means its own animation
     * style changed, and 4 means a child's animation style changed. It starts at 3 so the first
     * dumpLitho both configures animation and builds the component.
     */
    private int mDirtyReason = 3;
    @Nullable
    private String mID;
    /**
     * Pattern string type#id.class... from PropertyResolver; it feeds the CSS cache hash of this
     * widget and of every descendant.
     */
    private String mCssUniqueKey;
    private long mCssHashCode;
    @Nullable
    private BaseScriptElement mScriptElement;
    private VLLithoEventCallback mLithoEventCallback;
    /**
     * Handle set on each built component so ComponentTree.getBoundsByHandle can find this widget's
     * bounds in the mounted tree.
     */
    private final Handle mLithoComponentHandler = new Handle() {
        @Override
        public String toString() {
            return "widget-component-handle:" + VLBaseWidget.this.getId();
        }
    };
    /**
     * Runs on the real View that exists after handleWidgetReport wraps the builder, and binds
     * reporting data to that View.
     */
    private final IViewExtraAttributeSetter mViewExtraAttributeSetter = new IViewExtraAttributeSetter() {
        @Override
        public void applyAttribute(View view) {
            mReporter.bindDTReportData(view);
        }
    };
    /**
     * Tracks the LithoView that hosts the mounted tree; getBoundsToScreen returns null until it
     * knows one.
     */
    private final LithoTreeRootViewMountDetector mTreeRootViewMountDetector =
            new LithoTreeRootViewMountDetector();
    /**
     * Unique per instance within the process, taken from the shared atomic counter, so the first
     * widget gets 1.
     */
    private final int mWidgetID;
    @NonNull
    public volatile VLContext mVLContext;
    @Nullable
    public IVLRenderNodeOperator mRenderNodeOperator;
    @Nullable
    public Map<String, VLPropertyValue> mPropertyMap;
    private static final AtomicInteger ID_INCREMENT = new AtomicInteger();
    @Nullable
    public VLForContext mVLForContext;

    public VLBaseWidget(@NonNull VLBaseNode node, @NonNull VLContext vlContext,
            @Nullable VLForContext vlForContext, @NonNull String type) {
        // mMutableStates must exist before the animator, which is built with it.
        mMutableStates = new MutableStates(this);
        mAnimator = new VLAnimator(this, mMutableStates);
        mReporter = new VLWidgetReporter(this);
        mWidgetID = ID_INCREMENT.incrementAndGet();
        mNode = node;
        mVLContext = vlContext;
        mVLForContext = vlForContext;
        mType = type;
        mChildren = new ArrayList<>();
        mClasses = new ArrayList<>();
        mCssAttributeNode = new VLCssData();
    }

    /**
     * Parses the raw value and writes it to both style and computed pairs only when it differs
     * from the current computed value. Returns true if anything changed, so setting the same value
     * twice causes no refresh.
     */
    private boolean applyAttribute(VLCssAttrType<?> attrType, String value) {
        IVLCssAttrs computedAttrs = mCssAttributeNode.getComputedAttributePairs();
        Object parsedValue = attrType.parse(value, mVLContext.getCssContext());
        if (!Utils.equals(parsedValue, computedAttrs.getCssValue(attrType))) {
            mCssAttributeNode.getStyleAttributePairs().put(attrType, parsedValue);
            computedAttrs.put(attrType, parsedValue);
            return true;
        }
        return false;
    }

    /**
     * The alias parser expands one shorthand key into several attributes, writing into both pair
     * sets. It reports true whenever a parser exists, even if no value actually changed.
     */
    private boolean applyAttributesWithAlias(List<VLCssAttrType<?>> attrTypeList, String key, String value) {
        IVLCssAttrAliasParser aliasParser = VLCssAttrType.findAliasParser(key);
        if (aliasParser != null) {
            aliasParser.parse(value, mVLContext.getCssContext(), mCssAttributeNode.getStyleAttributePairs(),
                    mCssAttributeNode.getComputedAttributePairs());
            return true;
        }
        return false;
    }

    private void configAnimation() {
        getAttrSetter().applyAnimProperties(mAnimator, mVLContext.getRichCss(), getComputedAttributePairs());
    }

    /**
     * Order matters: the subclass creates the builder, mutable states attach to it, then node
     * properties, handle, mount listener and report wrapping are applied. Border and shadow
     * handling runs last and may wrap the builder, so the returned builder can differ from the one
     * the subclass made.
     */
    private Component.Builder<?> createLithoComponent(List<Component.Builder<?>> children) {
        ComponentContext componentContext = getVLContext().getLithoComponentContext();
        IVLCssAttrs computedAttrs = getComputedAttributePairs();
        Component.Builder<?> builder = onCreateLithoComponent(componentContext, computedAttrs, children);
        mMutableStates.touch(builder);
        getAttrSetter().applyNodeProperties(builder, mMutableStates, computedAttrs);
        builder.handle(mLithoComponentHandler);
        builder.treeHostingViewMountListener(mTreeRootViewMountDetector);
        handleWidgetReport(builder);
        return BoxShadowUtil.handleComponentBorderAndShadow(componentContext, computedAttrs, builder);
    }

    /**
     * ORs the reason into this widget's mask and forwards the whole accumulated mask upward, so a
     * bit-1 change in a child also forces its parent to rebuild. With no render parent, the node
     * root is invalidated instead.
     */
    @Override
    public void invalidate(int reason) {
        mDirtyReason |= reason;
        IVLWidget renderParent = getRenderParent();
        if (renderParent != null) {
            int renderParentFlag = mDirtyReason;
            // 自身的动画样式变更在父节点上记为子节点的动画样式变更
            if ((renderParentFlag & 2) > 0) {
                renderParentFlag &= ~2;
                renderParentFlag |= 4;
            }
            renderParent.invalidate(renderParentFlag);
        } else {
            final VLNodeRootImpl root = getNode().getRoot();
            if (root != null) {
                root.invalidate();
            }

        }
    }

    public boolean isReleased() {
        return mIsReleased;
    }

    public void mergeProvidedAttributes() {
        mCssAttributeNode.mergeProvidedStyles();
    }

    @Override
    public void addChild(@NonNull IVLWidget child, int pos) {
        // A negative position appends; other values are passed to List.add, which throws if they
        // are beyond the size.
        final int index = pos < 0 ? mChildren.size() : pos;
        mChildren.add(index, child);
        invalidate(1);
    }

    @Override
    public Component.Builder<?> dumpLitho(boolean force) {
        Component.Builder<?> lithoNode = mCurrentLitho;
        final boolean isFirstCreation = force || lithoNode == null;
        if (!isFirstCreation && mDirtyReason == 0) {
            return lithoNode;
        }
        // The context's shared hidden builder is compared by identity below, both to mark this
        // widget hidden and to drop hidden children from the child list.
        Component.Builder<?> hiddenNode = getVLContext().getDefaultHiddenComponentBuilder();
        IVLCssAttrs styledAttrs = getComputedAttributePairs();
        final boolean hidden = styledAttrs.getCssValue(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_HIDDEN);
        if (hidden) {
            lithoNode = hiddenNode;
        } else {
            List<Component.Builder<?>> childrenLayoutNodes = null;
            // Children are re-dumped unless the only dirt is own animation (mask exactly 2). In
            // that case the builder is not recreated either, so the null child list is never used.
            // A mask of 4 re-dumps children but keeps this builder.
            if (mDirtyReason != 2 || isFirstCreation) {
                childrenLayoutNodes = new ArrayList<>();
                for (IVLWidget child : mChildren) {
                    Component.Builder<?> childComponentBuilder = child.dumpLitho(force);
                    if (hiddenNode != childComponentBuilder) {
                        childrenLayoutNodes.add(childComponentBuilder);
                    }
                }
            }

            // 子节点的动画参数导致的脏style, 此标位会被打开
            if ((mDirtyReason & 4) > 0) {
                // 这里不需要处理子节点的相关动画参数
                mDirtyReason &= ~4;
            }

            // 如果自身的动画参数导致的脏style
            if ((mDirtyReason & 2) > 0) {
                mDirtyReason &= ~2;
                // 这里需要处理自身的动画参数
                configAnimation();
            }

            // 如果节点本身变了，那么需要重新创建builder
            if ((mDirtyReason & 1) > 0 || isFirstCreation) {
                mDirtyReason &= ~1;
                // Reached on bit 1 or first creation; the freshly dumped child builders go into
                // the new component.
                lithoNode = createLithoComponent(childrenLayoutNodes);
            }
        }
        mCurrentLitho = lithoNode;
        // Cleared unconditionally, including the hidden branch, where children are not visited.
        mDirtyReason = 0;
        return lithoNode;
    }

    @Nullable
    @Override
    public IVLWidget findWidgetByID(String id) {
        if (Utils.isEmpty(id)) {
            return null;
        }
        // 使用BFS遍历
        final Deque<IVLWidget> widgetDeque = new ArrayDeque<>();
        widgetDeque.addLast(this);
        while (!widgetDeque.isEmpty()) {
            final IVLWidget widget = widgetDeque.pollFirst();
            if (widget.isValid()) {
                if (id.equalsIgnoreCase(widget.getId())) {
                    return widget;
                }
                widgetDeque.addAll(widget.getChildren());
            }
        }
        return null;
    }

    @Override
    public BaseLithoAttributeSetter<Component.Builder<?>> getAttrSetter() {
        if (mAttrSetter == null) {
            mAttrSetter = onCreateAttrSetter();
        }
        return mAttrSetter;
    }

    @Override
    public Rect getBoundsToParent() {
        Rect retRect = null;
        final int[] rootLocation = new int[2];
        Rect myBoundsToScreen = getBoundsToScreen(rootLocation);
        if (myBoundsToScreen != null) {
            // Casts the render parent to VLBaseWidget because getBoundsToScreen with an out array
            // is declared here.
            VLBaseWidget parent = (VLBaseWidget) getRenderParent();
            if (parent != null) {
                Rect parentBoundsToScreen = parent.getBoundsToScreen(null);
                if (parentBoundsToScreen != null) {
                    final int left = myBoundsToScreen.left - parentBoundsToScreen.left;
                    final int top = myBoundsToScreen.top - parentBoundsToScreen.top;
                    final int right = left + myBoundsToScreen.width();
                    final int bottom = top + myBoundsToScreen.height();
                    retRect = new Rect(left, top, right, bottom);
                }
            } else {
                retRect = new Rect(myBoundsToScreen);
                retRect.offset(-rootLocation[0], -rootLocation[1]);
            }
        }
        return retRect;
    }

    @Override
    public Rect getBoundsToScreen(@Nullable int[] out) {
        Rect retRect = null;
        LithoView lithoView = mTreeRootViewMountDetector.getTreeRootView();
        if (lithoView != null) {
            ComponentTree componentTree = lithoView.getComponentTree();
            if (componentTree != null) {
                final Rect boundsToRootView = componentTree.getBoundsByHandle(mLithoComponentHandler, null);
                final int[] outArr = out != null ? out : new int[2];
                lithoView.getLocationOnScreen(outArr);
                retRect = new Rect(boundsToRootView);
                retRect.offset(outArr[0], outArr[1]);
            }
        }
        return retRect;
    }

    @Nullable
    @Override
    public Object getCSSValue(@NonNull VLCssAttrType attrType) {
        return mCssAttributeNode.getAppliedUncheckedCSSValue(attrType);
    }

    @Override
    public long getCacheHashCode() {
        return mCssHashCode;
    }

    @NonNull
    @Override
    public List<IVLWidget> getChildren() {
        return mChildren;
    }

    @NonNull
    @Override
    public List<String> getClassList() {
        return mClasses;
    }

    @NonNull
    @Override
    public IVLCssAttrs getComputedAttributePairs() {
        return mCssAttributeNode.getComputedAttributePairs();
    }

    @NonNull
    @Override
    public String getCssUniqueKey() {
        return mCssUniqueKey;
    }

    @Nullable
    @Override
    public String getId() {
        return mID;
    }

    public VLLithoEventCallback getLithoEventCallback() {
        // Created once and reused, so every component built for this widget shares the same
        // callback and visibility state.
        if (mLithoEventCallback != null) {
            return mLithoEventCallback;
        }
        mLithoEventCallback = new VLLithoEventCallback() {

            @Override
            public boolean isClickable() {
                return VLBaseWidget.this.isClickable();
            }

            @Override
            public void onClick(String param) {
                final VLBaseWidget self = VLBaseWidget.this;
                if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_D) {
                    VLLogger.d(TAG, "onLithoComponentClick, target=" + self + "; href=" + param);
                }
                self.getVLContext().getEventListener().notifyClicked(self, param);
            }

            // Lifecycle callbacks run on the DOM thread and read mLifecycleCallback when the task
            // runs, not when it is posted.
            private void onVisible() {
                VLThreadManager manager = VLThreadManager.getInstance();
                // 切到dom线程回调
                manager.executeInDomThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLifecycleCallback != null) {
                            mLifecycleCallback.onVisible();
                        }
                    }
                });
            }

            @Override
            public void onInvisible() {
                VLBaseWidget.this.mIsVisible = false;
                VLThreadManager manager = VLThreadManager.getInstance();
                // 切到dom线程回调
                manager.executeInDomThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLifecycleCallback != null) {
                            mLifecycleCallback.onInvisible();
                        }
                    }
                });
            }

            @Override
            public void onTraversalVisible(boolean visible) {
                // Only the first traversal after creation or after onInvisible posts onVisible,
                // because mIsVisible stays true until onInvisible clears it.
                if (mIsVisible) {
                    // 已经可见则不再触发
                    return;
                }
                mIsVisible = true;
                onVisible();
            }
        };
        return mLithoEventCallback;
    }

    @NonNull
    @Override
    public IVLNode getNode() {
        return mNode;
    }

    @Nullable
    @Override
    public IVLWidget getParent() {
        return mParent;
    }

    @Nullable
    @Override
    public IVLCssNode getParentCssNode() {
        return mParent;
    }

    @NonNull
    @Override
    public Set<String> getPropertyKeySet() {
        // Returns the live key set of the map passed to setPropertyMap, not a copy.
        return mPropertyMap.keySet();
    }

    @Nullable
    @Override
    public String getPropertyValue(@NonNull String propKey) {
        VLPropertyValue propertyValue = getWidgetProperty(propKey);
        return propertyValue == null ? null : propertyValue.getFinalValueString();
    }

    public IVLWidget getRenderParent() {
        // Prefers the explicit render parent so invalidation and bounds follow the rendered tree
        // rather than the logical one.
        return mRenderParent != null ? mRenderParent : getParent();
    }

    @Override
    public VLWidgetReporter getReporter() {
        return mReporter;
    }

    @NonNull
    @Override
    public IVLCssAttrs getStyledAttributePairs() {
        return mCssAttributeNode.getStyleAttributePairs();
    }

    @NonNull
    @Override
    public final String getType() {
        return mType;
    }

    @Override
    public VLContext getVLContext() {
        return mVLContext;
    }

    @Override
    public VLForContext getVLForContext() {
        return mVLForContext;
    }

    @Override
    public int getWidgetID() {
        return mWidgetID;
    }

    @Nullable
    public final VLPropertyValue getWidgetProperty(@NonNull String key) {
        // Null before setPropertyMap has been called, or when the key is absent.
        return mPropertyMap == null ? null : mPropertyMap.get(key);
    }

    public void handleWidgetReport(Component.Builder<?> builder){
        // wrapInView forces a real View so mViewExtraAttributeSetter has a View to bind report
        // data to.
        if (mReporter.needDTReport()) {
            builder.wrapInView();
            builder.extraAttributeSetter(mViewExtraAttributeSetter);
        }
    }

    public boolean hasEventFunction(String eventName) {
        // True when any of the bind, capture or bubble forms of the event names a non-empty
        // function.
        return hasFunction(VLConstants.getBindEvent(eventName))
                || hasFunction(VLConstants.getCaptureEvent(eventName))
                || hasFunction(VLConstants.getBubbleEvent(eventName));
    }

    public boolean hasFunction(String eventAttr) {
        VLPropertyValue propertyValue = getWidgetProperty(eventAttr);
        if (propertyValue != null) {
            String funcName = propertyValue.getFinalValueString();
            return !Utils.isEmpty(funcName);
        }
        return false;
    }

    public boolean isClickable() {
        // Needs both: the subclass must implement IClickEventResponder and a tap handler must be
        // bound.
        return this instanceof IClickEventResponder && hasEventFunction("tap");
    }

    @CallSuper
    public void onAttributeRefreshed(int invalidateFlag) {
        invalidate(invalidateFlag);
    }

    @Override
    public void recomputeStyles(boolean self, boolean descendants) {
        if (self) {
            IVLCssNode parentCssNode = this.getParentCssNode();
            if (parentCssNode != null) {
                mCssAttributeNode.inheritStyle(parentCssNode.getComputedAttributePairs());
            }
        }
        mCssAttributeNode.matchRules(this, getVLContext().getRichCss());
        List<VLCssAttrType<?>> modifiedAttributes = mCssAttributeNode.computeStyleWithDiff(this, false);
        boolean invalidated = !Utils.isEmpty(modifiedAttributes);
        // 样式计算结果无变化时不调用 onAttributeRefreshed
        if (invalidated) {
            // 把变更的属性交给动画过滤，再按结果决定刷新方式
            boolean[] processFlagArr = mAnimator.filterAttributeModify(modifiedAttributes);
            int mask = 0;
            // processFlagArr[0] maps to bit 2 and [1] to bit 1; both true gives mask 3, refreshing
            // animation and rebuilding the node.
            mask = processFlagArr[0] ? mask | 2 : mask;
            mask = processFlagArr[1] ? mask | 1 : mask;
            onAttributeRefreshed(mask);
        }
        if (descendants) {
            for (IVLWidget childWidget : getChildren()) {
                childWidget.recomputeStyles(invalidated, true);
            }
        }
    }

    @Override
    public void refreshAllProperties() {
        mCssAttributeNode.getComputedAttributePairs().refreshAllAttributes(getVLContext().getCssContext());
    }

    @Override
    public void release() {
        if (mIsReleased) {
            return;
        }
        mIsReleased = true;
        mAnimator.cancel();
        onDestroy();
        if (mScriptElement != null) {
            mScriptElement.release();
        }
    }

    @Override
    public void removeChild(@NonNull IVLWidget child) {
        mChildren.remove(child);
        // Removal uses the list's equals and invalidates even when the child was not present.
        invalidate(1);
    }

    @Override
    public void reparseStyle() {
        mCssAttributeNode.parseStyle(this, getVLContext().getCssContext());
    }

    @Override
    public void resetViewAnimationProperties() {
        for (IVLWidget child : getChildren()) {
            child.resetViewAnimationProperties();
        }
    }

    @Override
    public void restoreAnimationParams() {
    }

    @Override
    public void setAttribute(@NonNull String key, @NonNull String value) {
        String attrKey = key.trim().toLowerCase();
        value = "content".equals(attrKey) ? value : value.trim();
        boolean setOk = false;
        VLCssAttrType attrType = VLCssAttrType.find(attrKey);
        if (attrType != null) {
            setOk = applyAttribute(attrType, value);
        } else {
            List<VLCssAttrType<?>> attrTypeList = VLCssAttrType.findAlias(attrKey);
            if (attrTypeList != null) {
                setOk = applyAttributesWithAlias(attrTypeList, attrKey, value);
            }
        }
        if (setOk) {
            mMutableStates.filterAttributeModify(key);
            boolean styleAdjusted = mAnimator.filterAttributeModify(attrKey);
            onAttributeRefreshed(styleAdjusted ? 2 : 1);
        }
    }

    @Override
    public void setLifecycleCallback(IVLWidgetLifecycleCallback callback) {
        mLifecycleCallback = callback;
    }

    @Override
    public void setListener(IVLRenderNodeOperator operator) {
        mRenderNodeOperator = operator;
    }

    @Override
    public void setParent(@Nullable IVLWidget node) {
        mParent = node;
    }

    @Override
    public void setProperty(@NonNull String propertyKey, @NonNull VLPropertyValue propertyValue) {
        String valueString = propertyValue.getFinalValueString();
        setAttribute(propertyKey, valueString);
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
            VLLogger.v(TAG, "setProperty(key:'" + propertyKey + "',value:'" + valueString + "'");
        }
        if (mReporter.filterOnSetProperty(propertyKey, propertyValue)) {
            return;
        }
        switch (propertyKey) {
            case "id":
                // The id and class cases re-read from mPropertyMap, not from propertyValue, so the
                // map must already hold the new value. The unique key must be updated before the
                // hash, which reads it through getCssUniqueKey.
                mID = PropertyResolver.resolveID(mPropertyMap);
                mCssUniqueKey = PropertyResolver.resolveCssUniqueKey(mID, mClasses, getType());
                mCssHashCode = PropertyResolver.resolveCssHashCode(this);
                recomputeStyles(true, true);
                break;
            case "class":
                PropertyResolver.resolveClasses(mPropertyMap, mClasses);
                mCssUniqueKey = PropertyResolver.resolveCssUniqueKey(mID, mClasses, getType());
                mCssHashCode = PropertyResolver.resolveCssHashCode(this);
                recomputeStyles(true, true);
                break;
            default:
                // Only data- keys with the lowercase prefix are forwarded here, while
                // getScriptDataSet matches the prefix case-insensitively.
                if (propertyKey.startsWith("data-")) {
                    getScriptElement().updateScriptDataSet(propertyKey, propertyValue);
                }
                break;
        }
    }

    @Override
    public void setPropertyMap(@NonNull Map<String, VLPropertyValue> propertyMap) {
        mPropertyMap = propertyMap;
        mID = PropertyResolver.resolveID(propertyMap);
        PropertyResolver.resolveClasses(propertyMap, mClasses);
        mCssUniqueKey = PropertyResolver.resolveCssUniqueKey(mID, mClasses, getType());
        mCssHashCode = PropertyResolver.resolveCssHashCode(this);
        mCssAttributeNode.parseStyle(this, getVLContext().getCssContext());
        IVLCssNode parentCssNode = getParentCssNode();
        if (parentCssNode != null) {
            mCssAttributeNode.inheritStyle(parentCssNode.getComputedAttributePairs());
        }
        mCssAttributeNode.matchRules(this, getVLContext().getRichCss());
        mCssAttributeNode.computeStyle(this, false);
    }

    public void setProvidedRichCssAttrs(IVLCssAttrs providedStyleAttrs) {
        mCssAttributeNode.provideStyle(providedStyleAttrs);
    }

    public void setRenderParent(@Nullable IVLWidget node) {
        mRenderParent = node;
    }

    public void triggerExposureReport() {
        getReporter().traverseExposure();
    }

    @Override
    public BaseScriptElement getScriptElement() {
        if (mScriptElement == null) {
            mScriptElement = onCreateScriptElement(mVLContext);
        }
        return mScriptElement;
    }

    @Override
    public int getPseudoStatus() {
        return 0;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    public abstract Component.Builder<?> onCreateLithoComponent(ComponentContext context,
            IVLCssAttrs attrs, List<Component.Builder<?>> children);

    public BaseLithoAttributeSetter<Component.Builder<?>> onCreateAttrSetter() {
        return null;
    }

    public BaseScriptElement onCreateScriptElement(VLContext vlContext) {
        return new BaseScriptElement(vlContext);
    }

    public void onDestroy() {
        // Do nothing.
    }

    /**
     * Looks up the normalized key and converts the computed value back to its raw CSS text;
     * unknown keys and a null key give null.
     */
    public String queryAppliedProperty(String key) {
        if (key == null) {
            return null;
        }
        final VLCssAttrType type = VLCssAttrType.find(key.trim().toLowerCase());
        if (type != null) {
            final Object rtValue = getComputedAttributePairs().getCssValue(type);
            return type.toRawValue(rtValue, mVLContext.getCssContext());
        }
        return null;
    }

    /**
     * 暴露给脚本的元素对象。
     */
    public class BaseScriptElement extends VLScriptElement {

        @Nullable
        private ScriptValue mWidgetScriptDataSet;

        public BaseScriptElement(VLContext vlContext) {
            super(vlContext);
        }

        @CallSuper
        @Override
        public void onScriptApiRegister() {
            super.onScriptApiRegister();
            // Each registered function delegates to the same-named member of this element or its
            // widget. Returned elements are twins of their script objects.
            registerScriptApi("getId", new JavaCallback() {
                @Override
                public Object invoke(ScriptValue thisObj, ScriptValue argsArr) {
                    return getId();
                }
            });
            registerScriptApi("getType", new JavaCallback() {
                @Override
                public Object invoke(ScriptValue thisObj, ScriptValue argsArr) {
                    return getType();
                }
            });
            registerScriptApi("getDataSet", new JavaCallback() {
                @Override
                public Object invoke(ScriptValue thisObj, ScriptValue argsArr) {
                    return getScriptDataSet();
                }
            });
            registerScriptApi("getParentElement", new JavaCallback() {
                @Override
                public Object invoke(ScriptValue thisObj, ScriptValue argsArr) {
                    return getParentScriptElement();
                }
            });
            registerScriptApi("getChildElements", new JavaCallback() {
                @Override
                public Object invoke(ScriptValue thisObj, ScriptValue argsArr) {
                    return getChildrenScriptElements();
                }
            });
            registerScriptApi("getElementById", new JavaCallback() {
                @Override
                public Object invoke(ScriptValue thisObj, ScriptValue argsArr) {
                    String id = argsArr.getString(0);
                    IVLScriptElement elementId = getElementById(id);
                    return elementId != null ? elementId.asScriptObject().twin() : null;
                }
            });
            registerScriptApi("getAttribute", new JavaCallback() {
                @Override
                public Object invoke(ScriptValue thisObj, ScriptValue argsArr) {
                    String property = argsArr.getString(0);
                    return queryAppliedProperty(property);
                }
            });
            registerScriptApi("setAttribute", new JavaCallback() {
                @Override
                public Object invoke(ScriptValue thisObj, ScriptValue argsArr) {
                    String key = argsArr.getString(0);
                    Object value = argsArr.get(1);
                    // The script value is released after it has been stringified through
                    // updateProperty.
                    updateProperty(key, value);
                    EasyScript.release(value);
                    return null;
                }
            });
            registerScriptApi("startAnimation", new JavaCallback() {
                @Override
                public Object invoke(ScriptValue thisObj, ScriptValue argsArr) {
                    //animation-play-state取值只有paused和running两种，所以这里可以直接使用该字段做暂停与继续
                    updateProperty(VLCssAttrType.ANIMATION_PLAY_STATE.name, "paused");
                    updateProperty(VLCssAttrType.ANIMATION_PLAY_STATE.name, "running");
                    return null;
                }
            });
            registerScriptApi("stopAnimation", new JavaCallback() {
                @Override
                public Object invoke(ScriptValue thisObj, ScriptValue argsArr) {
                    //animation-play-state取值只有paused和running两种，所以这里可以直接使用该字段做暂停与继续
                    updateProperty(VLCssAttrType.ANIMATION_PLAY_STATE.name, "paused");
                    return null;
                }
            });
            registerScriptApi("getPositionRect", new JavaCallback() {
                @Override
                public Object invoke(ScriptValue thisObj, ScriptValue argsArr) {
                    return getPositionRect();
                }
            });
            registerScriptApi("getBoundingClientRect", new JavaCallback() {
                @Override
                public Object invoke(ScriptValue thisObj, ScriptValue argsArr) {
                    return getBoundingClientRect();
                }
            });
            registerScriptApi("isMounted", new JavaCallback() {
                @Override
                public Object invoke(ScriptValue thisObj, ScriptValue argsArr) {
                    return isMounted();
                }
            });
            registerScriptApi("track", new JavaCallback() {
                @Override
                public Object invoke(ScriptValue thisObj, ScriptValue argsArr) {
                    String eventId = argsArr.getString(0);
                    ScriptValue params = argsArr.getScriptValue(1);
                    // The params script value is converted to a map and then released here, after
                    // reporting.
                    reportEvent(eventId, params);
                    params.release();
                    return null;
                }
            });
            registerScriptApi("getExtraReportInfo", new JavaCallback() {
                @Override
                public Object invoke(ScriptValue thisObj, ScriptValue argsArr) {
                    Map<String, String> extraReportInfo = getExtraReportInfo();
                    // An absent or empty map gives null; otherwise the map goes through JSON text
                    // so the script engine can parse it into an object.
                    if (extraReportInfo == null || extraReportInfo.size() == 0) {
                        return null;
                    }
                    JSONObject extraReportInfoJSON = new JSONObject(extraReportInfo);
                    ScriptValue scriptValue = EasyScript.parseScriptValue(argsArr.getContext(), extraReportInfoJSON.toString());
                    return scriptValue;
                }
            });
        }

        public ScriptValue getBoundingClientRect() {
            // Screen bounds converted from px with px2rpx; all fields are zero when the widget is
            // not mounted. right and bottom are derived, e.g. x 10 and width 50 give right 60.
            final Rect myBounds = VLBaseWidget.this.getBoundsToScreen(null);
            float myX = 0f;
            float myY = 0f;
            float width = 0f;
            float height = 0f;
            if (myBounds != null) {
                VLCssContext cssContext = VLBaseWidget.this.getVLContext().getCssContext();
                myX = cssContext.px2rpx(myBounds.left);
                myY = cssContext.px2rpx(myBounds.top);
                width = cssContext.px2rpx(myBounds.width());
                height = cssContext.px2rpx(myBounds.height());
            }
            ScriptValue retObj = VLBaseWidget.this.getVLContext().getScript().createObject();
            retObj.set("x", myX);
            retObj.set("y", myY);
            retObj.set("left", myX);
            retObj.set("top", myY);
            retObj.set("width", width);
            retObj.set("height", height);
            retObj.set("right", myX + width);
            retObj.set("bottom", myY + height);
            return retObj;
        }

        public ScriptValue getChildrenScriptElements() {
            if (!VLBaseWidget.this.isValid()) {
                return null;
            }
            ScriptValue childList = VLBaseWidget.this.getVLContext().getScript().createArray();
            // Invalid children and children without a script element are left out.
            for (IVLWidget childWidget : VLBaseWidget.this.getChildren()) {
                if (!childWidget.isValid()) {
                    continue;
                }
                IVLScriptElement childElement = childWidget.getScriptElement();
                if (childElement != null) {
                    childList.push(childElement.asScriptObject());
                }
            }
            return childList;
        }

        public IVLScriptElement getElementById(String id) {
            IVLWidget widget = VLBaseWidget.this.findWidgetByID(id);
            return widget != null ? widget.getScriptElement() : null;
        }

        public Map<String, String> getExtraReportInfo() {
            return mReporter.getExtraReportInfo();
        }

        public String getId() {
            return VLBaseWidget.this.getId();
        }

        public ScriptValue getParentScriptElement() {
            IVLWidget parentWidget = VLBaseWidget.this.getParent();
            ScriptValue parentScriptObj = null;
            if (VLBaseWidget.this.isValid() && parentWidget != null) {
                IVLScriptElement parentElement = parentWidget.getScriptElement();
                if (parentElement != null) {
                    parentScriptObj = parentElement.asScriptObject().twin();
                }
            }
            return parentScriptObj;
        }

        public ScriptValue getPositionRect() {
            // The array order is top, right, bottom, left, in rpx relative to the render parent;
            // four zeros when bounds are unknown.
            final Rect rect = VLBaseWidget.this.getBoundsToParent();
            ScriptValue scriptValue = VLBaseWidget.this.getVLContext().getScript().createArray();
            if (rect != null) {
                VLCssContext cssContext = VLBaseWidget.this.getVLContext().getCssContext();
                scriptValue.push(cssContext.px2rpx(rect.top));
                scriptValue.push(cssContext.px2rpx(rect.right));
                scriptValue.push(cssContext.px2rpx(rect.bottom));
                scriptValue.push(cssContext.px2rpx(rect.left));
            } else {
                scriptValue.push(0);
                scriptValue.push(0);
                scriptValue.push(0);
                scriptValue.push(0);
            }
            return scriptValue;
        }

        /**
         * 获取当前元素扩展的所有 data-* 属性。
         *
         * @return 扩展属性脚本对象。
         */
        public ScriptValue getScriptDataSet() {
            // Built once and cached, and rebuilt only if absent or already released. Each call
            // hands out a twin, so callers can release theirs without affecting the cache.
            if (mWidgetScriptDataSet == null || mWidgetScriptDataSet.isReleased()) {
                ScriptValue dataSet = VLBaseWidget.this.getVLContext().getScript().createObject();
                for (Map.Entry<String, VLPropertyValue> p : mPropertyMap.entrySet()) {
                    String propKey = p.getKey();
                    // The prefix test is case-insensitive; keys that convert to an empty name are
                    // skipped.
                    if (!propKey.toLowerCase().startsWith("data-")) {
                        // 属性开头不是data-
                        continue;
                    }
                    String k = InnerUtils.convertDataKey(propKey);
                    if (!Utils.isEmpty(k)) {
                        InnerUtils.addPropertyToScriptObject(dataSet, k, p.getValue().getFinalValue());
                    }
                }
                mWidgetScriptDataSet = dataSet;
            }
            return mWidgetScriptDataSet.twin();
        }

        public String getType() {
            return VLBaseWidget.this.getType();
        }

        public boolean isMounted() {
            // Reflects the last Litho visibility event rather than a direct mount check.
            return VLBaseWidget.this.mIsVisible;
        }

        @Override
        public void release() {
            super.release();
            if (mWidgetScriptDataSet != null) {
                mWidgetScriptDataSet.release();
                mWidgetScriptDataSet = null;
            }
        }

        /**
         * Converts the script params to a map before tracking; the caller keeps ownership of
         * params.
         */
        public void reportEvent(String eventId, ScriptValue params) {
            mReporter.track(eventId, EasyScript.convert2Map(params));
        }

        public void updateProperty(@NonNull String key, Object value) {
            // A null value becomes an empty string; without a render node operator the update is
            // dropped.
            if (value == null) {
                value = "";
            }
            if (mRenderNodeOperator != null) {
                mRenderNodeOperator.replacePropertyValue(key, value.toString());
            }
        }

        public void updateScriptDataSet(String key, VLPropertyValue value) {
            // Only patches a cache that already exists; otherwise the next getScriptDataSet builds
            // the whole set from the map.
            if (mWidgetScriptDataSet != null && !mWidgetScriptDataSet.isReleased()) {
                String k = InnerUtils.convertDataKey(key);
                InnerUtils.addPropertyToScriptObject(mWidgetScriptDataSet, k, value.getFinalValue());
            }
        }
    }

    public static class PropertyResolver {

        /**
         * One static builder is shared; each call resets its length before use.
         */
        private static final StringBuilder WIDGET_STRING_BUILDER = new StringBuilder();

        private PropertyResolver() {
            // Prohibit instantiation.
        }

        /**
         * 解析指定Widget的所有属性的hash code，该hash code被用作其css样式缓存的key。
         *
         * 该方法计算了关联到该Widget的所有其上层嵌套Widget的属性hash和。
         *
         * @param widget 指定IVLWidget
         * @return 对应widget的属性hash code。
         */
        public static long resolveCssHashCode(IVLCssNode widget) {
            // Sums the key hashes of this node and all its CSS ancestors into a long. Example: key
            // hashes 5 and 7 for child and parent give 12. Changing any ancestor's id or class
            // changes the hash of every descendant.
            long hashCode = 0;
            for (IVLCssNode parentCssNode = widget; parentCssNode != null;
                    parentCssNode = parentCssNode.getParentCssNode()) {
                hashCode += parentCssNode.getCssUniqueKey().hashCode();
            }
            return hashCode;
        }

        /**
         * 解析指定Widget的css属性的基本模式字符串。
         *
         * 模式字符串格式：`<Type>#<id>.<class1>.<class2>...`
         * 范例：
         * div#id
         * input.class1.mock
         * div#conversation.chat
         *
         * @param id   指定Widget的唯一Id
         * @param classes 指定Widget的class列表。
         * @param type 指定Widget的元素类型
         * @return 该Widget在css解析中的基本条件表达模式
         */
        public static String resolveCssUniqueKey(String id, List<String> classes, String type) {
            // Example: type div, id main and classes [b, a] give div#main.b.a; an empty id or
            // class list adds nothing.
            WIDGET_STRING_BUILDER.setLength(0);
            WIDGET_STRING_BUILDER.append(type);
            if (!Utils.isEmpty(id)) {
                WIDGET_STRING_BUILDER.append('#').append(id);
            }
            if (!Utils.isEmpty(classes)) {
                for (String item : classes) {
                    WIDGET_STRING_BUILDER.append('.').append(item);
                }
            }
            return WIDGET_STRING_BUILDER.toString();
        }

        public static void resolveClasses(@NonNull Map<String, VLPropertyValue> propertyMap,
                List<String> classNameList) {
            // The list is cleared first, and stays empty when the class property or its string is
            // missing.
            classNameList.clear();
            VLPropertyValue propertyValue = propertyMap.get("class");
            if (propertyValue == null) {
                return;
            }
            String value = propertyValue.getFinalValueString();
            if (value == null) {
                return;
            }
            // Splits on single spaces and inserts each name before the first stored entry it
            // compares greater than, so the list ends in descending order. Example: a c b gives
            // [a], then [c, a], then [c, b, a].
            String[] names = value.split(" ");
            for (String className : names) {
                boolean inserted = false;
                for (int i = 0; i < classNameList.size() && !inserted; ++i) {
                    if (className.compareTo(classNameList.get(i)) > 0) {
                        inserted = true;
                        classNameList.add(i, className.trim().toLowerCase());
                    }
                }
                if (!inserted) {
                    classNameList.add(className.trim().toLowerCase());
                }
            }
        }

        public static String resolveID(@NonNull Map<String, VLPropertyValue> propertyMap) {
            // A missing id property gives an empty string; otherwise the id is trimmed and
            // lowercased.
            VLPropertyValue propertyValue = propertyMap.get("id");
            if (propertyValue == null) {
                return "";
            }
            return propertyValue.getFinalValueString().trim().toLowerCase();
        }
    }
}
