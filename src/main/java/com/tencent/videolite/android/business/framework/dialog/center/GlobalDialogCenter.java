/*
 * Schedules dialogs per activity, keeping a record of one showing dialog per activity and queueing
 * the other tasks by priority. post either shows a task right away or queues it. The lifecycle
 * callback shows the next queued task on resume and drops the queue and dialog on destroy, and the
 * dismiss observer shows the next task for the activity that owned the dismissed dialog. Resume
 * scheduling and immediate showing in post happen only between start and stop. All state lives in
 * the singleton's map of showing dialogs and its task queue, both keyed by activity hashCode.
 */
package com.tencent.videolite.android.business.framework.dialog.center;

import android.app.Activity;

import com.tencent.videolite.android.business.framework.dialog.CommonDialog;
import com.tencent.videolite.android.business.framework.dialog.DialogManager;
import com.tencent.videolite.android.business.framework.dialog.SafeDialog;
import com.tencent.videolite.android.component.lifecycle.ActivityLifecycleManager;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.util.common.LazyValue;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.HashMap;
import java.util.Map;

public class GlobalDialogCenter {

    // Activity为空时的Key
    static final int NON_KEY = -1;

    /**
     * Built on the first getInstance call, which is when the constructor registers the lifecycle
     * and dismiss listeners.
     */
    private static LazyValue<GlobalDialogCenter> instance =
            new LazyValue<GlobalDialogCenter>() {
                @Override
                protected GlobalDialogCenter create(Object... mParams) {
                    return new GlobalDialogCenter();
                }
            };
    // 记录当前展示中的任务。
    private Map<Integer, ShowingDialog> showingDialogs = new HashMap<>();
    // 任务队列，每一个Activity有自己的优先队列
    private DialogTaskQueue taskQueue = new DialogTaskQueue();
    // 标记当前是否正在运行
    private boolean running = false;

    /**
     * 监听Activity生命周期
     * 1. onResume时调度出优先级最高的任务，展示对话框
     * 2. onDestroy时清理此Activity的任务和展示中的对话框
     */
    private ActivityLifecycleManager.ActivityCallback activityListener =
            new ActivityLifecycleManager.ActivityCallback() {
                @Override
                public void onActivityResumed(Activity activity) {
                    // While stopped, resume shows nothing and queued tasks wait for start or a
                    // later resume.
                    if (running) {
                        int key = generateKey(activity);
                        if (hasShowingDialog(key)) {
                            TraceLog.trace("GlobalDialogCenter", "onResume", "has showing dialog");
                        } else {
                            TraceLog.trace(
                                    "GlobalDialogCenter", "onResume", "show highest priority dialog");
                            showHighestPriorityDialog(key);
                        }
                    } else {
                        TraceLog.trace("GlobalDialogCenter", "onResume", "GDC not running");
                    }
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // The queue is cleared even when stopped, so tasks posted for this activity
                    // never outlive it.
                    int key = generateKey(activity);
                    taskQueue.clearQueue(key);
                    // 如果此Activity当前存在展示中的dialog，dismiss掉
                    if (hasShowingDialog(key)) {
                        TraceLog.trace(
                                "GlobalDialogCenter",
                                "onDestroy",
                                "currentDialog's owner activity has destroyed, dismiss dialog");
                        // The entry is removed before dismiss, so if the dismiss observer is
                        // notified it finds no entry for this activity and schedules nothing.
                        ShowingDialog removed = showingDialogs.remove(key);
                        if (removed != null && removed.dialog != null) {
                            removed.dialog.dismiss();
                        }
                    }
                }
            };

