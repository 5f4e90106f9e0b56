/*
 * Pairs one ad system's template update state (required struct, tag 0) with the templates
 * delivered for it (optional list, tag 1). AdTemplateResponse decodes a list of these groups. Each
 * group in turn decodes AdTemplateUpdateInfo and AdTemplateElement through the static prototypes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 各个广告系统模板分类
 */
public final class AdTemplateGroup extends JceStruct {

    private static final long serialVersionUID = 0;

    /**
     * These prototypes tell the decoder which types to build. The list holds one sample element so
     * the element type of tag 1 is known.
     */
    public static AdTemplateUpdateInfo cache_updateInfos = new AdTemplateUpdateInfo();
    public static ArrayList<AdTemplateElement> cache_templateElements = new ArrayList<>();

    static {
        cache_templateElements.add(new AdTemplateElement());
    }

    /**
     * 模版更新状态
     */
    @Nullable
    public AdTemplateUpdateInfo updateInfos = null;
    /**
     * 模板内容
     */
    @Nullable
    public ArrayList<AdTemplateElement> templateElements = null;

    public AdTemplateGroup() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        updateInfos = (AdTemplateUpdateInfo) jceInputStream.read(cache_updateInfos, 0, true);
        templateElements = (ArrayList<AdTemplateElement>) jceInputStream.read(cache_templateElements, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null check because readers treat tag 0 as required. updateInfos has to
        // be set before encoding.
        jceOutputStream.write(updateInfos, 0);
        if (templateElements != null)
            jceOutputStream.write(templateElements, 1);

    }

    public AdTemplateGroup(AdTemplateUpdateInfo updateInfos, ArrayList<AdTemplateElement> templateElements) {
        this.updateInfos = updateInfos;
        this.templateElements = templateElements;
    }
}
