package functions;

/**
 * A five-arg function with no return (aka {@code void})
 * 
 * @param <T1>
 *            first argument type
 * @param <T2>
 *            second argument type
 * @param <T3>
 *            third argument type
 * @param <T4>
 *            fourth argument type
 * @param <T5>
 *            fifth argument type
 */
public interface Action5<T1, T2, T3, T4, T5> {

  /**
   * Receives five values in declaration order; nothing is returned to the caller.
   */
  void call(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5);
}
