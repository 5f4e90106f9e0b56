/*
 * Extends the wallpaper list with a UI type code and optional padding for JCE encoding. The list
 * at tag 0 is required on read and written with no null check, uiType is always written, and the
 * report strings and padding are written only when non-null. Both static templates get their
 * contents in the static block at the end, after cache_wallpaperList's own initializer has run.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiWallPaperScrollableList extends JceStruct {
    public static ArrayList<ONADokiWallPaperItem> cache_wallpaperList = new ArrayList<>();
    public static UIPadding cache_uiPadding;
    public String reportKey = "";
    public String reportParams = "";
    public int uiType = 0;
    public UIPadding uiPadding = null;
    public ArrayList<ONADokiWallPaperItem> wallpaperList = null;

    public ONADokiWallPaperScrollableList() {}

    public ONADokiWallPaperScrollableList(ArrayList<ONADokiWallPaperItem> wallpaperList, String reportKey,
            String reportParams, int uiType, UIPadding uiPadding) {
        this.wallpaperList = wallpaperList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.uiType = uiType;
        this.uiPadding = uiPadding;
    }

    public final void readFrom(JceInputStream stream) {
        this.wallpaperList = (ArrayList) stream.read(cache_wallpaperList, 0, true);
        this.reportKey = stream.readString(1, false);
        this.reportParams = stream.readString(2, false);
        // uiType keeps its current value, 0 for a new instance, when tag 3 is absent.
        this.uiType = stream.read(this.uiType, 3, false);
        // cache_uiPadding is only a blank template telling the stream to decode a padding struct
        // at tag 4.
        this.uiPadding = (UIPadding) stream.read(cache_uiPadding, 4, false);
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.wallpaperList, 0);
        if (this.reportKey != null) {
            stream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            stream.write(this.reportParams, 2);
        }
        stream.write(this.uiType, 3);
        if (this.uiPadding != null) {
            stream.write(this.uiPadding, 4);
        }
    }

    static {
        // Prototype values that tell the reader how to decode each field
        cache_wallpaperList.add(new ONADokiWallPaperItem());
        cache_uiPadding = new UIPadding();
    }
}
