/*
 * Carries the data for a self-drawn ad skin as a JCE struct: an optional base-info struct under
 * tag 0 and an optional corner-mark list under tag 1. readFrom and writeTo must keep the same tag
 * numbers for each field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 广告自绘信息
 */
public final class AdSkinInfo extends JceStruct {

    private static final long serialVersionUID = 0;

    /**
     * These are type templates handed to the decoder so it knows which struct to build. The list
     * holds one sample element so the element type is known. They are static, shared by every
     * instance, and never hold decoded values.
     */
    public static AdBaseInfo cache_adBaseInfo = new AdBaseInfo();
    public static ArrayList<AdMarkLableInfo> cache_markLableList = new ArrayList<>();

    static {
        cache_markLableList.add(new AdMarkLableInfo());
    }

    /**
     * 自绘广告基础信息
     */
    @Nullable
    public AdBaseInfo adBaseInfo = null;
    /**
     * 角标信息列表
     */
    @Nullable
    public ArrayList<AdMarkLableInfo> markLableList = null;

    public AdSkinInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        adBaseInfo = (AdBaseInfo) jceInputStream.read(cache_adBaseInfo, 0, false);
        markLableList = (ArrayList<AdMarkLableInfo>) jceInputStream.read(cache_markLableList, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Null fields are left out of the stream. A reader then sees the tag as absent and, since
        // both reads are optional, gets null back.
        if (adBaseInfo != null)
            jceOutputStream.write(adBaseInfo, 0);

        if (markLableList != null)
            jceOutputStream.write(markLableList, 1);

    }

    public AdSkinInfo(AdBaseInfo adBaseInfo, ArrayList<AdMarkLableInfo> markLableList) {
        this.adBaseInfo = adBaseInfo;
        this.markLableList = markLableList;
    }
}
