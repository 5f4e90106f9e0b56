package com.tencent.qqlive.mediaad.cache;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.mediaad.cache.strategy.CacheStrategy;
import com.tencent.qqlive.qadconfig.util.QADSyncFileUtil;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.qadimageview.QAdCacheFileUtils;

import java.io.File;

/**
 * Stores JCE response structs as files whose paths come from a CacheStrategy, and keeps a single
 * last-save time in a NamedCacheStore shared by all keys. getValidCache judges age against that
 * one time, deleting the key's file and the time when the cache is too old. getOfflineCache reads
 * without the age check. Three methods sweep the cache directory: one reports old files to a
 * listener, one deletes files when size or free space limits are crossed, and one deletes order
 * files that fail to parse or are past expiry. With a null strategy, every method does nothing and
 * returns null, false or 0.
 */
public class FileCacheManager{
    private static final String TAG = "FileCacheManager";

    /**
     * Holds the shared last-update time; stays null when the strategy is null.
     */
    private NamedCacheStore mOrderStorage;

    private CacheStrategy mCacheStrategy;

    public interface FileCacheListenner {

        /**
         * Receives a cache file's name without its suffix.
         */
        void onUpdateCacheAdInfo(String key);
    }

    private FileCacheListenner mFileCacheListenner;

    public FileCacheManager(final CacheStrategy cacheStrategy) {
        mCacheStrategy = cacheStrategy;

        if (mCacheStrategy != null) {
            mOrderStorage = NamedCacheStore.getInstance(mCacheStrategy.getAdStorageName());
        }
    }

    /**
     * 从缓存文件读取数据到传入的结构体，读取失败返回null
     */
    private <R extends JceStruct> R getRawCache(String cacheKey, R reponseClazz) {
        if (mCacheStrategy != null) {
            boolean succeed = QADSyncFileUtil.readCache(reponseClazz, mCacheStrategy.getCacheFile(cacheKey));
            QAdLog.d(TAG, "getRawCache key:" + cacheKey + ", succeed:" + succeed);
            // Fills the passed struct in place and returns that same object on success.
            return succeed ? reponseClazz:null;
        } else {
            return null;
        }
    }

    public boolean cacheExist(String cacheKey) {
        if (mCacheStrategy != null) {
            return QADUtil.isFileExist(mCacheStrategy.getCacheFile(cacheKey));
        } else {
            return false;
        }
    }

    /**
     * Returns one time for all keys, or 0 when nothing is stored or the store is missing.
     */
    public synchronized long getLastUpdateTime() {
        long updateTime = 0L;
        if (mOrderStorage != null) {
            updateTime = mOrderStorage.getLong(mCacheStrategy.getLastUpdateTimeKey(), 0L);
            QAdLog.d(TAG, "save update time : " + System.currentTimeMillis());
        }
        return updateTime;
    }


    /**
     * 获取离线缓存，不校验有效期
     */
    public synchronized  <R extends JceStruct> R getOfflineCache(String cacheKey, R reponseClazz) {
        QAdLog.d(TAG, "getOfflineCache");
        return getRawCache(cacheKey, reponseClazz);
    }

    /**
     * Not synchronized itself, but getLastUpdateTime, getRawCache callers and removeCache each
     * take the lock.
     */
    public <R extends JceStruct> R getValidCache(String cacheKey, R reponseClazz) {
        QAdLog.d(TAG, "getValidCache key:" + cacheKey);
        if (mCacheStrategy != null) {
            long lastUpdateTime = getLastUpdateTime();
            long cacheTime = System.currentTimeMillis() - lastUpdateTime;
            long maxCacheDuration = mCacheStrategy.getMaxCacheDuration();
            QAdLog.d(TAG, "getValidCache lastUpdateTime:" + lastUpdateTime + " cacheTime:" + cacheTime + " maxCacheDuration:" + maxCacheDuration);
            // When lastUpdateTime is 0, the cache counts as expired because its age is unknown.
            // A negative age, from the clock moving back, counts as expired. Example: with max
            // 3600000 and a save 2 hours ago, cacheTime is 7200000 > max, so the file is deleted
            // and null is returned.
            if (lastUpdateTime <= 0 || cacheTime > maxCacheDuration || cacheTime < 0) {
                QAdLog.d(TAG, "getValidCache key:" + cacheKey + " return null, cache expire");
                // removeCache also clears the shared time.
                removeCache(cacheKey);
                return null;
            }
            QAdLog.d(TAG, "getValidCache getRawCache key:" + cacheKey);
            //在缓存有效期内才读取缓存
            return getRawCache(cacheKey, reponseClazz);
        } else {
            return null;
        }
    }

