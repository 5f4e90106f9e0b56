package plugins;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.BooleanSupplier;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.reactivestreams.Subscriber;

/** Utility methods to have access to a global handler of errors and the plugin hooks. */
public final class Plugins {

    /**
     * Receives every error passed to onError after null replacement and wrapping. When this is
     * null or throws, the error goes to the thread's uncaught exception handler instead.
     */
    public static volatile Consumer<? super Throwable> errorHandler;

    /**
     * Applied by decorateRunnable; while null, runnables pass through unchanged.
     */
    public static volatile Function<? super Runnable, ? extends Runnable> runnableHook;

    /**
     * While null, onObservableAssembly returns the source itself.
     */
    public static volatile Function<? super Observable, ? extends Observable> observableAssemblyHook;

    /**
     * Each subscribe hook below receives the source and its consumer and returns the consumer
     * actually used; a null hook leaves the consumer unchanged.
     */
    public static volatile BiFunction<? super Flowable, ? super Subscriber, ? extends Subscriber> flowableSubscribeHook;

    public static volatile BiFunction<? super Maybe, ? super MaybeObserver, ? extends MaybeObserver> maybeSubscribeHook;

    public static volatile BiFunction<? super Observable, ? super Observer, ? extends Observer> observableSubscribeHook;

    public static volatile BiFunction<? super Single, ? super SingleObserver, ? extends SingleObserver> singleObserverHook;

    public static volatile BiFunction<? super Completable, ? super CompletableObserver, ? extends CompletableObserver> completableObserverHook;

