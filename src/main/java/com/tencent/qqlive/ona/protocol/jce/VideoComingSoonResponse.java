/*
 * Holds a required errorCode at tag 0 and an optional list of TempletLine at tag 1, for JCE
 * decoding and encoding. The static cache_uiData list holds one empty TempletLine, which serves
 * only as the element-type template for reading the list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoComingSoonResponse extends JceStruct {
    public static ArrayList<TempletLine> cache_uiData;
    public int errorCode;
    public ArrayList<TempletLine> uiData;

    public VideoComingSoonResponse() {
        this.errorCode = 0;
        this.uiData = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errorCode = jceInputStream.read(this.errorCode, 0, true);
        this.uiData = (ArrayList)jceInputStream.read(cache_uiData, 1, false);
    }

    /**
     * errorCode is written even when it is 0. A null uiData leaves tag 1 out of the output.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errorCode, 0);
        if (this.uiData != null) {
            jceOutputStream.write(this.uiData, 1);
        }

    }

    public VideoComingSoonResponse(int errorCode, ArrayList<TempletLine> uiData) {
        this.errorCode = 0;
        this.uiData = null;
        this.errorCode = errorCode;
        this.uiData = uiData;
    }

    static {
        cache_uiData = new ArrayList();
        TempletLine line = new TempletLine();
        cache_uiData.add(line);
    }
}