    /**
     * 弹框被dismiss, 优先调度这个弹框所属的Activity的下一个任务。
     */
    private DialogManager.DialogObserver dialogDismissListener =
            new DialogManager.DialogObserver() {

                @Override
                public void onDismiss(CommonDialog dialog) {
                    // Matches by dialog identity to find the owning activity key; this path does
                    // not check running.
                    for (Map.Entry<Integer, ShowingDialog> entry : showingDialogs.entrySet()) {
                        if (entry.getValue() != null && entry.getValue().dialog == dialog) {
                            TraceLog.trace(
                                    "GlobalDialogCenter",
                                    "onDismiss",
                                    "currentDialog is dismissed, show next highest priority dialog");
                            // The entry is left in place. showDialog replaces its value under the
                            // same key, which is not a structural change to the HashMap, so the
                            // iteration goes on. If no task is queued, the stale entry stays until
                            // hasShowingDialog sees that the dialog is no longer showing.
                            showHighestPriorityDialog(entry.getValue().key);
                        }
                    }
                }
            };

    private GlobalDialogCenter() {
        // Registration lasts until unregister, which removes both listeners but leaves the
        // singleton itself in place.
        ActivityLifecycleManager.getInstance().addCallback(activityListener);
        DialogManager.getInstance().addListener(dialogDismissListener);
    }

    public static GlobalDialogCenter getInstance() {
        return instance.get();
    }

    public void unregister() {
        ActivityLifecycleManager.getInstance().removeCallback(activityListener);
        DialogManager.getInstance().removeListener(dialogDismissListener);
    }

    /**
     * Shows the task at once only when the activity is the top, unfinished one, the center is
     * running and no live dialog exists for it; in every other case the task is queued. A live
     * lower-priority dialog is not displaced here.
     */
    public void post(Activity activity, DialogTask task) {
        if (activity == null) {
            TraceLog.illegalTrace("GlobalDialogCenter", "post", "activity is null");
            return;
        }
        String activityName = activity.getClass().getSimpleName();
        int key = generateKey(activity);
        if (task == null) {
            TraceLog.illegalTrace("GlobalDialogCenter", "post", "task is null, activity=" + activityName);
            return;
        }
        // Tasks for a background or finishing activity wait in its queue until it resumes while
        // running, or until it is destroyed.
        if (activity != LifecycleManager.getTopActivity() || activity.isFinishing()) {
            TraceLog.trace(
                    "GlobalDialogCenter",
                    "post",
                    "activity is not topStackActivity, activity=" + activityName);
            taskQueue.enqueue(key, task);
        } else {
            if (!running) {
                TraceLog.trace(
                        "GlobalDialogCenter", "post", "GDC not running, enqueue task, activity=" + activityName);
                taskQueue.enqueue(key, task);
            } else {
                if (hasShowingDialog(key)) {
                    TraceLog.trace(
                            "GlobalDialogCenter", "post", "has showing dialog, enqueue task, activity=" + activityName);
                    taskQueue.enqueue(key, task);
                } else {
                    TraceLog.trace("GlobalDialogCenter", "post", "call task onShow , activity=" + activityName);
                    showDialog(key, task);
                }
            }
        }
    }

    /**
     * Sets running even when the activity is not the top one; only a top, unfinished activity then
     * gets a dialog scheduled right away.
     */
    public void start(Activity activity) {
        // 标记当前GDC正在运行
        running = true;
        // 只处理Top的Activity
        if (activity == LifecycleManager.getTopActivity() && activity != null && !activity.isFinishing()) {
            TraceLog.trace(
                    "GlobalDialogCenter",
                    "start",
                    "start running GDC, activity=" + activity.getClass().getSimpleName());
            // Example: a showing dialog of priority 5 and a queue head of 5 make shouldPreempt
            // true, and nothing changes; a head of 7 makes it false, so the 7 is shown while the 5
            // is not dismissed here and its map entry is replaced.
            int key = generateKey(activity);
            // 如果AT已经有展现了，并且比等待队列中的AT优先级高
            if (shouldPreempt(key)) {
                return;
            }
            // With an empty queue this dequeues null and shows nothing.
            showHighestPriorityDialog(key);
        }
    }

    public void stop() {
        running = false;
    }

