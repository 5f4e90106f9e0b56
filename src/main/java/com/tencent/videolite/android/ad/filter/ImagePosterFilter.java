/*
 * Turns a detail ad result whose feed info is an image poster into one PicPosterAdCell, adds it to
 * the chain's list and returns true to stop the chain. Any other result type, a missing response,
 * detail info or feed info, or a different data type returns false and leaves the list untouched.
 */
package com.tencent.videolite.android.ad.filter;

import com.tencent.qqlive.protocol.pb.AdFeedDataType;
import com.tencent.videolite.android.ad.AdCallback;
import com.tencent.videolite.android.ad.cell.AdCell;
import com.tencent.videolite.android.ad.cell.PicPosterAdCell;
import com.tencent.videolite.android.ad.data.AdResult;
import com.tencent.videolite.android.ad.data.DetailAdResult;

import java.util.List;

/**
 * 处理详情广告结果中的图片海报类型
 */
public class ImagePosterFilter implements AdFilter {
    @Override
    public boolean accept(AdResult result, AdCallback callback, List<AdCell> list) {
        if (result instanceof DetailAdResult) {
            DetailAdResult detailAdResult = ((DetailAdResult) result);
            // Each level of the response path may be absent, and checking them in this order
            // avoids dereferencing null.
            if (detailAdResult.getResponse() == null || detailAdResult.getResponse().ad_feed_detail_info == null || detailAdResult.getResponse().ad_feed_detail_info.ad_feed_info == null) {
                return false;
            }
            if (detailAdResult.getResponse().ad_feed_detail_info.ad_feed_info.data_type == AdFeedDataType.AD_FEED_DATA_TYPE_IMAGE_POSTER) {
                list.add(new PicPosterAdCell(detailAdResult, callback));
                return true;
            }
        }
        return false;
    }
}
