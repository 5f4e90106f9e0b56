package functions;

/**
 * A one-arg function with no return (aka {@code void})
 * 
 * @param <T1>
 *            first argument type
 */
public interface Action1<T1> {

  /**
   * Receives one value; nothing is returned to the caller.
   */
  void call(T1 t1);
}
