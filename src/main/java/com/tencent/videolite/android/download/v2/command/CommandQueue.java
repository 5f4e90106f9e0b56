/*
 * Runs download commands one at a time. enqueue adds at the tail and enqueueFirst at the head. A
 * running command stays both in the list and in current until it calls finish, which removes it
 * and starts the new head. All public methods lock on the queue.
 */
package com.tencent.videolite.android.download.v2.command;

import com.tencent.videolite.android.util.common.LazyValue;

import java.util.LinkedList;

public class CommandQueue {

    private static LazyValue<CommandQueue> instance = new LazyValue<CommandQueue>() {
        @Override
        protected CommandQueue create(Object... params) {
            return new CommandQueue();
        }
    };

    private LinkedList<Command> queue = new LinkedList<>();
    /**
     * The command whose execute was called and whose finish is still pending; null when idle.
     */
    private Command current;

    public static CommandQueue getInstance() {
        return instance.get();
    }

    public synchronized void enqueue(Command command) {
        queue.offerLast(command);
        runNext();
    }

    public synchronized void enqueueFirst(Command command) {
        queue.offerFirst(command);
        runNext();
    }

    public synchronized void finish(Command command) {
        // Only the current command may finish. Any other command, or a second call after current
        // is cleared, throws IllegalStateException.
        if (current != command) {
            throw new IllegalStateException("command state err");
        }
        current = null;
        queue.remove(command);
        runNext();
    }

    /**
     * 当前是否有正在运行的command，如果有就等着
     */
    private void runNext() {
        if (current != null) {
            return;
        }
        current = queue.peekFirst();
        if (current != null) {
            current.execute();
        }
    }
}
