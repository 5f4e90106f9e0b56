/*
 * Carries a required error code at tag 0 and an optional list of tag entries at tag 1, read and
 * written in that tag order through JCE.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UploadVideoTagListResponse extends JceStruct {
    /**
     * One-element prototype list built in the static block. Its element tells the decoder what
     * type each list entry is.
     */
    public static ArrayList<UploadVideoTagInfo> cache_tagList;
    public int errCode = 0;
    public ArrayList<UploadVideoTagInfo> tagList = null;

    public UploadVideoTagListResponse() {
    }

    public UploadVideoTagListResponse(int errCode, ArrayList<UploadVideoTagInfo> tagList) {
        this.errCode = errCode;
        this.tagList = tagList;
    }

    public final void readFrom(JceInputStream stream) {
        this.errCode = stream.read(this.errCode, 0, true);
        this.tagList = (ArrayList) stream.read(cache_tagList, 1, false);
    }

    public final void writeTo(JceOutputStream stream) {
        // Always written, since readFrom treats tag 0 as required.
        stream.write(this.errCode, 0);
        if (this.tagList != null) {
            stream.write(this.tagList, 1);
        }
    }

    static {
        ArrayList<UploadVideoTagInfo> list = new ArrayList();
        cache_tagList = list;
        list.add(new UploadVideoTagInfo());
    }
}
