/*
 * Lets a caller show a count on a view or clear it.
 */
package com.tencent.submarine.android.component.playerwithui.view.download

interface IDownloadChoiceAmount {
    fun resetAmount()
    fun setAmount(totalAmount: Int)
}
