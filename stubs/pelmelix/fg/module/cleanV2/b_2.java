package pelmelix.fg.module.cleanV2;

/** The clean callback of the phone-clean SDK's small working replacement (the SDK is not in the tree). */
public interface b_2 {
    /** Clean started. */
    void a();

    /** Clean canceled. */
    void b();

    /** Clean finished. */
    void c();

    /** Clean failed. */
    void a(int err, String message);
}
