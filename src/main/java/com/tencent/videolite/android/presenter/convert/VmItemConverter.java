/*
 * Converts an ONABigVideoCell by taking the VideoInfo the cell produces after initObservers and
 * adding the cell's tag data as report parameters. The vid text is the cell's video key.
 */
package com.tencent.videolite.android.presenter.convert;

import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.feedplayer.player.DataConverter.Converter;
import com.tencent.videolite.android.mvvm.cells.ONABigVideoCell;
import com.tencent.videolite.android.mvvm.vm.ONABigVideoVM;

public class VmItemConverter implements Converter {

    @Override
    public String toText(Object data) {
        return getVid((ONABigVideoCell) data);
    }

    @Override
    public Object convert(Object data) {
        return toPlayerMeta((ONABigVideoCell) data);
    }

    public VideoInfo toPlayerMeta(ONABigVideoCell data) {
        // initObservers is called first and its result supplies the player info. There is no null
        // check, so a null cell throws.
        VideoInfo videoInfo = data.initObservers().getPlayerInfo();
        videoInfo.getController().addReportParams(data.getTagDataMap());
        return videoInfo;
    }

    public String getVid(ONABigVideoCell data) {
        return data.getVideoKey();
    }
}
