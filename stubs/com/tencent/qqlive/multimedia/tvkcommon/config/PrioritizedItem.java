// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.multimedia.tvkcommon.config;

public class PrioritizedItem {
    private final int priority;

    public PrioritizedItem(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
