/*
 * Computes a node's final CSS attributes by layering several sources into one reused container,
 * and reports which attribute types changed. parseStyle fills the node's own declarations,
 * matchRules stores the stylesheet's match item, inheritStyle stores the parent's attributes and
 * provideStyle stores the view's attributes. computeStyle then rebuilds the result in this order:
 * own style, matched rules, inherited values, then provided values on top. computeStyleWithDiff
 * snapshots the old result first so it can diff it against the new one. matchRules must have set a
 * match item before computeStyle or hasPseudoSelector run, and at debug log level each step is
 * wrapped in paired performance timers.
 */
package com.tencent.vectorlayout.css;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.css.attri.VLCssAttrType;
import com.tencent.vectorlayout.css.attri.impl.VLCssAttrs;
import com.tencent.vectorlayout.css.perf.VLCssPerformanceDetector;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 节点的 CSS 数据，计算出描述 view 属性的键值对 [IVLCssAttrs]
 * 计算顺序：节点自身样式 -> 匹配的样式规则 -> 继承父节点的属性 -> view 提供的属性
 */
public class VLCssData implements IVLCssData {

    private static final String        TAG                          = "VLCssData";

    /**
     * 与节点匹配的样式规则
     */
    private       VLCssMatchItem mCssMatchItem;

    /**
     * 节点自身声明的样式
     */
    private final IVLCssAttrs    mStyleAttributePairs         = new VLCssAttrs();
    /**
     * CSS 解析最终结果
     */
    private final IVLCssAttrs    mComputedAttributePairs      = new VLCssAttrs();
    /**
     * Snapshot of the previous computed result, used only by computeStyleWithDiff; it is reused
     * across calls instead of allocating a new container each time.
     */
    private final IVLCssAttrs    mTmpAttributePairs           = new VLCssAttrs();
    /**
     * The same list instance is returned by every computeStyleWithDiff call and is cleared and
     * refilled on the next one, so a caller must use it before computing again.
     */
    private final List<VLCssAttrType<?>>          mTmpDiffTypeList             = new ArrayList<VLCssAttrType<?>>();
    /**
     * ParentCssNode
     */
    private       IVLCssAttrs    mInheritedAttributePairs;

    /**
     * view 自身属性，优先级最高
     */
    private       IVLCssAttrs    mProvidedCssAttrs;

    /**
     * 更新css style map，返回发生变化的属性列表
     */
    @Override
    public List<VLCssAttrType<?>> computeStyleWithDiff(IVLCssNode modelNode, boolean isUpdatePseudo) {
        // Every exit path below calls the matching end timer, so begin and end stay paired.
        if(VLLogger.VL_LOG_LEVEL<=VLLogger.VL_LOG_LEVEL_D) {
            VLCssPerformanceDetector.beginCssComputeDiffParse();
        }
        // Returns null, not an empty list, when a pseudo-state update finds no pseudo rules; the
        // previous computed result is left as it was.
        if (isUpdatePseudo && !hasPseudoSelector()) {
            if(VLLogger.VL_LOG_LEVEL<=VLLogger.VL_LOG_LEVEL_D) {
                VLCssPerformanceDetector.endCssComputeDiffParse();
            }
            return null;
        }

        //更新之前保存状态
        mTmpAttributePairs.clone(mComputedAttributePairs);

        //更新样式
        computeStyle(modelNode,isUpdatePseudo);

        // diff compares the snapshot with the rebuilt result and appends each differing attribute
        // type to the cleared list.
        mTmpDiffTypeList.clear();
        mTmpAttributePairs.diff(mComputedAttributePairs, mTmpDiffTypeList);
        if(VLLogger.VL_LOG_LEVEL<=VLLogger.VL_LOG_LEVEL_D) {
            VLCssPerformanceDetector.endCssComputeDiffParse();
        }

        //返回有效 Diff 属性列表
        return mTmpDiffTypeList;
    }

    @Override
    public void computeStyle(IVLCssNode modelNode, boolean isUpdatePseudo) {
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_D) {
            VLCssPerformanceDetector.beginCssComputeParse();
        }

