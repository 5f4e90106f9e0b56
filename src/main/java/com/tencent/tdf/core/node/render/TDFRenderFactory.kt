/*
 * Process-wide switch for the render backend. The companion object holds one factory instance, and
 * its static entry points forward every render, render-manager and hidden-render request to that
 * instance. Subclasses implement the three abstract methods.
 */
package com.tencent.tdf.core.node.render

import android.os.Looper
import com.tencent.tdf.config.ITDFLabConfig
import com.tencent.tdf.core.node.render.litho.TDFLithoRenderFactory
import com.tencent.tdf.core.surface.ITDFSurfaceProvider

abstract class TDFRenderFactory {

    companion object {

        /**
         * The Litho factory is the default, so renders can be created before initialize is called.
         */
        private var sImpl: TDFRenderFactory = TDFLithoRenderFactory()

        internal fun createRender(renderNode: TDFRenderNode): ITDFRender<*> {
            return sImpl.createRender(renderNode)
        }

        internal fun createRenderManager(
                domThreadLooper: Looper,
                cardUniId: Any,
                renderProvider: ITDFRenderProvider,
                surfaceProvider: ITDFSurfaceProvider
        ): TDFRenderManager<*> {
            return sImpl.createRenderManager(domThreadLooper, cardUniId, renderProvider, surfaceProvider)
        }

        internal fun hiddenRender(): ITDFRender<*> {
            return sImpl.hiddenRender()
        }

        /**
         * This replaces the shared factory for all later calls. Renders and managers created
         * earlier stay with the previous factory, so it should run before any are created.
         */
        fun initialize(renderType: ITDFLabConfig.RenderCore) {
            when(renderType) {
                ITDFLabConfig.RenderCore.LITHO -> {
                    sImpl = TDFLithoRenderFactory()
                }
            }
        }
    }

    /**
     * This is the only factory method with public visibility; the other two are internal.
     */
    abstract fun hiddenRender(): ITDFRender<*>

    internal abstract fun createRender(renderNode: TDFRenderNode): ITDFRender<*>

    internal abstract fun createRenderManager(
            domThreadLooper: Looper,
            cardUniId: Any,
            renderProvider: ITDFRenderProvider,
            surfaceProvider: ITDFSurfaceProvider
    ): TDFRenderManager<*>
}
