/*
 * Nests a required WidgetInfo at tag 0 and an optional CommonDialogInfo at tag 1, using static
 * prototypes to tell the reader each type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanLittleHouse extends JceStruct {
    public static WidgetInfo cache_littleHouse = new WidgetInfo();
    public static CommonDialogInfo cache_dialogInfo = new CommonDialogInfo();
    public WidgetInfo littleHouse = null;
    public CommonDialogInfo dialogInfo = null;

    public FanLittleHouse() {
    }

    public FanLittleHouse(WidgetInfo littleHouse, CommonDialogInfo dialogInfo) {
        this.littleHouse = littleHouse;
        this.dialogInfo = dialogInfo;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.littleHouse = (WidgetInfo) jceInputStream.read(cache_littleHouse, 0, true);
        this.dialogInfo = (CommonDialogInfo) jceInputStream.read(cache_dialogInfo, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // littleHouse is written without a null check because tag 0 is required, so it must be set
        // before writeTo; dialogInfo is skipped when null.
        jceOutputStream.write(this.littleHouse, 0);
        CommonDialogInfo commonDialogInfo = this.dialogInfo;
        if (commonDialogInfo != null) {
            jceOutputStream.write(commonDialogInfo, 1);
        }
    }
}
