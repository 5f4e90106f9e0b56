/*
 * Holds a topic cover poster: a nested Poster, a report key and params, a list of image URLs, an
 * int layout type and a videoCount string, on JCE tags 0 to 5. Only poster is required on read;
 * every other field may be absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TopicCoverPoster extends JceStruct {
    public Poster poster;
    public String reportKey;
    public String reportParams;
    public ArrayList<String> imageUrls;
    public int uiType;	//0: 1张大图, 文字在图下面; 1: 3张小图, 文字在后面
    public String videoCount;

    public TopicCoverPoster() {
    	this.poster = null;
    	this.reportKey = "";
    	this.reportParams = "";
    	this.imageUrls = null;
    	this.uiType = 0;
    	this.videoCount = "";
    }
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // A stream without tag 0 fails to decode, and cache_poster serves only as the type
        // template for the nested Poster.
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
        // The list's element type comes from the single empty-string element in cache_imageUrls.
        this.imageUrls = (ArrayList<String>) jceInputStream.read(cache_imageUrls, 3, false);
        this.uiType = jceInputStream.read(this.uiType, 4, false);
        this.videoCount = jceInputStream.readString(5, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // poster is written without a null check, so the null left by the no-arg constructor must
        // be replaced before writeTo.
        jceOutputStream.write(this.poster, 0);
        if (null != this.reportKey) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (null != this.reportParams) {
            jceOutputStream.write(this.reportParams, 2);
        }
        if (null != this.imageUrls) {
            jceOutputStream.write(this.imageUrls, 3);
        }
        // uiType is always written, while videoCount, which is a String rather than a number, is
        // skipped when null.
        jceOutputStream.write(this.uiType, 4);
        if (null != this.videoCount) {
            jceOutputStream.write(this.videoCount, 5);
        }
    }

    public TopicCoverPoster(Poster poster, String reportKey, String reportParams, ArrayList<String> imageUrls, int uiType, String videoCount) {
    	this.poster = poster;
    	this.reportKey = reportKey;
    	this.reportParams = reportParams;
    	this.imageUrls = imageUrls;
    	this.uiType = uiType;
    	this.videoCount = videoCount;
    }
    public static Poster cache_poster = new Poster();
    public static ArrayList<String> cache_imageUrls = new ArrayList<String>();
    static {
        cache_imageUrls.add("");
    }
}
