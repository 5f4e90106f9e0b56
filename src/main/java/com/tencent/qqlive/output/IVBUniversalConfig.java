/*
 * Defines the host settings that `VBUniversalConfig` reads: debug flag, cache directory, test
 * module data, the quick-play handler and the PB merge mode.
 */
package com.tencent.qqlive.output;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.Module;
import com.tencent.qqlive.universal.model.IQuickPlayPageBusinessHandler;

import java.util.List;
import java.util.Map;

public interface IVBUniversalConfig {

    boolean isDebug();

    /**
     * Implementations must return a non-null path, but the static facade still returns null when
     * nothing is registered.
     */
    @NonNull
    String getAppCacheDir();

    @Nullable List<Module> getChannelTestData(@NonNull Map<String, String> params);

    IQuickPlayPageBusinessHandler getQuickPlayBusinessHandler();


    /**
     *是否采用PB结构体数据合并模式，开启后数据通过结构体合并方式进行数据更新
     * true是采用结构体合并模式
     * false是采用全量覆盖模式(默认)
     */
    boolean getPBDataMergeMode();
}
