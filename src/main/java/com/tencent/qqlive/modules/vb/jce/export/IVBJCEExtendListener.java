/*
 * Extends the base listener with success and failure callbacks; each callback receives both the
 * typed request and the typed response wrapper.
 */
package com.tencent.qqlive.modules.vb.jce.export;

import com.qq.taf.jce.JceStruct;

public interface IVBJCEExtendListener<R extends JceStruct, T extends JceStruct>
        extends IVBJCEBaseListener<R, T> {

    /**
     * 成功回调
     */
    void onSuccess(VBJCERequest<R> request, final VBJCEResponse<T> response);

    /**
     * 失败回调
     */
    void onFailure(VBJCERequest<R> request, VBJCEResponse<T> response);
}
