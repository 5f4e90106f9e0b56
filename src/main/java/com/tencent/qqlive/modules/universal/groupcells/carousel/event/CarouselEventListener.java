/*
 * Callback that CarouselEventMgr invokes with each event passed to notifyCarouselEvent.
 */
package com.tencent.qqlive.modules.universal.groupcells.carousel.event;

/**
 * 轮播巨图事件监听
 *
 */
public interface CarouselEventListener {
    void onCarouselEvent(CarouselEvent carouselEvent);
}
