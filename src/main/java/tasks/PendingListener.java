/*
 * Entry in a ListenerQueue, called with the task when the queue is drained.
 */
package tasks;

import androidx.annotation.NonNull;

public interface PendingListener<TResult> {
    void onComplete(@NonNull Task<TResult> task);
}
