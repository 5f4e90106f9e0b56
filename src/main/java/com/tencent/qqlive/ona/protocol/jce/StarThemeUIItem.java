/*
 * Describes one star theme display item: a list of image URLs, a background URL, a click action,
 * and an optional report key and parameters. The first three are required JCE tags 0 to 2 and are
 * written unconditionally. The report fields at tags 3 and 4 are optional and skipped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class StarThemeUIItem extends JceStruct {
    public static Action cache_action = new Action();
    /**
     * One-element template whose empty string marks the list elements as strings when decoding tag
     * 0.
     */
    public static ArrayList<String> cache_urls = new ArrayList();
    public Action action = null;
    public String bgUrl = "";
    public String reportKey = "";
    public String reportParams = "";
    public ArrayList<String> urls = null;

    static {
        cache_urls.add("");
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Decoding fails unless urls, bgUrl and action are all present; only the two report
        // strings may be absent.
        this.urls = (ArrayList) jceInputStream.read(cache_urls, 0, true);
        this.bgUrl = jceInputStream.readString(1, true);
        this.action = (Action) jceInputStream.read(cache_action, 2, true);
        this.reportKey = jceInputStream.readString(3, false);
        this.reportParams = jceInputStream.readString(4, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.urls, 0);
        jceOutputStream.write(this.bgUrl, 1);
        jceOutputStream.write(this.action, 2);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 4);
        }
    }

    public StarThemeUIItem() {
    }

    public StarThemeUIItem(ArrayList<String> urls, String bgUrl, Action action, String reportKey, String reportParams) {
        this.urls = urls;
        this.bgUrl = bgUrl;
        this.action = action;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }
}
