/*
 * Sends a caption key with a list of CaptionInfo entries. Tags 0 and 1 are both required on read,
 * and writeTo emits both without null checks, matching the required reads.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CaptionCorrectRequest extends JceStruct {
    /**
     * One default CaptionInfo in this static sample tells the list read which struct to build for
     * each element.
     */
    public static ArrayList<CaptionInfo> cache_captionList = new ArrayList<>();
    public String captionKey = "";
    public ArrayList<CaptionInfo> captionList = null;

    static {
        cache_captionList.add(new CaptionInfo());
    }

    public CaptionCorrectRequest() {
    }

    public CaptionCorrectRequest(String captionKey, ArrayList<CaptionInfo> captionList) {
        this.captionKey = captionKey;
        this.captionList = captionList;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.captionKey = jceInputStream.readString(0, true);
        // A stream lacking either tag fails to decode. Each element is itself a CaptionInfo, whose
        // five tags are all required as well.
        this.captionList = (ArrayList) jceInputStream.read(cache_captionList, 1, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.captionKey, 0);
        jceOutputStream.write(this.captionList, 1);
    }
}
