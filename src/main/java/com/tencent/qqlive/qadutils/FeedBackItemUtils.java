/*
 * Builds feedback dialog items from ad feed protocol messages and reads their boxed Boolean flags.
 * Any flag that is null is treated as false, except hide_mark_label, whose absence means the ad
 * mark is shown.
 */
package com.tencent.qqlive.qadutils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.AdFeedBackInfo;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdPoster;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.FeedBackItem;

public final class FeedBackItemUtils {

    /**
      * 创建不喜欢的FeedBackItem
      */
    @Nullable
    public static FeedBackItem createDislikeFeedBackItem(AdFeedInfo adFeedInfo) {
        if (adFeedInfo == null) {
            return null;
        }
        // Type 1 marks a dislike item. It is keyed by the feed's hashCode and carries no URL.
        return new FeedBackItem(1,
                adFeedInfo.hashCode(),
                "");
    }

    /**
     * 根据后台返回的feedback信息，创建投诉的FeedBackItem
     */
    @Nullable
    public static FeedBackItem createComplainFeedBackItem(AdFeedInfo adFeedInfo, AdFeedBackInfo adFeedBackInfo) {
        if (adFeedInfo == null) {
            return null;
        }
        // A complaint item is built only when can_complain is true and complain_url is non-empty.
        // Otherwise the result is null, just as it is for a null feed.
        if (adFeedBackInfo != null && adFeedBackInfo.can_complain != null
                && adFeedBackInfo.can_complain && !TextUtils.isEmpty(adFeedBackInfo.complain_url != null ? adFeedBackInfo.complain_url : "")) {
            return new FeedBackItem(2,
                    adFeedInfo.hashCode(),
                    adFeedBackInfo.complain_url != null ? adFeedBackInfo.complain_url : "");
        }
        return null;
    }

    /**
     * 判断是否可以进行不喜欢或投诉反馈
     */
    public static boolean isDoFeedBackClick(@Nullable AdFeedBackInfo adFeedBackInfo) {
        if (adFeedBackInfo == null) {
            return false;
        }
        // Returns true if either dislike or complaint is allowed. For example, can_dislike null
        // with can_complain true gives true.
        if (adFeedBackInfo.can_dislike != null && adFeedBackInfo.can_dislike) {
            return true;
        }
        return adFeedBackInfo.can_complain != null && adFeedBackInfo.can_complain;
    }

    /**
     * 是否展示广告标识，默认展示
     */
    public static boolean isShowADIcon(@Nullable AdPoster adPoster) {
        // The mark is hidden only when hide_mark_label is explicitly true. A null poster or a null
        // flag both show it.
        if (adPoster != null && adPoster.hide_mark_label != null) {
            return !adPoster.hide_mark_label;
        }
        return true;
    }
}
