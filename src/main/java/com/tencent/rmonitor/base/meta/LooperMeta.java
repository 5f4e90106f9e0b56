package com.tencent.rmonitor.base.meta;

import org.json.JSONObject;

/**
 * A looper lag about to be reported: the report parameters and the thread it happened on.
 */
public class LooperMeta {

    public final JSONObject params;

    public final String threadId;

    public final String threadName;

    public LooperMeta(JSONObject params, String threadId, String threadName) {
        this.params = params;
        this.threadId = threadId;
        this.threadName = threadName;
    }

    @Override
    public String toString() {
        return "LooperMeta{threadId=" + threadId + ", threadName=" + threadName + ", params=" + params + '}';
    }
}
