/*
 * Lets a download choice item be titled, given a playing flag and download state, and made
 * clickable, without its views being known.
 */
package com.tencent.submarine.android.component.playerwithui.view.download

import android.view.View

import com.tencent.submarine.android.component.playerwithui.bean.VideoDownloadState

interface IDownloadChoiceItemView {


    fun setTitle(title: String?, subTitle: String?, thirdTitle: String?)

    fun setState(playing: Boolean, state: VideoDownloadState)

    fun setItemClickListener(onClickListener: View.OnClickListener?)

}
