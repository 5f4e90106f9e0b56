/*
 * Response body of the template update call: a single required list of AdTemplateGroup under tag
 * 0, each group carrying an update state and its templates. Decoding fails if tag 0 is absent, and
 * writeTo always emits it to match.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 自绘模板更新接口响应协议
 */
public final class AdTemplateResponse extends JceStruct {

    private static final long serialVersionUID = 0;

    public static ArrayList<AdTemplateGroup> cache_templateGroups = new ArrayList<>();

    static {
        // The lone sample group tells the decoder which element type to build for the list.
        cache_templateGroups.add(new AdTemplateGroup());
    }

    /**
     * 模板下发结果
     */
    @Nullable
    public ArrayList<AdTemplateGroup> templateGroups = null;

    public AdTemplateResponse() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        templateGroups = (ArrayList<AdTemplateGroup>) jceInputStream.read(cache_templateGroups, 0, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(templateGroups, 0);
    }

    public AdTemplateResponse(ArrayList<AdTemplateGroup> templateGroups) {
        this.templateGroups = templateGroups;
    }
}
