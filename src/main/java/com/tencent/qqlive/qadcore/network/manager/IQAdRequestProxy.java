/*
 * Contract for an ad request channel over request type T: initialise it with the build config,
 * then send requests and cancel them by the id that sendRequest returns.
 */
package com.tencent.qqlive.qadcore.network.manager;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadconfig.adbase.IQAdProtocolListener;
import com.tencent.qqlive.qadconfig.util.QAdBuildConfigInfo;

/**
 * 广告请求通道：发送请求（返回请求号）、按请求号取消，以及按构建配置初始化。
 */
public interface IQAdRequestProxy<T> {
    void init(QAdBuildConfigInfo buildConfigInfo);

    int sendRequest(@NonNull T request, @NonNull IQAdProtocolListener protocolListener);

    void cancel(int requestId);
}
