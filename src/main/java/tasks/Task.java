/*
 * Abstract read side of an asynchronous result. It exposes completion, success and cancel state,
 * the result or exception, and methods that register completion or failure listeners, each
 * returning a Task.
 */
package tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

public abstract class Task<TResult> {

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    public abstract TResult getResult();

    @Nullable
    public abstract Exception getException();

    @NonNull
    public abstract Task<TResult> addOnCompleteListener(@NonNull Executor executor,
                                                         @NonNull OnCompleteListener<TResult> onCompleteListener);

    @NonNull
    public abstract Task<TResult> addOnFailureListener(@NonNull Executor executor,
                                                        @NonNull OnFailureListener onFailureListener);

    /**
     * Overload without an Executor; which thread runs the listener is left to the implementation.
     */
    @NonNull
    public abstract Task<TResult> addOnCompleteListener(@NonNull OnCompleteListener<TResult> onCompleteListener);
}
