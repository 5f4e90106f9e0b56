package com.tencent.rdelivery.reshub.util.zip;

import java.io.IOException;

/**
 * Walks an element (a file tree, a zip stream) and hands each item it meets to a strategy.
 */
public interface Visitor<E, T> {

    void visit(E element, boolean iterate, VisitStrategy<T> visitStrategy) throws IOException;

    void cancel();

    void pause(long millis);
}
