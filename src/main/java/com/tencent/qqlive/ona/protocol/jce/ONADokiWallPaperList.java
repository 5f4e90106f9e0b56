/*
 * Wraps a required list of wallpaper items with two optional report strings for JCE encoding.
 * readFrom decodes tag 0 using the single sample element in cache_wallpaperList, which runs each
 * item's own readFrom, so an item missing its required wallpaper tag makes the whole list fail to
 * decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiWallPaperList extends JceStruct {
    public static ArrayList<ONADokiWallPaperItem> cache_wallpaperList = new ArrayList<>();
    public String reportKey;
    public String reportParams;
    public ArrayList<ONADokiWallPaperItem> wallpaperList;

    public ONADokiWallPaperList() {
        this.wallpaperList = null;
        this.reportKey = "";
        this.reportParams = "";
    }

    public ONADokiWallPaperList(ArrayList<ONADokiWallPaperItem> wallpaperList, String reportKey, String reportParams) {
        this.wallpaperList = null;
        this.reportKey = "";
        this.reportParams = "";
        this.wallpaperList = wallpaperList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public final void readFrom(JceInputStream stream) {
        // Required: a missing tag 0 is a decoding error rather than a null list.
        this.wallpaperList = (ArrayList) stream.read(cache_wallpaperList, 0, true);
        this.reportKey = stream.readString(1, false);
        this.reportParams = stream.readString(2, false);
    }

    public final void writeTo(JceOutputStream stream) {
        // Written unconditionally, so the list must be set before writeTo is called.
        stream.write(this.wallpaperList, 0);
        if (this.reportKey != null) {
            stream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            stream.write(this.reportParams, 2);
        }
    }

    static {
        // Prototype element that tells the reader how to decode the list
        cache_wallpaperList.add(new ONADokiWallPaperItem());
    }
}
