/*
 * Keeps one property's value in step with its expression. performCalculate binds the value to a
 * node and builds a reactive effect: its queryValue evaluates the AST taken from the card context,
 * and its applyValue passes the result to setFinalValue. setFinalValue stores the value and, when
 * it counts as changed, calls propertyObserver and then the optional valueObserver. During
 * evaluation, names resolve to the vlbundle object or to loop data of the node's for context.
 * Reading a loop index registers this object as an index listener, so a later index change re-runs
 * the effect.
 */
package com.tencent.tdf.core.property

import com.tencent.tdf.common.logger.TDFLogger
import com.tencent.tdf.core.node.ITDFForInfoListener
import com.tencent.tdf.core.node.TDFForInfo
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.expression.ast.TDFAST
import com.tencent.tdf.expression.eval.TDFASTEvalContext
import com.tencent.tdf.expression.eval.TDFASTInvokeDelegate
import com.tencent.vectorlayout.data.reactivity.VLEffect

import java.util.Objects

import org.json.JSONArray
import org.json.JSONObject

/**
 * <p>
 * Helper class for reactive props.
 * A TDFPropertyValue corresponds to one TDFAST.
 *
 */
class TDFPropertyValue(
    // 属性名
    val propertyKey: String,
    // 属性对应 TDFAST 的 Id
    val astId: String,
    // 属性更新后回调
    val propertyObserver: (key: String, value: Any?) -> Unit
) : ITDFForInfoListener {

    private companion object {
        private const val TAG = "TDFPropertyValue"
        private const val KEY_VL_BUNDLE = "vlbundle"
    }

    // 属性计算后得到的最终值
    private var finalValue: Any? = null

    /**
     * The node the current effect was built for; performCalculate compares against it to choose
     * between re-running and rebuilding.
     */
    private var currentNode: TDFNode? = null

    private var effect: VLEffect? = null

    /**
     * Looked up by astId on the first evaluation and reused on later runs until release clears it.
     */
    private var cacheExpression: TDFAST? = null

    // function: fun(tdf_property_value: TDFPropertyValue) {}
    private var valueObserver: ((TDFPropertyValue) -> Unit)? = null

    // 生成表达式求值上下文
    private fun createExprContext(node: TDFNode): TDFASTEvalContext {
        val exprContext = TDFASTEvalContext(
            node.cardContext.dataSource.rootJsonObject,
            object : TDFASTInvokeDelegate {

                override fun memberObject(memberObject: Any?, key: Any?): Any? {
                    val keyStr = key as? String ?: ""
                    // Only the vlbundle key is read from the bundle data source's root object;
                    // every other key goes through the loop lookup in getTokenValue.
                    if (keyStr == KEY_VL_BUNDLE) {
                        return node
                            .cardContext
                            .dataSource
                            .bundleDataSource
                            ?.rootJsonObject
                            ?.optJSONObject(keyStr)
                    }
                    return getTokenValue(keyStr, node)
                }

                override fun invokeFunction(name: String, params: List<Any?>): Any? {
                    return null
                }

            })
        return exprContext
    }

    /**
     * When queryForInfoByIndex finds a loop for the token, that loop's curIndex is returned and
     * this object subscribes to its index changes. Otherwise the value comes from
     * queryForInfoByItem, or is null when neither lookup matches.
     */
    internal fun getTokenValue(token: String, node: TDFNode): Any? {
        val forContext = node.forContext
        val index = forContext.queryForInfoByIndex(token)?.let { forItem ->
            forItem.addIndexListener(this@TDFPropertyValue)
            forItem.curIndex
        }
        return index ?: forContext.queryForInfoByItem(token)?.getValue()
    }

    private fun notifyValueChange() {
        valueObserver?.invoke(this)
    }

    fun getFinalValue(): Any? {
        return finalValue
    }

    // 获取属性计算后的结果
    inline fun <reified T> getValue(): T {
        return getFinalValue() as T
    }

    // 开始观察属性值的变化
    fun observeValueChange(observer: (tdfPropertyValue: TDFPropertyValue) -> Unit) {
        valueObserver = observer
        // A value that was already computed is delivered at once, so an observer added after the
        // first calculation still receives it; while finalValue is null, nothing is sent.
        if (finalValue != null) {
            notifyValueChange()
        }
    }

    /**
     * Clears valueObserver as well, so after a switch to another node an earlier
     * observeValueChange registration no longer receives updates.
     */
    private fun release() {
        cacheExpression = null
        effect = null
        currentNode = null
        finalValue = null
        valueObserver = null
    }

    private fun toRpx(params: List<Any?>): Any? {
        TODO("调用css模块")
    }

    private fun toUnit(params: List<Any?>): Any? {
        TODO("调用css模块")
    }

    /**
     * Fires for any loop index read in getTokenValue; re-running the effect re-evaluates the
     * expression with the new index.
     */
    override fun onForInfoIndexChanged(forInfo: TDFForInfo, oldIndex: Int, newIndex: Int) {
        effect?.execute()
    }

    fun performCalculate(node: TDFNode) {
        // With the same node, the existing effect is re-run. With a different node, state is
        // released first and a new effect is created, so the old node's effect and cached AST are
        // not reused.
        if (node == currentNode) {
            // 重复使用同一 node 计算属性, 需要主动触发已有 effect 重新求值
            effect?.execute()
        } else {
            // 切换了不同的 node, 需要把之前节点和之前的 effect 重置
            release()
            currentNode = node
            val cardContext = node.cardContext
            effect = cardContext.reactivity.effect(object : VLEffect.Closure {
                override fun queryValue(): Any? {
                    cacheExpression = cacheExpression ?: cardContext.getExpression(astId)
                    val context = createExprContext(node)
                    val propertyValue = cacheExpression?.evaluate(context)
                    TDFLogger.d(
                        TAG,
                        "property effect key=",
                        propertyKey,
                        ", value=",
                        propertyValue ?: ""
                    )
                    return propertyValue
                }

                override fun applyValue(value: Any?) {
                    setFinalValue(value)
                }
            })
        }
    }

    fun setFinalValue(newFinalValue: Any?) {
        // Whenever either the old or the new value is a JSONArray or JSONObject, a change is
        // reported even if the contents match. Other values use Objects.equals, e.g. 3 then 3
        // reports nothing, while null then 3 reports a change.
        val isChanged = if (finalValue is JSONArray
            || finalValue is JSONObject
            || newFinalValue is JSONArray
            || newFinalValue is JSONObject
        ) {
            // 其中一个是 JSONArray, JSONObject 时总是视为已变化
            true
        } else {
            !Objects.equals(newFinalValue, finalValue)
        }
        // Stored before the observers run, so getFinalValue inside a callback already returns the
        // new value.
        finalValue = newFinalValue
        if (isChanged) {
            propertyObserver.invoke(propertyKey, newFinalValue)
            notifyValueChange()
        }
    }
}
