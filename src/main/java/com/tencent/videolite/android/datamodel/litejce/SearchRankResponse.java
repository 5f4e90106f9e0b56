/*
 * Carries the reply to a ranking search: an error code, an optional message and an optional list
 * of TemplateItem entries under JCE tags 0 to 2. readFrom decodes the list using the static
 * cache_data list as a type template, which the static initializer fills before any decoding.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Struct: SearchRankResponse
 */
public final class SearchRankResponse extends JceStruct {

    /**
     * Shared prototype list whose single element tells the JCE reader which element type to build
     * when decoding tag 2; it does not hold decoded data itself.
     */
    static ArrayList<TemplateItem> cache_data = new ArrayList<>();

    /* ****************************************************
     *  必填
     */
    public int errCode;

    /* ****************************************************
     *  选填
     */
    public String errMessage;

    /* ****************************************************
     *  选填,返回数据
     */
    public ArrayList<TemplateItem> data;

    public SearchRankResponse() {
        this.errCode = 0;
        this.errMessage = "";
        this.data = null;
    }

    public SearchRankResponse(int errCode, String errMessage, ArrayList<TemplateItem> data) {
        this.errCode = errCode;
        this.errMessage = errMessage;
        this.data = data;
    }

    public void writeTo(JceOutputStream out) {
        out.write(errCode, 0);
        if (null != errMessage) {
            out.write(errMessage, 1);
        }
        if (null != data) {
            out.write(data, 2);
        }
    }

    public void readFrom(JceInputStream in) {
        errCode = in.read(errCode, 0, true);
        errMessage = in.readString(1, false);
        // The cast is unchecked; the element type comes only from the prototype in cache_data.
        data = (ArrayList<TemplateItem>) in.read(cache_data, 2, false);
    }

    static {
        cache_data.add(new TemplateItem());
    }
}
