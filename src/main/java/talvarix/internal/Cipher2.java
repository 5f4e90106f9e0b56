package talvarix.internal;

/**
 * The log provider that a {@link ServiceProvider} hands to the shark manager (kept there as its
 * strategy). The SDK calls no member of it.
 */
public interface Cipher2 {
}
