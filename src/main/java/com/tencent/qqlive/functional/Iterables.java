/*
 * Helpers that walk an Iterable and do nothing when it is null: one removes the elements a
 * Predicate rejects, the other passes elements to a Consumer.
 */
package com.tencent.qqlive.functional;

import java.util.Iterator;

public class Iterables {

    /**
     * Removes elements through the iterator, so the iterable's iterator must support remove. A
     * null predicate throws only once there is an element to test.
     */
    public static<T> void retainIf(final Iterable<T> iterable,  final Predicate<T> predicate) {
        if (null == iterable) {
            return;
        }

        Iterator<T> iterator = iterable.iterator();
        while (iterator.hasNext()) {
            if (!predicate.test(iterator.next())) {
                iterator.remove();
            }
        }
    }

    /**
     * Passes skipNull as true, so null elements never reach the consumer.
     */
    public static <T>void forEach(final Iterable<T> iterable, final Consumer<T> consumer) {
        forEach(iterable, consumer, true);
    }

    public static <T>void forEach(final Iterable<T> iterable, final Consumer<T> consumer, boolean skipNull) {
        if (null == iterable || null == consumer) {
            return;
        }

        for (T data : iterable) {
            if (null == data && skipNull) {
                continue;
            }
            consumer.accept(data);
        }
    }

}
