/*
 * Reads a flatbuffer node's widget parameters once, in the constructor, and copies them into plain
 * Kotlin strings, arrays, maps and compiled styles, which the getters then return without going
 * back to the buffer. getWidgetParams supplies the FBWidgetParams view and is called from init, so
 * an override runs before any subclass field is initialized. Vector elements are read through
 * per-thread accessor objects from the companion, and only the extracted keys and values are kept.
 * dynamicModifiers is filled as a side effect of reading the dynamic properties.
 */
package com.tencent.tdf.core.node.render

import com.tencent.tdf.core.node.ITDFNodeParams
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.vectorlayout.protocol.FBAttribute
import com.tencent.vectorlayout.protocol.FBKeyAttribute
import com.tencent.vectorlayout.protocol.FBKeyValuePair
import com.tencent.vectorlayout.protocol.FBPropValuePair
import com.tencent.vectorlayout.protocol.FBTDFNode
import com.tencent.vectorlayout.protocol.FBWidgetParams

open class TDFRenderNodeParams(tdfNode: FBTDFNode) : ITDFNodeParams {
    private val nodeId: String
    private val tagName: String
    private val classList: Array<String>
    private val compiledStyle: TDFCompiledStyle?
    private val isDynamicStyle: Boolean
    private val identifier: String
    private val inlinedStyle: TDFCompiledStyle?
    private val dynamicProperties: Array<Pair<String, String>>
    private val staticAttributes: Map<String, TDFAttributeValue>
    private val events: Map<String, String>

    private val staticDataSet: Array<Pair<String, String>>
    private val dynamicDataSet: Array<Pair<String, String>>

    private val matchedStyles: Array<String>

    /**
     * Filled only during init, keyed by dynamic property key; for properties [("a",0),("b",2)]
     * dynamicProperties keeps both pairs while this map holds only "b"→2, and a repeated key keeps
     * the last modifier.
     */
    val dynamicModifiers: MutableMap<String, Byte> by lazy { HashMap<String, Byte>() }

    init {
        val params = getWidgetParams(tdfNode)
        // Missing strings become "" so the getters of these fields never return null.
        this.nodeId = params.id() ?: ""
        this.tagName = params.tagName() ?: ""
        classList = Array(params.classArrayLength()) { i ->
            params.classArray(i) ?: ""
        }
        this.compiledStyle = TDFCompiledStyle.createWithFB(params.compiledStyle())
        this.isDynamicStyle = params.isDynamicStyle

        this.identifier = params.identifier() ?: ""
        this.inlinedStyle = TDFCompiledStyle.createWithFB(params.inlinedStyle())
        dynamicProperties = Array(params.dynamicPropertiesLength()) { i ->
            val tempPropValuePair = TEMP_PROP_VALUE_PAIR.get() as FBPropValuePair
            val pair = params.dynamicProperties(tempPropValuePair, i)
            val key = pair.key()
            val modifier = pair.modifier()
            // Only non-zero modifiers are recorded
            if (modifier != 0.toByte()) dynamicModifiers[key] = modifier
            key to pair.value()
        }

        // Attributes for which createWithFB returns null are left out, and a repeated key keeps
        // the value read last.
        staticAttributes = HashMap<String, TDFAttributeValue>().let {
            for (i in 0 until params.staticPropertiesLength()) {
                val tempKeyAttribute = TEMP_KEY_ATTRIBUTE.get() as FBKeyAttribute
                val attribute = params.staticProperties(tempKeyAttribute, i)
                val tempAttribute = TEMP_ATTRIBUTE.get() as FBAttribute
                val attributeValue = attribute.value(tempAttribute)
                TDFAttributeValue.createWithFB(attributeValue)?.let { v -> it[attribute.key()] = v }
            }
            it
        }

        events = HashMap<String, String>().let {
            for (i in 0 until params.eventsLength()) {
                val tempKeyValuePair = TEMP_KEY_VALUE_PAIR.get() as FBKeyValuePair
                val event = params.events(tempKeyValuePair, i)
                // Null entries, and entries with a null key or value, are skipped rather than
                // stored.
                if (event != null) {
                    val k = event.key()
                    val v = event.value()
                    if (k != null && v != null) it[k] = v
                }
            }
            it
        }

        // Kept as arrays, so source order and duplicate keys survive, unlike the maps above.
        staticDataSet = Array(params.staticDataSetLength()) { i ->
            val tempKeyValuePair = TEMP_KEY_VALUE_PAIR.get() as FBKeyValuePair
            val data = params.staticDataSet(tempKeyValuePair, i)
            data.key() to data.value()
        }
        dynamicDataSet = Array(params.dynamicDataSetLength()) { i ->
            val tempKeyValuePair = TEMP_KEY_VALUE_PAIR.get() as FBKeyValuePair
            val data = params.dynamicDataSet(tempKeyValuePair, i)
            data.key() to data.value()
        }

        matchedStyles = Array(params.matchedStylesLength()) { i ->
            params.matchedStyles(i) ?: ""
        }
    }

    fun getNodeId(): String = nodeId

    fun getTagName(): String = tagName

    override fun tagName(): String = tagName

    fun getClassList(): Array<String> = classList

    fun getCompiledStyle(): TDFCompiledStyle? = compiledStyle

    fun isDynamicStyle(): Boolean = isDynamicStyle

    fun getIdentifier(): String = identifier

    fun getInlinedStyle(): TDFCompiledStyle? = inlinedStyle

    fun getDynamicProperties(): Array<Pair<String, String>> = dynamicProperties

    fun getStaticAttributes(): Map<String, TDFAttributeValue> = staticAttributes

    /**
     * Map<String, String> events
     */
    fun getEvents(): Map<String, String> = events

    fun getStaticDataSet(): Array<Pair<String, String>> = staticDataSet

    fun getDynamicDataSet(): Array<Pair<String, String>> = dynamicDataSet

    fun getMatchedStyles(): Array<String> = matchedStyles

    companion object {
        // Per-thread reusable flatbuffer accessor objects
        private val TEMP_KEY_VALUE_PAIR = object : ThreadLocal<FBKeyValuePair>() {
            // Called once per thread on its first get, giving each thread its own accessor.
            override fun initialValue(): FBKeyValuePair? {
                return FBKeyValuePair()
            }
        }
        private val TEMP_PROP_VALUE_PAIR = object : ThreadLocal<FBPropValuePair>() {
            override fun initialValue(): FBPropValuePair? {
                return FBPropValuePair()
            }
        }
        private val TEMP_KEY_ATTRIBUTE = object : ThreadLocal<FBKeyAttribute>() {
            override fun initialValue(): FBKeyAttribute? {
                return FBKeyAttribute()
            }
        }
        private val TEMP_ATTRIBUTE = object : ThreadLocal<FBAttribute>() {
            override fun initialValue(): FBAttribute? {
                return FBAttribute()
            }
        }
    }

    /**
     * Allocates a new FBWidgetParams on each call and lets tdfNode.params point it at the node's
     * params table.
     */
    open fun getWidgetParams(tdfNode: FBTDFNode): FBWidgetParams {
        val result = FBWidgetParams()
        tdfNode.params(result)
        return result
    }
}
