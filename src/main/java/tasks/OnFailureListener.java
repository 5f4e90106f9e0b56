package tasks;

import androidx.annotation.NonNull;

/**
 * Listener called when an asynchronous operation fails, via {@link Task#addOnFailureListener}.
 */
public interface OnFailureListener {
    /**
     * Called when a Task fails, via {@link Task#addOnFailureListener}.
     *
     * @param e the exception of the failed Task
     */
    void onFailure(@NonNull Exception e);
}
