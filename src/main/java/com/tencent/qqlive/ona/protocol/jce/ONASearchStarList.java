/*
 * Carries a list of ActorInfo entries plus a description, report strings and an int list type, and
 * converts them to and from JCE tags 0 to 4. The list under tag 0 is required when reading and is
 * written without a null check. The string tags are optional and are written only when non-null,
 * while listType is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASearchStarList extends JceStruct {
    public static ArrayList<ActorInfo> cache_starList;
    public String desc;
    public int listType;
    public String reportKey;
    public String reportParams;
    public ArrayList<ActorInfo> starList;

    static {

        // The template list gets one ActorInfo so the reader has an element type to decode tag 0's
        // items with. The list is static, so all instances share it.
        cache_starList = new ArrayList<ActorInfo>();
        ActorInfo info = new ActorInfo();
        cache_starList.add(info);
    }

    public ONASearchStarList() {
        this.starList = null;
        this.desc = "";
        this.reportKey = "";
        this.reportParams = "";
        this.listType = 0;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The template list is passed only to describe the element type; the decoded list is a
        // separate object. A stream without tag 0 fails the read.
        this.starList = (ArrayList) jceInputStream.read(this.cache_starList, 0, true);
        this.desc = jceInputStream.readString(1, false);
        this.reportKey = jceInputStream.readString(2, false);
        this.reportParams = jceInputStream.readString(3, false);
        // Passing the current listType makes it the fallback. If a freshly constructed object
        // reads a stream with no tag 4, listType stays 0.
        this.listType = jceInputStream.read(this.listType, 4, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.starList, 0);
        if (this.desc != null) {
            jceOutputStream.write(this.desc, 1);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 2);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 3);
        }
        // listType is a primitive int, so it is always written, even when it is 0.
        jceOutputStream.write(this.listType, 4);
    }

    public ONASearchStarList(ArrayList<ActorInfo> starList, String desc, String reportKey, String reportParams, int listType) {
        this.starList = starList;
        this.desc = desc;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.listType = listType;
    }

}
