/*
 * Carries a list of ActorInfo stars with a show flag, a data key, report strings, a UI style and
 * an ONAViewCSS, as a JCE struct. The list and showFlag, under tags 0 and 1, are required on read
 * and written without checks, while tags 2 to 6 are optional. ONAStarIntroduction embeds this type
 * under its tag 5.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAStarList extends JceStruct {
    public static ONAViewCSS cache_onaCSS;
    public static ArrayList<ActorInfo> cache_starList;
    public ArrayList<ActorInfo> starList = null;
    public byte showFlag = 0;
    public String dataKey = "";
    public String reportParams = "";
    public int uiStyle = 0;
    public String reportKey = "";
    public ONAViewCSS onaCSS = null;

    public ONAStarList() {
    }

    public ONAStarList(ArrayList<ActorInfo> starList, byte showFlag, String dataKey, String reportParams, int uiStyle, String reportKey, ONAViewCSS onaCSS) {
        this.starList = starList;
        this.showFlag = showFlag;
        this.dataKey = dataKey;
        this.reportParams = reportParams;
        this.uiStyle = uiStyle;
        this.reportKey = reportKey;
        this.onaCSS = onaCSS;
    }

    static {
        cache_starList = new ArrayList<>();
        // The one ActorInfo gives the reader the element type of starList.
        cache_starList.add(new ActorInfo());
        cache_onaCSS = new ONAViewCSS();
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.starList = (ArrayList) jceInputStream.read(cache_starList, 0, true);
        // Required even though it is a byte: a stream lacking tag 1 fails rather than falling back
        // to the passed default.
        this.showFlag = jceInputStream.read(this.showFlag, 1, true);
        this.dataKey = jceInputStream.readString(2, false);
        this.reportParams = jceInputStream.readString(3, false);
        this.uiStyle = jceInputStream.read(this.uiStyle, 4, false);
        this.reportKey = jceInputStream.readString(5, false);
        this.onaCSS = (ONAViewCSS) jceInputStream.read(cache_onaCSS, 6, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null guard, matching the required read of tag 0.
        jceOutputStream.write(this.starList, 0);
        jceOutputStream.write(this.showFlag, 1);
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 2);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 3);
        }
        // uiStyle is a primitive and so is always written, even though reading it is optional.
        jceOutputStream.write(this.uiStyle, 4);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 5);
        }
        if (this.onaCSS != null) {
            jceOutputStream.write(this.onaCSS, 6);
        }
    }
}
