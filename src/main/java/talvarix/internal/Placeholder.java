/*
 * An empty final class with no members or behavior.
 */
package talvarix.internal;

public final class Placeholder {
}
