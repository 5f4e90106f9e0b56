/*
 * Settings for anti-blocking at JCE tags 0 to 4: a support flag, a CDN URL, a list of frame rates,
 * a default state and a slice duration. Tags 0 to 2 are required on read, and writeTo emits all
 * five fields with no null checks.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DMAntiBlockingInfo extends JceStruct {
    public static ArrayList<Integer> cache_frameRateList;

    public boolean isSupportAntiBlocking = false;

    public String cdnUrl = "";

    public ArrayList<Integer> frameRateList = null;

    public boolean defaultState = false;

    public int sliceDuration = 0;

    static {
        cache_frameRateList = new ArrayList<>();
        // A single Integer 0 serves as the element prototype, so tag 2 decodes as a list of
        // integers.
        cache_frameRateList.add(0);
    }

    public DMAntiBlockingInfo() {
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.isSupportAntiBlocking = jceInputStream.read(this.isSupportAntiBlocking, 0, true);
        this.cdnUrl = jceInputStream.readString(1, true);
        this.frameRateList = (ArrayList) jceInputStream.read(cache_frameRateList, 2, true);
        this.defaultState = jceInputStream.read(this.defaultState, 3, false);
        this.sliceDuration = jceInputStream.read(this.sliceDuration, 4, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.isSupportAntiBlocking, 0);
        // None of these writes is guarded by a null check, unlike the optional fields in the other
        // structs.
        jceOutputStream.write(this.cdnUrl, 1);
        jceOutputStream.write(this.frameRateList, 2);
        jceOutputStream.write(this.defaultState, 3);
        jceOutputStream.write(this.sliceDuration, 4);
    }

    /**
     * Arguments follow tag order.
     */
    public DMAntiBlockingInfo(boolean isSupportAntiBlocking, String cdnUrl, ArrayList<Integer> frameRateList, boolean defaultState, int sliceDuration) {
        this.isSupportAntiBlocking = isSupportAntiBlocking;
        this.cdnUrl = cdnUrl;
        this.frameRateList = frameRateList;
        this.defaultState = defaultState;
        this.sliceDuration = sliceDuration;
    }
}
