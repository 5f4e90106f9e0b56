/*
 * Checks that a task built while "user_a" is logged in, with LoginInterceptor registered, is still
 * handled after that user logs out and logs in again before the task is sent. The queue listener
 * records each handled task key and returns true from onHandleTask. After the looper runs, the
 * task must have reached the handler exactly once and be left in STATE_RUNNING, since nothing
 * reports it finished.
 */
package com.tencent.qqlive.commonbase.task.config;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.tencent.qqlive.commonbase.task.TaskHandler;
import com.tencent.qqlive.commonbase.task.jce.JceRequestHolder;
import com.tencent.qqlive.commonbase.task.jce.JceTaskProcessor;
import com.tencent.qqlive.ona.protocol.jce.AccountBindInfoRequest;
import com.tencent.qqlive.taskqueuev2.TaskQueueV2;
import com.tencent.qqlive.taskqueuev2.config.TaskQueueV2Configs;
import com.tencent.qqlive.taskqueuev2.entity.Task;
import com.tencent.qqlive.taskqueuev2.entity.TaskContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A task bound to the logged-in user still runs after that user logs out and back in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginInterceptorTest {

    @Test
    public void taskRunsAfterItsUserLogsOutAndBackIn() {
        final List<String> handled = new ArrayList<>();
        TaskQueueV2.initialize(RuntimeEnvironment.getApplication(), new TaskQueueV2Configs().addTaskQueue(
                TaskQueueV2.buildTaskQueue("login_test").setTaskListener(new TaskHandler() {
                    @Override
                    public boolean onHandleTask(TaskContext task) {
                        handled.add(task.getTaskKey());
                        return true;
                    }
                }).build()));
        // The login happens before the task is built, so the task is created while "user_a" is the
        // current user.
        LoginObservable.getInstance().login("user_a");
        JceRequestHolder holder = new JceRequestHolder();
        holder.request = new AccountBindInfoRequest();
        Task task = TaskQueueV2.buildTaskWith("login_test").registerInterceptor(new LoginInterceptor())
                .setTaskData(new JceTaskProcessor(holder, null)).build();

        // A logout followed by a login of the same user, both before sendTask, is the sequence
        // under test. LoginObservable is a singleton, so "user_a" stays logged in once the test
        // ends.
        LoginObservable.getInstance().logout();
        LoginObservable.getInstance().login("user_a");
        TaskQueueV2.sendTask(TaskQueueV2.getTaskQueue("login_test"), task);
        shadowOf(getMainLooper()).idle();

        assertEquals(Collections.singletonList(task.getTaskKey()), handled);
        // The handler never finishes the task, so it stays running after being dispatched.
        assertEquals(Task.STATE_RUNNING, task.getTaskState());
    }
}
