/*
 * Keeps the machine's current and previous State; both are null until resetState or the first
 * accepted event sets them.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class StateHolder {
    private State current;
    private State previous;

    StateHolder() {
    }

    State getCurrent() {
        return current;
    }

    void setCurrent(State current) {
        this.current = current;
    }

    State getPrevious() {
        return previous;
    }

    void setPrevious(State previous) {
        this.previous = previous;
    }
}
