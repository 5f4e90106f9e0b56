/*
 * Response struct returning a required int error code, an optional CaptionInfo list, an optional
 * title string and an int captionTopHeightPercent under tags 0 to 3. A static one-element list,
 * filled once at class load, serves as the decoder's element template for tag 1. writeTo always
 * writes the two ints and skips a null list or title.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetCaptionResponse extends JceStruct {
    public static ArrayList<CaptionInfo> cache_captionList = new ArrayList<>();
    public ArrayList<CaptionInfo> captionList;
    public int captionTopHeightPercent;
    public int errCode;
    public String title;

    static {
        cache_captionList.add(new CaptionInfo());
    }

    /**
     * captionTopHeightPercent defaults to 0, and readFrom passes that value as the fallback, so a
     * response without tag 3 reads as 0.
     */
    public GetCaptionResponse() {
        this.errCode = 0;
        this.captionList = null;
        this.title = "";
        this.captionTopHeightPercent = 0;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The error code is the only required tag; tags 1 to 3 may all be missing.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.captionList = (ArrayList) jceInputStream.read(cache_captionList, 1, false);
        this.title = jceInputStream.readString(2, false);
        this.captionTopHeightPercent = jceInputStream.read(this.captionTopHeightPercent, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        ArrayList<CaptionInfo> captions = this.captionList;
        if (captions != null) {
            jceOutputStream.write(captions, 1);
        }
        String titleValue = this.title;
        if (titleValue != null) {
            jceOutputStream.write(titleValue, 2);
        }
        jceOutputStream.write(this.captionTopHeightPercent, 3);
    }

    public GetCaptionResponse(int errCode, ArrayList<CaptionInfo> captionList, String title, int captionTopHeightPercent) {
        this.errCode = 0;
        this.captionList = null;
        this.title = "";
        this.captionTopHeightPercent = 0;
        this.errCode = errCode;
        this.captionList = captionList;
        this.title = title;
        this.captionTopHeightPercent = captionTopHeightPercent;
    }
}
