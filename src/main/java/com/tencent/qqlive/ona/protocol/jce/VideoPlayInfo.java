/*
 * Packs a required list of vid strings at tag 0 and eleven optional settings at tags 1 to 11 into
 * a JCE struct; four of the settings are strings and seven are ints. readFrom uses the static
 * cache_vids, whose single empty string tells the reader that the list holds strings. writeTo
 * emits the tags in the same order that readFrom reads them.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoPlayInfo extends JceStruct {
    /**
     * Shared by every instance and used only as a type template when decoding tag 0.
     */
    public static ArrayList<String> cache_vids = new ArrayList();
    public int charge;
    public String callback;
    public String callvar;
    public int clip;
    public String defn;
    public int defsrc;
    public int dlna;
    public int dtype;
    public int fhdswitch;
    public String otype;
    public int ptime;
    public ArrayList<String> vids;

    static {
        cache_vids.add("");
    }

    public VideoPlayInfo() {
        this.vids = null;
        this.defn = "";
        this.dtype = 0;
        this.otype = "";
        this.callback = "";
        this.callvar = "";
        this.ptime = 0;
        this.clip = 0;
        this.dlna = 0;
        this.fhdswitch = 0;
        this.charge = 0;
        this.defsrc = 0;
    }

    /**
     * Every field is first reset to its default and then overwritten by the matching argument, so
     * the defaults have no effect here and a null string argument stays null.
     */
    public VideoPlayInfo(ArrayList<String> vids, String defn, int dtype, String otype, String callback, String callvar, int ptime, int clip, int dlna, int fhdswitch, int charge, int defsrc) {
        this.vids = null;
        this.defn = "";
        this.dtype = 0;
        this.otype = "";
        this.callback = "";
        this.callvar = "";
        this.ptime = 0;
        this.clip = 0;
        this.dlna = 0;
        this.fhdswitch = 0;
        this.charge = 0;
        this.defsrc = 0;
        this.vids = vids;
        this.defn = defn;
        this.dtype = dtype;
        this.otype = otype;
        this.callback = callback;
        this.callvar = callvar;
        this.ptime = ptime;
        this.clip = clip;
        this.dlna = dlna;
        this.fhdswitch = fhdswitch;
        this.charge = charge;
        this.defsrc = defsrc;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // vids is required, so a stream without tag 0 fails to decode.
        this.vids = (ArrayList) jceInputStream.read(cache_vids, 0, true);
        this.defn = jceInputStream.readString(1, false);
        // Each int read passes the field's current value as the fallback, so an absent optional
        // tag leaves that field unchanged. On a fresh instance, dtype, ptime, clip, dlna,
        // fhdswitch, charge and defsrc all stay 0.
        this.dtype = jceInputStream.read(this.dtype, 2, false);
        this.otype = jceInputStream.readString(3, false);
        this.callback = jceInputStream.readString(4, false);
        this.callvar = jceInputStream.readString(5, false);
        this.ptime = jceInputStream.read(this.ptime, 6, false);
        this.clip = jceInputStream.read(this.clip, 7, false);
        this.dlna = jceInputStream.read(this.dlna, 8, false);
        this.fhdswitch = jceInputStream.read(this.fhdswitch, 9, false);
        this.charge = jceInputStream.read(this.charge, 10, false);
        this.defsrc = jceInputStream.read(this.defsrc, 11, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // vids is written with no null check. Of the optional tags, only the four strings can be
        // skipped, because the int tags are always written.
        jceOutputStream.write(this.vids, 0);
        if (this.defn != null) {
            jceOutputStream.write(this.defn, 1);
        }
        jceOutputStream.write(this.dtype, 2);
        if (this.otype != null) {
            jceOutputStream.write(this.otype, 3);
        }
        if (this.callback != null) {
            jceOutputStream.write(this.callback, 4);
        }
        if (this.callvar != null) {
            jceOutputStream.write(this.callvar, 5);
        }
        jceOutputStream.write(this.ptime, 6);
        jceOutputStream.write(this.clip, 7);
        jceOutputStream.write(this.dlna, 8);
        jceOutputStream.write(this.fhdswitch, 9);
        jceOutputStream.write(this.charge, 10);
        jceOutputStream.write(this.defsrc, 11);
    }
}
