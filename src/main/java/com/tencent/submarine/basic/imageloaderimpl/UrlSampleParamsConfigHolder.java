/*
 * Lazily creates one process-wide UrlSampleParamsConfig with enlarge coefficient 1.4 and promote
 * level 1, and takes the sampling threshold and the domain size config string from
 * TabManagerHelper. The holder-class idiom delays construction until the first getInstance() call.
 * JVM class initialization makes that construction run once, even when calls arrive concurrently.
 */
package com.tencent.submarine.basic.imageloaderimpl;

import android.text.TextUtils;

import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

public class UrlSampleParamsConfigHolder {
    private static final String TAG = "UrlSampleParamsConfigHolder";

    private final UrlSampleParamsConfig urlSampleParamsConfig;

    private UrlSampleParamsConfigHolder() {
        urlSampleParamsConfig = new UrlSampleParamsConfig.Builder()
                .setEnlargeCoefficient(1.4f)
                .setPromoteLevel(1)
                .setImageSampleThreshold(TabManagerHelper.getConfigInt("config_bitmap_sample_report_threshold"))
                .setTabConfigProvider(() -> {
                    // Runs once, from the UrlSampleParamsConfig constructor during build(), so
                    // this key is read only when the singleton is created.
                    String configStr = TabManagerHelper.getConfigString("submarine_image_download_optional_config");
                    if (TextUtils.isEmpty(configStr)) {
                        QQLiveLog.i(TAG, "getTabConfigStr empty");
                        return "";
                    }
                    QQLiveLog.i(TAG, "getTabConfigStr: " + configStr);
                    return configStr;
                })
                .build();
    }

    private static class SingletonInner {
        private static final UrlSampleParamsConfigHolder instance = new UrlSampleParamsConfigHolder();
    }

    public static UrlSampleParamsConfigHolder getInstance() {
        return UrlSampleParamsConfigHolder.SingletonInner.instance;
    }

    public UrlSampleParamsConfig getUrlSampleParamsConfig() {
        return urlSampleParamsConfig;
    }
}
