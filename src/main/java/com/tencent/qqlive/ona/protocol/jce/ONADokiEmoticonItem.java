/*
 * Wraps one DokiEmoticonItem with two report strings and a background type as JCE tags 0 to 3. The
 * data at tag 0 is required when reading and is written without a guard. The strings are optional,
 * and backgroundType is written every time.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiEmoticonItem extends JceStruct {
    public static DokiEmoticonItem cache_data;
    public int backgroundType;
    public DokiEmoticonItem data;
    public String reportKey;
    public String reportParams;

    public ONADokiEmoticonItem() {
        this.data = null;
        this.reportKey = "";
        this.reportParams = "";
        this.backgroundType = 0;
    }

    static {
        cache_data = new DokiEmoticonItem();
    }

    public ONADokiEmoticonItem(DokiEmoticonItem data, String reportKey, String reportParams, int backgroundType) {
        this.data = null;
        this.reportKey = "";
        this.reportParams = "";
        this.backgroundType = 0;
        this.data = data;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.backgroundType = backgroundType;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // required=true makes decoding fail when tag 0 is missing. writeTo likewise writes data
        // unguarded, so data must be set before encoding.
        this.data = (DokiEmoticonItem) jceInputStream.read(cache_data, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
        // A missing tag 3 keeps the current backgroundType, which is 0 on a fresh instance.
        this.backgroundType = jceInputStream.read(this.backgroundType, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.data, 0);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
        jceOutputStream.write(this.backgroundType, 3);
    }
}
