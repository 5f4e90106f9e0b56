/*
 * Carries a result code (required tag 0) and an optional list of upgrade entries (tag 1) as a JCE
 * struct. When the list is null, tag 1 is left out on write, and a missing tag 1 is accepted on
 * read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ResourceUpgradeResponse extends JceStruct {
    /**
     * The shared prototype list holds one default element, added in the static block, so the
     * stream knows the element type when decoding tag 1.
     */
    public static ArrayList<ResouceUpgradeInfo> cache_upgradeInfos = new ArrayList<>();
    public int retCode;
    public ArrayList<ResouceUpgradeInfo> upgradeInfos;

    public ResourceUpgradeResponse() {
        this.retCode = 0;
        this.upgradeInfos = null;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // retCode must be present, but upgradeInfos may be absent, in which case the read returns
        // the absent value instead of failing.
        this.retCode = jceInputStream.read(this.retCode, 0, true);
        this.upgradeInfos = (ArrayList) jceInputStream.read(cache_upgradeInfos, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.retCode, 0);
        ArrayList<ResouceUpgradeInfo> upgradeInfos = this.upgradeInfos;
        // Omitting tag 1 for a null list keeps writeTo symmetric with the optional read above.
        if (upgradeInfos != null) {
            jceOutputStream.write(upgradeInfos, 1);
        }
    }

    static {
        cache_upgradeInfos.add(new ResouceUpgradeInfo());
    }

    public ResourceUpgradeResponse(int retCode, ArrayList<ResouceUpgradeInfo> upgradeInfos) {
        this.retCode = 0;
        this.upgradeInfos = null;
        this.retCode = retCode;
        this.upgradeInfos = upgradeInfos;
    }
}
