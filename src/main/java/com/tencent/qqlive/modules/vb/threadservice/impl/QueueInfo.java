/*
 * Holds the state for one message queue: the MessageQueue, its priority, a fair lock, and volatile
 * running and quit flags plus an exception handler, so other threads see updates to them without
 * taking the lock.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import android.os.MessageQueue;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

final class QueueInfo {

    public final MessageQueue queue;
    public final int priority;
    public final Lock lock = new ReentrantLock(true);

    public volatile boolean isRunning = false;
    public volatile boolean isQuit = false;
    public volatile Thread.UncaughtExceptionHandler uncaughtHandler;

    public QueueInfo(MessageQueue queue, int priority) {
        this.queue = queue;
        this.priority = priority;
    }
}
