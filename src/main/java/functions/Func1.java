package functions;

/**
 * A one-arg function that returns a value (versus {@link Action1} which has no return).
 * 
 * @param <T>
 *            argument type
 * @param <R>
 *            result type
 */
public interface Func1<T, R> {

  /**
   * Maps one argument to a result; null handling is left to implementations.
   */
  R call(T t);
}