    /**
     * 移除单条缓存
     */
    public synchronized void removeCache(String cacheKey) {
        // An empty key is ignored.
        if (!TextUtils.isEmpty(cacheKey) && mCacheStrategy != null) {
            String fileName = mCacheStrategy.getCacheFile(cacheKey);
            File file = new File(fileName);
            if (file.exists()) {
                file.delete();
                QAdLog.i(TAG, "delete file, path=" + file.getAbsolutePath());
            }
            if (mOrderStorage != null) {
                // Clearing the shared time makes every other key count as expired until the next
                // save.
                mOrderStorage.remove(mCacheStrategy.getLastUpdateTimeKey());
            }
        }
    }

    /**
     * 对外提供缓存请求的方法
     */
    public synchronized void saveCache(String cacheKey, JceStruct responseClass) {
        QAdLog.d(TAG, "saveCache");
        if (TextUtils.isEmpty(cacheKey) || null == responseClass || mCacheStrategy == null) {
            return;
        }
        // The time is stamped after the write call, which also restarts the age of every other
        // key.
        QADSyncFileUtil.writeCache(responseClass, mCacheStrategy.getCacheFile(cacheKey));
        if (mOrderStorage != null) {
            mOrderStorage.putLong(mCacheStrategy.getLastUpdateTimeKey(), System.currentTimeMillis());
            QAdLog.d(TAG, "save update time : " + System.currentTimeMillis());
        }
    }

    public void setFileCacheListenner(FileCacheListenner mFileCacheListenner) {
        synchronized (this) {
            this.mFileCacheListenner = mFileCacheListenner;
        }
    }

    /**
     * Uses each file's own modified time, not the shared time. Example: with max 3600000 and a
     * file modified 2 hours ago, 7200000 > max, so its key is reported.
     */
    public void updateCacheAdInfo() {
        if (mCacheStrategy == null) {
            return;
        }

        File dir = new File(mCacheStrategy.getCachePath());
        if (!dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();

        for (File file: files) {
            if (file != null && now - file.lastModified() > mCacheStrategy.getMaxCacheDuration()) {
                String key = QADUtil.getFileNameNoSuffix(file);
                // The listener field is read here without the lock that its setter takes.
                if (!TextUtils.isEmpty(key) && mFileCacheListenner != null){
                    mFileCacheListenner.onUpdateCacheAdInfo(key);
                }
            }
        }
    }

    public void updateCacheFiles() {
        if (mCacheStrategy == null) {
            return;
        }
        File dir = new File(mCacheStrategy.getCachePath());
        if (!dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long availableSpace = QAdCacheFileUtils.getAvailableSize();
        long cacheSize = QAdCacheFileUtils.getCacheSize(mCacheStrategy.getCachePath());

        QAdLog.d(TAG, "availableSize: "+availableSpace + " cacheSize: "+cacheSize);

        // Nothing is deleted while the cache is within the limit and free space is at least the
        // limit.
        if (cacheSize <= mCacheStrategy.getMaxCacheSize() && availableSpace >= mCacheStrategy.getMaxCacheSize()) {
            return;
        }
        files = QAdCacheFileUtils.getCacheFiles(mCacheStrategy.getCachePath());
        if (files == null) {
            return;
        }
        for (File file: files) {
            if (file == null) {
                continue;
            }
            QAdLog.d(TAG, "file deleted: "+file.getName());
            // The length is read before deleting, since it cannot be read afterward.
            long realTotalSpace = file.length();
            boolean deleteSuccess = file.delete();
            if (deleteSuccess) {
                availableSpace += realTotalSpace;
                cacheSize -= realTotalSpace;
            }
            // Example: with a 100 MB limit, a 120 MB cache and 500 MB free, deleting a 30 MB file
            // gives 90 < 100 and 530 > 100, so the loop stops.
            if (cacheSize < mCacheStrategy.getMaxCacheSize() && availableSpace > mCacheStrategy.getMaxCacheSize()) {
                break;
            }
        }
    }



    /**
     * 更新order文件，读取失败或已超过过期时间的文件直接删除
     * @param expireTimeSeconds    过期时间点，秒单位
     * @param responseClass
     */
    public synchronized void updateOrderFiles(long expireTimeSeconds, JceStruct responseClass){
        // One expiry time applies to all files. Once expireTimeSeconds times 1000 is before now,
        // every readable file is deleted, and unreadable files are always deleted. responseClass
        // is reused as scratch for each read.
        if (mCacheStrategy == null) {
            return;
        }

        File dirFile = new File(mCacheStrategy.getCachePath());
        if (!dirFile.exists()) {
            return;
        }
        File[] fileArray = dirFile.listFiles();
        if (fileArray == null) {
            return;
        }
        long now = System.currentTimeMillis();

        for (File file: fileArray) {
            if (file == null) {
                continue;
            }
            boolean read = QADSyncFileUtil.readCache(responseClass, file.getAbsolutePath());
            if (read) {
                if (expireTimeSeconds * 1000L < now) {
                    QAdLog.d(TAG, "file deleted: "+file.getName());
                    file.delete();
                }
            } else {
                QAdLog.d(TAG, "file deleted: "+file.getName());
                file.delete();
            }
        }
    }
}
