/*
 * Pairs an ad request type with a switch state as a two-field JCE struct; tag 0 is required on
 * read, tag 1 is optional, and both ints are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdRequestConfigItem extends JceStruct {
    private static final long serialVersionUID = 0;
    public int adReqeustType = 0;
    public int newSdkSwitchState = 0;

    public AdRequestConfigItem() {
    }

    public AdRequestConfigItem(int adReqeustType, int newSdkSwitchState) {
        this.adReqeustType = adReqeustType;
        this.newSdkSwitchState = newSdkSwitchState;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.adReqeustType = stream.read(this.adReqeustType, 0, true);
        // If tag 1 is absent, newSdkSwitchState keeps its prior value, 0 on a new instance.
        this.newSdkSwitchState = stream.read(this.newSdkSwitchState, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.adReqeustType, 0);
        stream.write(this.newSdkSwitchState, 1);
    }
}
