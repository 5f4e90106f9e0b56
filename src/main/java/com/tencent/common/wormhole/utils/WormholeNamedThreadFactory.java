/*
 * Creates threads whose names combine one pool prefix with a rising number.
 */
package com.tencent.common.wormhole.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names each new thread after the pool: "name-1", "name-2", ...
 */
public class WormholeNamedThreadFactory implements ThreadFactory {

    private final String name;
    private final AtomicInteger count = new AtomicInteger();

    public WormholeNamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // The counter starts at 0 and incrementAndGet returns 1 first. Numbers are therefore
        // unique even when threads are created concurrently.
        return new Thread(runnable, name + "-" + count.incrementAndGet());
    }
}
