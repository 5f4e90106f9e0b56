/*
 * Builds an FSViewModel from a routing Intent before the screen needs it and starts preloading the
 * video expected to play first. The model's init sends the initial feed request. preparePlayback
 * picks the vid to preload: the bean's vid, or a stored history vid unless ignoreHistory is a
 * non-zero integer.
 */
package com.tencent.videolite.android.business.fullscreenplayer.data;

import android.arch.lifecycle.ViewModel;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.business.fullscreenplayer.history.FeedHistoryManager;
import com.tencent.videolite.android.business.fullscreenplayer.history.HistoryItem;
import com.tencent.videolite.android.component.literoute.RouteUtils;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.player.preload.PlayerPreloadMgr;
import com.tencent.videolite.android.datamodel.model.FullScreenVideoBean;
import com.tencent.videolite.android.preload.item.PreloadLoader;

/**
 * preloader
 */
public class FullScreenViewModelFactory implements PreloadLoader<Intent> {

    @Override
    public ViewModel createLiveData(Intent params) {
        FullScreenVideoBean bean = RouteUtils.parseIntent(params, FullScreenVideoBean.class);
        FSViewModel model = new FSViewModel();
        model.init(bean.toParamsMap());
        preparePlayback(bean);

        return model;
    }

    /**
     * 1.计算resumeVid 2.执行预加载
     */
    private void preparePlayback(FullScreenVideoBean bean) {

        String resumeVid = bean.vid;
        // Here "1" keeps bean.vid, while "0" lets a history entry with a non-empty vid replace it.
        if (!StringUtils.isInteger(bean.ignoreHistory) || Integer.valueOf(bean.ignoreHistory) == 0) {
            HistoryItem item = FeedHistoryManager.getInstance()
                    .getItem(bean.lid, bean.cid);
            if (item != null && !TextUtils.isEmpty(item.vid)) {
                resumeVid = item.vid;
            }
        }

        VideoInfo first = new VideoInfo();
        first.setVid(resumeVid);
        // Only this one vid is preloaded; the feed list arrives later through the model's own
        // request.
        PlayerPreloadMgr.getInstance().preloadVideo(first, true);
    }

}
