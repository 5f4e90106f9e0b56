/*
 * Three final int resource constants, assigned in the static initializer, so they are not
 * compile-time constants.
 */
package app.res;

public final class StringResIds {
    public static final int firstStringResId;
    public static final int secondStringResId;
    public static final int thirdStringResId;

    static {
        firstStringResId = 2131755497;
        secondStringResId = 2131755498;
        thirdStringResId = 2131755499;
    }
}
