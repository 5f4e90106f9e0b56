/*
 * Pairs an image url with an md5 string as a two-field JCE struct at tags 0 and 1. Both strings
 * start empty; writeTo omits whichever is null, and readFrom treats both tags as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideImageInfo extends JceStruct {

    private static final long serialVersionUID = 0L;
    @Nullable
    public String url = "";
    /**
     * Carried only as a string at tag 1; nothing in this class checks it against the url or its
     * content.
     */
    @Nullable
    public String md5 = "";

    public AdInsideImageInfo() {

    }

    public AdInsideImageInfo(String url, String md5) {
        this.url = url;
        this.md5 = md5;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.url = jceInputStream.readString(0, false);
        this.md5 = jceInputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        String url = this.url;
        if (url != null) {
            jceOutputStream.write(url, 0);
        }
        String md5 = this.md5;
        if (md5 != null) {
            jceOutputStream.write(md5, 1);
        }
    }
}
