package functions;

/**
 * A zero-arg function with no return (aka {@code void})
 */
public interface Action0 {

  /**
   * Takes no arguments; any effect is through side effects only.
   */
  void call();
}
