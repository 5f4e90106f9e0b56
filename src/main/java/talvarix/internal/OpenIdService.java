package talvarix.internal;

/**
 * Holds the source of the open-id ticket (first) and OAID (second) and the callbacks run when it
 * changes.
 */
public interface OpenIdService {
    StringPairSource getProvider();

    void setProvider(StringPairSource source);

    void addCallback(Runnable runnable);

    void runCallbacks();
}
