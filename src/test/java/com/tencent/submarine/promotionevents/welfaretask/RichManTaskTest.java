/*
 * Builds one completed rich-man encourage task whose single reward has amount 100, a prompting
 * message and a 3000 ms prompting duration, and whose configuration carries a request interval of
 * 30. It hands the task to the RichManExecutor singleton and checks through Robolectric's toast
 * shadow that exactly one toast shows, with that message. It then advances the main looper 4
 * seconds, past the 3000 ms tip, and hands over a new WelfareTask built from the same task. That
 * call is still accepted, but no second toast appears. The @After hook puts the test registry's
 * instrumentation back on the ActivityThread.
 */
package com.tencent.submarine.promotionevents.welfaretask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.submarine.EncourageReward;
import com.tencent.qqlive.protocol.pb.submarine.EncourageTask;
import com.tencent.qqlive.protocol.pb.submarine.EncourageTaskState;
import com.tencent.qqlive.protocol.pb.submarine.EncourageTaskType;
import com.tencent.qqlive.protocol.pb.submarine.RichmanEncourageTaskConfiguration;
import com.tencent.submarine.application.SubmarineProxyApplication;
import com.tencent.submarine.promotionevents.welfaretask.executor.RichManExecutor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;

import okio.ByteString;

/**
 * A completed rich-man task from the task list shows its reward tip once; the same task handed
 * over again within the check interval is not started again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineProxyApplication.class)
public class RichManTaskTest {

    /**
     * Reads the current ActivityThread and the androidx registry's Instrumentation by reflection
     * and writes the latter into the thread's mInstrumentation field. Later tests in the same JVM
     * then see the registry's instrumentation again, whatever this test left there.
     */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    /**
     * Depth-first search in child order for the first non-empty text. A bare TextView returns its
     * own text even when that is empty. A ViewGroup with no non-empty TextView below it returns
     * null, and so does any other kind of view.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = text(((ViewGroup) view).getChildAt(i));
                if (text != null && !text.isEmpty()) {
                    return text;
                }
            }
        }
        return null;
    }

    @Test
    public void completedTask_showsItsRewardTipOnce() {
        // Encoded into bytes and packed as the task's Any configuration below, so the interval of
        // 30 reaches the executor only through the task.
        RichmanEncourageTaskConfiguration config = new RichmanEncourageTaskConfiguration.Builder().request_interval(30).build();
        EncourageTask task = new EncourageTask.Builder().task_id("richman_1")
                .task_type(EncourageTaskType.ENCOURAGE_TASK_TYPE_RICHMAN)
                .task_state(EncourageTaskState.ENCOURAGE_TASK_STATE_COMPLETED)
                .rewards(Collections.singletonList(new EncourageReward.Builder()
                        .amount(100f).prompting_message("恭喜获得100金币").prompting_duration_ms(3000).build()))
                .configuration(new Any.Builder()
                        .value(ByteString.of(RichmanEncourageTaskConfiguration.ADAPTER.encode(config))).build())
                .build();
        WelfareTask welfareTask = WelfareTaskFactory.createWelfareTask(EncourageTaskType.ENCOURAGE_TASK_TYPE_RICHMAN, task);
        // Runs anything the factory posted to the main looper before the executor is given the
        // task.
        shadowOf(Looper.getMainLooper()).idle();

        // accept only reports that the list was taken; the toast is counted after idling, so a tip
        // posted to the main looper is included.
        assertTrue(RichManExecutor.getInstance().accept(Collections.singletonList(welfareTask)));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one toast, and the text found in its view must equal the reward's prompting
        // message.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("恭喜获得100金币", text(ShadowToast.getLatestToast().getView()));
        // the tip's time is over: another tip would show at once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // A new WelfareTask instance wrapping the same EncourageTask, with id richman_1, so the
        // outcome cannot rest on reusing the first wrapper object.
        assertTrue(RichManExecutor.getInstance().accept(Collections.singletonList(
                WelfareTaskFactory.createWelfareTask(EncourageTaskType.ENCOURAGE_TASK_TYPE_RICHMAN, task))));
        shadowOf(Looper.getMainLooper()).idle();
        // The count staying at 1 after the looper runs shows the repeated task was not started
        // again, even though the first tip's time is over.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
