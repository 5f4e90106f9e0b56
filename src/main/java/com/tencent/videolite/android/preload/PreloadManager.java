/*
 * Hands out string ids for preloaded view models and gives the models back later. preload looks up
 * the item registered for the data's runtime class and builds a view model with that item's
 * loader. It then writes a new id onto the data through the item's id store and parks the model in
 * PendingPreloadTable. load reads that id back from the source's data and removes the model from
 * the table, so preload must run on the same data first.
 */
package com.tencent.videolite.android.preload;

import android.arch.lifecycle.ViewModel;

import com.tencent.videolite.android.preload.item.PreloadIdStore;
import com.tencent.videolite.android.preload.item.PreloadItem;
import com.tencent.videolite.android.preload.item.PreloadLoader;
import com.tencent.videolite.android.preload.item.PreloadSource;
import com.tencent.videolite.android.util.common.LazyValue;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.concurrent.atomic.AtomicInteger;

public class PreloadManager {

    private static LazyValue<PreloadManager> singletonHolder = new LazyValue<PreloadManager>() {
        @Override
        protected PreloadManager create(Object... args) {
            return new PreloadManager();
        }
    };

    public static PreloadManager getInstance() {
        return singletonHolder.get();
    }

    /**
     * getAndIncrement gives each preload call a distinct counter value, even when calls run at the
     * same time.
     */
    private AtomicInteger idCounter = new AtomicInteger(0);

    /**
     * 预加载数据
     */
    @SuppressWarnings({"unchecked", "rawTypes"})
    public <T> String preload(T data) {
        if (data == null) {
            // Null data, or data whose class has no registered item, gets null instead of an id.
            return null;
        }
        PreloadItem item = PreloadItemTable.getItem(data.getClass());
        if (item == null) {
            TraceLog.illegalTrace(
                    "PreloadManager",
                    "preload",
                    "no support data:" + data + " please use PreloadItemTable to register");
            return null;
        }
        // For the first Intent preloaded the id is 0_android.content.Intent, and the next one is
        // 1_android.content.Intent.
        String key = generateId(data);
        PreloadLoader<T> loader = item.getLoader();
        PreloadIdStore<T> keyStore = item.getKeyStore();
        ViewModel liveData = loader.createLiveData(data);
        keyStore.setKey(data, key);
        PendingPreloadTable.put(key, liveData);
        return key;
    }

    public <T> ViewModel load(PreloadSource<T> source) {
        T data = source.get();
        PreloadItem item = PreloadItemTable.getItem(source.get().getClass());
        PreloadIdStore<T> keyStore = item.getKeyStore();
        String pendingKey = keyStore.getKey(data);
        // Removal means a second load for the same id returns null.
        return PendingPreloadTable.remove(pendingKey);
    }

    @SuppressWarnings("rawtypes")
    private String generateId(Object key) {
        return idCounter.getAndIncrement() + "_" + key.getClass().getCanonicalName();
    }
}
