/*
 * Declares a source of two strings, returned by first and second.
 */
package talvarix.internal;

public interface StringPairSource {
    String first();
    String second();
}
