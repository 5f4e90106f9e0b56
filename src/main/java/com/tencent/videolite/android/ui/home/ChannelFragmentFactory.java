/*
 * Picks the Fragment class for a home channel tab and builds that fragment's argument Bundle from
 * the same IndicatorModel. Both methods branch first on whether the channel is an H5 tab: H5 tabs
 * get TabH5Fragment with flat string arguments, and every other channel gets its index and origin
 * data wrapped in a FeedFragmentBundleBean.
 */
package com.tencent.videolite.android.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.data.model.IndicatorModel;
import com.tencent.videolite.android.datamodel.model.ChannelItemListWrapper;
import com.tencent.videolite.android.datamodel.model.ChannelItemWrapper;
import com.tencent.videolite.android.datamodel.model.FeedFragmentBundleBean;

import java.util.Map;

public class ChannelFragmentFactory {

    /**
     * The checks run in order and the first match wins, so a channel that is both an H5 tab and
     * the recommend channel gets TabH5Fragment. A null model, or one matching no check, falls back
     * to CommonFeedWithSearchFragment.
     */
    public static Class<? extends Fragment> getFragmentClass(IndicatorModel indicatorModel) {
        if (indicatorModel != null) {
            if (ChannelItemListWrapper.isH5Tab(indicatorModel.mOriginData)) {
                return TabH5Fragment.class;
            } else if (ChannelItemListWrapper.isShorVideoChannel(indicatorModel.mOriginData.id)) {
                return PreloadRefreshFragment.class;
            } else if (ChannelItemListWrapper.isRecommendChannel(indicatorModel.mOriginData.id)){
                return VisibilityTabFragment.class;
            } else if (ChannelItemListWrapper.isUsePb(indicatorModel.mOriginData)){
                return CommonFeedWithSearchFragment2.class;
            }
        }
        return CommonFeedWithSearchFragment.class;
    }

    public static Bundle createFragmentArgs(int index, IndicatorModel indicatorModel) {
        Bundle bundle = new Bundle();
        // Unlike getFragmentClass there is no null check here, so indicatorModel must be non-null.
        if (ChannelItemListWrapper.isH5Tab(indicatorModel.mOriginData)) {
            ChannelItemWrapper mOriginData = indicatorModel.mOriginData;
            bundle.putString("PAGE_ID", "home_channel_" + mOriginData.id);
            bundle.putBoolean("KEY_IS_VIEWPAGE_FRAGMENT", true);
            if (!AndroidUtils.isEmpty(mOriginData.feedBusinessMap)) {
                // The business map entries are written after PAGE_ID and KEY_IS_VIEWPAGE_FRAGMENT,
                // so an entry with either of those keys replaces the value set above.
                for (Map.Entry<String, String> entry : mOriginData.feedBusinessMap.entrySet()) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
            }
        } else {
            bundle.putSerializable("key_home_feed_bundle_bean",
                    new FeedFragmentBundleBean(index, indicatorModel.mOriginData));
        }
        return bundle;
    }

}
