/*
 * Response pairing an error code at tag 0, which is required on read, with a list of TemplateItem
 * at tag 1. The list is written only when non-null and read as optional.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 频道插件数据响应体
 */
public final class ChannelModPluginDataResponse extends JceStruct {

    public int errCode = 0;
    public ArrayList<TemplateItem> data = null;

    public ChannelModPluginDataResponse() {

    }

    public ChannelModPluginDataResponse(int errCode, ArrayList<TemplateItem> data) {
        this.errCode = errCode;
        this.data = data;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(errCode, 0);
        if (null != data) {
            jceOutputStream.write(data, 1);
        }

    }

    /**
     * A sample list with one default TemplateItem. Its element tells the stream that tag 1 decodes
     * as a list of TemplateItem.
     */
    static ArrayList<TemplateItem> cacheData;

    static {
        cacheData = new ArrayList<>();
        TemplateItem init = new TemplateItem();
        cacheData.add(init);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        errCode = jceInputStream.read(errCode, 0, true);
        data = (ArrayList<TemplateItem>) jceInputStream.read(cacheData, 1, false);
    }
}
