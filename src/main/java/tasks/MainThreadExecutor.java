/*
 * Executor that posts each runnable to a main-looper Handler. The runnable runs later on the main
 * thread, even when execute is called there.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {

    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void execute(@NonNull Runnable runnable) {
        handler.post(runnable);
    }
}
