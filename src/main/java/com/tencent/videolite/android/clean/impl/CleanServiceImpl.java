package com.tencent.videolite.android.clean.impl;

import com.tencent.videolite.android.clean.CleanManager;
import com.tencent.videolite.android.clean.contract.CleanResult;
import com.tencent.videolite.android.clean.contract.CleanService;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

import pelmelix.fg.module.cleanV2.RubbishEntity;
import pelmelix.fg.module.cleanV2.e;

/**
 * Implements CleanService over an SDK cleaner object that ensureCleaner creates lazily. scan turns
 * the cleaner's callbacks into ScanListener calls, keeping running progress totals and caching
 * finished results in CleanCache by type. clean passes the result's entity to the cleaner. When
 * the clean completes, it marks the result as cleaned and adds the cleaned size to the persisted
 * total. release drops the cleaner so that the next call recreates it.
 */
public class CleanServiceImpl implements CleanService {

    /**
     * Null before ensureCleaner runs and again after release; scan and clean return without any
     * callback while it stays null.
     */
    private pelmelix.fg.module.cleanV2.a_2 cleaner;

    boolean scanning = false;

    public CleanServiceImpl() {
        ensureCleaner();
    }

    @Override
    public CleanResult getResult(int type) {
        return CleanCache.getIfFresh(type);
    }

    @Override
    public void scan(final int type, final ScanListener listener) {
        ensureCleaner();
        if (cleaner == null) {
            return;
        }
        pelmelix.fg.module.cleanV2.c callback = new pelmelix.fg.module.cleanV2.c() {
            // These totals live in the callback object, so every scan call starts counting from
            // zero.
            long totalSize = 0;
            long suggestSize = 0;

            @Override
            public void a() {
                scanning = true;
                TraceLog.trace("CleanImpl", "onScanStarted", null);
            }

            @Override
            public void a(e entity) {
                scanning = false;
                if (listener != null) {
                    listener.onScanCanceled();
                }
                TraceLog.trace("CleanImpl", "onScanCanceled", null);
            }

            @Override
            public void a(RubbishEntity rubbishEntity) {
                // For example, a suggested item of 100 followed by an unsuggested one of 50
                // reports progress (100, 150) after the second item.
                totalSize += rubbishEntity.getSize();
                if (rubbishEntity.isSuggest()) {
                    suggestSize += rubbishEntity.getSize();
                }

                if (listener != null) {
                    listener.onScanProgress(suggestSize, totalSize);
                }
            }

            @Override
            public void b(e entity) {
                scanning = false;
                CleanResult result = new CleanResultImpl(entity);
                // Only the finished path caches; the cancel and error paths leave CleanCache as it
                // was.
                CleanCache.put(type, result);
                if (listener != null) {
                    listener.onScanFinished(result);
                }
                TraceLog.trace("CleanImpl", "onScanFinished", "successSize:" + result.getSuccessSize() + "  totalSize:" + result.getTotalSize());
            }

            @Override
            public void a(String s, int i) {

            }

            @Override
            public void a(int errCode, e entity) {
                scanning = false;
                if(listener != null){
                    //大于0的话是有一点结果了，这种也正常显示
                    if(totalSize > 0){
                        // This partial result is passed to the listener but not cached, so
                        // getResult keeps returning the older fresh entry, or null.
                        CleanResult result = new CleanResultImpl(entity);
                        listener.onScanFinished(result);
                    }else{
                        listener.onScanError();
                    }

                }
                TraceLog.trace("CleanImpl", "onScanError", "errCode" + errCode);
            }
        };

        // 类型1为深度扫描
        if (type == 1) {
            cleaner.b(callback, null);
        } else {
            cleaner.a(callback, null);
        }
    }

    @Override
    public void clean(final CleanResult result, final CleanListener listener) {
        // A null entity or one of any other type fails instanceof, and the call returns with no
        // callback.
        if (!(result.getEntity() instanceof e)) {
            return;
        }
        ensureCleaner();
        if (cleaner == null) {
            return;
        }

        e entity = (e) result.getEntity();
        cleaner.a(entity, new pelmelix.fg.module.cleanV2.b_2() {

            @Override
            public void a() {
                TraceLog.trace("CleanImpl", "onCleanStarted", null);
            }

            @Override
            public void b() {
                if (listener != null) {
                    listener.onCleanCanceled();
                }
                TraceLog.trace("CleanImpl", "onCleanCanceled", null);
            }

            @Override
            public void c() {
                // 状态2：清理结果
                result.setState(2);
                if (listener != null) {
                    listener.onCleanFinished(result, result.getCleanedSize());
                }
                // Added after the listener runs, using the same cleaned size read from the entity.
                CleanCache.addTotalCleaned(result.getCleanedSize());
                TraceLog.trace("CleanImpl", "onCleanFinished", null);
            }

            @Override
            public void a(int err, String message) {
                if (listener != null) {
                    listener.onCleanError(err, message);
                }
            }
        });
    }

    @Override
    public void release() {
        if (cleaner != null) {
            cleaner.a();
        }
        cleaner = null;
    }


    private void ensureCleaner() {
        if (cleaner == null) {
            // CleanManager.init also re-registers the registry supplier and view binder, and hands
            // SDK init to a worker without waiting, so the cleaner can be created before that init
            // ends.
            if (!CleanManager.isInitialized()) {
                CleanManager.init(AppGlobals.getAppContext());
            }
            cleaner = pelmelix.fg.a.b_2.a(pelmelix.fg.module.cleanV2.a_2.class);
            cleaner.onCreate(AppGlobals.getAppContext());
        }
    }
}
