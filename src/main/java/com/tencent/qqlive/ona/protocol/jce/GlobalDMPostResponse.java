/*
 * Response to a post, holding a required integer result code at tag 0, optional tips text at tag 1
 * and an optional nested share-image struct at tag 2. writeTo drops optionals that are null, and
 * readFrom decodes the nested item through the shared prototype.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GlobalDMPostResponse extends JceStruct {
    /**
     * Type template handed to the reader for tag 2. One instance is shared by every response, so
     * callers must not modify it or hand it out as a value.
     */
    public static GlobalDMShareImageItem cache_shareImageItem = new GlobalDMShareImageItem();
    public int errCode;
    public String tipsText;
    public GlobalDMShareImageItem shareImageItem;

    public GlobalDMPostResponse() {
        this.errCode = 0;
        this.tipsText = "";
        this.shareImageItem = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.tipsText = jceInputStream.readString(1, false);
        this.shareImageItem = (GlobalDMShareImageItem) jceInputStream.read(cache_shareImageItem, 2, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.tipsText != null) {
            jceOutputStream.write(this.tipsText, 1);
        }
        if (this.shareImageItem != null) {
            jceOutputStream.write(this.shareImageItem, 2);
        }
    }

    public GlobalDMPostResponse(int errCode, String tipsText, GlobalDMShareImageItem shareImageItem) {
        this.errCode = 0;
        this.tipsText = "";
        this.shareImageItem = null;
        this.errCode = errCode;
        this.tipsText = tipsText;
        this.shareImageItem = shareImageItem;
    }
}
