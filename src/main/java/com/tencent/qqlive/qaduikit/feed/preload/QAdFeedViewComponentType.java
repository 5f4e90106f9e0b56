/*
 * Lists the feed view components, each with an mSeq from 0 to 8 that orders how they are added, so
 * later components are drawn on top of earlier ones.
 */
package com.tencent.qqlive.qaduikit.feed.preload;

/**
 * 代表着Feed组件类型
 *
 * mSeq: 标识着最终add组件的顺序，从小到大添加。提前预创建好组件之后，同步or异步创建好的组件可能先完成，
 * 为了保证添加组件的顺序，需要加这个标识；组件之间可能相互覆盖，越靠后的越在上层。
 */
public enum QAdFeedViewComponentType {

    ROOT(0),
    TOP(1),
    POSTER(2),
    BOTTOM(3),
    REMARK(4),
    PLAYER_END_MASK(5),
    PENDANT(6),
    //占位布局卡片
    PLACEHOLDER(7),
    NO_INTEREST(8),
    ;

    /**
     * Public and not final, so any caller can reassign it, and that would change the ordering for
     * every user of the constant.
     */
    public int mSeq;

    QAdFeedViewComponentType(int seq) {
        this.mSeq = seq;
    }


}
