/*
 * Serializable bundle handed to the search listener on success: the raw response plus video and
 * image posters built from its feed_info, either of which may be null.
 */
package com.tencent.qqlive.qadfeed.search.model

import com.tencent.qqlive.protocol.pb.AdFeedImagePoster
import com.tencent.qqlive.protocol.pb.AdFeedVideoPoster
import com.tencent.qqlive.protocol.pb.AdSearchPageFeedResponse

import java.io.Serializable

data class QAdSearchAdInfo(
    /** 搜索广告回包 */
    val searchAdResponse: AdSearchPageFeedResponse,

    /** 广告视频信息 */
    val adVideoPoster: AdFeedVideoPoster? = null,

    /** 广告图片信息，如果有的话 */
    val adImagePoster: AdFeedImagePoster? = null

) : Serializable
