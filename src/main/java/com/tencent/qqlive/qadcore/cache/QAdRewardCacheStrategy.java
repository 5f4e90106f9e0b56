/*
 * Gives reward ad videos a cache directory at <external files dir>/ad/reward/ with an ".mp4"
 * suffix, and prunes that directory. The long-named static method, annotated to hook
 * Context.getExternalFilesDir, resolves the external files directory. When path pre-calling is
 * enabled, it fetches the base directory once and caches it in ContextPathHooker. updateCacheFiles
 * first deletes files while their count is over a limit, then deletes the remaining files older
 * than an expiry.
 */
package com.tencent.qqlive.qadcore.cache;

import android.app.Application;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.File;
import java.util.ArrayList;

/**
 * 激励视频缓存策略
 *
 */
public class QAdRewardCacheStrategy implements ICacheStrategy{

    private static final String TAG = "[RewardAd]QAdRewardCacheStrategy";
    private static final String REWARD_PATH = "reward";

    // 外部文件目录获取，启用预调用时使用缓存的目录
    @HookCaller("getExternalFilesDir")
    @HookClass(scope = Scope.ALL_SELF, value = "android.content.Context")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static File INVOKEVIRTUAL_com_tencent_qqlive_qadcore_cache_QAdRewardCacheStrategy_com_tencent_qqlive_modules_vb_launchspeeder_impl_systemdir_ContextPathHooker_getExternalFilesDir(Application application,
            String type) {
        // Without pre-calling, the lookup goes straight to the application.
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            return application.getExternalFilesDir(type);
        }
        // Double-checked initialization under the shared lock fetches the base directory, with a
        // null type, only once. Later callers reuse it.
        if (ContextPathHooker.externalFilesDir == null) {
            synchronized (ContextPathHooker.externalFilesDirLock) {
                if (ContextPathHooker.externalFilesDir == null) {
                    ContextPathHooker.externalFilesDir = ContextPathHooker.pathPreCaller.getContext()
                            .getExternalFilesDir(null);
                }
            }
        }
        // A typed directory is built from the cached base instead of another system lookup.
        if (type != null) {
            return ContextPathHooker.buildPath(ContextPathHooker.externalFilesDir, type);
        }
        return ContextPathHooker.externalFilesDir;
    }
    
    /**
     * Returns null when there is no app context, no external directory, or a thrown error, which
     * is only logged.
     */
    private static String getRewardCacheDir() {
        Application application = QADUtilsConfig.getAppContext();
        if (application == null) {
            return null;
        }
        String dirPath = null;
        try {
            // <外部文件目录>/ad/reward/
            File file = INVOKEVIRTUAL_com_tencent_qqlive_qadcore_cache_QAdRewardCacheStrategy_com_tencent_qqlive_modules_vb_launchspeeder_impl_systemdir_ContextPathHooker_getExternalFilesDir(QADUtilsConfig.getAppContext(), null);
            if (file != null) {
                // The path ends with a separator so that file names can be appended directly.
                dirPath = file.getAbsoluteFile() + QAdVideoCache.PATH_DIV + "ad" + QAdVideoCache.PATH_DIV + REWARD_PATH + QAdVideoCache.PATH_DIV;
                File dirFile = new File(dirPath);
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
        return dirPath;
    }

    public static void updateCacheFiles(int cacheFileLimit, int expiredDay) {
        QAdLog.i(TAG, "updateCacheFiles, count = " + cacheFileLimit + ", cacheExpiredDay = " + expiredDay);
        // The expiry is in milliseconds: an expiredDay of 3 gives 3 × 86,400,000 = 259,200,000.
        // The Long operand keeps the product in long arithmetic.
        long expiredTime = 24 * 60 * 60 * 1000 * Long.valueOf(expiredDay);
        ArrayList<File> files = QAdVideoCache.getCacheFiles(getRewardCacheDir());
        long currentTime = System.currentTimeMillis();
        if (files == null) {
            return;
        }
        int fileAmount = files.size();
        QAdLog.i(TAG, "updateCacheFiles, fileAmount = " + fileAmount);
        for (File file : files) {
            if (file == null) {
                continue;
            }
            QAdLog.i(TAG, "updateCacheFiles, fileName = " + file.getName());
            boolean needDelete = false;
            // Files go in list order while the count exceeds the limit. With a limit of 5 and 8
            // files, the first three are deleted regardless of age, and the rest only if expired.
            if (fileAmount > cacheFileLimit) {
                needDelete = true;
                QAdLog.i(TAG, "file deleted: " + file.getName());
                file.delete();
            } else {
                long startTime = file.lastModified();
                long distance = currentTime - startTime;
                if (distance > expiredTime) {
                    needDelete = true;
                    QAdLog.i(TAG, "file deleted: " + file.getName());
                    file.delete();
                }
            }

            // The count drops after every deletion attempt, whatever delete returns.
            if (needDelete) {
                fileAmount--;
            }
        }
    }

    @Override
    public String getDir() {
        return getRewardCacheDir();
    }

    @Override
    public String getSuffixPath() {
        // Unlike MaxView, this suffix is fixed and ignores the hide-video-file switch.
        return ".mp4";
    }
}
