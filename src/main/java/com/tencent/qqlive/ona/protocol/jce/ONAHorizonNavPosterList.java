/*
 * Holds a navigation header and a list of posters as a JCE struct in which all four tags, 0 to 3,
 * are optional on read and skipped on write when null. readFrom and writeTo use the same tag
 * numbers, so a change to one needs the same change in the other.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAHorizonNavPosterList extends JceStruct {
    public static Navigation cache_navigation = new Navigation();
    public static ArrayList<Poster> cache_posterList = new ArrayList<>();
    public Navigation navigation;
    public String reportKey;
    public String reportParams;
    public ArrayList<Poster> posterList;

    static {
        // The reader takes the element type of the list at tag 1 from this one sample Poster.
        Poster poster = new Poster();
        cache_posterList.add(poster);
    }

    /**
     * With navigation and posterList null, a fresh instance writes only the two empty report
     * strings, at tags 2 and 3.
     */
    public ONAHorizonNavPosterList() {
        this.navigation = null;
        this.posterList = null;
        this.reportParams = "";
        this.reportKey = "";
    }

    public ONAHorizonNavPosterList(Navigation navigation, ArrayList<Poster> posterList, String reportParams, String reportKey) {
        this.navigation = navigation;
        this.posterList = posterList;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.navigation = (Navigation) jceInputStream.read(cache_navigation, 0, false);
        // Unchecked cast of the list the reader decoded, using cache_posterList as its pattern.
        this.posterList = (ArrayList) jceInputStream.read(cache_posterList, 1, false);
        this.reportParams = jceInputStream.readString(2, false);
        this.reportKey = jceInputStream.readString(3, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.navigation != null) {
            jceOutputStream.write(this.navigation, 0);
        }
        if (this.posterList != null) {
            jceOutputStream.write(this.posterList, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 3);
        }
    }
}
