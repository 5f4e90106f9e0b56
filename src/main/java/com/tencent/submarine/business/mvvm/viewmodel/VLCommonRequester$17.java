/*
 * Describes one video item with ten string fields: cover image, author avatar, duration label,
 * vid, praise and comment counts, title, play-count label, author line and an isPraised flag of
 * "0"; counts are kept as text.
 */
package com.tencent.submarine.business.mvvm.viewmodel;

import java.util.HashMap;

class VLCommonRequester$17 extends HashMap<String, String> {
    public final VLCommonRequester this$0;

    public VLCommonRequester$17(final VLCommonRequester this$0) {
        super();
        this.this$0 = this$0;
        this.put("imgUrl", "http://images.example/video/video_1_720_1280");
        this.put("avatar", "https://images.example/avatar/avatar_3");
        this.put("rBottomMarkLabel", "01:30");
        this.put("vid", "a3279djejy9");
        this.put("praiseNum", "282");
        this.put("title", "我大概就是真正的靠脸吃饭吧，瞅瞅这大脸盘子！");
        this.put("lBottomMarkLabel", "5.4万次播放");
        this.put("commentNum", "6");
        this.put("isPraised", "0");
        this.put("subTitle", "示例作者一");
    }
}
