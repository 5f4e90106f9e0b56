/*
 * Response holding a list of DMAnimInfo entries at required JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DMAnimResponse extends JceStruct {
    public static ArrayList<DMAnimInfo> cache_animList;
    public ArrayList<DMAnimInfo> animList = null;

    static {
        cache_animList = new ArrayList<>();
        // One blank DMAnimInfo acts as the element prototype, so the list read decodes DMAnimInfo
        // structs.
        cache_animList.add(new DMAnimInfo());
    }

    public DMAnimResponse() {
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.animList = (ArrayList) jceInputStream.read(cache_animList, 0, true);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // Written unconditionally, matching the required read.
        jceOutputStream.write(this.animList, 0);
    }

    public DMAnimResponse(ArrayList<DMAnimInfo> animList) {
        this.animList = animList;
    }
}
