/*
 * Pairs a required ActionBarInfo struct at tag 0 with an optional int button type at tag 1,
 * decoded and encoded in the same tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PowerButtonInfo extends JceStruct {
    /**
     * Shared template telling the stream to decode tag 0 as an ActionBarInfo.
     */
    public static ActionBarInfo cache_buttonInfo = new ActionBarInfo();
    public ActionBarInfo buttonInfo = null;
    public int buttonType = 0;

    public PowerButtonInfo() {
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Required read: a missing tag 0 makes decoding fail, while buttonType keeps its current
        // value if tag 1 is absent.
        this.buttonInfo = (ActionBarInfo) jceInputStream.read(cache_buttonInfo, 0, true);
        this.buttonType = jceInputStream.read(this.buttonType, 1, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.buttonInfo, 0);
        jceOutputStream.write(this.buttonType, 1);
    }

    public PowerButtonInfo(ActionBarInfo buttonInfo, int buttonType) {
        this.buttonInfo = buttonInfo;
        this.buttonType = buttonType;
    }
}
