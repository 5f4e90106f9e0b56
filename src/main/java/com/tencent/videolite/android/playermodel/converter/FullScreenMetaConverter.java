/*
 * Turns a full-screen list item into the player's VideoInfo by taking the play info from the
 * item's view model.
 */
package com.tencent.videolite.android.playermodel.converter;

import com.tencent.videolite.android.business.fullscreenplayer.adapter.FullScreenVideoItemModel;
import com.tencent.videolite.android.business.fullscreenplayer.vm.FullScreenVideoVM;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.player.convert.VideoDataConverter;

/**
 * 业务层数据model 转 播放器层数据model的接口实例实现类
 */
public class FullScreenMetaConverter
        implements VideoDataConverter.Converter<FullScreenVideoItemModel, VideoInfo> {

    @Override
    public VideoInfo convert(final FullScreenVideoItemModel dbContract) {
        // initObservers supplies the view model; the item's tag data is then added to that
        // VideoInfo's controller as report parameters.
        final FullScreenVideoVM vm = dbContract.initObservers();
        VideoInfo videoInfo = vm.getPlayInfo();
        videoInfo.getController().addReportParams(dbContract.getTagDataMap());
        return videoInfo;
    }
}
