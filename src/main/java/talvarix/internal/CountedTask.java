/*
 * Runnable base whose run delegates to execute. Each construction increments one shared static
 * counter, and an optional mark string labels the task.
 */
package talvarix.internal;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 带自增id的Runnable
 */
public abstract class CountedTask implements Runnable {
    /**
     * id从0开始自增
     */
    public static AtomicInteger counter = new AtomicInteger();
    public String mark = "";

    public CountedTask() {
        this("");
    }

    public CountedTask(String mark) {
        this.mark = mark;
        counter.incrementAndGet();
    }

    public abstract void execute();

    @Override
    public void run() {
        execute();
    }
}
