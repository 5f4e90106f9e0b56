/*
 * Carries an episode item's text plus two nullable URL strings, labelUrl and lockUrl.
 */
package com.tencent.submarine.android.component.playerwithui.view.common

data class EpisodeViewData(
    val text: String,
    val labelUrl: String?,
    val lockUrl: String?,
)