        // With no pseudo rules, the matched rules merge to the same attributes for every pseudo
        // status, so recomputing on a pseudo-state change cannot alter the result.
        if (isUpdatePseudo && !hasPseudoSelector()) {
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_D) {
                VLCssPerformanceDetector.endCssComputeParse();
            }
            return;
        }

        //计算样式
        mComputedAttributePairs.clear();
        // The order of these steps sets precedence: the node's own declarations are written first,
        // then matched rule attributes are merged without conflict, then inherited values are
        // applied, and provided values are copied last.
        mComputedAttributePairs.copy(mStyleAttributePairs);
        // computeAttrs caches its merge per pseudo status, so repeated states reuse the same
        // merged attributes.
        mComputedAttributePairs.copyWithoutConflict(mCssMatchItem.computeAttrs(modelNode));
        mComputedAttributePairs.inherit(mInheritedAttributePairs);

        //view attrs style merge
        mergeProvidedStyles();
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
            VLLogger.v(TAG, "node:" + modelNode + "resolveCSS finish.");
            VLLogger.v(TAG, "mComputedAttributePairs:" + mComputedAttributePairs);
        }
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_D) {
            VLCssPerformanceDetector.endCssComputeParse();
        }
    }

    @Nullable
    @Override
    public <T> T getAppliedCSSValue(@NonNull VLCssAttrType<T> type) {
        // Reads from the computed result, so it returns meaningful values only after computeStyle
        // has run.
        return mComputedAttributePairs.getAppliedCSSValue(type);
    }

    @Nullable
    @Override
    public Object getAppliedUncheckedCSSValue(@NonNull VLCssAttrType type) {
        return mComputedAttributePairs.getAppliedUncheckedCSSValue(type);
    }

    /**
     * Returns the live container rather than a copy; the next computeStyle clears and refills it,
     * so anyone holding it will see the new values.
     */
    @NonNull
    @Override
    public IVLCssAttrs getComputedAttributePairs() {
        return this.mComputedAttributePairs;
    }

    @Override
    public IVLCssAttrs getStyleAttributePairs() {
        return mStyleAttributePairs;
    }

    @Override
    public boolean hasPseudoSelector() {
        // True whenever the match item holds any pseudo rule, whether or not it matches the node's
        // current state.
        return mCssMatchItem.getPseudoRuleSet().size() > 0;
    }

    @Override
    public void inheritStyle(IVLCssAttrs attributeMap) {
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_D) {
            VLCssPerformanceDetector.beginCssInheritParse();
        }
        // Only the reference is kept; the inherited values take effect at the next computeStyle.
        mInheritedAttributePairs = attributeMap;
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
            VLLogger.v(TAG, this + " inheritStyle:" + mInheritedAttributePairs);
        }

        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_D) {
            VLCssPerformanceDetector.endCssInheritParse();
        }
    }

    @Override
    public void matchRules(IVLCssNode node,IVLCss css) {
        // A null stylesheet leaves any previously matched item in place.
        if (css == null) {
            return;
        }
        mCssMatchItem = css.matchCSSWithNode(node);
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
            VLLogger.v(TAG, this + " matchRules: mCssMatchItem:" + mCssMatchItem);
        }
    }

    @Override
    public void mergeProvidedStyles() {
        // View 属性直接覆盖上述样式表
        if (mProvidedCssAttrs != null) {
            // Runs after the stylesheet layers, so these attributes are copied over whatever the
            // earlier steps produced.
            mComputedAttributePairs.copy(mProvidedCssAttrs);
        }
    }

    @Override
    public void parseStyle(IVLCssNode modelNode,VLCssContext context) {
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_D) {
            VLCssPerformanceDetector.beginCssNodeParse();
        }

        // Cleared first so declarations removed from the node do not remain from an earlier parse.
        mStyleAttributePairs.clear();
        VLCssParser.parseAttributePairs(modelNode, mStyleAttributePairs,context);
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
            VLLogger.v(TAG, this + "parseStyle:" + mStyleAttributePairs);
        }
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_D) {
            VLCssPerformanceDetector.endCssNodeParse();
        }
    }

    @Override
    public void provideStyle(IVLCssAttrs attrs) {
        // Stored by reference; passing null turns off the overlay in mergeProvidedStyles.
        mProvidedCssAttrs = attrs;
    }


}
