/*
 * Runs a two-step closure: visitData queries a value and holds it, and applyData hands it over;
 * execute does both in that order.
 */
package com.tencent.vectorlayout.data.reactivity;

public final class VLEffect {

    public interface Closure {

        Object queryValue();

        void applyValue(Object value);
    }

    private final Closure closure;

    private Object currValue;

    public boolean disabled;

    public VLEffect(Closure closure) {
        this.closure = closure;
    }

    public void applyData() {
        // Clears the held value after applying, so applying again without visiting passes null.
        closure.applyValue(currValue);
        currValue = null;
    }

    public void execute() {
        visitData();
        applyData();
    }

    public void visitData() {
        currValue = closure.queryValue();
    }
}
