/*
 * Three final int resource constants, assigned in the static initializer, so they are not
 * compile-time constants and cannot serve as switch case labels.
 */
package app.res;

public final class ColorResIds {
    public static final int firstColorResId;
    public static final int secondColorResId;
    public static final int thirdColorResId;

    static {
        firstColorResId = 2131820747;
        secondColorResId = 2131821121;
        thirdColorResId = 2131821122;
    }
}
