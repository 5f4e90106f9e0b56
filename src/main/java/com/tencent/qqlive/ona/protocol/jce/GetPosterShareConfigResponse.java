/*
 * Carries a poster-share config reply: a required error code, then an optional hasConfig flag,
 * poster image URL, list of caption strings and share URL at tags 1 to 4. The static block seeds
 * cache_captionList with one empty string so readFrom can decode tag 3 as a list of strings, and
 * writeTo sends the same tags, skipping null strings and a null list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetPosterShareConfigResponse extends JceStruct {
    /**
     * Declared without an initializer and created in the static block, so it is set before any
     * instance exists.
     */
    public static ArrayList<String> cache_captionList;
    public int errCode = 0;
    public boolean hasConfig = false;
    public String posterImgUrl = "";
    public ArrayList<String> captionList = null;
    public String shareUrl = "";

    public GetPosterShareConfigResponse() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // hasConfig defaults to false and keeps that value when tag 1 is missing from the stream.
        this.hasConfig = jceInputStream.read(this.hasConfig, 1, false);
        this.posterImgUrl = jceInputStream.readString(2, false);
        this.captionList = (ArrayList) jceInputStream.read(cache_captionList, 3, false);
        this.shareUrl = jceInputStream.readString(4, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // hasConfig is always written, even when false.
        jceOutputStream.write(this.hasConfig, 1);
        if (this.posterImgUrl != null) {
            jceOutputStream.write(this.posterImgUrl, 2);
        }
        if (this.captionList != null) {
            jceOutputStream.write(this.captionList, 3);
        }
        if (this.shareUrl != null) {
            jceOutputStream.write(this.shareUrl, 4);
        }
    }

    public GetPosterShareConfigResponse(int errCode, boolean hasConfig, String posterImgUrl, ArrayList<String> captionList, String shareUrl) {
        this.errCode = errCode;
        this.hasConfig = hasConfig;
        this.posterImgUrl = posterImgUrl;
        this.captionList = captionList;
        this.shareUrl = shareUrl;
    }

    static {
        cache_captionList = new ArrayList<>();
        cache_captionList.add("");
    }
}
