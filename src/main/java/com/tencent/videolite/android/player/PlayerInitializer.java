/*
 * Startup hooks for the player component. init sets up the AttachableConfig singleton with the
 * context and debug flag, then attaches a log adapter and a preload-based global listener.
 * registerConverters hands the per-class conversion table to VideoDataConverter.
 */
package com.tencent.videolite.android.player;

import android.content.Context;

import com.tencent.qqlive.attachable.AttachableConfig;
import com.tencent.videolite.android.player.convert.VideoDataConverter;
import com.tencent.videolite.android.log.LogAdapter;
import com.tencent.videolite.android.preload2.CommonPlayerPreloadImpl;

import java.util.HashMap;

/**
 * 播放器组件加载
 */

public class PlayerInitializer {

    public static void init(Context context, boolean isDebugMode) {
        AttachableConfig.getInstance()
                .init(context, isDebugMode)
                .setLogListener(new LogAdapter())
                .setGlobalListener(new CommonPlayerPreloadImpl());
    }

    /**
     * 视频信息转换器传递
     */
    public static void registerConverters(HashMap<Class, VideoDataConverter.Converter> converters) {
        // The map is stored as given rather than copied, so later edits to it change which
        // converters convert uses.
        VideoDataConverter.setConverters(converters);
    }


}