    // 展示AT的最高优先级弹框
    private void showHighestPriorityDialog(int activityKey) {
        if (activityKey == GlobalDialogCenter.NON_KEY) {
            TraceLog.trace(
                    "GlobalDialogCenter", "start", "showHighestPriorityDialogByActivity, activityKey is NON_KEY");
            return;
        }
        TraceLog.trace(
                "GlobalDialogCenter", "start", "showHighestPriorityDialogByActivity, activityKey=" + activityKey);
        // Dequeue removes the task, so each task is shown at most once.
        DialogTask task = taskQueue.dequeue(activityKey);
        if (task != null) {
            TraceLog.trace(
                    "GlobalDialogCenter",
                    "start",
                    "showHighestPriorityDialogByActivity find task, activityKey=" + activityKey);
            showDialog(activityKey, task);
        }
    }

    /**
     * 显示dialog
     *
     * @param activityKey dialog所归属的Activity
     * @param task        dialog对应的Task
     */
    private void showDialog(int activityKey, DialogTask task) {
        // The entry is stored even if createDialog returns null; hasShowingDialog then treats it
        // as absent and removes it.
        SafeDialog dialog = task.createDialog();
        ShowingDialog showingDialog = new ShowingDialog(dialog, task.priority, activityKey);
        // Overwrites any previous entry for this activity without dismissing its dialog.
        showingDialogs.put(activityKey, showingDialog);
        if (dialog != null) {
            dialog.show();
        }
    }

    // 生成此任务的唯一Key, 目前用Activity的hashCode。
    private int generateKey(Activity activity) {
        if (activity == null) {
            return NON_KEY;
        }
        TraceLog.trace(
                "GlobalDialogCenter",
                "generateKey",
                "activity=" + activity.getClass().getSimpleName() + ", key = " + activity.hashCode());
        // Keys come from Activity.hashCode, so the maps hold ints rather than references to
        // activities.
        return activity.hashCode();
    }

    // 判断此activityKey的下是否有展现的dialog
    // 如果是则返回true，否则false.
    // 检测过程中，如果展现的dialog已经销毁，当前认为没有展现的dialog
    private boolean hasShowingDialog(int activityKey) {
        // Stale entries, meaning those with a null dialog, a dialog no longer showing, or the
        // NON_KEY key, are removed as a side effect.
        ShowingDialog showingDialog = showingDialogs.get(activityKey);
        // AT没有记录，表示没有展现Dialog。
        if (showingDialog == null) {
            return false;
        }
        // 记录的dialog有效性检查不通过，表示没有展示中的Dialog.
        if (showingDialog.dialog == null
                || !showingDialog.dialog.isShowing()
                || showingDialog.key == NON_KEY) {
            showingDialogs.remove(activityKey);
            return false;
        }
        // Entries are stored under their own key, so this holds for any entry that passes the
        // checks above.
        return showingDialog.key == activityKey;
    }

    /**
     * Returns true only when a live dialog exists for the activity and the queue head's priority
     * is no higher than it, so equal priority keeps the current dialog. An empty queue returns
     * false, and start then dequeues nothing.
     */
    private boolean shouldPreempt(int activityKey) {
        ShowingDialog showingDialog = showingDialogs.get(activityKey);
        // AT没有记录，表示没有展现Dialog。
        if (showingDialog == null) {
            return false;
        }
        // AT有展现的dialog，但是dialog有效性检查不通过，表示没有展现Dialog。
        if (showingDialog.dialog == null
                || !showingDialog.dialog.isShowing()
                || showingDialog.key == NON_KEY) {
            showingDialogs.remove(activityKey);
            return false;
        }
        // AT有展现的dialog，比等待队列的AT优先级高或相等，不抢占。
        DialogTask peekTask = taskQueue.peek(activityKey);
        if (peekTask == null) {
            return false;
        }
        if (showingDialog.priority < peekTask.priority) {
            // 等待队列中的任务优先级更高，展示等待队列中的dialog.
            return false;
        }
        // 返回展现中的dialog是否属于此AT。
        return showingDialog.key == activityKey;
    }
}
