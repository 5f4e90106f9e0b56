/*
 * Holds order parameters stored under BUNDLE_KEY, with every string field defaulting to empty.
 */
package com.tencent.videolite.android.datamodel.model;

import android.text.TextUtils;

import java.io.Serializable;

public class VipOrderBean implements Serializable {


    public static final String BUNDLE_KEY = "VipOrderBean";


    // 套餐id
    public String packageId="";
    public String url="";
    public String service_type="";
    // 视频id
    public String vid="";
    // 专辑id
    public String cid="";
    public String pid="";
    public String from="";
    // 扩展字段
    public String extra="";
    public String needClose="";




    /**
     * 本地校验必须数据
     */
    public boolean isValid() {
        // Requires a vid or a cid; packageId, url and the other fields are not checked, so an
        // order with only a packageId is invalid.
        return (!TextUtils.isEmpty(vid)) || (!TextUtils.isEmpty(cid));
    }


    @Override
    public String toString() {
        return "[VideoDetailBundleBean : vid=" + vid + ", cid=" + cid + ", service_type=" + service_type + "]";
    }

}
