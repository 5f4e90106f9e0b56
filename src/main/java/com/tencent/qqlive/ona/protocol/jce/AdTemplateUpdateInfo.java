/*
 * Pairs an ad system name with a template update time as required JCE tags 0 and 1, so a stream
 * missing either fails to decode. It appears as list entries in AdTemplateRequest and as a single
 * struct in AdTemplateGroup.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 各个广告系统模板更新状态及时间
 */
public final class AdTemplateUpdateInfo extends JceStruct {

    private static final long serialVersionUID = 0;

    /**
     * 广告系统名称
     */
    @Nullable
    public String adType = "";
    /**
     * 模板更新时间
     */
    public long updateTime = 0;


    public AdTemplateUpdateInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        adType = jceInputStream.readString(0, true);
        updateTime = jceInputStream.read(updateTime, 1, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // adType is written without a null check, so it must be non-null when encoding.
        jceOutputStream.write(adType, 0);
        jceOutputStream.write(updateTime, 1);
    }

    public AdTemplateUpdateInfo(String adType, long updateTime) {
        this.adType = adType;
        this.updateTime = updateTime;
    }
}
