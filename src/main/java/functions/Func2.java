package functions;

/**
 * A two-arg function that returns a value (versus {@link Action2} which has no return).
 * 
 * @param <T1> the first input value
 * @param <T2> the second input value
 * @param <R>
 *            result type
 */
public interface Func2<T1, T2, R> {

  /**
   * Combines two arguments, in order, into one result of type R.
   */
  R call(T1 t1, T2 t2);
}
