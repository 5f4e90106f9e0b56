/*
 * Queue of Runnables that stores each plain runnable as a RunnableWrapper carrying the queue's
 * executor, yet lets callers remove by the original object. add records the pairing of original to
 * wrapper in a concurrent map, and remove uses that map to find the wrapper to drop.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.sp;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;

class RunnableConcurrentLinkedQueue extends ConcurrentLinkedQueue<Runnable> {

    private ConcurrentHashMap<Object, RunnableWrapper> runnableToWrapperMap = new ConcurrentHashMap<>();

    @Override
    public boolean remove(Object o) {
        // Only originals that add wrapped are found here; passing a wrapper or an unknown object
        // returns false.
        if (runnableToWrapperMap.containsKey(o)) {
            RunnableWrapper wrapper = runnableToWrapperMap.get(o);
            runnableToWrapperMap.remove(o);
            return super.remove(wrapper);
        }
        return false;
    }

    private ExecutorService executorService;
    public void setExecutorService(ExecutorService service) {
        this.executorService = service;
    }

    private String listName = "";
    public void setListName(String listName) {
        this.listName = listName;
    }

    @Override
    public boolean add(Runnable runnable) {
        if (runnable instanceof RunnableWrapper) {
            return super.add(runnable);
        }
        // The wrapper gets whatever executor the field holds at this moment, which is null until
        // setExecutorService runs.
        RunnableWrapper wrapper = new RunnableWrapper(runnable, executorService);
        runnableToWrapperMap.put(runnable, wrapper);
        return super.add(wrapper);
    }
}
