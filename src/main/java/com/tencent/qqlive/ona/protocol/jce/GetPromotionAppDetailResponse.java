/*
 * Response to the promotion app detail lookup, carrying a required status code at tag 0 and an
 * optional detail struct at tag 1. readFrom and writeTo mirror each other, and writeTo drops the
 * detail when it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetPromotionAppDetailResponse extends JceStruct
{

    public GetPromotionAppDetailResponse()
    {
        errCode = 0;
        appDetail = null;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        errCode = jceinputstream.read(errCode, 0, true);
        appDetail = (PromotionAppDetail)jceinputstream.read(cache_appDetail, 1, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(errCode, 0);
        if (appDetail != null)
            jceoutputstream.write(appDetail, 1);
    }

    /**
     * Template instance, built once in the static block and shared by every instance, that tells
     * the decoder which struct type to build for tag 1.
     */
    public static PromotionAppDetail cache_appDetail;
    public PromotionAppDetail appDetail;
    public int errCode;

    static 
    {
        cache_appDetail = new PromotionAppDetail();
    }

    public GetPromotionAppDetailResponse(int errCode, PromotionAppDetail appDetail)
    {
        this.errCode = 0;
        this.appDetail = null;
        this.errCode = errCode;
        this.appDetail = appDetail;
    }
}
