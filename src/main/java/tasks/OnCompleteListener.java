package tasks;

import androidx.annotation.NonNull;

/**
 * Listener called when an asynchronous operation completes.
 *
 * @param <TResult> the type of the Result of the Task associated with the call to
 *                  {@link Task#addOnCompleteListener(OnCompleteListener)}
 */
public interface OnCompleteListener<TResult> {
    /**
     * Called when the {@link Task} completes.
     *
     * @param task the completed Task, never {@code null}
     */
    void onComplete(@NonNull Task<TResult> task);
}
