/*
 * Carries three string fields in the tagged JceStruct format: readFrom fills type, dataKey and
 * extDataKey from tags 0, 1 and 2, and writeTo writes them back under the same tags. All three are
 * optional on read and start as empty strings, and writeTo leaves out any that are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanNavOperatePageV2Request extends JceStruct {
    public String type = "";
    public String dataKey = "";
    public String extDataKey = "";

    public FanTuanNavOperatePageV2Request() {
    }

    public FanTuanNavOperatePageV2Request(String type, String dataKey, String extDataKey) {
        this.type = type;
        this.dataKey = dataKey;
        this.extDataKey = extDataKey;
    }


    public void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.readString(0, false);
        this.dataKey = jceInputStream.readString(1, false);
        this.extDataKey = jceInputStream.readString(2, false);
    }


    /**
     * An empty string is still written; only a null field is skipped.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        String typeValue = this.type;
        if (typeValue != null) {
            jceOutputStream.write(typeValue, 0);
        }
        String dataKeyValue = this.dataKey;
        if (dataKeyValue != null) {
            jceOutputStream.write(dataKeyValue, 1);
        }
        String extDataKeyValue = this.extDataKey;
        if (extDataKeyValue != null) {
            jceOutputStream.write(extDataKeyValue, 2);
        }
    }
}
