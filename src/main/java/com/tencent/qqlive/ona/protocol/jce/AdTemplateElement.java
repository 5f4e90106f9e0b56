/*
 * Holds one ad template as a JCE struct: a numeric id, the template body and its bound data under
 * required tags 0 to 2, plus an optional CDN address and MD5 under tags 3 and 4. The same
 * required/optional split drives encoding. Required strings are written unconditionally, optional
 * ones only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 单个模板元素
 */
public final class AdTemplateElement extends JceStruct {

    private static final long serialVersionUID = 0;

    /**
     * 模板id
     */
    public long id = 0;
    /**
     * 模版内容
     */
    @Nullable
    public String templateContent = "";
    /**
     * 对应数据内容
     */
    @Nullable
    public String dataBindContent = "";

    /*
    * 模板cdn url地址
    */
    @Nullable
    public String cdnUrl = "";

    /*
    * 模板md5
    */
    @Nullable
    public String md5 = "";

    public AdTemplateElement() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // A missing required tag makes decoding fail instead of falling back to a default. A valid
        // stream must therefore carry id, template content and bound data.
        id = jceInputStream.read(id, 0, true);
        templateContent = jceInputStream.readString(1, true);
        dataBindContent = jceInputStream.readString(2, true);
        cdnUrl = jceInputStream.readString(3, false);
        md5 = jceInputStream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(id, 0);
        jceOutputStream.write(templateContent, 1);
        jceOutputStream.write(dataBindContent, 2);
        if (cdnUrl != null)
            jceOutputStream.write(cdnUrl, 3);
        if (md5 != null)
            jceOutputStream.write(md5, 4);
    }

    public AdTemplateElement(long id, String templateContent, String dataBindContent, String cdnUrl, String md5) {
        this.id = id;
        this.templateContent = templateContent;
        this.dataBindContent = dataBindContent;
        this.cdnUrl = cdnUrl;
        this.md5 = md5;
    }
}
