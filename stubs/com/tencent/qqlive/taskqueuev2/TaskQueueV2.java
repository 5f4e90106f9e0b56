/*
 * Small working replacement for the task queue SDK (com.tencent.qqlive.taskqueuev2), which the tree
 * does not hold: the members its callers use, written from those callers.
 */
package com.tencent.qqlive.taskqueuev2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import com.tencent.qqlive.taskqueuev2.config.TaskQueueConfig;
import com.tencent.qqlive.taskqueuev2.config.TaskQueueV2Configs;
import com.tencent.qqlive.taskqueuev2.entity.AbstractTaskData;
import com.tencent.qqlive.taskqueuev2.entity.Task;
import com.tencent.qqlive.taskqueuev2.interceptor.AbstractSimpleInterceptor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry point: queues by name, task building and sending, and saving/reloading the tasks that share
 * a restore key (in SharedPreferences once initialized with a Context). The initialize callback runs
 * once, on first use.
 */
public class TaskQueueV2 {

    public interface InitializeCallback {
        void onInitialize();
    }

    private static final String PREFS_NAME = "taskqueuev2_saved_tasks";
    private static final Map<String, TaskQueue> sQueues = new HashMap<>();
    private static final Map<String, String> sSavedInMemory = new HashMap<>();
    private static InitializeCallback sInitializeCallback;
    private static boolean sInitializeCalled;
    private static Context sContext;

    public static synchronized void setInitializeCallback(InitializeCallback callback) {
        sInitializeCallback = callback;
    }

    public static synchronized void initialize(Context context, TaskQueueV2Configs configs) {
        sContext = context == null ? null : context.getApplicationContext();
        for (TaskQueueConfig config : configs.getTaskQueueConfigs()) {
            if (!sQueues.containsKey(config.name)) {
                sQueues.put(config.name, new TaskQueue(config));
            }
        }
    }

    private static synchronized void ensureInitialized() {
        if (!sInitializeCalled && sInitializeCallback != null) {
            sInitializeCalled = true;
            sInitializeCallback.onInitialize();
        }
    }

    public static TaskBuilder buildTaskWith(String taskQueueKey) {
        ensureInitialized();
        return new TaskBuilder(taskQueueKey);
    }

    public static TaskQueueConfig.Builder buildTaskQueue(String queueName) {
        return new TaskQueueConfig.Builder(queueName);
    }

    public static synchronized TaskQueue getTaskQueue(String queueName) {
        ensureInitialized();
        return sQueues.get(queueName);
    }

    public static void sendTask(TaskQueue taskQueue, Task task) {
        taskQueue.send(task);
    }

    static boolean isNetworkAvailable() {
        if (sContext == null) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Saves the tasks with this restore key and takes them out of their queues.
     */
    public static synchronized void deleteAndSaveTaskAll(String restoreKey) {
        ensureInitialized();
        JSONArray saved = readSaved(restoreKey);
        for (TaskQueue queue : sQueues.values()) {
            for (Task task : new ArrayList<>(queue.getTasks())) {
                if (!restoreKey.equals(task.getRestoreKey())) {
                    continue;
                }
                try {
                    saved.put(toJson(task));
                } catch (Exception e) {
                    // a task whose data cannot be written is dropped with the rest
                }
                task.updateState(Task.STATE_DELETED);
                queue.remove(task);
            }
        }
        writeSaved(restoreKey, saved.length() == 0 ? null : saved.toString());
    }

    /**
     * Puts the tasks saved under this restore key back into their queues.
     */
    public static synchronized void reloadTaskAll(String restoreKey) {
        ensureInitialized();
        JSONArray saved = readSaved(restoreKey);
        JSONArray kept = new JSONArray();
        for (int i = 0; i < saved.length(); i++) {
            JSONObject json = saved.optJSONObject(i);
            TaskQueue queue = json == null ? null : sQueues.get(json.optString("queue"));
            if (queue == null) {
                if (json != null) {
                    kept.put(json);
                }
                continue;
            }
            try {
                Task task = fromJson(json);
                task.setRestoreKey(restoreKey);
                queue.send(task);
            } catch (Exception e) {
                // a task that cannot be rebuilt is dropped
            }
        }
        writeSaved(restoreKey, kept.length() == 0 ? null : kept.toString());
    }

    private static JSONObject toJson(Task task) throws Exception {
        JSONObject json = new JSONObject();
        json.put("key", task.getTaskKey());
        json.put("queue", task.getQueueKey());
        json.put("needNetwork", task.isNeedNetwork());
        json.put("createTime", task.getCreateTime());
        AbstractTaskData data = task.getTaskData();
        json.put("dataClass", data.getClass().getName());
        json.put("data", Base64.encodeToString(data.writeTaskData(), Base64.NO_WRAP));
        byte[] headers = data.getRspHeaders();
        if (headers != null) {
            json.put("headers", Base64.encodeToString(headers, Base64.NO_WRAP));
        }
        JSONArray interceptors = new JSONArray();
        for (AbstractSimpleInterceptor interceptor : task.getInterceptors()) {
            JSONObject item = new JSONObject();
            item.put("class", interceptor.getClass().getName());
            JSONObject state = new JSONObject();
            interceptor.save(state);
            item.put("state", state);
            interceptors.put(item);
        }
        json.put("interceptors", interceptors);
        return json;
    }

    private static Task fromJson(JSONObject json) throws Exception {
        byte[] data = Base64.decode(json.getString("data"), Base64.NO_WRAP);
        byte[] headers = json.has("headers") ? Base64.decode(json.getString("headers"), Base64.NO_WRAP) : null;
        AbstractTaskData taskData = (AbstractTaskData) Class.forName(json.getString("dataClass"))
                .getConstructor(byte[].class, byte[].class).newInstance(data, headers);
        List<AbstractSimpleInterceptor> interceptors = new ArrayList<>();
        JSONArray items = json.getJSONArray("interceptors");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            AbstractSimpleInterceptor interceptor =
                    (AbstractSimpleInterceptor) Class.forName(item.getString("class")).newInstance();
            interceptor.restore(item.getJSONObject("state"));
            interceptors.add(interceptor);
        }
        Task task = new Task(json.getString("key"), json.getString("queue"), taskData, interceptors,
                json.optBoolean("needNetwork"), json.getLong("createTime"));
        for (AbstractSimpleInterceptor interceptor : task.getInterceptors()) {
            interceptor.attachTask(task);
        }
        return task;
    }

    private static JSONArray readSaved(String restoreKey) {
        String text = sContext != null ? prefs().getString(restoreKey, null) : sSavedInMemory.get(restoreKey);
        try {
            return text == null ? new JSONArray() : new JSONArray(text);
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    private static void writeSaved(String restoreKey, String text) {
        if (sContext != null) {
            if (text == null) {
                prefs().edit().remove(restoreKey).apply();
            } else {
                prefs().edit().putString(restoreKey, text).apply();
            }
        } else if (text == null) {
            sSavedInMemory.remove(restoreKey);
        } else {
            sSavedInMemory.put(restoreKey, text);
        }
    }

    private static SharedPreferences prefs() {
        return sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
