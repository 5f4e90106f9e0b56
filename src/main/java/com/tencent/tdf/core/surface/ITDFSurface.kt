/*
 * Target that receives a card token and UI tree and exposes its View.
 */
package com.tencent.tdf.core.surface

import android.view.View

interface ITDFSurface<T> {

    fun onSurfaceUpdate(cardToken :Any?, uiTree: T);

    fun getView(): View
}
