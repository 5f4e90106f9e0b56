/*
 * Lists share targets and groups them by platform: two QQ targets, three WeChat targets and one
 * Sina microblog target.
 */
package com.tencent.qqlive.modules.vb.share.export;

/**
 * 分享的目标类型
 */
public enum VBShareType {
    QQFriend, QZone, WeChatMoments, WeChatFriend, WeChatTopStories, SinaMicroBlog;

    /**
     * A null type matches no constant, so each helper returns false for null instead of throwing.
     */
    public static boolean isShareToQQ(VBShareType type) {
        return (type == QQFriend) || (type == QZone);
    }

    public static boolean isShareToSinaMicroBlog(VBShareType type) {
        return type == SinaMicroBlog;
    }

    public static boolean isShareToWeChat(VBShareType type) {
        return (type == WeChatMoments) || (type == WeChatFriend) || (type == WeChatTopStories);
    }
}
