package com.tencent.qqlive.paylogic.metadata;

import com.tencent.qqlive.ona.protocol.jce.CoverPrice;
import com.tencent.qqlive.pay.metadata.Action;

import java.io.Serializable;

public final class CheckDownloadCopyrightResponse implements Serializable{
    public int  errCode             = 0;//0:成功 非0：失败,后端返回错误号
    public String lid                = "";//历史过度字段值先保留
    public String cid                = "";//ModeNumber
    public String vid                = "";
    public int    downloadState = 0;//0:可购买下载；可购买会使用CoverPrice里的价格信息和Action进行计费和跳转 -1：无法下载
    public int detailCode   = 0;//0:获取正常 非0：失败,失败以后的错误号
    public String detailTips        = "";//错误提示，当detailCode非0时有效
    public boolean cacheCheckVip = true;//是否是vip可播状态
    public CoverPrice priceInfo = null;//via非0 搜索结果该字段为必填字段
    /**
     * Unlike the other fields it has no initializer, so it stays null until set.
     */
    public Action payAction;//VIP看点链

}
