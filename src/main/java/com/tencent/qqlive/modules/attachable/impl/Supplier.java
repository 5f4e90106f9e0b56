package com.tencent.qqlive.modules.attachable.impl;

/**
 * Represents a supplier of results.
 *
 * <p>There is no requirement that a new or distinct result be returned each
 * time the supplier is invoked.
 *
 * <p>This is a functional interface whose functional method is {@link #get()}.
 */
public interface Supplier<T> {
    /**
     * It may return the same instance on every call, so don't assume a fresh result.
     */
    T get();
}
