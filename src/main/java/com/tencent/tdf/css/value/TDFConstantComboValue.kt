/*
 * Keeps one raw CSS string together with typed readings of it, caching at most one reading per
 * concrete value class. getValue looks for a cached reading whose class equals the requested
 * attribute type's class. On a miss it parses the raw string with that type and stores the result
 * through addValue, so the next request for the same type hits the cache. A single reading is
 * stored directly and is promoted to a list once a reading of a second class arrives.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.core.attribute.TDFAttributeType
import com.tencent.tdf.css.ITDFCssContext

class TDFConstantComboValue(rawValue: String) : TDFAttributeValue(rawValue) {
    private var value: Any? = null

    fun addValue(value: TDFAttributeValue?) {
        if (value == null) {
            return
        }
        if (this.value == null) {
            this.value = value
            return
        }
        // When one reading is stored directly, a new reading of the same class is dropped, so the
        // first reading per class stays cached.
        if (this.value!!::class.java == value!!::class.java) {
            return
        }
        // Promotes the single stored reading into a list when a reading of a different class
        // arrives. For example, a cached length reading plus a new color reading becomes a
        // two-element list.
        if (this.value !is ArrayList<*>) {
            val list = ArrayList<TDFAttributeValue>()
            list.add(this.value!! as TDFAttributeValue)
            this.value = list
        }
        val list = this.value!! as ArrayList<TDFAttributeValue>
        for (v in list) {
            if (v::class.java == value::class.java) {
                // already exist
                return
            }
        }
        list.add(value)
    }

    /**
     * The combo itself is the executed result, and callers then pick a typed reading with
     * getValue.
     */
    override fun execute(context: ITDFCssContext?): Any {
        isExecutedFixed = true
        executedValue = this
        return this
    }

    /**
     * 获取自己存储的值，优先取存储的值，没有则使用 type 去动态转化为特定类型
     */
    fun getValue(desiredType: TDFAttributeType<*>): TDFAttributeValue {
        var value = value
        if (value != null) {
            if (value is TDFAttributeValue) {
                if (value::class.java == desiredType.attrType.java) {
                    return value
                }
            } else {
                val list = value as ArrayList<TDFAttributeValue>
                for (v in list) {
                    if (v::class.java == desiredType.attrType.java) {
                        return v
                    }
                }
            }
        }
        // Cache miss: parse the raw string as the desired type and cache the result for later
        // calls.
        value = desiredType.parse(rawValue)
        addValue(value)
        return value!!
    }
}
