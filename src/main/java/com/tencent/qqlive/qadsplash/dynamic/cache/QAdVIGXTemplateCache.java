/*
 * Keeps VIGX template models in a two-level in-memory map keyed by ad type and then numeric id.
 * Each id is backed by one serialized file in a cache folder for its type. Writes go through
 * updateDiskCacheASync. On an IO thread it keeps only groups whose update info has adType
 * "splashTemplate". For each group it starts one storage task per element and waits on a latch
 * that the tasks count down. The tasks fold failures into the shared downLoadSuccess flag and
 * mErrorCode, which decide whether the update time is saved and what the listener receives. Reads
 * check memory first and fall back to disk under a per type-and-id lock, filling memory as they
 * go.
 */
package com.tencent.qqlive.qadsplash.dynamic.cache;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.tencent.qqlive.ona.protocol.jce.AdTemplateElement;
import com.tencent.qqlive.ona.protocol.jce.AdTemplateGroup;
import com.tencent.qqlive.ona.protocol.jce.AdTemplateResponse;
import com.tencent.qqlive.ona.protocol.jce.AdTemplateUpdateInfo;
import com.tencent.qqlive.qadsplash.dynamic.QAdTemplateAdType;
import com.tencent.qqlive.qadsplash.dynamic.cache.storage.IElementStorage;
import com.tencent.qqlive.qadsplash.dynamic.cache.storage.SplashCDNStorage;
import com.tencent.qqlive.qadsplash.dynamic.cache.storage.SplashJCEStorage;
import com.tencent.qqlive.qadstorage.QAdDRTemplateUpdateInfoStorage;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.CollectionUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.vigx.dynamicrender.androidimpl.ThreadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Cache for VIGX
 */
public class QAdVIGXTemplateCache implements IVIGXTemplateCache {

    public static final String TAG = "QAdDRTemplateCache";
    /** extra 中模板 id 的 key */
    public static final String EXTRA_ID = "extra_template_id";
    /** 下载成功标志位，true表示全部下载成功， false表示有一个失败则为失败 */
    private volatile boolean   downLoadSuccess = true;
    /**
     * Error code passed with each group result. It is reset to null at the start of a group, set
     * from extra by a failing CDN download or unzip callback, and set to "storeTimeOut" when the
     * wait fails.
     */
    private String             mErrorCode;
    /**
     * 内存缓冲区
     */
    private ConcurrentHashMap<String, ConcurrentHashMap<Long, VIGXTemplateModel>> mStagingArea = new ConcurrentHashMap<>();
    /**
     * 指定的adType + extra, allocate a lock for data load of generate cache file
     */
    private ConcurrentHashMap<String, Object> mLockMap = new ConcurrentHashMap<>();

    /**
     * 判断内存是否存在数据
     *
     * @param type 业务类型
     * @return true表示存在，false表示不存在
     */
    @Override
    public boolean isHasMemoryCache(String type) {
        ConcurrentHashMap<Long, VIGXTemplateModel> templateTypeMap = mStagingArea.get(type);
        // An empty inner map counts as no cache; getDataFromStagingArea leaves such an empty map
        // behind after a first miss for a type.
        return templateTypeMap != null && templateTypeMap.size() > 0;
    }

