/*
 * Encodes and decodes a config request with JCE tags: a required requestId at 0, an optional list
 * of AdTemplateUpdateInfo at 1 and an optional TabConfigRequestParam at 2. writeTo skips optional
 * fields that are null. readFrom decodes the list and the nested struct using the shared static
 * templates.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdCommonConfigRequest extends JceStruct {
    private static final long serialVersionUID = 0L;
    public static ArrayList<AdTemplateUpdateInfo> cache_updateInfos = new ArrayList<>();
    public static TabConfigRequestParam cache_tabConfigRequestParam;
    @Nullable
    public String requestId = "";
    @Nullable
    public ArrayList<AdTemplateUpdateInfo> updateInfos = null;
    @Nullable
    public TabConfigRequestParam tabConfigRequestParam = null;

    static {
        // The one sample element only tells the list reader which element type to build when tag 1
        // is decoded.
        cache_updateInfos.add(new AdTemplateUpdateInfo());
        cache_tabConfigRequestParam = new TabConfigRequestParam();
    }

    public AdCommonConfigRequest() {
    }

    public AdCommonConfigRequest(@Nullable String requestId, @Nullable ArrayList<AdTemplateUpdateInfo> updateInfos, @Nullable TabConfigRequestParam tabConfigRequestParam) {
        this.requestId = requestId;
        this.updateInfos = updateInfos;
        this.tabConfigRequestParam = tabConfigRequestParam;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required here, so a stream that lacks it fails to decode instead of keeping the
        // empty default.
        this.requestId = jceInputStream.readString(0, true);
        this.updateInfos = (ArrayList) jceInputStream.read(cache_updateInfos, 1, false);
        this.tabConfigRequestParam = (TabConfigRequestParam) jceInputStream.read(cache_tabConfigRequestParam, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.requestId, 0);
        if (this.updateInfos != null) {
            jceOutputStream.write(this.updateInfos, 1);
        }
        if (this.tabConfigRequestParam != null) {
            jceOutputStream.write(this.tabConfigRequestParam, 2);
        }
    }
}
