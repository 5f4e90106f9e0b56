package functions;

/**
 * A eight-arg function with no return (aka {@code void})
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
 * @param <T6>
 *            sixth argument type
 * @param <T7>
 *            seventh argument type
 * @param <T8>
 *            eighth argument type
 */
public interface Action8<T1, T2, T3, T4, T5, T6, T7, T8> {

  /**
   * Receives eight values in declaration order; nothing is returned to the caller, and
   * Actions.EmptyAction implements this with an empty body.
   */
  void call(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7, T8 t8);
}
