/*
 * Holds three values of any types; the references are fixed at construction and may be null.
 */
package pelmelix.common.gourd.model;

/** Three values. */
public class Triple<A, B, C> {
    public final A first;
    public final B second;
    public final C third;

    public Triple(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
