/*
 * Carries one optional video id as JCE tag 0; readFrom replaces the empty-string default with
 * whatever readString yields, so writeTo emits the tag only when videoId is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdGetVInfoItem extends JceStruct {
    @Nullable
    public String videoId = "";

    public AdGetVInfoItem() {
    }

    public AdGetVInfoItem(String videoId){
        this.videoId = videoId;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.videoId = jceInputStream.readString(0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.videoId != null) {
            jceOutputStream.write(this.videoId, 0);
        }
    }

    private static final long serialVersionUID = 0;
}
