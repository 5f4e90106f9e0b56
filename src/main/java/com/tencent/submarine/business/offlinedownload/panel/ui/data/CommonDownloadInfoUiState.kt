/*
 * Read-only display fields for one download entry; every field has a default, so callers pass only
 * what they show.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.data

class CommonDownloadInfoUiState(
    //文件封面
    val imageUrl: String? = null,
    val rightBottomText: String? = null,
    //主标题
    val mainTitle: String? = null,
    val subTitle: String? = null,
    val thirdTitle: String? = null,
    //是否显示合集图标
    val isShowCollectionIcon: Boolean = false,
)
