/*
 * Wraps one optional AdBaseInfo at tag 0. readFrom decodes it with a static prototype, and writeTo
 * omits it when null, so an instance without it encodes as no fields at all.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAAdEmptyOrderPoster extends JceStruct {
    public static AdBaseInfo cache_adBaseInfo = new AdBaseInfo();
    private static final long serialVersionUID = 0;
    /**
     * This field is null until a caller or a decode sets it, and writeTo checks for that before
     * writing tag 0.
     */
    @Nullable
    public AdBaseInfo adBaseInfo = null;

    public ONAAdEmptyOrderPoster() {
    }

    public ONAAdEmptyOrderPoster(AdBaseInfo adBaseInfo) {
        this.adBaseInfo = adBaseInfo;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.adBaseInfo = (AdBaseInfo) stream.read(cache_adBaseInfo, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        if (this.adBaseInfo != null) {
            stream.write(this.adBaseInfo, 0);
        }
    }
}
