/*
 * Turns an image URL into the path an image render loads.
 */
package com.tencent.tdf.core.node.image

import com.tencent.tdf.core.node.render.ITDFRenderDelegate

interface ITDFImageRenderDelegate : ITDFRenderDelegate {

    fun getAbsoluteImageUrl(url: String): String

}
