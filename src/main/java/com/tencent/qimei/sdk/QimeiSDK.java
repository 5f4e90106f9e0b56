package com.tencent.qimei.sdk;

import com.tencent.qimei.core.QimeiProvider;

/**
 * 提供QimeiSDK的总入口.
 * <p>
 * 通过appKey获取到应用对应的操作实例IQimeiSDK.
 * </p>
 */
public class QimeiSDK {

    public static final String TAG = "QmSDK";


    /**
     * 获取QimeiSDK的操作实例
     *
     * @param appKey 应用的appKey
     * @return 应用对应的操作实例
     */
    public static IQimeiSDK getInstance(String appKey) {
        // Resolving the instance for appKey is left entirely to QimeiProvider.
        return QimeiProvider.getInstance(appKey);
    }
}
