/*
 * Wraps the Litho builder that a render fills in, and turns it into a Component on request,
 * defaulting to an empty Column built with the factory's shared context.
 */
package com.tencent.tdf.core.node.render.litho

import com.facebook.litho.Column
import com.facebook.litho.Component
import com.tencent.tdf.core.node.render.ITDFRender

class TDFLithoTree(val lithoRender: ITDFRender<TDFLithoTree>) {

    lateinit var lithoBuilder: Component.Builder<*>

    fun build(): Component {
        if (!this.builderIsInitialized()) {
            this.lithoBuilder = Column.create(TDFLithoRenderFactory.sRenderContext)
        }
        return this.lithoBuilder.build()
    }

    fun builderIsInitialized(): Boolean = ::lithoBuilder.isInitialized

    /**
     * The cast is checked against the reified T, so asking for the wrong render class throws
     * ClassCastException.
     */
    inline fun <reified T : ITDFRender<TDFLithoTree>> lithoRender(): T = lithoRender as T

    // Runs the block on the builder only if it is initialized and of type T; otherwise returns null.
    inline fun <reified T : Component.Builder<*>, R> visitBuilder(block: T.() -> R): R? {
        if (this.builderIsInitialized()) {
            val builder = this.lithoBuilder
            if (builder is T) {
                return block.invoke(builder)
            }
        }
        return null
    }


}
