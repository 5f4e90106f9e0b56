/*
 * Builds the path of the file that holds the cached splash preload response, inside the common
 * directory named by PRELOAD_DIR.
 */
package com.tencent.qqlive.qadsplash.preload;

import com.tencent.qqlive.qadconfig.util.QADFileUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;

/**
 * 预加载文件路径管理
 */
class PreloadPaths {
    /**
     * The leading separator means getCommonPath receives "<separator>SplashPreload".
     */
    private static final String PRELOAD_DIR = File.separator + "SplashPreload";

    /**
     * 存储缓存下来的response的路径
     */
    static String getResponseFilePath() {
        try {
            String path = QADFileUtil.getCommonPath(PRELOAD_DIR) + File.separator + "splash_preload_response.data";
            return path;
        } catch (Throwable e) {
            QAdLog.error("ModelConfig", "QADFileUtil.getCommonPath() error, msg=" + e.getLocalizedMessage());
        }
        // Any error from getCommonPath is logged, and an empty path is returned instead of
        // throwing.
        return "";
    }
}