    /**
     * 更新磁盘侧缓存
     *
     * @param requestID           本次请求的唯一标识
     * @param templateResponse    TemplateResponse数据
     * @param outerStorageListener 侧缓存存储结果接口
     */
    @Override
    public void updateDiskCacheASync(final int requestID, final AdTemplateResponse templateResponse,
            final ITemplateCache.Listener outerStorageListener) {
        // The whole update runs on an IO thread, so the caller returns at once. A null response
        // returns without calling the listener.
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                if (templateResponse == null) return;
                final ArrayList<AdTemplateGroup> groups = templateResponse.templateGroups;
                final List<AdTemplateGroup> fitGroup = getSplashGroup(groups);
                // With no splash groups the listener is told success with a null code; the loop
                // below then has nothing to run.
                if (fitGroup.isEmpty()) {
                    outerStorageListener.onFinish(true, null);
                }

                // Groups are stored one after another on this thread, and each call blocks until
                // its elements finish or time out, so the listener gets one onFinish per group.
                for (AdTemplateGroup group: fitGroup) {
                    updateDiskCacheAsync(requestID, group, outerStorageListener);
                }
            }
        });
    }

    /**
     * 更新磁盘侧缓存
     *
     * @param requestID           本次请求的唯一标识
     * @param group               AdTemplateGroup 数据
     * @param outerListener 侧缓存存储存储结果接口
     */
    public void updateDiskCacheAsync(int requestID, @NonNull AdTemplateGroup group, @NonNull
        ITemplateCache.Listener outerListener) {
        final AdTemplateUpdateInfo info = group.updateInfos;
        // A group without update info is dropped without telling the listener, unlike a group with
        // null elements, which reports ELEMENTS_NULLERROR.
        if (info == null) {
            QAdLog.d(TAG, "updateDiskCache : info is null ");
            return;
        }
        final ArrayList<AdTemplateElement> elements = group.templateElements;

        if (elements == null) {
            QAdLog.d(TAG, "updateDiskCache : templateElements is null ");
            outerListener.onFinish(false, ErrorCode.ELEMENTS_NULLERROR);
            return;
        }
        QAdLog.d(TAG, "updateDiskCache : adType"  + info.adType + "; elements count: " + elements.size());
        // Reset before any task starts; the tasks only ever set the flag to false.
        downLoadSuccess = true;
        mErrorCode = null;

        // The latch counts every list entry, nulls included, and nulls are counted down in the
        // loop. With 3 entries and one null, the loop leaves 2 counts for the two storage tasks.
        CountDownLatch latch =  new CountDownLatch(elements.size());
        for (AdTemplateElement element: elements) {
            if (element == null) {
                latch.countDown();
                continue;
            }
            // An element with a non-empty cdnUrl goes to the CDN storage; otherwise it goes to the
            // JCE storage.
            if (!StringUtils.isEmpty(element.cdnUrl)) {
                ThreadManager.getInstance().execIo(new CDNStorageRunnable(info, element, latch, outerListener));
            } else {
                ThreadManager.getInstance().execIo(new JCEStorageRunnable(info, element, latch, outerListener));
            }
        }

        try {
            // This waits at most 20 seconds. A timeout or an interrupt sets the failure flag and the
            // "storeTimeOut" code here.
            if (!latch.await(20, TimeUnit.SECONDS)) {
                downLoadSuccess = false;
                mErrorCode = "storeTimeOut";
            }
        } catch (InterruptedException e) {
            downLoadSuccess = false;
            mErrorCode = "storeTimeOut";
        }

        // The timestamp is saved only when no element reported failure and the wait neither timed
        // out nor was interrupted, so a failed update keeps the previous timestamp.
        if (downLoadSuccess) {
            // 程序在侧缓存存储完成之后更新时间戳
            QAdDRTemplateUpdateInfoStorage.putLong("splashTemplate", info.updateTime);
        }
        // Reached on both success and failure. mErrorCode can be null even on failure, for example
        // when only an onStoreEnd callback reported false.
        outerListener.onFinish(downLoadSuccess, mErrorCode);
    }

    /**
     * 通过类型获取所有缓存中的所有VIGX数据
     *
     * @param adType 业务类型 详情看splashTemplate类
     * @return 指定类型数据下的所有VIGX的记录
     */
    @Override
    @WorkerThread
    public List<VIGXTemplateModel> loadData(@QAdTemplateAdType.DRAdType String adType) {
        // Reads every file in the type's cache folder, using each file name as the id. It returns
        // the models and also copies them into the staging area.
        QAdLog.d(TAG,"loadAllDataToMemory type: " + adType);
        List<VIGXTemplateModel> models = new ArrayList<>();
        String folderPath = CacheFileUtil.generateCacheFileDir(adType);
        File[] files = getTemplateFiles(folderPath);
        // listFiles gives null when the folder is missing or unreadable, which becomes an empty
        // list here.
        if (files == null) return models;

        for (File file: files) {
            Map<String, String> extra = new HashMap<>();
            File sdFile = new File(file.getAbsolutePath());
            String id = sdFile.getName();
            extra.put(EXTRA_ID, id);

            // Takes the same lock as loadData(adType, id), so both loaders never read one id at
            // the same time. A file that fails to load is left out of the result.
            synchronized (getLock(adType, id)) { //加锁读数据
                VIGXTemplateModel model = loadData(folderPath, extra);
                QAdLog.d(TAG, "preload data from disk: adType: " + adType + "; " + id);
                updateStagingArea(model);
                if (model != null) {
                    models.add(model);
                }
            }
        }
        return models;
    }

    /**
     * 获取单个VIGX的数据
     *
     * @param adType 业务类型  详情看splashTemplate类
     * @param id    数据表示
     * @return 指定类型和id的VIGX记录
     */
    @Override
    @WorkerThread
    public VIGXTemplateModel loadData(@QAdTemplateAdType.DRAdType String adType, long id) {
        QAdLog.d(TAG,"loadData: adType" + adType + "; id: " + id);
        // The lock covers both the memory check and the disk read. A second caller for the same id
        // therefore waits, then hits memory instead of reading the file again.
        synchronized (getLock(adType, String.valueOf(id))) {
            VIGXTemplateModel model = getDataFromStagingArea(adType, id);
            if (model != null) {
                QAdLog.d(TAG,"loadDataFromMemory Hit!: adType" + adType + "; id: " + id);
                return model;
            } else {
                QAdLog.d(TAG,"loadDataFromMemory Miss!: adType" + adType + "; id: " + id);
                final String folderPath = CacheFileUtil.generateCacheFileDir(adType);
                QAdLog.d(TAG,"loadData generateCacheFileDir!: adType" + adType + "; id: " + id + "; path: " + folderPath);
                Map<String, String> extra = new HashMap<>();
                extra.put(EXTRA_ID, "" + id);
                model = loadData(folderPath, extra);
                QAdLog.d(TAG,"loadData loadDiskData!: adType" + adType + "; id: " + id
                        + "; model not null: " + (model != null));
                // A null result from a missing or unreadable file is not cached, so the next call
                // reads the disk again.
                updateStagingArea(model);
                return model;
            }
        }
    }

    private VIGXTemplateModel getDataFromStagingArea(@QAdTemplateAdType.DRAdType String adType, long id) {
        // On the first lookup for a type, this creates that type's empty inner map and reports a
        // miss. After that, an unknown id returns null.
        ConcurrentHashMap<Long, VIGXTemplateModel> templateTypeMap = mStagingArea.get(adType);
        if (templateTypeMap == null) {
            mStagingArea.put(adType, new ConcurrentHashMap<>());
            return null;
        }
        return templateTypeMap.get(id);
    }

    private void updateStagingArea(VIGXTemplateModel model) {
        if (model == null) {
            return;
        }
        // Entries are keyed by the type and id stored inside the model, not by the folder or file
        // name that was read.
        String type = model.adType;
        long id = model.id;
        ConcurrentHashMap<Long, VIGXTemplateModel> templateTypeMap = mStagingArea.get(type);
        if (templateTypeMap == null) {
            templateTypeMap = new ConcurrentHashMap<>();
            mStagingArea.put(type, templateTypeMap);
        }
        templateTypeMap.put(id, model);
    }

    /**
     * come from adType + extra
     * for the cache does not cause multiple IO, the lock needs to be locked, unlocked when the function is used!
     * @return lock
     */
    private synchronized Object getLock(@QAdTemplateAdType.DRAdType String adType, String extra) {
        // The method is synchronized, so two threads asking for a new key at the same time get the
        // same lock object. For example, adType "splashTemplate" with extra "12" gives the key
        // "splashTemplate12".
        String key = adType + extra;
        Object o = mLockMap.get(key);
        if (o == null) {
            o = new Object();
            mLockMap.put(key, o);
        }
        return o;
    }

    /**
     * 获取Splash相关的group
     *
     * @param groups All
     * @return Splash
     */
    private List<AdTemplateGroup> getSplashGroup(ArrayList<AdTemplateGroup> groups) {
        // Drops null groups and groups without update info; only groups whose adType is exactly
        // "splashTemplate" pass.
        List<AdTemplateGroup> fitGroup = CollectionUtils.filter(groups, adTemplateGroup -> {
            if (adTemplateGroup != null) {
                AdTemplateUpdateInfo info = adTemplateGroup.updateInfos;
                return info != null && "splashTemplate".equals(info.adType);
            }
            return false;
        });
        return fitGroup;
    }

    private File[] getTemplateFiles(String folderPath) {
        File rootFile = new File(folderPath);
        return rootFile.listFiles();
    }

    /**
     * 从本地磁盘读取数据
     */
    public static VIGXTemplateModel loadData(@NonNull String folderPath, @NonNull Map<String, String> extra) {
        // Static, so it needs no instance. Any exception from building the path, reading the file
        // or the cast is logged, and the method returns null.
        String extraId = extra.get(EXTRA_ID);
        VIGXTemplateModel model = null;
        try {
            String filePath = CacheFileUtil.generateFilePath(folderPath, extraId);
            // This file-level lock, keyed by the file path, is taken on top of any type-and-id
            // lock the caller holds.
            synchronized (QAdTemplateFileLock.getLock(filePath)) {
                model = (VIGXTemplateModel) CacheFileUtil.readObjFromByteFile(filePath);
            }
        } catch (Exception e) {
            QAdLog.w(TAG, e, e.getMessage());
        }
        return model;
    }

    /**
     *  通过CDN下载存储单个元素
     */
   public class CDNStorageRunnable implements Runnable {
        /**
         * 每个当个元素进行存储
         */
        public AdTemplateElement element;
        /**
         * 当前组元素的元信息
         */
        public AdTemplateUpdateInfo info;
        /**
         * 用于全量存储元素任务控制
         */
        public CountDownLatch     latch;

        /**
         * Receives each stage callback tagged with the element id.
         */
        public ITemplateCache.Listener listener;

        public CDNStorageRunnable(@NonNull AdTemplateUpdateInfo info, @NonNull AdTemplateElement element,
                               @NonNull CountDownLatch latch, @NonNull ITemplateCache.Listener listener) {
            this.element = element;
            this.info = info;
            this.latch = latch;
            this.listener = listener;
        }

        private void finish() {
            // Counts down the latch that updateDiskCacheAsync waits on.
            latch.countDown();
        }

        @Override
        public void run() {
            String folderPath = CacheFileUtil.generateCacheFileDir(info.adType);
            // The target is the element id inside the folder for the group's adType, the same path
            // that loadData builds for that id.
            String filePath = CacheFileUtil.generateFilePath(folderPath, String.valueOf(element.id));

            SplashCDNStorage storage = new SplashCDNStorage();
            // storeElementSync reports the download, unzip and store stages through this listener,
            // and each stage is forwarded with the element id.
            storage.storeElementSync(filePath, info, element, new IElementStorage.Listener() {
                @Override
                public void onCDNDownLoadStart() {
                    listener.onCDNDownLoadStart(element.id);
                }

                @Override
                public void onCDNDownLoadEnd(boolean success, Object extra) {
                    listener.onCDNDownLoadEnd(element.id, success, extra);
                    // A failed download records its error code by casting extra to String, then
                    // counts down.
                    if (!success) {
                        downLoadSuccess = false;
                        mErrorCode = (String) extra;
                        finish();
                    }
                }

                @Override
                public void onUnzipStart() {
                    listener.onUnzipStart(element.id);
                }

                @Override
                public void onUnzipEnd(boolean success, Object extra) {
                    listener.onUnzipEnd(element.id, success, extra);
                    if (!success) {
                        downLoadSuccess = false;
                        mErrorCode = (String) extra;
                        finish();
                    }
                }

                @Override
                public void onStoreEnd(boolean success) {
                    listener.onStoreEnd(element.id, success);
                    // The store result counts down whether it succeeded or not; a failure clears
                    // the flag but leaves mErrorCode as it was.
                    if (!success) {
                        downLoadSuccess = false;
                    }
                    finish();
                }
            });
        }
    }

    /**
     *  通过JCE数据存储单个元素
     */
    public class JCEStorageRunnable implements Runnable {
        /**
         * 每个当个元素进行存储
         */
        public AdTemplateElement element;
        /**
         * 当前组元素的元信息
         */
        public AdTemplateUpdateInfo info;
        /**
         * 用于全量存储元素任务控制
         */
        public CountDownLatch     latch;

        public ITemplateCache.Listener listener;

        public JCEStorageRunnable(@NonNull AdTemplateUpdateInfo info, @NonNull AdTemplateElement element,
                                  @NonNull CountDownLatch latch, @NonNull ITemplateCache.Listener listener) {
            this.element = element;
            this.info = info;
            this.latch = latch;
            this.listener = listener;
        }

        private void finish() {
            latch.countDown();
        }

        @Override
        public void run() {
            String folderPath = CacheFileUtil.generateCacheFileDir(info.adType);
            // Builds the same per-id path as the CDN task, so both storage kinds write where
            // loadData reads.
            String filePath = CacheFileUtil.generateFilePath(folderPath, String.valueOf(element.id));

            SplashJCEStorage storage = new SplashJCEStorage();
            storage.storeElementSync(filePath, info, element, new SplashJCEStorage.JCEElementListener() {
                @Override
                public void onStoreEnd(boolean success) {
                    // The JCE store result goes to the listener and a failure is folded into
                    // downLoadSuccess.
                    if (listener != null) {
                        listener.onStoreEnd(element.id, success);
                    }
                    if (!success) {
                        downLoadSuccess = false;
                    }
                    // Counts down on both outcomes, so each non-null element without a cdnUrl
                    // accounts for exactly one latch count.
                    finish();
                }
            });
        }
    }
}
