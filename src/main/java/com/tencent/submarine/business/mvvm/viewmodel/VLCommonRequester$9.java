/*
 * Describes a fourth poster card in the twelve-key layout of VLCommonRequester$3, reusing its
 * imageUrl value; title, subTitle and thirdTitle hold this card's own text, and the eight corner
 * mark labels are all empty strings.
 */
package com.tencent.submarine.business.mvvm.viewmodel;

import java.util.HashMap;

class VLCommonRequester$9 extends HashMap<String, String> {
    public final VLCommonRequester this$0;

    public VLCommonRequester$9(final VLCommonRequester this$0) {
        super();
        this.this$0 = this$0;
        this.put("rBottomTextMarkLabel", "");
        this.put("thirdTitle", "经典三国！桃园三结义");
        this.put("lTopImgMarkLabel", "");
        this.put("lBottomImgMarkLabel", "");
        this.put("lBottomTextMarkLabel", "");
        this.put("rTopTextMarkLabel", "");
        this.put("rTopImgMarkLabel", "");
        this.put("imageUrl", "http://images.example/cover/cover_1.jpg");
        this.put("title", "关公");
        this.put("lTopTextMarkLabel", "");
        this.put("rBottomImgMarkLabel", "");
        this.put("subTitle", "历史巨作经典三国演义");
    }
}
