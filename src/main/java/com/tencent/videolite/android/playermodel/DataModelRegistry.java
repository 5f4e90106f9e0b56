/*
 * Sets up the player and tells it which converter turns each business model class into player
 * data.
 */
package com.tencent.videolite.android.playermodel;

import android.content.Context;

import com.tencent.videolite.android.business.fullscreenplayer.adapter.FullScreenVideoItemModel;
import com.tencent.videolite.android.datamodel.litejce.VideoData;
import com.tencent.videolite.android.player.PlayerInitializer;
import com.tencent.videolite.android.player.convert.VideoDataConverter;
import com.tencent.videolite.android.playermodel.converter.FullScreenMetaConverter;
import com.tencent.videolite.android.playermodel.converter.VideoDataMetaConverter;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.HashMap;

public class DataModelRegistry {

    /**
     * 注册model和视频播放器的映射关系
     */
    public static void init(Context context) {
        // The player is initialised first, then the converters are registered, keyed by the model
        // class each one accepts; a VideoData item, for instance, is handled by
        // VideoDataMetaConverter.
        PlayerInitializer.init(context, AppGlobals.isTestMode());

        // 注册业务model的映射关系
        HashMap<Class, VideoDataConverter.Converter> converters = new HashMap<>();
        converters.put(FullScreenVideoItemModel.class,
                new FullScreenMetaConverter());
        converters.put(VideoData.class, new VideoDataMetaConverter());
        PlayerInitializer.registerConverters(converters);
    }
}
