/*
 * Holds a single process-wide boolean switch, false until some code sets it.
 */
package talvarix.internal;

public final class GlobalFlags {

    public static boolean enabled = false;
}
