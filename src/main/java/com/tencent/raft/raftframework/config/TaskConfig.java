package com.tencent.raft.raftframework.config;

import java.util.List;
import java.util.Map;

/**
 * The contents of the raft file: the startup tasks, each a mapping with name, class, depends and
 * mainThread.
 */
public class TaskConfig {
    public List<Map<String, Object>> tasks;
    public Map<String, Object> values;

    @SuppressWarnings("unchecked")
    public void setValues(Map<String, Object> values) {
        this.values = values;
        Object list = values != null ? values.get("tasks") : null;
        tasks = list instanceof List ? (List<Map<String, Object>>) list : null;
    }
}
