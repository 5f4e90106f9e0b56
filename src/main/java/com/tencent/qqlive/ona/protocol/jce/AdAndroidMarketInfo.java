/*
 * Holds an ad's market download settings as a JCE struct: a download flag, a deep link and a list
 * of market package names under tags 0 to 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Tags: enableMarketDownload 0, marketDeepLink 1, marketPackageName 2. Every tag is optional on read; null objects are not written.
 */
public final class AdAndroidMarketInfo extends JceStruct implements Cloneable {
    public static ArrayList<String> cache_marketPackageName = new ArrayList<>();
    public boolean enableMarketDownload = false;
    public String marketDeepLink = "";
    public ArrayList<String> marketPackageName = null;

    // One sample entry each, so the stream knows the element types.
    static {
        cache_marketPackageName.add("");
    }

    public AdAndroidMarketInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The current value serves as the default, so if tag 0 is absent, enableMarketDownload
        // stays false on a new struct.
        this.enableMarketDownload = jceInputStream.read(this.enableMarketDownload, 0, false);
        this.marketDeepLink = jceInputStream.readString(1, false);
        // The result is cast to a raw ArrayList; its elements are decoded as Strings because of
        // the template's sample entry.
        this.marketPackageName = (ArrayList) jceInputStream.read(cache_marketPackageName, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The flag is written every time, while the string and the list are left out when null.
        jceOutputStream.write(this.enableMarketDownload, 0);
        if (this.marketDeepLink != null) {
            jceOutputStream.write(this.marketDeepLink, 1);
        }
        if (this.marketPackageName != null) {
            jceOutputStream.write(this.marketPackageName, 2);
        }
    }
}
