/*
 * Sets up the VectorLayout rendering engine once per process and starts preloading its bundle
 * resources. doInit first runs init, which configures units, thread executors, context, the
 * injector, file caching and the debug flag. When VL is enabled, init then loads each preload
 * bundle. doInit next asks ResHub once to batch-fetch the same bundle list. Each step has its own
 * guard against repeats: sHasInit is read and set inside class-synchronized methods, and sIsUpdate
 * is guarded by syncUpdate.
 */
package com.tencent.submarine.business.vectorlayout;

import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.vectorlayout.injector.VLInjector;
import com.tencent.submarine.business.vectorlayout.utils.VLBundleIdConstants;
import com.tencent.submarine.business.vectorlayout.utils.VLBundleManager;
import com.tencent.submarine.reshub.ResHubManager;
import com.tencent.tdf.css.value.TDFLengthUnitType;
import com.tencent.vectorlayout.VectorLayout;
import com.tencent.vectorlayout.vninjector.IVLInjector;
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public class VectorLayoutHelper {
    private static boolean sHasInit;
    private static final String TAG = "VectorLayoutHelper";
    private static final AtomicBoolean sIsUpdate = new AtomicBoolean(false);
    private static final Object syncUpdate = new Object();
    public static final boolean TOGGLE_DEBUG_LOCAL = false;

    private static void checkUpdateVLBundleResource() {
        synchronized (syncUpdate) {
            // The flag is set even when VL is disabled, because getAndSet runs before isVLEnable.
            // A later call therefore never retries the batch load, even after VL becomes enabled.
            if (!sIsUpdate.getAndSet(true) && VLBundleManager.getInstance().isVLEnable()) {
                // 需要预加载的Bundle列表
                final HashSet<String> bundleIds = new HashSet<>(VLBundleIdConstants.PRELOAD_BUNDLE_LIST);
                QQLiveLog.i(TAG, "checkUpdateVLResources");
                // 通过ResHub拉取所有Bundle的数据
                ResHubManager.get().batchLoadLatestResource(bundleIds);
            }
        }
    }

    /**
     * Since init returns early once it has run, repeat calls to doInit only log, and they also
     * leave the batch load alone.
     */
    public synchronized static void doInit() {
        init();
        checkUpdateVLBundleResource();
    }

    public synchronized static void init() {
        initWithInjector(null);
    }

    public synchronized static void initWithInjector(IVLInjector injector) {
        QQLiveLog.i(TAG, "init");

        if (sHasInit) {
            QQLiveLog.i(TAG, "HasInit");
            return;
        }
        // The flag is set before any configuration runs, so if a later step throws, later calls
        // still return early without retrying.
        sHasInit = true;
        VectorLayout.setVLCardVersion(2);
        // 单位设置
        VectorLayout.getInstance().setJsUnit(TDFLengthUnitType.DP);

        // 线程相关
        VLThreadManager.setIoExecutor(SubmarineThreadManager.getInstance().getIoExecutor());
        VLThreadManager.setTaskExecutor(SubmarineThreadManager.getInstance().getTaskExecutor());

        // 初始化
        VectorLayout.initWithContext(Config.getContext().getApplicationContext());
        // A null injector falls back to a new VLInjector.
        VectorLayout.getInstance().setInjector(injector != null ? injector : new VLInjector());

        // 是否开启模板文件缓存
        VectorLayout.getInstance().setEnableFileCache(!Config.isDebug());
        VectorLayout.getInstance().setDebug(Config.isDebug());

        if (VLBundleManager.getInstance().isVLEnable()) {
            for (String bundleId : VLBundleIdConstants.PRELOAD_BUNDLE_LIST) {
                VLBundleManager.getInstance().loadLatestVLBundleWithResHub(bundleId);
            }
        }

    }
}
