/*
 * Describes one ad type entry: a required adType at JCE tag 0, a newSdkSwitchState int at tag 1
 * that is always written, and an optional list of AdPlayModeConfigItem at tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdConfigItem extends JceStruct {
    public static int cache_adType;
    private static final long serialVersionUID = 0L;
    public static ArrayList<AdPlayModeConfigItem> cache_playModeList = new ArrayList<>();
    public int adType = 0;
    public int newSdkSwitchState = 0;
    @Nullable
    public ArrayList<AdPlayModeConfigItem> playModeList = null;

    static {
        // The one sample element gives the list reader its element type when tag 2 is decoded.
        cache_playModeList.add(new AdPlayModeConfigItem());
    }

    public AdConfigItem() {
    }

    public AdConfigItem(int adType, int newSdkSwitchState, @Nullable ArrayList<AdPlayModeConfigItem> playModeList) {
        this.adType = adType;
        this.newSdkSwitchState = newSdkSwitchState;
        this.playModeList = playModeList;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.adType = jceInputStream.read(this.adType, 0, true);
        // Optional: if tag 1 is absent the field keeps its current value, which is 0 on a freshly
        // built instance.
        this.newSdkSwitchState = jceInputStream.read(this.newSdkSwitchState, 1, false);
        this.playModeList = (ArrayList) jceInputStream.read(cache_playModeList, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.adType, 0);
        jceOutputStream.write(this.newSdkSwitchState, 1);
        // Only the list is skipped when null; both ints are written even when they are 0.
        if (this.playModeList != null) {
            jceOutputStream.write(this.playModeList, 2);
        }
    }
}
