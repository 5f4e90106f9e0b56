/*
 * Finds the CSS rules that apply to a node and orders them by precedence. matchCSS gathers
 * candidates from the id, class, tag and wildcard buckets, then from every media rule's buckets,
 * and sorts them. Each bucket is looked up by the node's own id, class or tag. matchSelector then
 * checks the whole selector chain: the first link against the node, each later link against an
 * ancestor. A class listed twice on a node looks up its container twice, so its rules are added
 * twice.
 */
package com.tencent.tdf.css

import com.tencent.tdf.core.node.render.ITDFCssNode
import com.tencent.tdf.css.stylesheet.SelectorType
import com.tencent.tdf.css.stylesheet.TDFCSSRule
import com.tencent.tdf.css.stylesheet.TDFCSSSelector
import com.tencent.tdf.css.stylesheet.TDFCSSStruct
import com.tencent.tdf.css.stylesheet.TDFRuleContainer

class CssMatchHelper {
    companion object {
        /**
         * 单个选择器，是否和该cssNode节点匹配
         *
         * @param selector 待匹配的某个选择器
         * @param cssNode 匹配目标
         *
         * @return true 该选择器能匹配到这个cssNode
         *         false 该选择器不能匹配到这个cssNode
         */
        private fun isMatch(selector: TDFCSSSelector, cssNode: ITDFCssNode): Boolean {
            return isMatch(selector.type, selector.key, cssNode)
        }

        /**
         * Attribute and any other selector types reach else and never match; a wildcard matches
         * any node.
         */
        private fun isMatch(type: SelectorType, key: String, cssNode: ITDFCssNode): Boolean {
            return when (type) {
                SelectorType.ID -> cssNode.getId() == key
                SelectorType.CLASS -> cssNode.getClassList().contains(key)
                SelectorType.TAG -> cssNode.getTagName() == key
                SelectorType.WILDCARD -> true
                else -> false
            }
        }

        /**
         * 选择器中的 id/class/type/attr 是能同时配置的，例如 #id.class[attr=1]
         * 这几个标识，对应多个 selectType，所以需要运行独立的 selectType 逐个进行检查
         *
         * @param cssNode
         * @param selectorTeam id/class/type/attr 等选择器类型的集合
         *
         * @return true  都成功match到
         *         false 存在失败的match
         */
        private fun isMatchByTeam(cssNode: ITDFCssNode, selectorTeam: Map<SelectorType, String>?): Boolean {
            // A null team counts as a match, and so does an empty one, since all over an empty map
            // is true.
            return selectorTeam?.all {
                isMatch(it.key, it.value, cssNode)
            } ?: true
        }

        /**
         * 如 flex>text.active>div.bottom
         * 其中 text.active 是 target，表示的是需要匹配到的节点目标
         * 其Rules分别是：text.active，flex
         * 如果cssNode都匹配的到，规则生效；有一个不match，规则不生效。
         *
         * @param cssContainer rule 相同的CSS规则，其本质是一个链表，存储了多个相同rule和selector的CSS规则
         * @param cssNode 匹配目标
         *
         * @return 匹配到的cssRule列表，如果都不匹配，返回空列表
         */
        private fun matchRuleContainer(
            cssContainer: TDFRuleContainer,
            cssNode: ITDFCssNode
        ): MutableList<TDFCSSRule> {
            val matchedRules = mutableListOf<TDFCSSRule>()
            // The main rule and each rule in other are tested on their own, and every one that
            // matches is kept.
            cssContainer.main?.let { matchRule ->
                if (matchSelector(cssNode, matchRule.selector)) {
                    matchedRules.add(matchRule)
                }
            }
            cssContainer.other.forEach {
                if (matchSelector(cssNode, it.selector)) {
                    matchedRules.add(it)
                }
            }
            return matchedRules
        }

        /**
         * 如 flex>text.active>div.bottom
         * 其中 text.active 是 target，表示的是需要匹配到的节点目标
         * 其Rules分别是：text.active，flex
         * 如果cssNode都匹配的到，规则生效；有一个不match，规则不生效。
         *
         * @param cssNode 匹配目标
         * @param cssSelector
         *
         * @return true 所有选择器都匹配到了
         *         false 存在一个没有匹配上
         */
        private fun matchSelector(
            cssNode: ITDFCssNode,
            cssSelector: TDFCSSSelector
        ): Boolean {
            val targetNode = cssNode
            var rule: TDFCSSSelector? = cssSelector
            var node: ITDFCssNode? = targetNode
            // Example: a chain whose first link is ".a" and whose next link is "div" needs the
            // node to have class a. The loop then climbs parents until it finds a div. Reaching
            // the root without finding one fails.
            while (rule != null) {
                // 这个地方需要注意的是，后续进行父节点匹配流程时，都需要走完所有的 selector id/class/tag/attr 逻辑
                // parnet > child.class1.class2
                // parent 节点无 class1，元素失败
                if (node == null || !isMatchByTeam(node, rule.selectorTeam)) {
                    // This also ends the walk when the ancestor search ran past the root and left
                    // node null.
                    return false
                }
                // 直接匹配到最后一个节点，完成匹配
                rule = rule.next ?: return true

                // 如果匹配节点时，父节点已经没有了，即无法匹配
                node = node.getParentCssNode()
                // The search stops at the first ancestor matching the rule's type, key and full
                // team. The outer loop then checks the rule's full team on that node. If no ancestor
                // matches, node becomes null and the loop returns false.
                while (node != null) {
                    val match = isMatch(rule, node) && isMatchByTeam(node, rule.selectorTeam)
                    if (match) break
                    node = node.getParentCssNode()
                }
            }
            return false
        }

        /**
         * 对CSS规则列表排序
         *
         * 优先级: specificity && identifier
         *
         * @param inputRules 待匹配的css列表，直接更新原列表
         */
        private fun sortMatchedRules(
            inputRules: MutableList<TDFCSSRule>
        ) {
            // Lower specificity sorts first, and ties go to the smaller identifier first. Example:
            // specificities 10 and 1 put the rule with 1 first, so the most specific rule ends up
            // last.
            inputRules.sortWith { l, r ->
                if ((l.selector.specificity < r.selector.specificity) or
                    ((l.selector.specificity == r.selector.specificity) and (l.identifier < r.identifier))
                ) {
                    return@sortWith -1
                }
                return@sortWith 1
            }
        }

        /**
         * The order in which buckets are gathered does not matter, since the list is sorted at the
         * end.
         */
        fun matchCSS(cssNode: ITDFCssNode, styleSheet: TDFStyleSheet): MutableList<TDFCSSRule> {
            val result = mutableListOf<TDFCSSRule>()
            result.addAll(matchId(cssNode, styleSheet.rules))
            result.addAll(matchClass(cssNode, styleSheet.rules))
            result.addAll(matchTag(cssNode, styleSheet.rules))
            result.addAll(matchWildcard(cssNode, styleSheet.rules))
            // Media rules come from the stylesheet's cssContext, not from its own rules. Each
            // entry's rules are matched as they stand, and this method does not test any media
            // condition.
            result.addAll(matchMediaQuery(cssNode, styleSheet));
            sortMatchedRules(result)
            return result
        }

        fun matchClass(cssNode: ITDFCssNode, rules: TDFCSSStruct): MutableList<TDFCSSRule> {
            val result = mutableListOf<TDFCSSRule>()
            val cssList = cssNode.getClassList()
            // 节点没有 class 时，就略过匹配
            if (cssList.isNullOrEmpty()) return result
            cssList.forEach { cssClass ->
                // 创建的时候，ruleHashLinkedMap 存在多条相同的css规则存在
                val cssContainerKey = "." + cssClass.trim()
                // A missing container skips only this class; the other classes are still checked.
                val cssContainer =
                    rules.classRules[cssContainerKey] ?: return@forEach
                matchRuleContainer(cssContainer, cssNode).forEach {
                    result.add(it)
                }
            }
            return result
        }

        fun matchId(
            cssNode: ITDFCssNode,
            rules: TDFCSSStruct
        ): MutableList<TDFCSSRule> {
            val result = mutableListOf<TDFCSSRule>()
            if (cssNode.getId().isNullOrEmpty()) {
                return result
            }
            val nodeId = cssNode.getId()
            // Id keys are "#" plus the raw id, with no trimming.
            val cssContainerKey = "#" + nodeId
            // 判断当前样式表中是否有id对应的规则
            val cssContainer = rules.idRules[cssContainerKey] ?: return result
            matchRuleContainer(cssContainer, cssNode).forEach {
                result.add(it)
            }
            return result
        }

        fun matchMediaQuery(
            cssNode: ITDFCssNode,
            styleSheet: TDFStyleSheet
        ): MutableList<TDFCSSRule> {
            val result = mutableListOf<TDFCSSRule>()
            val mediaRules = styleSheet.cssContext.mediaRules
            mediaRules?.forEach { (_, cssMediaRule) ->
                val tdfCSSStruct = cssMediaRule.rules
                result.addAll(matchId(cssNode, tdfCSSStruct))
                result.addAll(matchClass(cssNode, tdfCSSStruct))
                result.addAll(matchTag(cssNode, tdfCSSStruct))
                result.addAll(matchWildcard(cssNode, tdfCSSStruct))
            }
            return result
        }

        fun matchTag(cssNode: ITDFCssNode, rules: TDFCSSStruct): MutableList<TDFCSSRule> {
            val result = mutableListOf<TDFCSSRule>()
            val tagName = cssNode.getTagName();
            if (tagName.isNullOrEmpty()) return result
            // Tag buckets use the bare tag name as their key, with no prefix.
            val tagContainerKey = tagName
            val tagContainer = rules.tagRules[tagContainerKey] ?: return result
            matchRuleContainer(tagContainer, cssNode).forEach {
                result.add(it)
            }
            return result
        }

        fun matchWildcard(cssNode: ITDFCssNode, rules: TDFCSSStruct): MutableList<TDFCSSRule> {
            val result = mutableListOf<TDFCSSRule>()
            val wildcardRules = rules.wildcardRules
            wildcardRules.forEach {
                // A wildcard with no ancestor link matches any node, so it is added without a
                // walk. Only chained wildcard rules go through matchSelector.
                if (it.selector.next == null) {
                    result.add(it)
                } else {
                    if (matchSelector(cssNode, it.selector)) {
                        result.add(it)
                    }
                }
            }
            return result
        }
    }
}
