package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Tags: vibrateInfos 0. Every tag is optional on read; null objects are not written.
 */
public final class AdVibrateInfo extends JceStruct implements Cloneable {
    public static ArrayList<AdVibratePointInfo> cache_vibrateInfos = new ArrayList<>();
    public ArrayList<AdVibratePointInfo> vibrateInfos = null;

    // One sample entry, so the stream knows the element type.
    static {
        cache_vibrateInfos.add(new AdVibratePointInfo());
    }

    public AdVibrateInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.vibrateInfos = (ArrayList) jceInputStream.read(cache_vibrateInfos, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.vibrateInfos != null) {
            jceOutputStream.write(this.vibrateInfos, 0);
        }
    }
}
