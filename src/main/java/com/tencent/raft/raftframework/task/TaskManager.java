/*
 * Builds a five-stage startup graph. The constructor creates five anchor tasks and loads
 * configured tasks by reflection, then links each task to its named depends. start runs the first
 * anchor. onTaskState records tasks as they start and finish in the active set. Each time that set
 * empties after a finish, the callback runs the next anchor, until the last stage triggers the
 * listeners' onFinish and clears the task map.
 */
package com.tencent.raft.raftframework.task;

import com.tencent.raft.raftframework.config.TaskConfig;
import com.tencent.raft.raftframework.log.PopulateLogger;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Core class ordering task and execution of task steps.
 * <p>including:</p>
 * <p>* 1. loading task configuration</p>
 * <p>* 2. executing TASK in correct order</p>
 */
public class TaskManager implements TaskHolder {
    private Task frameworkInit;
    private Task basicLibrary;
    private Task functionalComponent;
    private Task businessComponent;
    private Task readyToStartComponent;
    /**
     * Execution order used by runStage; the array index is the stage number.
     */
    private Task[] stages;
    /**
     * Name-to-task lookup filled by loadTasks; keys are configured names plus the five anchor
     * names.
     */
    private HashMap<String, Task> taskMap;

    private int stage;


    /**
     * Tasks reported as started but not yet finished; also the lock that onTaskState holds.
     */
    private final HashSet<Task> activeTasks;
    /**
     * Copy-on-write, so listener loops iterate a stable snapshot even if the list changes during a
     * callback.
     */
    private final List<TaskListener> listeners;
    private boolean started;
    /**
     * Created on the first runStage call and reused for every later stage.
     */
    private TaskCallback callback;


    public TaskManager(TaskConfig config) {
        frameworkInit = new AnchorTask("FrameworkInit");
        basicLibrary = new AnchorTask("BasicLibrary");
        functionalComponent = new AnchorTask("FunctionalComponent");
        businessComponent = new AnchorTask("BusinessComponent");
        readyToStartComponent = new AnchorTask("ReadyToStartComponent");
        stages = new Task[]{frameworkInit,basicLibrary,functionalComponent,businessComponent,readyToStartComponent};
        taskMap = new HashMap<>();

        activeTasks = new HashSet<>();
        listeners = new CopyOnWriteArrayList<>();
        started = false;

        loadTasks(config);
    }

    /**
     * Core method, after calling, start to executing task
     */
    public void start() {
        // start may run only once; a second call logs and throws.
        if (started) {
            PopulateLogger.error("RATaskManager", "TaskManager has been started!");
            throw new IllegalStateException("TaskManager has been started!");
        }
        started = true;
        runStage(0);
    }

    // state 1: task started running, state 2: task finished
    void onTaskState(Task task, int state) {
        // Other state values are ignored. Example: two tasks start (size 2); the first ends (size
        // 1, nothing more); the second ends (size 0) and onStageDone runs the next stage while
        // this lock is still held.
        synchronized (activeTasks) {
            if (state == 1) {
                activeTasks.add(task);
                if (callback != null) {
                    callback.onTaskStart(task);
                }
            } else if (state == 2) {
                activeTasks.remove(task);
                if (callback != null) {
                    callback.onTaskEnd(task);
                }
                if (activeTasks.isEmpty() && callback != null) {
                    callback.onStageDone();
                }
            }
        }
    }

