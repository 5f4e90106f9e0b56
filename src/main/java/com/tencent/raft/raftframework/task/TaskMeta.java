/*
 * Reads one task entry from a config map. Missing name or class falls back to a fixed default
 * string, and a missing mainThread becomes false. A null map leaves every field at its Java
 * default.
 */
package com.tencent.raft.raftframework.task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaskMeta {
    public String name;
    public String className;
    public List<String> depends;
    public boolean mainThread;


    public TaskMeta(Map<String, Object> map) {
        if (map != null) {
            name = (String) defaultIfNull(map.get("name"), "TaskExportMeta_DEFAULT_STRING");
            className = (String) defaultIfNull(map.get("class"), "TaskExportMeta_DEFAULT_STRING");
            // Entries are copied into a new list, so later changes to the config list do not reach
            // depends; depends stays null when the key is absent.
            final List<String> list = (List<String>) map.get("depends");

            if (list != null) {
                if (depends == null) {
                    depends = new ArrayList<>();
                }

                for (String s : list) {
                    depends.add(s);
                }
            }
            // A value that is present must be a Boolean, just as name and class must be Strings,
            // or the cast throws ClassCastException.
            mainThread = (Boolean) defaultIfNull(map.get("mainThread"), Boolean.FALSE);
        }
    }

    @Override
    public String toString() {
        return "RATaskMeta{" +
                "name='" + name + '\'' +
                ", clsName='" + className + '\'' +
                ", depends=" + depends +
                ", mainThread=" + mainThread +
                '}';
    }

    private Object defaultIfNull(Object obj, Object defaultValue) {
        if (obj == null) {
            return defaultValue;
        }
        return obj;
    }
}
