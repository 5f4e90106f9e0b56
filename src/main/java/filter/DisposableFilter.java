/*
 * Declares three yes-or-no decisions a caller makes about one Disposable: skip, keep or delete.
 */
package filter;

import io.reactivex.disposables.Disposable;

public interface DisposableFilter {
    boolean shouldSkip(Disposable disposable);

    boolean shouldKeep(Disposable disposable);

    boolean delete(Disposable disposable);
}
