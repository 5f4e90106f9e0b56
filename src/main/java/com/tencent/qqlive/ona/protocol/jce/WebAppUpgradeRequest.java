/*
 * Asks for web-app upgrades by sending a list of WebAppH5Version entries (required tag 0) plus an
 * int flag, an int time value and a boolean at optional tags 1 to 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WebAppUpgradeRequest extends JceStruct {
    /**
     * Prototype list for the element type of tag 0. The static block adds one empty
     * WebAppH5Version so the JCE reader knows what to decode each element into.
     */
    public static ArrayList<WebAppH5Version> cache_version = new ArrayList<>();
    public ArrayList<WebAppH5Version> version;
    public int isJailBreak;
    public int unixTime;
    public boolean checkSingleUpgrade;
    public WebAppUpgradeRequest() {
        this.version = null;
        this.isJailBreak = 0;
        this.unixTime = 0;
        this.checkSingleUpgrade = false;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.version = (ArrayList<WebAppH5Version>) jceInputStream.read(cache_version, 0, true);
        this.isJailBreak = jceInputStream.read(this.isJailBreak, 1, false);
        this.unixTime = jceInputStream.read(this.unixTime, 2, false);
        this.checkSingleUpgrade = jceInputStream.read(this.checkSingleUpgrade, 3, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // All four tags are written unconditionally, so version must be set before encoding.
        jceOutputStream.write(this.version, 0);
        jceOutputStream.write(this.isJailBreak, 1);
        jceOutputStream.write(this.unixTime, 2);
        jceOutputStream.write(this.checkSingleUpgrade, 3);
    }

    public WebAppUpgradeRequest(ArrayList<WebAppH5Version> version, int isJailBreak, int unixTime,
            boolean checkSingleUpgrade) {
        this.version = version;
        this.isJailBreak = isJailBreak;
        this.unixTime = unixTime;
        this.checkSingleUpgrade = checkSingleUpgrade;
    }
    static {
        cache_version.add(new WebAppH5Version());
    }

}
