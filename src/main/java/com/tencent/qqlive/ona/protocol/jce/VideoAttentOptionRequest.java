/*
 * Request body that lists attention items together with an option byte and an optional token
 * string, serialized with JCE tags 0 to 2. Tags 0 and 1 are required on reading. The static list,
 * holding one empty VideoAttentItem, is the element-type template the reader uses to decode the
 * list at tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoAttentOptionRequest extends JceStruct {
    public static ArrayList<VideoAttentItem> cache_attentKeyList;
    public ArrayList<VideoAttentItem> attentKeyList;
    public byte option;
    public String iosTokenId;

    public VideoAttentOptionRequest() {
        this.attentKeyList = null;
        this.option = 0;
        this.iosTokenId = "";
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.attentKeyList = (ArrayList)jceInputStream.read(cache_attentKeyList, 0, true);
        this.option = jceInputStream.read(this.option, 1, true);
        this.iosTokenId = jceInputStream.readString(2, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // The list is written with no null check, matching its required read. An empty, non-null
        // list is still written as tag 0.
        jceOutputStream.write(this.attentKeyList, 0);
        jceOutputStream.write(this.option, 1);
        if (this.iosTokenId != null) {
            jceOutputStream.write(this.iosTokenId, 2);
        }

    }

    public VideoAttentOptionRequest(ArrayList<VideoAttentItem> attentKeyList, byte option, String iosTokenId) {
        this.attentKeyList = null;
        this.option = 0;
        this.iosTokenId = "";
        this.attentKeyList = attentKeyList;
        this.option = option;
        this.iosTokenId = iosTokenId;
    }

    static {
        // The single element serves only as the element-type template for decoding tag 0.
        cache_attentKeyList = new ArrayList();
        VideoAttentItem item = new VideoAttentItem();
        cache_attentKeyList.add(item);
    }
}
