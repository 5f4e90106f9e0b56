/*
 * Process-wide map from URL to task; both methods lock the class, and registering a URL again
 * replaces the earlier task.
 */
package com.tencent.videolite.android.download.task;

import java.util.HashMap;

public class TaskRegistry {
    private static HashMap<String, Task> tasks = new HashMap<>();

    public static synchronized void register(String url, Task task) {
        tasks.put(url, task);
    }

    public static synchronized Task find(String url) {
        return tasks.get(url);
    }
}
