/*
 * Render delegate contract that adds a lookup from an image URL string to optional match info.
 */
package com.tencent.tdf.core.node.view

import com.tencent.tdf.core.node.render.ITDFRenderDelegate
import com.tencent.vectorlayout.core.url.VLImageUrl

interface ITDFViewRenderDelegate : ITDFRenderDelegate {

    fun getMatchImageInfo(url: String): VLImageUrl.MatchImageInfo?
}
