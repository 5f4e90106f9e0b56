/*
 * Carries what packageRequest returns: the final QMF-framed request bytes and the RequestHead
 * built while packaging, so a caller gets both from one call.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import com.tencent.qqlive.ona.protocol.jce.RequestHead;

class VBJCEPackageStructResult {
    private byte[] mPackageBytes;
    private RequestHead mRequestHead;

    public VBJCEPackageStructResult() {
    }

    public byte[] getPackageByte() {
        return this.mPackageBytes;
    }

    public RequestHead getRequestHead() {
        return this.mRequestHead;
    }

    public void setPackageByte(byte[] packageByte) {
        this.mPackageBytes = packageByte;
    }

    public void setRequestHead(RequestHead requestHead) {
        this.mRequestHead = requestHead;
    }
}
