/*
 * Callback contract that takes any number of untyped arguments and returns a result of type R.
 */
package functions;

public interface FuncN<R> {

  R call(Object... args);
}
