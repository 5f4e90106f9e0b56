package functions;

/**
 * A two-arg function with no return (aka {@code void})
 * 
 * @param <T1>
 *            first argument type
 * @param <T2>
 *            second argument type
 */
public interface Action2<T1, T2> {

  /**
   * Receives two values in declaration order; nothing is returned.
   */
  void call(T1 t1, T2 t2);
}
