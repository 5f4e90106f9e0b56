package com.tencent.rdelivery.reshub.util.zip;

/**
 * What a {@link Visitor} does with each item; costTime is the time since the walk (re)started.
 */
public interface VisitStrategy<T> {

    void then(Visitor<?, T> visitor, T element, long costTime);
}
