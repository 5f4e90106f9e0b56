/*
 * Runnable that calls a Callable and stores the outcome in a TaskImpl, either as a value through
 * setResult or as an exception through setException.
 */
package tasks;

import java.util.concurrent.Callable;

public final class CallableRunnable<TResult> implements Runnable {
    public final TaskImpl completionSource;
    public final Callable callable;

    @Override
    public final void run() {
        TResult result;
        try {
            result = (TResult) callable.call();
            completionSource.setResult(result);
        } catch (Exception e) {
            completionSource.setException(e);
        } catch (Throwable e) {
            // Throwables that are not Exceptions, such as Error, are wrapped in a RuntimeException
            // before being stored.
            completionSource.setException(new RuntimeException(e));
        }
    }

    public CallableRunnable(TaskImpl taskimpl, Callable callable) {
        this.completionSource = taskimpl;
        this.callable = callable;
    }
}
