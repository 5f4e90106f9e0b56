package functions;

/**
 * A 9-arg function with no return (aka {@code void})
 * 
 * @param <T1>
 *            the first parameter type
 * @param <T2>
 *            the second parameter type
 * @param <T3>
 *            the third parameter type
 * @param <T4>
 *            the fourth parameter type
 * @param <T5>
 *            the fifth parameter type
 * @param <T6>
 *            the sixth parameter type
 * @param <T7>
 *            the seventh parameter type
 * @param <T8>
 *            the eighth parameter type
 * @param <T9>
 *            the ninth parameter type
 */
public interface Action9<T1, T2, T3, T4, T5, T6, T7, T8, T9> {

  /**
   * Receives nine values in declaration order; this is the widest fixed arity, and ActionN covers
   * more arguments as one array of objects.
   */
  void call(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7, T8 t8, T9 t9);
}
