package com.tencent.qadsdk.indad.model;

import androidx.annotation.Nullable;

/**
 * 广告请求结果回调
 */
public interface IQADFeedAdRequestListener<T> {

    /**
     * 方法描述掉这个方法说明广告请求成功了。
     * 而且resultPackage里包含一般该放入原生list广告的每个container
     * 的params对象。
     *
     * @param resultPackage
     */
    void onSuccess(T resultPackage);

    /**
     * 方法描述如果广告请求失败，onFailure会被掉用。
     *
     * @param errorCode   返回错误码
     * @param errorObject 引发请求失败的错误对象,可以为null
     */
    void onFailure(int errorCode, @Nullable Throwable errorObject);
}
