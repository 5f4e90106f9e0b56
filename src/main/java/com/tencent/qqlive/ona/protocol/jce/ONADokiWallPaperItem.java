/*
 * Wraps one wallpaper struct with a display flag, report strings and a background type for JCE
 * encoding. The wallpaper at tag 0 is required on read and written without a null check; the
 * boolean and int at tags 1 and 4 are always written, and the strings only when non-null.
 * showUserInfo defaults to true, not false, in both constructors.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiWallPaperItem extends JceStruct {
    public static DokiWallPaperItem cache_wallpaper = new DokiWallPaperItem();
    public int backgroundType;
    public String reportKey;
    public String reportParams;
    public boolean showUserInfo;
    public DokiWallPaperItem wallpaper;

    public ONADokiWallPaperItem() {
        this.wallpaper = null;
        this.showUserInfo = true;
        this.reportKey = "";
        this.reportParams = "";
        this.backgroundType = 0;
    }

    public ONADokiWallPaperItem(DokiWallPaperItem wallpaper, boolean showUserInfo, String reportKey, String reportParams, int backgroundType) {
        this.wallpaper = null;
        this.showUserInfo = true;
        this.reportKey = "";
        this.reportParams = "";
        this.backgroundType = 0;
        this.wallpaper = wallpaper;
        this.showUserInfo = showUserInfo;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.backgroundType = backgroundType;
    }

    public final void readFrom(JceInputStream stream) {
        this.wallpaper = (DokiWallPaperItem) stream.read(cache_wallpaper, 0, true);
        // The current value is the fallback, so a stream lacking tag 1 leaves showUserInfo true
        // for a newly built item.
        this.showUserInfo = stream.read(this.showUserInfo, 1, false);
        this.reportKey = stream.readString(2, false);
        this.reportParams = stream.readString(3, false);
        this.backgroundType = stream.read(this.backgroundType, 4, false);
    }

    public final void writeTo(JceOutputStream stream) {
        // wallpaper must be non-null before writing, because readFrom requires tag 0.
        stream.write(this.wallpaper, 0);
        stream.write(this.showUserInfo, 1);
        if (this.reportKey != null) {
            stream.write(this.reportKey, 2);
        }
        if (this.reportParams != null) {
            stream.write(this.reportParams, 3);
        }
        stream.write(this.backgroundType, 4);
    }
}
