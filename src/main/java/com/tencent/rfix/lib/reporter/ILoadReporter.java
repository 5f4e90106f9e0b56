package com.tencent.rfix.lib.reporter;

import com.tencent.rfix.loader.entity.RFixLoadResult;

/**
 * 补丁加载结果汇报接口。
 *
 */
public interface ILoadReporter {

    /**
     * 补丁加载结果回调。
     *
     * @param loadResult Patch加载结果详细信息
     */
    void onLoadResult(RFixLoadResult loadResult);
}
