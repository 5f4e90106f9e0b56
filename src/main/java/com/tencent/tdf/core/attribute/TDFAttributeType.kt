/*
 * Describes one style attribute. Construction registers the type in the global TYPES list and in
 * NAME_TO_TYPE under its name and every alias. Parsing, reading, writing and formatting are all
 * forwarded to attributeHandler, and parse passes the type itself along.
 */
package com.tencent.tdf.core.attribute

import com.tencent.tdf.common.logger.TDFLogger
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.value.TDFAttributeValue
import kotlin.reflect.KClass

class TDFAttributeType<T> internal constructor(
    val name: String,
    /**
     * The default initial value.
     */
    val initValue: T,
    val attrType: KClass<out TDFAttributeValue>,
    /**
     * Whether this attribute type allows inheritance from the parent
     */
    val inheritance: Boolean,
    val attributeHandler: ITDFAttributeHandler,
    vararg aliasNames: String
) {
    /**
     * Convenience form with no aliases, where inheritance defaults to false.
     */
    internal constructor(name: String, defaultValue: T, clazz: KClass<out TDFAttributeValue>, inherited: Boolean = false, handler: ITDFAttributeHandler) :
        this(name, defaultValue, clazz, inherited, handler, *emptyArray<String>())

    /**
     * Initialised before the init block below adds this type, so it equals the type's position in
     * TYPES. The first type created gets 0.
     */
    val index: Int = TDFAttributeTypes.TYPES.size

    fun getAttribute(compiledStyle: TDFCompiledStyle): TDFAttributeValue? {
        return attributeHandler.getAttribute(compiledStyle)
    }

    fun setAttribute(compiledStyle: TDFCompiledStyle, value: TDFAttributeValue?) {
        attributeHandler.setAttribute(compiledStyle, value)
    }

    fun getAttributeString(value: TDFAttributeValue): String {
        return attributeHandler.getAttributeString(value)
    }

    fun parse(rawValue: String): TDFAttributeValue? {
        return attributeHandler.parse(rawValue, this)
    }

    init {
        TDFAttributeTypes.TYPES.add(this)
        TDFAttributeTypes.NAME_TO_TYPE.putAndCheck(name, this)
        for (aliasName in aliasNames) {
            TDFAttributeTypes.NAME_TO_TYPE.putAndCheck(aliasName, this)
        }
    }

    companion object {

        private const val TAG = "TDFAttributeType"

        /**
         * A name that is already taken is overwritten, because put replaces the mapping. The later
         * type wins and the clash is only logged.
         */
        private fun HashMap<String, TDFAttributeType<*>>.putAndCheck(
            name: String,
            type: TDFAttributeType<*>
        ) {
            if (put(name, type) != null) {
                TDFLogger.d(TAG, "Duplicate attribute name ", name)
            }
        }
    }
}
