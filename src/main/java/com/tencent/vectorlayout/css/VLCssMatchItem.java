/*
 * Holds the stylesheet rules matched to one node, split into rules with plain selectors and rules
 * with pseudo selectors, plus a chain of unique keys. computeAttrs merges the normal rules with
 * those pseudo rules that match the node's current state, walking both sorted sets in compareTo
 * order. Each merge result is cached in a SparseArray keyed by the node's pseudo status. match
 * checks the key chain against the node and its successive parents.
 */
package com.tencent.vectorlayout.css;

import android.util.SparseArray;

import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.css.attri.impl.VLCssAttrs;
import com.tencent.vectorlayout.css.rule.VLCssRule;

import java.util.Iterator;
import java.util.List;
import java.util.NavigableSet;
import java.util.TreeSet;

public class VLCssMatchItem {
    /**
     * Compared in order against the node's unique key, then its parent's, then the grandparent's,
     * and so on.
     */
    private final List<String>                  mUniqueKeyList;
    private final NavigableSet<VLCssRule>       mNormalRuleSet; //仅仅包含normal 选择器
    private final NavigableSet<VLCssRule>       mPseudoRuleSet; //仅仅包含pseudo 选择器
    /**
     * Merge cache keyed by pseudo status; entries are never removed here, so a cached result is
     * reused for the lifetime of this item.
     */
    private final SparseArray<IVLCssAttrs> mMergedAttrs;

    public VLCssMatchItem(List<String> uniqueKeyList, NavigableSet<VLCssRule> normalRuleSet,
                          NavigableSet<VLCssRule> pseudoRuleSet) {
        mUniqueKeyList = uniqueKeyList;
        mNormalRuleSet = normalRuleSet;
        mPseudoRuleSet = pseudoRuleSet;
        mMergedAttrs = new SparseArray<>();
    }

    /**
     * Two-way merge of two sorted sets: each rule's attributes go into result in ascending
     * compareTo order, and curPseudoRule and curNormalRule hold a rule that has been taken from
     * its iterator but not yet merged. Example with pseudo {r2} and normal {r1, r3}: r1 is merged
     * first, then r2 since r2 < r3, and the loop ends with r3 pending, which the tail step merges.
     */
    private void mergeTwoRuleSetInAttrPairs(NavigableSet<VLCssRule> pseudoRuleSet,
                                            NavigableSet<VLCssRule> normalRuleSet, IVLCssAttrs result) {
        Iterator<VLCssRule> pseudoIterator = pseudoRuleSet.iterator();
        Iterator<VLCssRule> normalIterator = normalRuleSet.iterator();
        VLCssRule curPseudoRule = null;
        VLCssRule curNormalRule = null;
        while (pseudoIterator.hasNext() || normalIterator.hasNext()) {
            // Pseudo side is used up: flush the pending normal rule before draining the rest of
            // the normal iterator so order is preserved.
            if (!pseudoIterator.hasNext() && curPseudoRule == null) { // pseudo 规则已全部合并
                if (curNormalRule != null) {
                    result.copyWithoutConflict(curNormalRule.getAttributePairs()); //追加上一个已经获取的非空normalRule
                    curNormalRule = null;
                }
                result.copyWithoutConflict(normalIterator.next().getAttributePairs());
                continue;
            }
            // Mirror case for when the normal side is used up.
            if (!normalIterator.hasNext() && curNormalRule == null) {
                if (curPseudoRule != null) {
                    result.copyWithoutConflict(curPseudoRule.getAttributePairs());
                    curPseudoRule = null;
                }
                result.copyWithoutConflict(pseudoIterator.next().getAttributePairs());
                continue;
            }
            if (curPseudoRule == null) {
                curPseudoRule = pseudoIterator.next();
            }
            if (curNormalRule == null) {
                curNormalRule = normalIterator.next();
            }

            // When compareTo returns 0 the normal rule is merged first.
            if (curPseudoRule.compareTo(curNormalRule) < 0) { // 按规则顺序先合并排在前面的一条
                result.copyWithoutConflict(curPseudoRule.getAttributePairs());
                curPseudoRule = null;
            } else {
                result.copyWithoutConflict(curNormalRule.getAttributePairs());
                curNormalRule = null;
            }
        }

        // The loop can end with one rule taken but not merged; it is merged here.
        if (curPseudoRule != null) { //残留可以拷贝
            result.copyWithoutConflict(curPseudoRule.getAttributePairs());
        }
        if (curNormalRule != null) {
            result.copyWithoutConflict(curNormalRule.getAttributePairs());
        }
    }

    public IVLCssAttrs computeAttrs(IVLCssNode model) {
        IVLCssAttrs attrs = mMergedAttrs.get(model.getPseudoStatus());
        if (attrs == null) {
            attrs = new VLCssAttrs();
            // A TreeSet keeps the currently matching pseudo rules in compareTo order, as the merge
            // requires.
            NavigableSet<VLCssRule> tmpPseudo = new TreeSet<>();
            for (VLCssRule staticRule : mPseudoRuleSet) {
                if (staticRule.match(model)) {
                    tmpPseudo.add(staticRule);
                }
            }
            mergeTwoRuleSetInAttrPairs(tmpPseudo, mNormalRuleSet, attrs);
            mMergedAttrs.put(model.getPseudoStatus(), attrs);
        }
        return attrs;
    }

    public NavigableSet<VLCssRule> getNormalRuleSet() {
        return this.mNormalRuleSet;
    }

    public NavigableSet<VLCssRule> getPseudoRuleSet() {
        return this.mPseudoRuleSet;
    }

    /**
     * Returns true only if every key equals the unique key of the node at that step; a null key or
     * running out of ancestors gives false, and an empty key list gives true. Example: keys [a, b]
     * match a node with key a whose parent has key b.
     */
    public boolean match(IVLCssNode modelNode) {
        for (String key : mUniqueKeyList) {
            if (null != key && null != modelNode && key.equals(modelNode.getCssUniqueKey())) {
                modelNode = modelNode.getParentCssNode();
            } else {
                return false;
            }
        }
        return true;
    }

}
