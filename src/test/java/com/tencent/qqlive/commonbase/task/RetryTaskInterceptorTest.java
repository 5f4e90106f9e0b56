/*
 * Drives one JCE task through TaskQueueV2 with RetryTaskInterceptor attached. A fake IJceManager
 * attached to JceManagerProxy records each listener instead of sending anything. The test answers
 * the first send with a failure and advances the main looper's clock to pin the retry delay at
 * exactly 6000 ms. It then answers the second send with a response and checks that the queue
 * listener saw the task finish. tearDown detaches the fake so the proxy holds no test manager
 * afterwards.
 */
package com.tencent.qqlive.commonbase.task;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.commonbase.task.jce.JceRequestHolder;
import com.tencent.qqlive.commonbase.task.jce.JceTaskProcessor;
import com.tencent.qqlive.commonmodules.IJceManager;
import com.tencent.qqlive.commonmodules.JceManagerProxy;
import com.tencent.qqlive.ona.protocol.jce.AccountBindInfoRequest;
import com.tencent.qqlive.ona.protocol.jce.AccountBindInfoResponse;
import com.tencent.qqlive.route.IProtocolListener;
import com.tencent.qqlive.route.ProtocolManager;
import com.tencent.qqlive.taskqueuev2.TaskQueueV2;
import com.tencent.qqlive.taskqueuev2.config.TaskQueueV2Configs;
import com.tencent.qqlive.taskqueuev2.entity.Task;
import com.tencent.qqlive.taskqueuev2.entity.TaskWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A queued JCE task that fails with an IO error is sent again after 6 s and then finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class RetryTaskInterceptorTest {

    @After
    public void tearDown() {
        JceManagerProxy.get().attach(null);
    }

    @Test
    public void ioErrorIsRetriedAfterSixSecondsThenTaskFinishes() {
        final List<IProtocolListener> sent = new ArrayList<>();
        JceManagerProxy.get().attach(new IJceManager() {
            private int mId;

            @Override
            public int createRequestId() {
                // Ids start at 1 and grow by one per request. That is why the first send is
                // answered as request 1 and the retry as request 2.
                return ++mId;
            }

            @Override
            public int sendRequest(int requestId, int cmdId, ProtocolManager.AutoFlag autoFlag, JceStruct request,
                                   IProtocolListener callback) {
                // Each captured callback stands for one send: the list size counts sends, and its
                // entries let the test answer them by hand.
                sent.add(callback);
                return 0;
            }

            @Override
            public void cancelRequest(int requestId) {
            }
        });
        final List<String> finished = new ArrayList<>();
        // The queue listener extends TaskHandler and records each finished task's key before
        // deferring to the default handling.
        TaskQueueV2.initialize(RuntimeEnvironment.getApplication(), new TaskQueueV2Configs().addTaskQueue(
                TaskQueueV2.buildTaskQueue("retry_test").setTaskListener(new TaskHandler() {
                    @Override
                    public boolean onTaskFinish(TaskWrapper task) {
                        finished.add(task.getTaskKey());
                        return super.onTaskFinish(task);
                    }
                }).build()));
        JceRequestHolder holder = new JceRequestHolder();
        holder.request = new AccountBindInfoRequest();
        // The task is marked as needing the network and carries the retry interceptor. Its
        // JceTaskProcessor wraps the holder whose request is sent and whose triedTimes is checked
        // later.
        Task task = TaskQueueV2.buildTaskWith("retry_test").needNetwork().registerInterceptor(new RetryTaskInterceptor())
                .setTaskData(new JceTaskProcessor(holder, null)).build();

        TaskQueueV2.sendTask(TaskQueueV2.getTaskQueue("retry_test"), task);
        // Running the looper's pending work lets the queue dispatch the task, which produces the
        // first send.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, sent.size());

        // Reports request 1 as failed with code -826 and no response; the interceptor has to turn
        // this into a delayed resend.
        sent.get(0).onProtocolRequestFinish(1, -826, holder.request, null);
        // At 5999 ms of simulated time nothing has been resent. One more millisecond triggers the
        // retry, which fixes the delay at 6000 ms.
        shadowOf(getMainLooper()).idleFor(5999, TimeUnit.MILLISECONDS);
        assertEquals(1, sent.size());
        shadowOf(getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS);
        assertEquals(2, sent.size());
        assertEquals(10, holder.triedTimes);

        // Code 0 with a response completes request 2. The finish callback is asserted with no
        // further idling, so it is delivered during this call.
        sent.get(1).onProtocolRequestFinish(2, 0, holder.request, new AccountBindInfoResponse());
        assertEquals(Collections.singletonList(task.getTaskKey()), finished);
    }
}
