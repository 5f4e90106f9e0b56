/*
 * Implementers report an item width through the single getItemWidth method.
 */
package com.tencent.submarine.android.component.playerwithui.view.download

interface IDownloadChoiceItemDecoration {

    fun getItemWidth():Int
}
