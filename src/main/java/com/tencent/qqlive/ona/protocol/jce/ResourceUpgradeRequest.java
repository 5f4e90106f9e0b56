/*
 * Wraps a list of current resource versions as the sole required JCE tag 0. This is the payload
 * that asks which resources need an upgrade.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ResourceUpgradeRequest extends JceStruct {
    /**
     * The one-element prototype list, filled in the static block, tells the stream that tag 0
     * holds a list of ResourceCurInfo.
     */
    public static ArrayList<ResourceCurInfo> cache_curInfos = new ArrayList<>();
    public ArrayList<ResourceCurInfo> curInfos;

    public ResourceUpgradeRequest() {
        this.curInfos = null;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required, so a stream without the list fails instead of leaving curInfos null.
        this.curInfos = (ArrayList) jceInputStream.read(cache_curInfos, 0, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The list is written without a null check, so curInfos must be set before encoding.
        jceOutputStream.write(this.curInfos, 0);
    }

    static {
        cache_curInfos.add(new ResourceCurInfo());
    }

    public ResourceUpgradeRequest(ArrayList<ResourceCurInfo> curInfos) {
        this.curInfos = null;
        this.curInfos = curInfos;
    }
}
