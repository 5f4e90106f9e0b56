/*
 * Holds a second video item with the same ten keys as VLCommonRequester$17, differing in image,
 * avatar, duration "00:26", vid, praise count and text, while commentNum stays "6" and isPraised
 * stays "0".
 */
package com.tencent.submarine.business.mvvm.viewmodel;

import java.util.HashMap;

class VLCommonRequester$18 extends HashMap<String, String> {
    public final VLCommonRequester this$0;

    public VLCommonRequester$18(final VLCommonRequester this$0) {
        super();
        this.this$0 = this$0;
        this.put("imgUrl", "http://images.example/video/video_2_720_1280");
        this.put("avatar", "https://images.example/avatar/avatar_4");
        this.put("rBottomMarkLabel", "00:26");
        this.put("vid", "u3276g2o611");
        this.put("praiseNum", "363");
        this.put("title", "峡谷还是要靠我来守护");
        this.put("lBottomMarkLabel", "5.2万次播放");
        this.put("commentNum", "6");
        this.put("isPraised", "0");
        this.put("subTitle", "示例作者二");
    }
}
