/*
 * Carries a list of fan-involvement items and two report strings, serialized as JCE tags 0 to 2.
 * Every tag is optional on read, and writeTo drops null fields so their tags are simply absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAFocusStarNews extends JceStruct {
    public static ArrayList<FanInvolveItem> cache_starNews = new ArrayList<>();

    public ArrayList<FanInvolveItem> starNews = null;

    public String reportKey = "";

    public String reportParams = "";

    static {
        // The one sample element gives the list decoder the element type to build for tag 0.
        cache_starNews.add(new FanInvolveItem());
    }

    public ONAFocusStarNews() {
    }

    public ONAFocusStarNews(ArrayList<FanInvolveItem> starNews, String reportKey, String reportParams) {
        this.starNews = starNews;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // The list is read as optional, so a message without tag 0 still decodes.
        this.starNews = (ArrayList) jceInputStream.read(cache_starNews, 0, false);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.starNews != null) {
            jceOutputStream.write(this.starNews, 0);
        }
        // An empty string is non-null and is still written; only null omits tag 1 or 2.
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
    }
}
