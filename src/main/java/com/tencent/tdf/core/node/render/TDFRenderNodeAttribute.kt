/*
 * Holds the attribute and style state of one render node and serves as the CSS node that the style
 * sheet matches selectors against. At construction, dynamic properties and data-set entries are
 * wrapped in TDFPropertyValue objects that share one change observer, and keys starting with "@"
 * become events. performCalculateDynamicProperties evaluates them all, and any id or class change
 * updates the selector inputs and marks styles for rematching. performMatchNodeStyle fills
 * computedStyles the first time, recomputeStyles refills them later, and in both the inline style
 * is appended last.
 */
package com.tencent.tdf.core.node.render

import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.property.TDFPropertyValue
import com.tencent.tdf.css.TDFStyleSheet
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.expression.eval.isEqual

/**
 * 标签设置的属性
 */
class TDFRenderNodeAttribute(
    cardContext: TDFCardLikeContext,
    val renderNode: TDFRenderNode,
    val renderParams: TDFRenderNodeParams,
    private val parentRenderNode: TDFRenderNode?
) :
    ITDFCssNode {

    /**
     * Returns the current id, which a dynamic "id" property can replace after construction.
     */
    override fun getId(): String = nodeId

    override fun getParentCssNode(): ITDFCssNode? = parentRenderNode?.asCssNode()

    override fun getTagName(): String = renderParams.getTagName()

    /**
     * copyOf gives this node its own array, so the params array is not the one returned by
     * getClassList.
     */
    private var classList: Array<String> = renderParams.getClassList().copyOf()

    override fun getClassList(): Array<String> = classList


    /**
     * Space-joined class string, or null until onValueChanged sets it or getDynamicAttribute
     * builds it from classList.
     */
    private var classString: String? = null

    private var nodeId: String = renderParams.getNodeId()

    /**
     * A value of 0 means not yet computed. If the sum really is 0, it is recomputed on every call.
     */
    private var cssHashCode: Long = 0L

    /**
     * True only while performCalculateDynamicProperties runs. It stops the observer from notifying
     * the render node during that batch.
     */
    private var isParsing = false

    private val propertyObserver = { key: String, value: Any? -> onValueChanged(key, value) }

    /**
     * Set when id or class changes and cleared by recomputeStyles, which rematches even when the
     * style sheet has no cascading or media rules.
     */
    private var needRecomputeStyles = false


    /**
     * Built once from the initial tag, id and classes, so later dynamic id or class changes do not
     * alter it.
     */
    private val cssUniqueKey: String = resolveCssUniqueKey(
        renderParams.getTagName(),
        renderParams.getNodeId(),
        renderParams.getClassList()
    )

    override fun getCssUniqueKey(): String = cssUniqueKey

    /**
     * The value is cached on first use and depends on the keys of every ancestor at that moment.
     */
    override fun getCacheHashCode(): Long {
            if (cssHashCode == 0L) {
                cssHashCode = resolveCssHashCode(this)
            }
            return cssHashCode
        }

    // 动态事件
    private var dynamicEvents = hashMapOf<String, TDFPropertyValue>()

    // 动态属性
    val dynamicProperties = hashMapOf<String, TDFPropertyValue>()

    // 动态DataSet属性
    val dynamicDataSet = hashMapOf<String, TDFPropertyValue>()

    // 匹配的样式标识，注意这些标识可能已经通过 nodeId 和 class 改变了，所以 dynamic 的时候依然可能触发重新匹配
    var matchedStyleIdentifiers: Array<String> = renderParams.getMatchedStyles()

    // 计算得到的样式
    val computedStyles = mutableListOf<TDFCompiledStyle>()

    /**
     * Captured at construction. recomputeStyles reads the style sheet through
     * renderNode.cardContext instead.
     */
    private val styleSheet = cardContext.styleSheet


    init {
        renderParams.getDynamicProperties().forEach {
            val key = it.first
            val value = it.second
            val propertyValue = TDFPropertyValue(key, value, propertyObserver)
            // Keys with an "@" prefix are event handlers, kept apart from ordinary properties.
            if (key.startsWith("@")) {
                dynamicEvents[key] = propertyValue
            } else {
                dynamicProperties[key] = propertyValue
            }
        }

        renderParams.getDynamicDataSet().forEach {
            val key = it.first
            val value = it.second
            dynamicDataSet[key] = TDFPropertyValue(key, value, propertyObserver)
        }
    }

    /**
     * 匹配 css 的具体样式，返回整个过程是否有样式变更
     */
    private fun matchCssStyle(): Boolean {
        val matchCssStyles = styleSheet.matchCSS(this)
        // Appends rather than replaces, so callers clear computedStyles first.
        computedStyles.addAll(matchCssStyles)
        val isMatchStyleChanged = !matchedStylesEqual(matchCssStyles, matchedStyleIdentifiers)
        if (!isMatchStyleChanged) {
            return false
        }
        // Stores identifiers in match order, because the next comparison is positional.
        matchedStyleIdentifiers = Array(matchCssStyles.size) {
            matchCssStyles[it].identifier
        }
        return true
    }

    private fun onValueChanged(key: String, value: Any?) {
        if ("id".equals(key, ignoreCase = true)) {
            // A non-string or null value becomes the empty id.
            val newNodeId = (value as? String)?.trim() ?: ""
            if (newNodeId != nodeId) {
                nodeId = newNodeId
                needRecomputeStyles = true
            }
        } else if ("class".equals(key, ignoreCase = true)) {
            val newClassList = (value as? String)?.trim() ?: ""
            if (newClassList != classString) {
                // Runs of spaces yield empty pieces, which are dropped, e.g. "a  b" becomes ["a",
                // "b"].
                classList = newClassList.split(" ").filter { it.isNotEmpty() }.toTypedArray()
                classString = newClassList
                needRecomputeStyles = true
            }
        }
        // id and class state is still updated while parsing; only the render-node notification is
        // skipped.
        if (isParsing) {
            return
        }
        renderNode.onDynamicPropertyValueChanged(key, value)
    }

    fun getDynamicAttribute(key: String): Any? {
        return when {
            "id".equals(key, ignoreCase = true) && nodeId.isNotEmpty() -> {
                nodeId
            }

            "class".equals(key, ignoreCase = true) && classList.isNotEmpty() -> {
                if (classString == null) {
                    // Joins the classes with single spaces, e.g. ["a", "b"] gives "a b", and
                    // caches the result.
                    classList.fold(StringBuilder()) { acc, v ->
                        if (acc.isNotEmpty()) acc.append(" ")
                        acc.append(v)
                    }.toString().also {
                        classString = it
                    }
                } else {
                    classString
                }
            }

            else -> {
                // 静态属性不用加到 attribute 里面
                dynamicProperties[key]?.getFinalValue()
            }
        }
    }


    fun getEventFunction(functionKey: String): String? {
        // A dynamic event value wins if it evaluates to a string; otherwise the static event from
        // the params is used.
        return (dynamicEvents[functionKey]?.getFinalValue() as? String)
            ?: (renderParams.getEvents()[functionKey] as String?)
    }

    fun hasFunction(key: String): Boolean {
        return dynamicEvents[key] != null || renderParams.getEvents().containsKey(key)
    }

    /**
     * 计算动态属性值
     */
    fun performCalculateDynamicProperties() {
        // The flag brackets all three loops, so values changed by these calculations reach the
        // render node only through later updates.
        isParsing = true
        dynamicProperties.values.forEach { it.performCalculate(renderNode) }
        dynamicDataSet.values.forEach { it.performCalculate(renderNode) }
        dynamicEvents.values.forEach { it.performCalculate(renderNode) }
        isParsing = false
    }

    /**
     * 用于初始化，执行 css 匹配工作，并添加内联样式
     */
    fun performMatchNodeStyle() {
        computedStyles.clear()
        val compiledStyle = renderParams.getCompiledStyle()
        // Matching is skipped only when the style is static, the sheet has no cascading or media
        // rules, and a precompiled style exists.
        if (!renderParams.isDynamicStyle() && !styleSheet.hasCascadingRules && !styleSheet.hasRulesInMedia && compiledStyle != null) {
            // 不需要匹配，直接添加
            computedStyles.add(compiledStyle)
        } else {
            matchCssStyle()
        }
        // Added after the matched styles, so inline declarations come last in the list.
        renderParams.getInlinedStyle()?.also { computedStyles.add(it) }
    }

    /**
     * 重新计算css，应对多层嵌套情况
     * 样式表存在级联规则或媒体查询规则的时候需要重新计算
     * 动态id/class属性变化的时候需要重新计算
     */
    override fun recomputeStyles(): Boolean {
        val styleSheet = renderNode.cardContext.styleSheet
        // Returns true only when the matched identifiers differ from the previous match.
        if (styleSheet.hasRulesInMedia || styleSheet.hasCascadingRules || needRecomputeStyles) {
            needRecomputeStyles = false
            computedStyles.clear()
            val isMatchStyleChanged = matchCssStyle()
            renderParams.getInlinedStyle()?.also { computedStyles.add(it) }
            return isMatchStyleChanged
        }
        return false
    }

    fun updateDynamicProperty(
        key: String,
        value: Any?,
        updateNew: (TDFPropertyValue) -> Unit
    ): TDFPropertyValue {
        // A missing key gets a new value with an empty expression. It is calculated, passed to
        // updateNew and stored before the final value is set.
        val propertyValue = dynamicProperties[key] ?: TDFPropertyValue(
            key, "", propertyObserver
        ).also {
            it.performCalculate(renderNode)
            updateNew(it)
            dynamicProperties[key] = it
        }
        propertyValue.setFinalValue(value)
        return propertyValue
    }

    fun release() {
    }

    companion object {

        /**
         * 判断前后两次匹配的样式结果是否相等，逐个比较每个样式对象的标识。
         */
        private fun matchedStylesEqual(
            matchCssStyles: List<TDFCompiledStyle>,
            matchedStyleIdentifiers: Array<String>
        ): Boolean {
            // The comparison is positional, so the same styles in a different order count as a
            // change.
            if (matchCssStyles.size != matchedStyleIdentifiers.size) {
                return false
            }
            return matchCssStyles.indices.all { index ->
                isEqual(
                    matchCssStyles[index].identifier,
                    matchedStyleIdentifiers[index]
                )
            }
        }

        /**
         * 将 class 数组转换成 css 格式
         */
        private fun toClassFormat(classes: Array<String>) = classes.fold(StringBuilder()) { acc, v ->
            acc.append(".").append(v)
        }.toString()

        fun resolveCssUniqueKey(
            tagName: String,
            id: String,
            classes: Array<String>
        ): String {
            // For example, tag "view", id "a" and classes ["x", "y"] give "view#a.x.y".
            return "$tagName#$id${toClassFormat(classes)}"
        }

        /**
         * Sums the Int hash of each unique key up the parent chain, widened to Long. A node whose
         * key hashes to 5 with one parent hashing to 7 gives 12.
         */
        fun resolveCssHashCode(cssNode: ITDFCssNode): Long {
            var acc = 0L
            var v: ITDFCssNode? = cssNode
            while (v != null) {
                acc += v.getCssUniqueKey().hashCode()
                v = v.getParentCssNode()
            }
            return acc
        }

    }

}
