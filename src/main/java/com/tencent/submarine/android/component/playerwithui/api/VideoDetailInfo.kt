package com.tencent.submarine.android.component.playerwithui.api

import com.tencent.qqlive.protocol.pb.ExtraData
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoList

/**
 * @Description 视频详情信息
 */
data class VideoDetailInfo @JvmOverloads constructor(val videoList: SubmarineVideoList?, val extraData: ExtraData?)
