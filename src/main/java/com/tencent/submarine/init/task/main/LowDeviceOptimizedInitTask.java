/*
 * Runs a batch of warm-up work for low-end devices; it is not an InitTask, so it runs only when a
 * caller invokes execute. It wires quality reports to QualityReport and forces ViewConfiguration
 * to be created, plus every system Typeface style below Android P. It then runs
 * ImageLoaderInitTask inline, queues async inflation of three layouts and preloads the home
 * category list. Reflection failures are logged and swallowed, so execute still returns true.
 */
package com.tencent.submarine.init.task.main;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Build;
import android.util.SparseArray;
import android.view.ViewConfiguration;

import com.tencent.submarine.android.component.playerwithui.api.MobileNetworkStateManager;
import com.tencent.submarine.basic.basicapi.utils.QualityReportProxy;
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateManager;
import com.tencent.submarine.basic.component.ui.status.StatusLayout;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.qualityreport.QualityReport;
import com.tencent.submarine.init.task.all.ImageLoaderInitTask;
import com.tencent.submarine.ui.repository.HomeCategoryPreload;

import java.lang.reflect.Field;
import java.util.Map;

public class LowDeviceOptimizedInitTask {

    private static final String TAG = "LowDeviceOptimizedInitTask";

    private void initViewConfiguration() {
        //提前触发ViewConfiguration的创建
        ViewConfiguration.get(Config.getContext());

        try {
            @SuppressLint("SoonBlockedPrivateApi")
            Field declaredField = ViewConfiguration.class.getDeclaredField("sConfigurations");
            declaredField.setAccessible(true);
            SparseArray configurations = (SparseArray) declaredField.get(null);
            QQLiveLog.i(TAG, "ViewConfiguration sparseArray size:" + (configurations == null ? "null" : configurations.size()));
        } catch (Exception e) {
            QQLiveLog.e(TAG, e, "PlayerLayerInitTask access ViewConfiguration fail");
        }
    }

    private void initTypeface() {
        // Runs below API 28 only; on P and later the method does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            //提前创建系统字体表中的所有字体
            try {
                @SuppressLint("DiscouragedPrivateApi")
                Field field = Typeface.class.getDeclaredField("sSystemFontMap");
                field.setAccessible(true);
                Map<String, Typeface> typefaceMap = (Map<String, Typeface>) field.get(null);
                QQLiveLog.i(TAG, "Typeface sSystemFontMap size:" + (typefaceMap == null ? "null" : typefaceMap.size()));

                if (typefaceMap != null && !typefaceMap.isEmpty()) {
                    for (String fontFamily : typefaceMap.keySet()) {
                        QQLiveLog.i(TAG, "sSystemFontMap fontFamily:" + fontFamily);
                        // Styles run from NORMAL (0) to BOLD_ITALIC (3), so each family is created
                        // four times; a map of 10 families makes 40 Typeface.create calls whose
                        // results are discarded.
                        for (int sytle = Typeface.NORMAL; sytle <= Typeface.BOLD_ITALIC; sytle++) {
                            Typeface.create(fontFamily, sytle);
                        }
                    }
                }

                QQLiveLog.i(TAG, "System Typeface create finish");
            } catch (Exception e) {
                QQLiveLog.e(TAG, e, "reflect Typeface fail:" + e + " sdk:" + Build.VERSION.SDK_INT);
            }
        }
    }

    public boolean execute() {
        QQLiveLog.i(TAG, "LowDeviceOptimizedInitTask");

        // Installs the lambda so events reported through QualityReportProxy are forwarded to
        // QualityReport.reportQualityEvent with their code and params.
        QualityReportProxy.getInstance().initQualityReport((eventCode, customParams) -> {
            QualityReport.reportQualityEvent(eventCode, customParams);
        });
        initViewConfiguration();
        initTypeface();

        // Called directly, so image loader setup runs synchronously on the calling thread before
        // the inflation requests are queued.
        new ImageLoaderInitTask().execute();
        //网络监测View配置
        AsyncInflateManager.getInstance().asyncInflateView(Config.getContext(), MobileNetworkStateManager.CARRIER_CLOSE_LAYOUT, 1);
        AsyncInflateManager.getInstance().asyncInflateView(Config.getContext(), MobileNetworkStateManager.CARRIER_OPEN_LAYOUT, 1);
        AsyncInflateManager.getInstance().asyncInflateView(Config.getContext(), StatusLayout.STATUS_LAYOUT, 1);
        HomeCategoryPreload.getInstance().preloadCategoryListFromJson();
        QQLiveLog.i(TAG, "LowDeviceOptimizedInitTask finish");
        return true;
    }
}
