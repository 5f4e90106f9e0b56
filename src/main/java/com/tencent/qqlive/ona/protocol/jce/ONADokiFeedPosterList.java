/*
 * Carries a list of feed posters plus two reporting strings to and from the JCE tagged binary
 * format. readFrom fills each field by its tag number, and writeTo emits the fields under the same
 * tags, skipping any that are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiFeedPosterList extends JceStruct {
    /**
     * Its single element, added in the static block, tells the decoder which type to build for
     * each item read under tag 0.
     */
    public static ArrayList<DokiFeedPoster> cache_feedList = new ArrayList<>();
    public ArrayList<DokiFeedPoster> feedList = null;
    public String reportKey = "";
    public String reportParams = "";

    static {
        cache_feedList.add(new DokiFeedPoster());
    }

    public ONADokiFeedPosterList() {
    }

    public ONADokiFeedPosterList(ArrayList<DokiFeedPoster> feedList, String reportKey, String reportParams) {
        this.feedList = feedList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // All three tags are optional, so a message that lacks one leaves that field null instead
        // of failing.
        this.feedList = (ArrayList) jceInputStream.read(cache_feedList, 0, false);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.feedList != null) {
            jceOutputStream.write(this.feedList, 0);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
    }
}
