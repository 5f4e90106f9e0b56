/*
 * Wraps an errCode and an optional ShareItem. errCode at tag 0 is required, while the item at tag
 * 1 is read as optional and written only when it is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ShareItemDetailResponse extends JceStruct {
    /**
     * Shared template that tells the stream to decode tag 1 as a ShareItem.
     */
    public static ShareItem cache_shareItem = new ShareItem();
    public int errCode;
    public ShareItem shareItem;

    public ShareItemDetailResponse() {
        this.errCode = 0;
        this.shareItem = null;
    }

    public ShareItemDetailResponse(int errCode, ShareItem shareItem) {
        this.errCode = 0;
        this.shareItem = null;
        this.errCode = errCode;
        this.shareItem = shareItem;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.shareItem = (ShareItem) jceInputStream.read(cache_shareItem, 1, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.shareItem != null) {
            jceOutputStream.write(this.shareItem, 1);
        }
    }
}
