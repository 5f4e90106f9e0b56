/*
 * Returns the result of a web-app upgrade check: a required error code at tag 0 and an optional
 * list of WebAppUpgradeItem at tag 1. The list is decoded using the one-element cache_h5Item
 * prototype that the static block fills.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WebAppUpgradeResponse extends JceStruct {
    public static ArrayList<WebAppUpgradeItem> cache_h5Item = new ArrayList<>();
    public int errCode;
    public ArrayList<WebAppUpgradeItem> h5Item;

    public WebAppUpgradeResponse() {
        this.errCode = 0;
        this.h5Item = null;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.h5Item = (ArrayList<WebAppUpgradeItem>) jceInputStream.read(cache_h5Item, 1, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // A null list is omitted, so a decoder sees tag 1 as absent and gets null back rather than
        // an empty list.
        if (this.h5Item != null) {
            jceOutputStream.write(this.h5Item, 1);
        }
    }

    public WebAppUpgradeResponse(int errCode, ArrayList<WebAppUpgradeItem> h5Item) {
        this.errCode = errCode;
        this.h5Item = h5Item;
    }
    static {
        cache_h5Item.add(new WebAppUpgradeItem());
    }

}
