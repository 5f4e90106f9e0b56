/*
 * Callback contract that takes any number of untyped arguments and returns nothing.
 */
package functions;

public interface ActionN {

  void call(Object... args);
}
