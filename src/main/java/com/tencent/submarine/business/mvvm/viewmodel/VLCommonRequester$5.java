/*
 * Describes a second poster card in the same twelve-key layout as VLCommonRequester$3: imageUrl,
 * title, subTitle and a names line in thirdTitle are filled, and all eight corner mark labels are
 * empty strings.
 */
package com.tencent.submarine.business.mvvm.viewmodel;

import java.util.HashMap;

class VLCommonRequester$5 extends HashMap<String, String> {
    public final VLCommonRequester this$0;

    public VLCommonRequester$5(final VLCommonRequester this$0) {
        super();
        this.this$0 = this$0;
        this.put("rBottomTextMarkLabel", "");
        this.put("thirdTitle", "陈建斌 陆毅 于和伟 于荣光 林心如");
        this.put("lTopImgMarkLabel", "");
        this.put("lBottomImgMarkLabel", "");
        this.put("lBottomTextMarkLabel", "");
        this.put("rTopTextMarkLabel", "");
        this.put("rTopImgMarkLabel", "");
        this.put("imageUrl", "http://images.example/cover/cover_2");
        this.put("title", "新三国");
        this.put("lTopTextMarkLabel", "");
        this.put("rBottomImgMarkLabel", "");
        this.put("subTitle", "陈建斌倪大红陆毅乱世争霸");
    }
}
