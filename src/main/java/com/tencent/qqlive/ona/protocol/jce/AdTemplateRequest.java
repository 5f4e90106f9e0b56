/*
 * Request body for the template update call. It sends a required list of AdTemplateUpdateInfo
 * entries under tag 0, each pairing an ad system name with an update time, and an optional
 * full-update flag under tag 1. Both tags are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 自绘模板更新接口请求协议
 */
public final class AdTemplateRequest extends JceStruct {

    private static final long serialVersionUID = 0;

    public static ArrayList<AdTemplateUpdateInfo> cache_updateInfos = new ArrayList<>();

    static {
        // One sample element lets the decoder learn the element type of the list under tag 0.
        cache_updateInfos.add(new AdTemplateUpdateInfo());
    }

    /**
     * 请求广告系统类型
     */
    @Nullable
    public ArrayList<AdTemplateUpdateInfo> updateInfos = null;
    /**
     * 是否请求全量
     */
    public boolean updateFull = false;

    public AdTemplateRequest() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        updateInfos = (ArrayList<AdTemplateUpdateInfo>) jceInputStream.read(cache_updateInfos, 0, true);
        updateFull = jceInputStream.read(updateFull, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(updateInfos, 0);
        jceOutputStream.write(updateFull, 1);
    }

    public AdTemplateRequest(ArrayList<AdTemplateUpdateInfo> updateInfos, boolean updateFull) {
        this.updateInfos = updateInfos;
        this.updateFull = updateFull;
    }
}
