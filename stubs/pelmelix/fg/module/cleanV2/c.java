package pelmelix.fg.module.cleanV2;

/** The scan callback of the phone-clean SDK's small working replacement (the SDK is not in the tree). */
public interface c {
    /** Scan started. */
    void a();

    /** Scan canceled. */
    void a(e entity);

    /** One rubbish entry found. */
    void a(RubbishEntity rubbishEntity);

    /** Scan finished. */
    void b(e entity);

    /** Scan progress: the path being scanned and its percent. */
    void a(String path, int progress);

    /** Scan failed with an error code. */
    void a(int errCode, e entity);
}
