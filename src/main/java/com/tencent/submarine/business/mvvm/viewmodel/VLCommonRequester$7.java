/*
 * Describes a third poster card with the twelve keys used by VLCommonRequester$3 and $5; only
 * imageUrl, title, subTitle and thirdTitle carry text, and the eight left, right, top and bottom
 * mark labels are empty strings.
 */
package com.tencent.submarine.business.mvvm.viewmodel;

import java.util.HashMap;

class VLCommonRequester$7 extends HashMap<String, String> {
    public final VLCommonRequester this$0;

    public VLCommonRequester$7(final VLCommonRequester this$0) {
        super();
        this.this$0 = this$0;
        this.put("rBottomTextMarkLabel", "");
        this.put("thirdTitle", "陈建斌 于和伟 陆毅 林心如 于荣光");
        this.put("lTopImgMarkLabel", "");
        this.put("lBottomImgMarkLabel", "");
        this.put("lBottomTextMarkLabel", "");
        this.put("rTopTextMarkLabel", "");
        this.put("rTopImgMarkLabel", "");
        this.put("imageUrl", "http://images.example/cover/cover_3");
        this.put("title", "新三国[大电影版]");
        this.put("lTopTextMarkLabel", "");
        this.put("rBottomImgMarkLabel", "");
        this.put("subTitle", "陈建斌陆毅主演精剪版");
    }
}
