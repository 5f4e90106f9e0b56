/*
 * One final int resource constant, assigned in the static initializer.
 */
package app.res;

public final class ImageResIds {
    public static final int imageResId;

    static {
        imageResId = 2130969702;
    }
}
