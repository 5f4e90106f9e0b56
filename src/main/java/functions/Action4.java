package functions;

/**
 * A four-arg function with no return (aka {@code void})
 * 
 * @param <T1>
 *            first argument type
 * @param <T2>
 *            second argument type
 * @param <T3>
 *            third argument type
 * @param <T4>
 *            fourth argument type
 */
public interface Action4<T1, T2, T3, T4> {

  /**
   * Receives four values in declaration order; nothing is returned.
   */
  void call(T1 t1, T2 t2, T3 t3, T4 t4);
}
