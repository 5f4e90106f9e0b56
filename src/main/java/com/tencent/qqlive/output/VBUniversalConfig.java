/*
 * Static access point for the host's `IVBUniversalConfig`, set once through
 * `setIVBUniversalConfig`. Before registration, each getter returns a fallback: false for the
 * debug flag and merge mode (so full-overwrite mode), and null for the cache directory, test data
 * and quick-play handler. Callers must therefore handle null even where the interface promises a
 * non-null value.
 */
package com.tencent.qqlive.output;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.Module;
import com.tencent.qqlive.universal.model.IQuickPlayPageBusinessHandler;

import java.util.List;
import java.util.Map;

public class VBUniversalConfig {
    /**
     * Shared by every getter below; it stays null until the host registers a config.
     */
    private static IVBUniversalConfig sUniversalConfig;

    /**
     * Overwrites any config set earlier; null restores the fallback values.
     */
    public static void setIVBUniversalConfig(IVBUniversalConfig iUniversalConfig) {
        sUniversalConfig = iUniversalConfig;
    }
    /**
     * 是否debug模式
     */
    public static boolean isDebug(){
        if(sUniversalConfig == null){
            return false;
        }
        return sUniversalConfig.isDebug();
    }

    /**
     * 获取缓存目录
     */
    public static String getAppCacheDir() {
        // Null here goes against the interface's `@NonNull` on `getAppCacheDir`, so callers must
        // check for it before registration.
        if(sUniversalConfig == null){
            return null;
        }
        return sUniversalConfig.getAppCacheDir();
    }

    /**
     * 获取自动化测试配置文件数据
     */
    public static List<Module> getChannelTestData(@NonNull Map<String, String> params) {
        if(sUniversalConfig == null){
            return null;
        }
        return sUniversalConfig.getChannelTestData(params);
    }

    public static IQuickPlayPageBusinessHandler getQuickPlayBusinessHandler(){
        if(sUniversalConfig == null){
            return null;
        }

        return sUniversalConfig.getQuickPlayBusinessHandler();
    }

    /**
     *是否采用PB结构体数据合并模式，开启后数据通过结构体合并方式进行数据更新
     * true是采用结构体合并模式
     * false是采用全量覆盖模式(默认)
     */
    public static boolean getPBDataMergeMode() {
        if(sUniversalConfig == null){
            return false;
        }
        return sUniversalConfig.getPBDataMergeMode();
    }
}
