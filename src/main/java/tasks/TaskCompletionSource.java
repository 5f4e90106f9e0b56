/*
 * Producer side of a task. It owns one TaskImpl created with the source and forwards each set and
 * trySet call to it. getTask hands consumers that same instance, so they observe whatever the
 * producer sets.
 */
package tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TaskCompletionSource<TResult> {
    public final TaskImpl<TResult> task = new TaskImpl<>();

    public void setException(@NonNull Exception e) {
        task.setException(e);
    }

    public boolean trySetException(@NonNull Exception e) {
        return task.trySetException(e);
    }

    public boolean trySetResult(@Nullable TResult result) {
        return task.trySetResult(result);
    }

    public void setResult(@Nullable TResult result) {
        task.setResult(result);
    }

    @NonNull
    public Task<TResult> getTask() {
        return task;
    }
}
