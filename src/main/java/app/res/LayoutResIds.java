/*
 * Four final int resource constants, assigned once in the static initializer. Because of that they
 * are not compile-time constants, and every use reads the field at runtime.
 */
package app.res;

public final class LayoutResIds {
    public static final int firstLayoutResId;
    public static final int secondLayoutResId;
    public static final int thirdLayoutResId;
    public static final int fourthLayoutResId;

    static {
        firstLayoutResId = 2131230892;
        secondLayoutResId = 2131230899;
        thirdLayoutResId = 2131231177;
        fourthLayoutResId = 2131231178;
    }
}
