/*
 * Holds one item's icon URL, split URL, background colour, a list of ActionBarInfo entries, report
 * strings, a UI type and a UIPadding, and converts them to and from the JCE tagged binary form.
 * readFrom and writeTo use the same tag numbers, 0 to 7, so whatever one writes the other reads
 * back into the same field. The static cache fields are decoder templates, not instance data.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiDaily extends JceStruct {
    /**
     * Decoding template for tag 3. Its single ActionBarInfo element tells the reader which element
     * type to build, and every instance shares it.
     */
    public static ArrayList<ActionBarInfo> cache_newsList = new ArrayList<>();
    public static UIPadding cache_padding;
    public String iconUrl;
    public String mainBgColor;
    public ArrayList<ActionBarInfo> newsList;
    public UIPadding padding;
    public String reportKey;
    public String reportParams;
    public String splitUrl;
    public int uiType;

    /**
     * Only newsList and padding start null, so a default instance writes tags 0, 1, 2, 4, 5 and 6
     * and skips 3 and 7.
     */
    public ONADokiDaily() {
        this.iconUrl = "";
        this.splitUrl = "";
        this.mainBgColor = "";
        this.newsList = null;
        this.reportParams = "";
        this.reportKey = "";
        this.uiType = 0;
        this.padding = null;
    }

    static {
        cache_newsList.add(new ActionBarInfo());
        cache_padding = new UIPadding();
    }

    /**
     * Stores the arguments as given, including nulls. The list reference is kept, not copied.
     */
    public ONADokiDaily(String iconUrl, String splitUrl, String mainBgColor, ArrayList<ActionBarInfo> newsList, String reportParams, String reportKey, int uiType, UIPadding padding) {
        this.iconUrl = "";
        this.splitUrl = "";
        this.mainBgColor = "";
        this.newsList = null;
        this.reportParams = "";
        this.reportKey = "";
        this.uiType = 0;
        this.padding = null;
        this.iconUrl = iconUrl;
        this.splitUrl = splitUrl;
        this.mainBgColor = mainBgColor;
        this.newsList = newsList;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
        this.uiType = uiType;
        this.padding = padding;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is the only required tag here, so decoding fails when it is absent.
        this.iconUrl = jceInputStream.readString(0, true);
        this.splitUrl = jceInputStream.readString(1, false);
        this.mainBgColor = jceInputStream.readString(2, false);
        this.newsList = (ArrayList) jceInputStream.read(cache_newsList, 3, false);
        this.reportParams = jceInputStream.readString(4, false);
        this.reportKey = jceInputStream.readString(5, false);
        // The current uiType is passed as the fallback, so a missing tag 6 leaves it unchanged,
        // which is 0 on a fresh instance.
        this.uiType = jceInputStream.read(this.uiType, 6, false);
        this.padding = (UIPadding) jceInputStream.read(cache_padding, 7, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // iconUrl is written without a null check, matching the required read of tag 0, so it must
        // be set before encoding.
        jceOutputStream.write(this.iconUrl, 0);
        if (this.splitUrl != null) {
            jceOutputStream.write(this.splitUrl, 1);
        }
        if (this.mainBgColor != null) {
            jceOutputStream.write(this.mainBgColor, 2);
        }
        if (this.newsList != null) {
            jceOutputStream.write(this.newsList, 3);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 4);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 5);
        }
        jceOutputStream.write(this.uiType, 6);
        if (this.padding != null) {
            jceOutputStream.write(this.padding, 7);
        }
    }
}
