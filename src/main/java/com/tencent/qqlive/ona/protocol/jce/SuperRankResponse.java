/*
 * Carries a list of LiveTabModuleInfo modules with an error code, an optional share item, an
 * optional list of string flags and a unit string. errCode and moduleList are the required tags 0
 * and 1; tags 2 to 4 are optional and skipped on write when null. The three static caches are
 * templates shared by every instance that tell the decoder which types to build.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SuperRankResponse extends JceStruct {
    public static ArrayList<LiveTabModuleInfo> cache_moduleList = new ArrayList();
    /**
     * Its one empty string marks the elements of tag 3 as strings.
     */
    public static ArrayList<String> cache_optFlags = new ArrayList();
    public static ShareItem cache_shareItem = new ShareItem();
    public int errCode = 0;
    public ArrayList<LiveTabModuleInfo> moduleList = null;
    public ArrayList<String> optFlags = null;
    public ShareItem shareItem = null;
    public String unit = "";

    static {
        cache_moduleList.add(new LiveTabModuleInfo());
        cache_optFlags.add("");
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Tag 1 is required, so decoding fails when the module list is missing, while tags 2 to 4
        // may be absent.
        this.moduleList = (ArrayList) jceInputStream.read(cache_moduleList, 1, true);
        this.shareItem = (ShareItem) jceInputStream.read(cache_shareItem, 2, false);
        this.optFlags = (ArrayList) jceInputStream.read(cache_optFlags, 3, false);
        this.unit = jceInputStream.readString(4, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // moduleList is written unconditionally because readFrom requires tag 1.
        jceOutputStream.write(this.moduleList, 1);
        if (this.shareItem != null) {
            jceOutputStream.write(this.shareItem, 2);
        }
        if (this.optFlags != null) {
            jceOutputStream.write(this.optFlags, 3);
        }
        if (this.unit != null) {
            jceOutputStream.write(this.unit, 4);
        }
    }

    public SuperRankResponse() {
    }

    public SuperRankResponse(int errCode, ArrayList<LiveTabModuleInfo> moduleList, ShareItem shareItem, ArrayList<String> optFlags, String unit) {
        this.errCode = errCode;
        this.moduleList = moduleList;
        this.shareItem = shareItem;
        this.optFlags = optFlags;
        this.unit = unit;
    }
}
