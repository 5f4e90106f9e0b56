/*
 * Carries the shared state of one init chain. The constructor computes the bundle directory and
 * index-file path once, from a cache directory keyed by a fixed business name and template id. The
 * component name is fixed, and the engine slot stays null until the engine-init job fills it for
 * the module-load job.
 */
package com.tencent.qqlive.qadfeed.dynamic;

import com.tencent.mtt.hippy.HippyEngine;
import com.tencent.qqlive.qadsplash.dynamic.cache.CacheFileUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;

public class HippyInitData {
    private static final String TAG = "HippyInitData";

    public static final String JS_INDEX_FILE = "index.android.js";
    private static final int TEMPLATE_ID = 300000;

    // AdsTemplates模版加载需要的数据
    private String mJsBundleRootPath;// js文件路径
    private String mJsIndexFile;

    private String mComponentName = "AdsTemplates";

    /**
     * Null until a successful engine init sets it; later steps in the chain read it.
     */
    private HippyEngine hippyEngine;

    public HippyInitData() {
        mJsBundleRootPath = CacheFileUtil.generateCacheFileDir("feedTemplate",
                Integer.toString(TEMPLATE_ID));
        mJsIndexFile = mJsBundleRootPath + File.separator + JS_INDEX_FILE;
        QAdLog.i(TAG, "mJsBundleRootPath=" + mJsBundleRootPath + ",mJsIndexFile" + mJsIndexFile);
    }

    public String getComponentName() {
        return mComponentName;
    }

    public String getIndexFile() {
        return mJsIndexFile;
    }

    public HippyEngine getHippyEngine() {
        return hippyEngine;
    }

    public void setHippyEngine(HippyEngine hippyEngine) {
        this.hippyEngine = hippyEngine;
    }
}
