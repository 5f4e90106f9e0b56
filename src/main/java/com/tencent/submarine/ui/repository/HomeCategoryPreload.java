/*
 * Holds one process-wide copy of the home category list, parsed ahead of time from the cached
 * JSON, so the first caller can take it without parsing again. preloadCategoryListFromJson fills
 * the list and raises a flag. getPreloadHomeCategory hands the list out at most once, then returns
 * null until onDestroy clears the static invoke mark and schedules a fresh preload on an IO task.
 */
package com.tencent.submarine.ui.repository;

import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.config.main.BusinessConfigKV;
import com.tencent.submarine.ui.entity.HomeCategoryBean;
import com.tencent.submarine.ui.viewmodel.HomeCategoryViewModel;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class HomeCategoryPreload {
    private static final String TAG = "HomeCategoryPreload";
    /**
     * Set only after the list is assigned, so a reader that sees true also finds the list in
     * place.
     */
    private final AtomicBoolean mHasPreload = new AtomicBoolean();
    private List<HomeCategoryBean> mPreloadHomeCategory;
    private volatile static boolean sHasInvoke = false;

    public static HomeCategoryPreload getInstance() {
        return SingleInstance.getInstance();
    }

    private HomeCategoryPreload() {
    }

    public static final class SingleInstance {
        private static final HomeCategoryPreload sInstance = new HomeCategoryPreload();

        private SingleInstance() {
        }

        public static HomeCategoryPreload getInstance() {
            return SingleInstance.sInstance;
        }
    }


    public synchronized List<HomeCategoryBean> getPreloadHomeCategory() {
        if (sHasInvoke) {
            QQLiveLog.i(TAG, "getPreloadHomeCategory sHasInvoke true");
            return null;
        }
        List<HomeCategoryBean> preload = null;
        // Example: after a preload, the first call swaps the flag to false, takes the list and
        // clears it; a second call returns null at the sHasInvoke check.
        if (mHasPreload.compareAndSet(true, false)) {
            preload = mPreloadHomeCategory;
            mPreloadHomeCategory = null;
            QQLiveLog.i(TAG, "getPreloadHomeCategory mHasPreload true");
        }
        sHasInvoke = true;
        QQLiveLog.i(TAG, "getPreloadHomeCategory preload:" + preload);
        return preload;
    }

    public void onDestroy() {
        SubmarineThreadManager.getInstance().execIOTask(() -> preloadCategoryListFromJson());
        sHasInvoke = false;
    }

    public void preloadCategoryListFromJson() {
        mPreloadHomeCategory = HomeCategoryViewModel.parseCategoryListFromJson(BusinessConfigKV.KV_CATEGORY_LIST_JSON.get());
        mHasPreload.set(true);
    }
}
