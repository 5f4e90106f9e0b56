package talvarix.internal;

/**
 * The log provider that {@link ModuleFactory} supplies.
 */
public final class ComponentB implements Cipher2 {
}
