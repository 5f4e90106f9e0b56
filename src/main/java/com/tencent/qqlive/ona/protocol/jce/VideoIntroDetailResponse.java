/*
 * Carries a required integer error code at tag 0 and an optional list of TempletLine rows at tag
 * 1; writeTo leaves out a null list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoIntroDetailResponse extends JceStruct {
    public static ArrayList<TempletLine> cache_uiData;
    public int errCode = 0;
    public ArrayList<TempletLine> uiData = null;

    static {
        ArrayList<TempletLine> lines = new ArrayList<>();
        cache_uiData = lines;
        // The one placeholder TempletLine gives the reader the element type for tag 1; the list is
        // shared by all instances and used only as a template.
        lines.add(new TempletLine());
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        ArrayList<TempletLine> uiData = this.uiData;
        if (uiData != null) {
            jceOutputStream.write(uiData, 1);
        }
    }

    public VideoIntroDetailResponse() {
    }

    public VideoIntroDetailResponse(int errCode, ArrayList<TempletLine> uiData) {
        this.errCode = errCode;
        this.uiData = uiData;
    }
}
