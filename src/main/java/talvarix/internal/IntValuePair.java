/*
 * Immutable pairing of an int type tag with a value of any type.
 */
package talvarix.internal;

public final class IntValuePair<T> {
    public final int type;

    public final T value;

    public IntValuePair(int type, T value) {
        this.type = type;
        this.value = value;
    }
}
