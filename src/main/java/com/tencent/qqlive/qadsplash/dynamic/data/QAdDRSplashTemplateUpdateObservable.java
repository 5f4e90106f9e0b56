/*
 * A process-wide gate that starts the dynamic template download once three startup events have all
 * been reported: the common config arriving, the full splash disk read and the by-id splash disk
 * read. Each notify method sets its flag under the instance lock and calls signal once all three
 * flags are set. signal then asks QAdTemplateManager to download every template type that the
 * dynamic config enables. The flags are never cleared, so any notify call after all three are set
 * triggers another signal.
 */
package com.tencent.qqlive.qadsplash.dynamic.data;

import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qaddefine.AdTemplateType;
import com.tencent.qqlive.qadsplash.dynamic.cache.QAdTemplateManager;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.HashMap;

public class QAdDRSplashTemplateUpdateObservable {

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private static volatile QAdDRSplashTemplateUpdateObservable sInstance;

    private final static String TAG = "QAdDRTemplateUpdateObservable";

    /**
     * 读取单个ID的磁盘缓存完成
     */
    private boolean mReadSplashByIdDiskFinish;

    private boolean mCommonConfigReceived;
    /**
     * 读取全部开屏数据磁盘缓存完成
     */
    private boolean mSplashReadAllFinish;


    private QAdDRSplashTemplateUpdateObservable() {

    }

    private boolean getConfig(String key){
        return isDynamicSplashEnable(key);
    }

    public static QAdDRSplashTemplateUpdateObservable getInstance() {
        if (sInstance == null) {
            synchronized (QAdDRSplashTemplateUpdateObservable.class) {
                if (sInstance == null) {
                    sInstance = new QAdDRSplashTemplateUpdateObservable();
                }
            }
        }

        return sInstance;
    }

    private boolean isAllDependenciesReady() {
        QAdLog.i(TAG, "notifyReadDiskFinish:" + mReadSplashByIdDiskFinish + "; " + mCommonConfigReceived + "; " + mSplashReadAllFinish);
        return mReadSplashByIdDiskFinish && mCommonConfigReceived && mSplashReadAllFinish;
    }

    /**
     * Missing config counts as enabled: a null map or a type absent from the map both return true,
     * so a map of {"x": false} turns off only type x.
     */
    private boolean isDynamicSplashEnable(String key) {
        final boolean defaultEnable = true;// 默认动态资源开启
        HashMap<String, Boolean> configMap = QAdCommonConfigManager.shareInstance().getDynamicTemplateConfig();
        if (configMap == null) {
            return defaultEnable;
        }

        Boolean enable = configMap.get(key);
        enable = enable == null ? Boolean.valueOf(defaultEnable) : enable;
        return enable.booleanValue();
    }

    public synchronized void notifyCommonConfigReceived() {
        mCommonConfigReceived = true;
        if (isAllDependenciesReady()) {
            signal();
        }
    }

    public synchronized void notifyReadSplashAllDiskFinish() {
        mSplashReadAllFinish = true;
        if (isAllDependenciesReady()) {
            signal();
        }
    }

    public synchronized void notifyReadSplashByIdDiskFinish() {
        mReadSplashByIdDiskFinish = true;
        if (!isAllDependenciesReady()) {
            return;
        }

        signal();
    }

    /**
     * Not synchronized, and it reads the config afresh on each call. If every type is turned off,
     * an empty list is still passed to downLoadTemplateAsync.
     */
    public void signal() {
        ArrayList<String> templateTypes = new ArrayList<>();
        for (String type : AdTemplateType.getAllTypes()) {
            if (getConfig(type)) {
                templateTypes.add(type);
            }
        }
        QAdTemplateManager.getInstance().downLoadTemplateAsync(templateTypes);
        QAdLog.d(TAG, "startTemplateRequest");
    }

}
