/*
 * Holds a title and an optional category for a tag list request, serialised with JCE at tags 0 and
 * 1. Both fields are optional, so either may be absent on the wire.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadVideoTagListRequest extends JceStruct {
    /**
     * Template instance passed to the decoder so it knows which struct to build for tag 1. It is
     * shared by all instances and is never the request's own value.
     */
    public static UploadVideoCategoryInfo cache_categoryInfo = new UploadVideoCategoryInfo();
    public UploadVideoCategoryInfo categoryInfo = null;
    public String title = "";

    public UploadVideoTagListRequest() {
    }

    public UploadVideoTagListRequest(String title, UploadVideoCategoryInfo categoryInfo) {
        this.title = title;
        this.categoryInfo = categoryInfo;
    }

    public final void readFrom(JceInputStream stream) {
        this.title = stream.readString(0, false);
        this.categoryInfo = (UploadVideoCategoryInfo) stream.read(cache_categoryInfo, 1, false);
    }

    public final void writeTo(JceOutputStream stream) {
        if (this.title != null) {
            stream.write(this.title, 0);
        }
        if (this.categoryInfo != null) {
            stream.write(this.categoryInfo, 1);
        }
    }
}
