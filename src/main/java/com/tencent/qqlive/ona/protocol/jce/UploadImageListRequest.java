/*
 * Wraps an optional list of UploadImageInfo at tag 0; readFrom decodes it with cache_imageList as
 * the element template, and writeTo emits it only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UploadImageListRequest extends JceStruct {

    public static ArrayList<UploadImageInfo> cache_imageList = new ArrayList<UploadImageInfo>();

    static {
        // The one blank UploadImageInfo only tells the decoder the element type.
        cache_imageList.add(new UploadImageInfo());
    }

    /**
     * Null by default, so a request built with the no-argument constructor encodes to an empty
     * struct.
     */
    public ArrayList<UploadImageInfo> imageList = null;

    public UploadImageListRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.imageList = (ArrayList<UploadImageInfo>) jceInputStream.read(cache_imageList, 0, false);  // 0表示index，即文件中每个字段的编号，从0到255；
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if(imageList != null) {
            jceOutputStream.write(imageList, 0);
        }
    }

    public UploadImageListRequest(ArrayList<UploadImageInfo> imageList) {
        this.imageList = imageList;
    }
}
