/*
 * A ConcurrentLinkedQueue capped at a fixed size: after each add or addAll, elements are removed
 * from the head until the size fits, so the oldest entries drop first.
 */
package com.tencent.qqlive.modules.vb.quickplay.impl;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Description: 队列基于ConcurrentLinkedQueue，当长度超过限制时，移除头部数据
 */
class LimitedLinkedQueue<E> extends ConcurrentLinkedQueue<E> {

    private final int mLimitSize;

    public LimitedLinkedQueue(int mLimitSize) {
        this.mLimitSize = mLimitSize;
    }

    /**
     * Returns true even when the new element was itself trimmed; with limit 3 holding a,b,c,
     * add(d) leaves b,c,d.
     */
    @Override
    public boolean add(E e) {
        super.add(e);
        while (size() > mLimitSize) {
            remove();
        }
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        super.addAll(c);
        while (size() > mLimitSize) {
            remove();
        }
        return true;
    }
}
