/*
 * Unsynchronized list twin of the concurrent queue: add stores each plain runnable as a
 * RunnableWrapper built with the list's executor and maps original to wrapper. remove(original)
 * looks up and drops that wrapper, and clear empties both the list and the map.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.sp;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ExecutorService;

class RunnableLinkedList extends LinkedList<Runnable> {

    @Override
    public void clear() {
        runnableToWrapperMap.clear();
        super.clear();
    }

    private Map<Object, RunnableWrapper> runnableToWrapperMap = new HashMap<>();

    @Override
    public boolean remove(Object o) {
        if (runnableToWrapperMap.containsKey(o)) {
            RunnableWrapper wrapper = runnableToWrapperMap.get(o);
            runnableToWrapperMap.remove(o);
            return wrapper != null && super.remove(wrapper);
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
        RunnableWrapper wrapper = new RunnableWrapper(runnable, executorService);
        // Adding the same runnable twice makes two wrappers, but the map keeps only the second, so
        // remove(runnable) drops the second wrapper and a later remove returns false while the
        // first stays in the list.
        runnableToWrapperMap.put(runnable, wrapper);
        return super.add(wrapper);
    }
}