    private void loadTasks(TaskConfig config) {
        // A local map shadows the field and is assigned to it only at the end.
        HashMap<String, Task> taskMap = new HashMap<>();
        HashMap<String, TaskMeta> taskMetaMap = new HashMap<>();
        HashSet<Task> orphanTasks = new HashSet<>();

        // parse tasks from the TaskConfig object
        List<Map<String, Object>> list = config.tasks;
        if (list != null) {
            for (Map<String, Object> item : list) {
                TaskMeta meta = new TaskMeta(item);
                try {
                    final Constructor<?> constructor = Class.forName(meta.className).getConstructor(String.class);
                    constructor.setAccessible(true);
                    // The task class needs a public constructor taking one String; it receives the
                    // class name, not the configured name.
                    final Task task = (Task) constructor.newInstance(new Object[]{meta.className});

                    task.setMainThread(meta.mainThread);
                    // A repeated configured name replaces the earlier task and meta.
                    taskMap.put(meta.name, task);
                    taskMetaMap.put(meta.name, meta);

                    // if a task has no depends tasks, it will depend on FrameworkInit TASK
                    final List<String> depends = meta.depends;
                    if (depends == null || depends.size() == 0) {
                        PopulateLogger.warn("RATaskManager", "found orphan task :", meta);
                        orphanTasks.add(task);
                    }

                } catch (Exception e) {
                    // Any failure, such as an unknown class, a wrong type or a constructor error,
                    // skips only this item.
                    PopulateLogger.exception("RATaskManager", "create task error , item :" + meta + "  ;trace = ", e);
                }

            }
        }

        // Anchors go in after configured tasks, so a configured name equal to an anchor name is
        // replaced in the map by the anchor. That anchor then receives the configured depends in
        // the next loop.
        taskMap.put("FrameworkInit", frameworkInit);
        taskMap.put("BasicLibrary", basicLibrary);
        taskMap.put("FunctionalComponent", functionalComponent);
        taskMap.put("BusinessComponent", businessComponent);
        taskMap.put("ReadyToStartComponent", readyToStartComponent);

        // Depend names are resolved only after every task exists, so the order of entries in the
        // config does not matter. Names without a meta, such as the anchors, are skipped.
        for (String s : taskMap.keySet()) {
            final Task task = taskMap.get(s);
            final TaskMeta aMeta = taskMetaMap.get(s);
            if (aMeta == null) {
                continue;
            }
            final List<String> depends = aMeta.depends;
            if (depends != null) {
                for (String dependStr : depends) {
                    final Task dependTask = taskMap.get(dependStr);
                    if (dependTask != null) {
                        task.addDepend(dependTask);
                    } else {
                        // An unknown depend name is logged and dropped; the task keeps its other
                        // depends.
                        PopulateLogger.warn("RATaskManager", s, " not found depend :[", dependStr, "]");
                    }
                }
            }
        }

        for (Task orphan : orphanTasks) {
            // A task whose depends key is absent or empty ends up with exactly one depend,
            // FrameworkInit.
            orphan.addDepend(frameworkInit);
        }

        this.taskMap = taskMap;
    }

    private void clearTasks() {
        taskMap.clear();
    }

    private void runStage(int index) {
        // Set before execute so the callback sees the index of the stage that is running.
        stage = index;
        if (callback == null) {
            callback = new TaskCallback() {
                @Override
                public void onStageDone() {
                    // With five stages, a done signal at index 4 fires onFinish; at index 1 it
                    // runs stage 2.
                    if (stage < stages.length - 1) {
                        runStage(stage + 1);
                    } else {
                        for (TaskListener listener : listeners) {
                            listener.onFinish();
                        }
                        // Only the map is cleared; the anchors stay referenced through the stage
                        // fields.
                        clearTasks();
                    }
                }

                @Override
                public void onTaskStart(Task task) {
                    for (TaskListener listener : listeners) {
                        listener.onTaskAdded(task);
                    }
                }

                @Override
                public void onTaskEnd(Task task) {
                    for (TaskListener listener : listeners) {
                        listener.onTaskRemoved(task);
                    }
                }
            };
        }

        // onStart fires once, for the first stage only.
        if (index == 0) {
            for (TaskListener listener : listeners) {
                listener.onStart();
            }
        }
        stages[index].execute();
    }

    /**
     * Links onTaskState to stage advancement and fans task events out to the listeners.
     */
    private interface TaskCallback {
        void onStageDone();

        void onTaskStart(Task task);

        void onTaskEnd(Task task);
    }
}
