/*
 * Carries one carousel event: an integer id from the constants below, which run from 1 to 11, and
 * an optional payload. makeEvent builds a fresh instance on each call, and CarouselEventMgr
 * delivers it to the registered listeners.
 */
package com.tencent.qqlive.modules.universal.groupcells.carousel.event;

/**
 * 轮播巨图事件
 *
 */
public class CarouselEvent {
    /**
     * 停止自动轮播
     */
    public static final int STOP_AUTO_SCROLL = 1;
    /**
     * 开始自动轮播
     */
    public static final int START_AUTO_SCROLL = 2;
    /**
     * 当前选中卡片
     */
    public static final int CELL_SELECTED = 3;
    /**
     * 滚动状态
     */
    public static final int SCROLL_STATE_IDLE = 4;
    /**
     * 数据刷新前事件
     */
    public static final int BEFORE_BIND_DATA = 5;
    /**
     * Home页面首次显示
     */
    public static final int HOME_SHOW = 6;
    /**
     * 当前频道首次可见
     */
    public static final int ON_CHANNEL_VISIBLE = 7;
    /**
     * 焦点图显示广告
     */
    public static final int FOCUS_POSTER_AD_IN = 8;
    /**
     * 焦点图退出广告展示
     */
    public static final int FOCUS_POSTER_AD_OUT = 9;
    /**
     * 浮层H5窗口添加事件
     */
    public static final int FLOAT_H5_ATTACH = 10;
    /**
     * 浮层H5窗口移除事件
     */
    public static final int FLOAT_H5_DETACH = 11;

    /**
     * Expected to hold one of the constants above; nothing here checks it.
     */
    public int eventId;
    /**
     * Optional payload; the one-argument makeEvent leaves it null, so listeners must handle null.
     */
    public Object extraData;

    public static CarouselEvent makeEvent(int eventId) {
        return makeEvent(eventId, null);
    }

    public static CarouselEvent makeEvent(int eventId, Object extra) {
        CarouselEvent event = new CarouselEvent();
        event.eventId = eventId;
        event.extraData = extra;
        return event;
    }
}
