/*
 * Supplies one shared no-op callback that can stand in for any Action arity, from Action0 through
 * Action9 as well as ActionN. Callers get it through empty(), which returns the single
 * EMPTY_ACTION instance cast to whatever type arguments the call site needs.
 */
package functions;

public final class Actions {

  /**
   * A single raw-typed instance is shared by every caller; this works because it keeps no state.
   */
  public static final EmptyAction EMPTY_ACTION = new EmptyAction<>();

  /**
   * The unchecked cast cannot fail at runtime, because no method ever reads its arguments.
   */
  @SuppressWarnings("unchecked")
  public static <T0, T1, T2, T3, T4, T5, T6, T7, T8> EmptyAction<T0, T1, T2, T3, T4, T5, T6, T7, T8> empty() {
    return EMPTY_ACTION;
  }

  /**
   * Each call overload, including the varargs one, returns immediately and ignores its arguments.
   */
  public static final class EmptyAction<T0, T1, T2, T3, T4, T5, T6, T7, T8> 
  implements 
  Action0, //
  Action1<T0>, //
  Action2<T0, T1>, //
  Action3<T0, T1, T2>, //
  Action4<T0, T1, T2, T3>, //
  Action5<T0, T1, T2, T3, T4>, //
  Action6<T0, T1, T2, T3, T4, T5>, //
  Action7<T0, T1, T2, T3, T4, T5, T6>, //
  Action8<T0, T1, T2, T3, T4, T5, T6, T7>, //
  Action9<T0, T1, T2, T3, T4, T5, T6, T7, T8>, //
  ActionN
  {

    @Override
    public void call() {

    }

    @Override
    public void call(T0 t1) {
    }

    @Override
    public void call(T0 t1, T1 t2) {
    }

    @Override
    public void call(T0 t1, T1 t2, T2 t3) {
    }

    @Override
    public void call(T0 t1, T1 t2, T2 t3, T3 t4) {
    }

    @Override
    public void call(T0 t1, T1 t2, T2 t3, T3 t4, T4 t5) {
    }

    @Override
    public void call(T0 t1, T1 t2, T2 t3, T3 t4, T4 t5, T5 t6) {
    }

    @Override
    public void call(T0 t1, T1 t2, T2 t3, T3 t4, T4 t5, T5 t6, T6 t7) {
    }

    @Override
    public void call(T0 t1, T1 t2, T2 t3, T3 t4, T4 t5, T5 t6, T6 t7, T7 t8) {
    }

    @Override
    public void call(T0 t1, T1 t2, T2 t3, T3 t4, T4 t5, T5 t6, T6 t7, T7 t8, T8 t9) {
    }

    @Override
    public void call(Object... args) {
    }
  }

}