    /**
     * Calls the associated hook function.
     * @param <T> the first value type
     * @param <U> the second value type
     * @param <R> the result type
     * @param f the hook function
     * @param t the first value
     * @param u the second value
     * @return the result returned by the hook
     */
    public static <T, U, R> R invokeBiFunction(
            BiFunction<T, U, R> f, T t, U u) {
        // Unchecked exceptions and errors from the hook surface unchanged; checked ones arrive
        // wrapped in a RuntimeException, so callers need no throws clause.
        try {
            return f.apply(t, u);
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * Single-argument counterpart of invokeBiFunction, with the same exception handling.
     */
    public static <T, R> R invokeFunction(Function<T, R> f, T t) {
        try {
            return f.apply(t);
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * Polled by runCancelCheck; while null, the check reports false.
     */
    public static volatile BooleanSupplier cancelCheck;

    /**
     * Returns the fail-fast flag.
     * @return the current value of the fail-fast flag
     */
    public static boolean isFailFast() {
        return failFast;
    }

    /**
     * Volatile so a change made on one thread is seen by readers on other threads.
     */
    public static volatile boolean failFast;

    /**
     * Applies the observable assembly hook, if set.
     *
     * @param <T> the value type
     * @param source the source to be used
     * @return the value returned by the hook or the source itself
     */
    public static <T> Observable<T> onObservableAssembly(Observable<T> source) {
        // The volatile field is read once, so a concurrent reset between the null check and the
        // call cannot cause a NullPointerException.
        Function<? super Observable, ? extends Observable> f = observableAssemblyHook;
        if (f != null) {
            return invokeFunction(f, source);
        }
        return source;
    }

    /**
     * Run the cancel check function, if available.
     * @return the result of the check, or false if none is set
     */
    public static boolean runCancelCheck() {
        // Same single read as in onObservableAssembly; exceptions from the supplier are rethrown
        // like hook failures.
        BooleanSupplier f = cancelCheck;
        if (f != null) {
            try {
                return f.getAsBoolean();
            } catch (Throwable ex) {
                throw ExceptionHelper.wrapOrThrow(ex);
            }
        }
        return false;
    }

    /**
     * Called by the implementations when an unexpected {@link Throwable} is encountered.
     * <p>
     * A {@code null} error is replaced by a {@link NullPointerException} and an error that is not
     * a bug kind of error is wrapped into an {@link UndeliverableException}. The error is then handed
     * to the set error handler; if there is none or it throws, the stacktrace is printed and the error
     * is forwarded to the current thread's uncaught exception handler.
     * @param error the {@link Throwable}
     */
    public static void onError(Throwable error) {
        // Read once, so the whole call uses one handler even if the field changes meanwhile.
        Consumer<? super Throwable> f = errorHandler;

        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // Bug errors stay as they are; anything else is wrapped so the handler can tell the
            // error had nowhere to go.
            if (!isBugError(error)) {
                error = new io.reactivex.exceptions.UndeliverableException(error);
            }
        }

        if (f != null) {
            try {
                f.accept(error);
                // Skips the fallback below only when the handler returns normally.
                return;
            } catch (Throwable e) {
                // The handler's own failure is reported first; the original error then follows
                // below, so both reach the uncaught handler.
                e.printStackTrace();
                reportUncaught(e);
            }
        }

        error.printStackTrace();
        reportUncaught(error);
    }

    /**
     * Returns true if the throwable is a bug kind of error that should be forwarded
     * to plugins and the thread's exception handler.
     * <p>
     * Conditions for bug errors include:
     * <ul>
     * <li>{@link OnErrorNotImplementedException}</li>
     * <li>{@link MissingBackpressureException}</li>
     * <li>{@link IllegalStateException}</li>
     * <li>{@link NullPointerException}</li>
     * <li>{@link IllegalArgumentException}</li>
     * <li>{@link CompositeException}</li>
     * </ul>
     * If the argument is an instance of any of these error types, {@code true} is returned.
     *
     * @param error the throwable to check
     * @return {@code true} if it is a known bug error
     */
    public static boolean isBugError(Throwable error) {
        // Each instanceof also matches subclasses, e.g. a NumberFormatException counts through
        // IllegalArgumentException.
        if (error instanceof OnErrorNotImplementedException) {
            return true;
        }
        if (error instanceof MissingBackpressureException) {
            return true;
        }
        if (error instanceof IllegalStateException) {
            return true;
        } else
        if (error instanceof NullPointerException) {
            return true;
        } else
        if (error instanceof IllegalArgumentException) {
            return true;
        } else
        if (error instanceof CompositeException) {
            return true;
        }
        return false;
    }

    /**
     * Wraps or decorates the given Runnable using the result of the
     * registered decorator callback.
     * @param run the Runnable to wrap
     * @return the wrapped or decorated Runnable
     */
    public static Runnable decorateRunnable(Runnable run) {
        // Rejects null even when no hook is set.
        ObjectHelper.requireNonNull(run, "run is null");

        Function<? super Runnable, ? extends Runnable> f = runnableHook;
        if (f == null) {
            return run;
        }
        return invokeFunction(f, run);
    }

    /**
     * Calls the associated hook function.
     * @param source the hook's input value
     * @param observer the hook's second input value
     * @return the value returned by the hook
     */
    public static CompletableObserver onCompletableAssembly(Completable source, CompletableObserver observer) {
        // Applies completableObserverHook; with none set, the observer given is returned.
        BiFunction<? super Completable, ? super CompletableObserver, ? extends CompletableObserver> f = completableObserverHook;
        if (f != null) {
            return invokeBiFunction(f, source, observer);
        }
        return observer;
    }

    /**
     * Calls the associated hook function.
     * @param <T> the input and output value type
     * @param source the hook's input value
     * @param observer the hook's input value
     * @return the value returned by the hook
     */
    public static <T> MaybeObserver<? super T> onMaybeSubscribe(Maybe<T> source, MaybeObserver<? super T> observer) {
        BiFunction<? super Maybe, ? super MaybeObserver, ? extends MaybeObserver> f = maybeSubscribeHook;
        if (f != null) {
            return invokeBiFunction(f, source, observer);
        }
        return observer;
    }

    /**
     * Calls the associated hook function.
     * @param <T> the input and output value type
     * @param source the hook's input value
     * @param observer the hook's input value
     * @return the value returned by the hook
     */
    public static <T> Observer<? super T> onObservableSubscribe(Observable<T> source, Observer<? super T> observer) {
        BiFunction<? super Observable, ? super Observer, ? extends Observer> f = observableSubscribeHook;
        if (f != null) {
            return invokeBiFunction(f, source, observer);
        }
        return observer;
    }

    /**
     * Calls the associated hook function.
     * @param <T> the input and output value type
     * @param source the hook's input value
     * @param observer the hook's input value
     * @return the value returned by the hook
     */
    public static <T> SingleObserver<? super T> onSingleSubscribe(Single<T> source, SingleObserver<? super T> observer) {
        BiFunction<? super Single, ? super SingleObserver, ? extends SingleObserver> f = singleObserverHook;
        if (f != null) {
            return invokeBiFunction(f, source, observer);
        }
        return observer;
    }

    /**
     * Calls the associated hook function.
     * @param <T> the input and output value type
     * @param source the hook's input value
     * @param subscriber the hook's input value
     * @return the value returned by the hook
     */
    public static <T> Subscriber<? super T> onFlowableSubscribe(Flowable<T> source, Subscriber<? super T> subscriber) {
        BiFunction<? super Flowable, ? super Subscriber, ? extends Subscriber> f = flowableSubscribeHook;
        if (f != null) {
            return invokeBiFunction(f, source, subscriber);
        }
        return subscriber;
    }

    /** Forwards the exception to the uncaughtException handler. */
    public static void reportUncaught(Throwable error) {
        // For a live thread with no handler of its own this yields its thread group, so h is not
        // null here.
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler h = thread.getUncaughtExceptionHandler();
        h.uncaughtException(thread, error);
    }
}
