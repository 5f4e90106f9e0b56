/*
 * Contract for reporting patch install results and managing the listeners that receive them.
 */
package com.tencent.rfix.lib.reporter;

import com.tencent.rfix.lib.entity.RFixPatchResult;

/**
 * Patch安装结果汇报接口。
 *
 */
public interface IPatchReporter {

    void addPatchListener(PatchListener listener);

    void removePatchListener(PatchListener listener);

    /**
     * 补丁安装结果回调。
     *
     * @param patchResult 热修复执行结果
     */
    void onPatchResult(RFixPatchResult patchResult);

    /**
     * Callback that a reporter notifies with an install result.
     */
    interface PatchListener {
        void onPatchResult(RFixPatchResult patchResult);
    }
}
