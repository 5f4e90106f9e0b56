/*
 * Turns a FlatBuffers-backed FBTDFCard into a TDFCardTemplate holding its script, bytecode, render
 * data, props, DOM tree, style sheet and expression, and builds each dependency card into its own
 * template by recursion. create reads the fields one after another. createAsync starts each read
 * as a child coroutine on Dispatchers.Default and awaits them all in the constructor call. Both
 * paths give the style sheet the same TDFExpression instance that the template stores.
 */
package com.tencent.tdf.card

import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.css.TDFStyleSheet
import com.tencent.tdf.expression.TDFExpression
import com.tencent.tdf.safeToString
import com.tencent.vectorlayout.core.url.VLCardUrl
import com.tencent.vectorlayout.protocol.FBTDFCard
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class TDFCardTemplate(
    val script: Pair<String, String>?,
    val scriptByteCode: ByteBuffer?,
    val renderData: String?,
    val props: String?,
    val dom: TDFNodeInfo,
    val dependencies: Array<Pair<String, TDFCardTemplate>>,
    val expression: TDFExpression, val styleSheet: TDFStyleSheet, val filePath: String?
) {
    /**
     * Neither factory sets this or absoluteFilePath, so reading either one before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var cardUrl: VLCardUrl

    internal lateinit var absoluteFilePath: String

    companion object {
        const val TAG = "TDFCardTemplate"

        fun create(fbCard: FBTDFCard): TDFCardTemplate {
            val script =
                fbCard.script()?.let { p -> Pair(p.script() ?: "", p.path() ?: "") }
            val scriptByteCode = fbCard.scriptByteCodeAsByteBuffer()
            val renderData =
                fbCard.renderDataAsByteBuffer()?.let { it.safeToString(TAG, "renderData", "{}") }
            val props = fbCard.propsAsByteBuffer()?.let { it.safeToString(TAG, "props", "{}") }
            val dom = TDFNodeInfo(fbCard.dom())
            val dependencies = mutableListOf<Pair<String, TDFCardTemplate>>()
            // With 3 dependencies the range is 0..2; with none it is 0..-1, which is empty, so the
            // array stays empty. Each entry's card is built by a recursive create call, so nested
            // dependencies are built depth-first.
            for (i in 0..fbCard.dependenciesLength() - 1) {
                val entry = fbCard.dependencies(i)
                dependencies.add(Pair(entry.key(), create(entry.card())))
            }
            val expression = TDFExpression(fbCard)
            // The style sheet holds the same expression object that goes to the constructor, so
            // both share it.
            val styleSheet = TDFStyleSheet.createWithFB(fbCard.styleSheet()).apply {
                this.expression = expression
            }
            val filePath = fbCard.filePath()
            return TDFCardTemplate(
                script,
                scriptByteCode,
                renderData,
                props,
                dom,
                dependencies.toTypedArray(),
                expression,
                styleSheet,
                filePath
            )
        }

        /**
         * Every async block is a child of this withContext scope, so the function returns only
         * after all of them finish, and a failure in one cancels the others and is rethrown here.
         */
        suspend fun createAsync(fbCard: FBTDFCard): TDFCardTemplate = withContext(Dispatchers.Default) {
            val scriptDeferred = async {
                val script =
                    fbCard.script()?.let { p -> Pair(p.script() ?: "", p.path() ?: "") }
                script
            }
            val scriptByteCodeDeferred = async {
                val scriptByteCode = fbCard.scriptByteCodeAsByteBuffer()
                scriptByteCode
            }
            val renderDataDeferred = async {
                val renderData =
                    fbCard.renderDataAsByteBuffer()?.let { it.safeToString(TAG, "renderData", "{}") }
                renderData
            }
            val propsDeferred = async {
                val props =
                    fbCard.propsAsByteBuffer()?.let { it.safeToString(TAG, "props", "{}") }
                props
            }
            val domDeferred = async {
                val dom = TDFNodeInfo(fbCard.dom())
                dom
            }
            val dependenciesDeferred = async {
                val dependencies = mutableListOf<Pair<String, TDFCardTemplate>>()
                for (i in 0..fbCard.dependenciesLength() - 1) {
                    val entry = fbCard.dependencies(i)
                    // The loop waits for each recursive createAsync before starting the next, so
                    // dependencies are built one at a time, though each nested call reads its own
                    // fields concurrently.
                    dependencies.add(Pair(entry.key(), createAsync(entry.card())))
                }
                val arr = dependencies.toTypedArray()
                arr
            }
            val styleSheetDeferred = async {
                val styleSheet = TDFStyleSheet.createWithFB(fbCard.styleSheet())
                styleSheet
            }
            val filePath = fbCard.filePath()
            // These two are built on the calling coroutine while the async children run.
            val expression = TDFExpression(fbCard)
            // Results are awaited in constructor order; the style sheet comes last.
            TDFCardTemplate(
                scriptDeferred.await(),
                scriptByteCodeDeferred.await(),
                renderDataDeferred.await(),
                propsDeferred.await(),
                domDeferred.await(),
                dependenciesDeferred.await(),
                expression,
                styleSheetDeferred.await().apply {
                    // The expression is set after the await, not inside the async block, so the
                    // style sheet is tied to the expression built above, as in create.
                    this.expression = expression
                },
                filePath
            )
        }
    }
}
