/*
 * Holds summary text with a default line count, right-corner text and a UI type as a JCE struct.
 * Only content, under tag 0, is required on read. content, defaultLines and uiType are written
 * unconditionally, while rightCornerText is skipped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONASummary extends JceStruct {
    public String content = "";
    public int defaultLines = 0;
    public String rightCornerText = "";
    public byte uiType = 0;

    public ONASummary() {
    }

    public ONASummary(String content, int defaultLines, String rightCornerText, byte uiType) {
        this.content = content;
        this.defaultLines = defaultLines;
        this.rightCornerText = rightCornerText;
        this.uiType = uiType;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.content = jceInputStream.readString(0, true);
        // A missing tag 1 leaves defaultLines at its current value, since that value is passed as
        // the default.
        this.defaultLines = jceInputStream.read(this.defaultLines, 1, false);
        this.rightCornerText = jceInputStream.readString(2, false);
        this.uiType = jceInputStream.read(this.uiType, 3, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Not guarded, as tag 0 is required when reading.
        jceOutputStream.write(this.content, 0);
        jceOutputStream.write(this.defaultLines, 1);
        if (this.rightCornerText != null) {
            jceOutputStream.write(this.rightCornerText, 2);
        }
        jceOutputStream.write(this.uiType, 3);
    }
}
