/*
 * Represents one device identifier as a string value plus an int type code, encoded at JCE tags 0
 * and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 设备标识
 */
public final class AdDeviceInfo extends JceStruct {
    private static final long serialVersionUID = 0L;
    

    @Nullable
    public String idValue = "";

    
    public int mergeIdType = 0;
    
    public AdDeviceInfo() {
    }

    public AdDeviceInfo(
            String idValue,
            int mergeIdType
    ) {
        this.idValue = idValue;
        this.mergeIdType = mergeIdType;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // A missing tag 0 yields null rather than the empty default, which is why writeTo checks
        // idValue before writing it. mergeIdType keeps its current value when tag 1 is absent.
        this.idValue = jceInputStream.readString(0, false);
        this.mergeIdType = jceInputStream.read(this.mergeIdType, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != this.idValue) {
            jceOutputStream.write(this.idValue, 0);
        }

        jceOutputStream.write(this.mergeIdType, 1);
    }
}
