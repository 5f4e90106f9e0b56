/*
 * Builds sign-in welfare tasks that differ only in state and checks needStartTask plus three
 * TaskExecutorUtils predicates, each taking the old task first and the new one second. An
 * executing task needs a start, but a completed one does not. Each predicate holds for its named
 * pair of states in that order, and the false cases show that a wrong first state is refused.
 */
package com.tencent.submarine.promotionevents.welfaretask;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.qqlive.protocol.pb.submarine.EncourageTask;
import com.tencent.qqlive.protocol.pb.submarine.EncourageTaskState;
import com.tencent.qqlive.protocol.pb.submarine.EncourageTaskType;
import com.tencent.submarine.promotionevents.welfaretask.executor.TaskExecutorUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelfareTaskStateRuleTest {

    /**
     * All three tasks share the id "sign" and the sign-in type, so the predicates see one task
     * moving between states.
     */
    private static WelfareTask signIn(EncourageTaskState state) {
        EncourageTask task = new EncourageTask.Builder().task_id("sign").task_state(state).build();
        return WelfareTaskFactory.createWelfareTask(EncourageTaskType.ENCOURAGE_TASK_TYPE_SIGNIN, task);
    }

    @Test
    public void stateTransitionsDecideWhetherAnExecutorReplacesItsTask() {
        WelfareTask executing = signIn(EncourageTaskState.ENCOURAGE_TASK_STATE_EXECUTING);
        WelfareTask completed = signIn(EncourageTaskState.ENCOURAGE_TASK_STATE_COMPLETED);
        WelfareTask rewarded = signIn(EncourageTaskState.ENCOURAGE_TASK_STATE_REWARDED);

        assertTrue(executing.needStartTask());
        assertFalse(completed.needStartTask());
        assertTrue(TaskExecutorUtils.fromExecutingToCompleted(executing, completed));
        // Completed to rewarded is not an executing-to-completed move: the old task's state must
        // be executing.
        assertFalse(TaskExecutorUtils.fromExecutingToCompleted(completed, rewarded));
        assertTrue(TaskExecutorUtils.fromCompletedToReward(completed, rewarded));
        // The same new state after an executing old task fails, because this predicate needs the
        // old task to be completed.
        assertFalse(TaskExecutorUtils.fromCompletedToReward(executing, rewarded));
        assertTrue(TaskExecutorUtils.fromCompletedToExecuting(completed, executing));
    }
}
