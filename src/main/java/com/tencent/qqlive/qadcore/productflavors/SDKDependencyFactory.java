/*
 * Maps an id string to an ISDKDependency: "173" yields a new QQLiveLiteSDKDependency, while "0",
 * any other id and null yield null.
 */
package com.tencent.qqlive.qadcore.productflavors;

import com.tencent.qqlive.qadcore.productflavors.litevideo.QQLiveLiteSDKDependency;

public class SDKDependencyFactory {
    public static ISDKDependency newSDKDependency(String id) {
        ISDKDependency sdkDependency = null;
        if ("0".equals(id)) {
            // 该id没有对应的依赖实现
        } else if("173".equals(id)) {//轻视频
            sdkDependency = new QQLiveLiteSDKDependency();
        }
        return sdkDependency;
    }
}
