/*
 * Holds four-sided insets plus an optional `all` value, where each side is another attribute
 * value. Each side has two slots: field* holds what was declared, and computed* holds what execute
 * last produced, which the public getters return. execute first seeds the computed sides from
 * `all` when it executes to a TDFInsetsValue, then overrides each side that has its own declared
 * field, and finally derives the fixed flags from the computed sides. The companion builds
 * instances from a protocol object or from CSS-style shorthand text and formats them back to text.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.css.ITDFCssContext
import com.tencent.vectorlayout.protocol.FBInsetsValueT

class TDFInsetsValue(
    rawValue: String = "",
    t: TDFAttributeValue? = null,
    r: TDFAttributeValue? = null,
    b: TDFAttributeValue? = null,
    l: TDFAttributeValue? = null,
    all: TDFAttributeValue? = null
) : TDFAttributeValue(rawValue) {

    companion object {
        /**
         * For a var value this returns originExecutedValue, the value it resolved to, instead of
         * the var wrapper. Any other value is returned as is, after it has executed.
         */
        private fun executeFiled(value: TDFAttributeValue, context: ITDFCssContext?): TDFAttributeValue? {
            value.execute(context)
            return if (value is TDFVarValue) value.originExecutedValue else value
        }

        /**
         * Prefers the original raw text. Otherwise it joins the raw text of the four computed
         * sides and uses absentString for missing ones. For example, top "1px" with the rest null
         * and absentString "auto" gives "1px auto auto auto".
         */
        fun convertValueToString(value: TDFInsetsValue?, absentString: String): String {
            if (value == null) {
                return ""
            }
            if (value.rawValue.isNotEmpty()) {
                return value.rawValue
            }
            if (value.top == null && value.right == null && value.bottom == null && value.left == null) {
                return ""
            }
            val top = if (value.top != null) value.top!!.rawValue else absentString
            val right = if (value.right != null) value.right!!.rawValue else absentString
            val bottom = if (value.bottom != null) value.bottom!!.rawValue else absentString
            val left = if (value.left != null) value.left!!.rawValue else absentString
            return "$top $right $bottom $left"
        }

        fun createWithFB(rawValue: String, fbInsets: FBInsetsValueT?): TDFInsetsValue? {
            if (fbInsets == null) {
                return null
            }
            // Sides are assigned through the setters, so both the declared and computed slots hold
            // them.
            val value = TDFInsetsValue(rawValue)
            value.top = TDFAttributeValue.createWithFB(fbInsets.top)
            value.right = TDFAttributeValue.createWithFB(fbInsets.right)
            value.bottom = TDFAttributeValue.createWithFB(fbInsets.bottom)
            value.left = TDFAttributeValue.createWithFB(fbInsets.left)
            value.all = TDFAttributeValue.createWithFB(fbInsets.all)
            return value
        }

        fun createWithRawValue(rawValue: String?): TDFInsetsValue? {
            if (rawValue.isNullOrEmpty()) {
                return null
            }
            var value: TDFInsetsValue? = null
            // Splits on single spaces and drops the empty pieces, so "10px  20px" gives two
            // tokens, and a string of only spaces gives none and ends as null.
            val list = rawValue.split(' ').filter { it.isNotEmpty() }
            // Follows the CSS shorthand order. One token fills all four sides. Two tokens are
            // vertical then horizontal, so "10px 20px" gives top 10, right 20, bottom 10, left 20.
            // Three tokens are top, horizontal, bottom. From four tokens on, only the first four
            // are used.
            when (list.size) {
                0 -> {}
                1 -> {
                    val n1 = TDFLengthUnitValue.createWithRawValue(list[0])
                    if (n1 != null) {
                        // Constructor arguments go only into the declared slots, so
                        // top/right/bottom/left read null until execute runs.
                        value = TDFInsetsValue(rawValue, n1, n1, n1, n1)
                    }
                }
                2 -> {
                    val n1 = TDFLengthUnitValue.createWithRawValue(list[0]) ?: return null
                    val n2 = TDFLengthUnitValue.createWithRawValue(list[1]) ?: return null
                    value = TDFInsetsValue(rawValue, n1, n2, n1, n2)
                }
                3 -> {
                    // 上 左右 下
                    val n1 = TDFLengthUnitValue.createWithRawValue(list[0]) ?: return null
                    val n2 = TDFLengthUnitValue.createWithRawValue(list[1]) ?: return null
                    val n3 = TDFLengthUnitValue.createWithRawValue(list[2]) ?: return null
                    value = TDFInsetsValue(rawValue, n1, n2, n3, n2)
                }
                else -> {
                    // 上 右 下 左
                    val n1 = TDFLengthUnitValue.createWithRawValue(list[0]) ?: return null
                    val n2 = TDFLengthUnitValue.createWithRawValue(list[1]) ?: return null
                    val n3 = TDFLengthUnitValue.createWithRawValue(list[2]) ?: return null
                    val n4 = TDFLengthUnitValue.createWithRawValue(list[3]) ?: return null
                    value = TDFInsetsValue(rawValue, n1, n2, n3, n4)
                }
            }
            return value
        }
    }

    /**
     * Results of the last execute, returned by the public getters.
     */
    @Volatile
    private var computedTop: TDFAttributeValue? = null
    @Volatile
    private var computedRight: TDFAttributeValue? = null
    @Volatile
    private var computedBottom: TDFAttributeValue? = null
    @Volatile
    private var computedLeft: TDFAttributeValue? = null

    /**
     * Declared sides, set by the constructor or the setters, which override `all` during execute.
     */
    @Volatile
    private var fieldTop: TDFAttributeValue? = t
    @Volatile
    private var fieldRight: TDFAttributeValue? = r
    @Volatile
    private var fieldBottom: TDFAttributeValue? = b
    @Volatile
    private var fieldLeft: TDFAttributeValue? = l

    /**
     * Replacing `all` clears both fixed flags so the next execute recomputes every side.
     */
    @Volatile
    var all: TDFAttributeValue? = all
        set(value) {
            field = value
            isCompiledFixed = false
            isExecutedFixed = false
        }

    override fun execute(context: ITDFCssContext?): Any {
        if (isCompiledFixed) {
            return this
        }
        val allV = all
        // When `all` is null, the computed sides keep what they held before. When `all` does not
        // execute to a TDFInsetsValue, all four are cleared.
        if (allV != null) {
            (allV.execute(context) as? TDFInsetsValue)?.let {
                computedTop = it.top
                computedRight = it.right
                computedBottom = it.bottom
                computedLeft = it.left
            } ?: run {
                computedTop = null
                computedRight = null
                computedBottom = null
                computedLeft = null
            }
        }
        // Each declared side overrides whatever `all` supplied for that side.
        if (fieldTop != null) {
            computedTop = executeFiled(fieldTop!!, context)
        }
        if (fieldRight != null) {
            computedRight = executeFiled(fieldRight!!, context)
        }
        if (fieldBottom != null) {
            computedBottom = executeFiled(fieldBottom!!, context)
        }
        if (fieldLeft != null) {
            computedLeft = executeFiled(fieldLeft!!, context)
        }
        // 如果top、right、bottom、left全都固定，且没有 all 属性，认为是CompiledFixed
        // note: all 属性不一定是 TDFInsetsValue，如果是 var 类型就有可能不是 TDFInsetsValue，无法保证compiledFixed
        isCompiledFixed = (top?.isCompiledFixed == true
                && left?.isCompiledFixed == true
                && bottom?.isCompiledFixed == true
                && right?.isCompiledFixed == true
                && this.all == null)
        // 如果top、right、bottom、left全都固定，认为是ExecutedFixed
        isExecutedFixed = (top?.isExecutedFixed == true
                && left?.isExecutedFixed == true
                && bottom?.isExecutedFixed == true
                && right?.isExecutedFixed == true)
        // The insets object itself is the executed value, and callers read its sides through the
        // getters.
        executedValue = this
        return this
    }

    /**
     * Each side setter writes both the declared and the computed slot, so the new side shows at
     * once and is kept when execute reruns.
     */
    var top: TDFAttributeValue?
        get() = computedTop
        set(value) {
            computedTop = value
            fieldTop = value
            isExecutedFixed = false
        }

    var bottom: TDFAttributeValue?
        get() = computedBottom
        set(value) {
            computedBottom = value
            fieldBottom = value
            isExecutedFixed = false
        }
    var left: TDFAttributeValue?
        get() = computedLeft
        set(value) {
            computedLeft = value
            fieldLeft = value
            isExecutedFixed = false
        }
    var right: TDFAttributeValue?
        get() = computedRight
        set(value) {
            computedRight = value
            fieldRight = value
            isExecutedFixed = false
        }
}
