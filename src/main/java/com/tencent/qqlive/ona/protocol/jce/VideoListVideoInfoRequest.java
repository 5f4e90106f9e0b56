/*
 * Wraps a single required list of VideoKeyItem entries at tag 0 as a JCE struct. readFrom decodes
 * it using the static one-element cache_keyItems as the element template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoListVideoInfoRequest extends JceStruct {
    public static ArrayList<VideoKeyItem> cache_keyItems = new ArrayList();
    public ArrayList<VideoKeyItem> keyItems;

    static {
        cache_keyItems.add(new VideoKeyItem());
    }

    public VideoListVideoInfoRequest() {
        this.keyItems = null;
    }

    public VideoListVideoInfoRequest(ArrayList<VideoKeyItem> keyItems) {
        this.keyItems = null;
        this.keyItems = keyItems;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // With the required flag, decoding fails if tag 0 is missing. keyItems stays null until
        // readFrom or the constructor sets it.
        this.keyItems = (ArrayList) jceInputStream.read(cache_keyItems, 0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.keyItems, 0);
    }
}
