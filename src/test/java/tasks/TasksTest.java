/*
 * Checks that a task built from an exception is unsuccessful and gives that same exception to a
 * failure listener added afterwards.
 */
package tasks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TasksTest {

    @Test
    public void aFailedTaskTellsItsFailureListener() {
        Exception error = new IllegalStateException("boom");
        // One-slot array, because the lambda can only capture effectively final locals.
        Exception[] seen = new Exception[1];

        Task<String> task = Tasks.forException(error);
        task.addOnFailureListener(TaskExecutors.directExecutor, e -> seen[0] = e);

        assertFalse(task.isSuccessful());
        assertSame(error, seen[0]);
    }
}
