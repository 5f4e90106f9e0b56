/*
 * Holds a type string, a data key and a UI type code, all three mandatory in JCE form: readFrom
 * fails if any of tags 0, 1 or 2 is missing, and writeTo writes each of them with no null check,
 * so both strings must be set before writing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADynamicPanel extends JceStruct {
    public String dataKey;
    public String type;
    public int uiType;

    public ONADynamicPanel() {
        this.type = "";
        this.dataKey = "";
        this.uiType = 0;
    }

    public ONADynamicPanel(String type, String dataKey, int uiType) {
        this.type = "";
        this.dataKey = "";
        this.uiType = 0;
        this.type = type;
        this.dataKey = dataKey;
        this.uiType = uiType;
    }

    public final void readFrom(JceInputStream stream) {
        this.type = stream.readString(0, true);
        this.dataKey = stream.readString(1, true);
        this.uiType = stream.read(this.uiType, 2, true);
    }

    public final void writeTo(JceOutputStream stream) {
        stream.write(this.type, 0);
        stream.write(this.dataKey, 1);
        stream.write(this.uiType, 2);
    }
}
