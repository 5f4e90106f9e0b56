/*
 * Pairs a required data key with an optional list of StarSupportDMInfo entries, encoded under tags
 * 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class StarSupportConfig extends JceStruct {
    public String dataKey = "";
    public ArrayList<StarSupportDMInfo> starSupportDMInfo = null;
    /**
     * Its single StarSupportDMInfo element gives the decoder of tag 1 the element type. That type
     * requires its tags 0 and 1, so every decoded entry must carry both ids.
     */
    public static ArrayList<StarSupportDMInfo> cache_starSupportDMInfo = new ArrayList<>();

    static {
        cache_starSupportDMInfo.add(new StarSupportDMInfo());
    }

    public StarSupportConfig() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        this.starSupportDMInfo = (ArrayList) jceInputStream.read(cache_starSupportDMInfo, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null check because tag 0 is required on read.
        jceOutputStream.write(this.dataKey, 0);
        if (this.starSupportDMInfo != null) {
            jceOutputStream.write(this.starSupportDMInfo, 1);
        }
    }

    public StarSupportConfig(String dataKey, ArrayList<StarSupportDMInfo> starSupportDMInfo) {
        this.dataKey = dataKey;
        this.starSupportDMInfo = starSupportDMInfo;
    }
}
