/*
 * Wraps a required list of theme UI items with two optional report strings for JCE encoding:
 * readFrom insists on tag 0 and takes tags 1 and 2 if present, and writeTo writes the list
 * unconditionally, then each non-null string.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiStarTheme extends JceStruct {
    public static ArrayList<StarThemeUIItem> cache_starThemeList = new ArrayList<>();
    public ArrayList<StarThemeUIItem> starThemeList = null;
    public String reportKey = "";
    public String reportParams = "";

    static {
        // Prototype element that tells the reader how to decode the list
        cache_starThemeList.add(new StarThemeUIItem());
    }

    public ONADokiStarTheme() {}

    public ONADokiStarTheme(ArrayList<StarThemeUIItem> starThemeList, String reportKey, String reportParams) {
        this.starThemeList = starThemeList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public final void readFrom(JceInputStream stream) {
        // The required flag is true, so a stream without tag 0 makes decoding fail instead of
        // leaving the list null.
        this.starThemeList = (ArrayList) stream.read(cache_starThemeList, 0, true);
        this.reportKey = stream.readString(1, false);
        this.reportParams = stream.readString(2, false);
    }

    public final void writeTo(JceOutputStream stream) {
        // There is no null check here; the list must be set before writing, since a reader
        // requires tag 0.
        stream.write(this.starThemeList, 0);
        if (this.reportKey != null) {
            stream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            stream.write(this.reportParams, 2);
        }
    }
}
