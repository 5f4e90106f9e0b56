package functions;

import java.util.concurrent.Callable;

/**
 * A zero-arg function that returns a value (versus {@link Action0} which has no return).
 * 
 * @param <R>
 *            the result type
 */
public interface Func0<R> extends Callable<R> {

  /**
   * Narrows Callable.call by declaring no checked exception, so callers need no try block.
   */
  @Override
  R call();
}
