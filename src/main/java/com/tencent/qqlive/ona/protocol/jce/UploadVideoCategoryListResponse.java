/*
 * Carries an error code and an optional list of upload category entries in JCE wire form. readFrom
 * and writeTo must keep the same tag numbers: 0 for errCode and 1 for the list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UploadVideoCategoryListResponse extends JceStruct {
    /**
     * Shared prototype list, filled once in the static block with one empty entry. The decoder
     * uses that entry to know which element type to build for each list item.
     */
    public static ArrayList<UploadVideoCategoryInfo> cache_categoryList;
    public ArrayList<UploadVideoCategoryInfo> categoryList = null;
    public int errCode = 0;

    public UploadVideoCategoryListResponse() {
    }

    public UploadVideoCategoryListResponse(int errCode, ArrayList<UploadVideoCategoryInfo> categoryList) {
        this.errCode = errCode;
        this.categoryList = categoryList;
    }

    public final void readFrom(JceInputStream stream) {
        this.errCode = stream.read(this.errCode, 0, true);
        this.categoryList = (ArrayList) stream.read(cache_categoryList, 1, false);
    }

    public final void writeTo(JceOutputStream stream) {
        stream.write(this.errCode, 0);
        if (this.categoryList != null) {
            stream.write(this.categoryList, 1);
        }
    }

    static {
        ArrayList<UploadVideoCategoryInfo> list = new ArrayList();
        cache_categoryList = list;
        list.add(new UploadVideoCategoryInfo());
    }
}
