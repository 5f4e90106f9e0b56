package com.tencent.rdelivery.reshub.fetch

import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.report.ErrorInfo

/**
 * 配置拉取回调。
 */
public interface FetcherCallback {

    /**
     * 拉取成功
     *
     * @param resConfig 配置信息
     */
    public fun onSuccess(resConfig: ResConfig)

    /**
     * 拉取失败
     *
     * @param error 错误信息
     */
    public fun onError(error: ErrorInfo)
}
