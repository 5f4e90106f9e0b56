/*
 * Describes one poster card with twelve string fields: imageUrl, title, subTitle and a names line
 * in thirdTitle carry content, while all eight corner mark labels, combining left or right, top or
 * bottom, and text or image, are empty strings.
 */
package com.tencent.submarine.business.mvvm.viewmodel;

import java.util.HashMap;

class VLCommonRequester$3 extends HashMap<String, String> {
    public final VLCommonRequester this$0;

    public VLCommonRequester$3(final VLCommonRequester this$0) {
        super();
        this.this$0 = this$0;
        this.put("rBottomTextMarkLabel", "");
        this.put("thirdTitle", "唐国强 孙彦军 鲍国安 李靖飞 陆树铭");
        this.put("lTopImgMarkLabel", "");
        this.put("lBottomImgMarkLabel", "");
        this.put("lBottomTextMarkLabel", "");
        this.put("rTopTextMarkLabel", "");
        this.put("rTopImgMarkLabel", "");
        this.put("imageUrl", "http://images.example/cover/cover_1.jpg");
        this.put("title", "三国演义");
        this.put("lTopTextMarkLabel", "");
        this.put("rBottomImgMarkLabel", "");
        this.put("subTitle", "历史巨作三国演义");
    }
}
