/*
 * Builds a Litho image component for a render node and passes image load and size events back into
 * the node tree. The image size the component reports is stored and given to the next component
 * built. A size change triggers a re-layout on the card's DOM task scheduler only after the
 * component has reported measure specs. URLs are resolved through the render delegate when that
 * delegate implements ITDFImageRenderDelegate.
 */
package com.tencent.tdf.core.node.image

import android.view.View

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.tencent.tdf.core.node.render.ITDFRenderDelegate
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.litho.TDFLithoRender
import com.tencent.vectorlayout.vlcomponent.image.VLImage
import com.tencent.vectorlayout.vlcomponent.image.VLImageView

class TDFLithoImageRender(renderNode: TDFRenderNode) : TDFLithoRender(renderNode) {
    /**
     * These fields are written by the image callbacks and read when the builder is created;
     * volatile makes each write visible to other threads.
     */
    @Volatile
    private var imageWidth = 0
    @Volatile
    private var imageHeight = 0
    @Volatile
    private var widthMeasureSpec: Int? = null
    @Volatile
    private var heightMeasureSpec: Int? = null

    internal var imageRenderDelegate: ITDFImageRenderDelegate? = null

    /**
     * Returns an empty string when no image delegate is set.
     */
    fun getAbsoluteImageUrl(url: String): String {
        return imageRenderDelegate?.getAbsoluteImageUrl(url) ?: ""
    }

    override fun onCreateComponentBuilder(componentContext: ComponentContext): Component.Builder<*> {
        val builder = VLImage.create(componentContext)

        builder.eventCallback(lithoEventCallback)
        builder.imageLoadListener(imageLoader)
        builder.imageWidth(imageWidth).imageHeight(imageHeight)

        return builder
    }

    override fun setRenderDelegate(delegate: ITDFRenderDelegate) {
        super.setRenderDelegate(delegate)
        // A delegate that does not implement the image interface sets this field to null instead
        // of keeping an older delegate.
        imageRenderDelegate = delegate as? ITDFImageRenderDelegate
    }

    private val imageLoader: VLImageView.ImageLoadListener = object : VLImageView.ImageLoadListener {

        /**
         * 图片加载结果的回调。
         * @param view 被设置的View
         * @param success true为加载成功，false为加载失败
         */
        override fun onImageLoad(view: View?, success: Boolean, width: Int, height: Int) {
            eventHandler?.notifyImageLoad(this@TDFLithoImageRender, success, width, height)
        }

        /**
         * 图片尺寸发生变化时的回调，调用方需要重点进行layout。
         * @param imageWidth 图片宽
         * @param imageHeight 图片高
         */
        override fun onImageSizeChanged(imageWidth: Int, imageHeight: Int) {
            this@TDFLithoImageRender.imageWidth = imageWidth
            this@TDFLithoImageRender.imageHeight = imageHeight

            // Until onSetMeasureSpec has run, the new size is only stored and used by the next
            // builder.
            if (this@TDFLithoImageRender.widthMeasureSpec == null
                || this@TDFLithoImageRender.heightMeasureSpec == null) {
                return
            }
            renderNode.cardContext.domTaskScheduler.executeTask {
                renderNode.invalidate(1)
            }
        }

        /**
         * 当图片组件自己的onMeasure被调用并且触发setMeasuredDimension的回调。
         */
        override fun onSetMeasureSpec(widthSpec: Int, heightSpec: Int) {
            this@TDFLithoImageRender.widthMeasureSpec = widthSpec
            this@TDFLithoImageRender.heightMeasureSpec = heightSpec
        }
    }

    override fun createAttributeVisitor(): TDFLithoImageVisitor {
        return TDFLithoImageVisitor(lithoTree)
    }

}
